// Stand-in of the Forge host (not the real Forge): just what the mod calls.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Options by category, in a plain text file: a "[category]" line, then one "key=value" line per
 * option.
 */
public class Configuration {

	private final File file;
	private final Map<String, Map<String, Property>> categories = new LinkedHashMap<String, Map<String, Property>>();

	public Configuration (File file) {

		this.file = file;
	}

	public void load () {

		if (!file.isFile()) {

			return;
		}

		try {

			Map<String, Property> category = null;

			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {

				int split = line.lastIndexOf('=');

				// Reads only "[category]" and "key=value" lines, unlike Forge, whose files use
				// "name {" blocks and typed keys such as "B:key".
				if (line.startsWith("[") && line.endsWith("]")) {

					category = category(line.substring(1, line.length() - 1));

				} else if (category != null && split > 0) {

					category.put(line.substring(0, split), new Property(line.substring(split + 1)));
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public Property get (String category, String key, boolean defaultValue) {

		Map<String, Property> options = category(category);

		if (!options.containsKey(key)) {

			options.put(key, new Property(String.valueOf(defaultValue)));
		}

		return options.get(key);
	}

	public void save () {

		// Unlike Forge, this creates no parent folders, so a missing config folder makes saving
		// fail.
		try (PrintWriter out = new PrintWriter(file, "UTF-8")) {

			for (Map.Entry<String, Map<String, Property>> category : categories.entrySet()) {

				out.println("[" + category.getKey() + "]");

				for (Map.Entry<String, Property> option : category.getValue().entrySet()) {

					out.println(option.getKey() + "=" + option.getValue().value);
				}

				out.println();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private Map<String, Property> category (String name) {

		if (!categories.containsKey(name)) {

			categories.put(name, new LinkedHashMap<String, Property>());
		}

		return categories.get(name);
	}
}
