// Stand-in of the Minecraft host (not the real game): just what the mod calls.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

/**
 * One world, its players and the registered commands; also the console that sends commands.
 */
public class MinecraftServer implements ICommandSender {

	public final List<String> chat = new ArrayList<String>();	// Messages the console received
	private final List<ICommand> commands = new ArrayList<ICommand>();
	private final PlayerList playerList = new PlayerList();
	private final String folderName;
	private final World world;

	public MinecraftServer (String folderName) {

		this.folderName = folderName;
		this.world = new World(this, false);
	}

	public String func_71270_I () {

		return folderName;
	}

	public PlayerList func_184103_al () {

		return playerList;
	}

	public World getWorld () {

		return world;
	}

	public void registerCommand (ICommand command) {

		commands.add(command);
	}

	/**
	 * Runs a command line such as "tinb check 1 2 3" for the sender after the command's permission
	 * check. Returns false when no command has that name.
	 */
	public boolean executeCommand (ICommandSender sender, String line) {

		String[] words = line.trim().split(" +");

		for (ICommand command : commands) {

			if (!command.func_71517_b().equalsIgnoreCase(words[0]) && !command.func_71514_a().contains(words[0])) {

				continue;
			}

			if (!command.func_184882_a(this, sender)) {

				// Minecraft sends a translated, red permission message, while this stub sends
				// plain English text.
				sender.func_145747_a(new TextComponentString("You do not have permission to use this command."));
				return true;
			}

			try {

				command.func_184881_a(this, sender, Arrays.copyOfRange(words, 1, words.length));

			} catch (CommandException e) {

				sender.func_145747_a(new TextComponentString(e.getMessage()));
			}

			return true;
		}

		return false;
	}

	public String func_70005_c_ () {

		return "Server";
	}

	public World func_130014_f_ () {

		return world;
	}

	public BlockPos func_180425_c () {

		return new BlockPos(0, 0, 0);
	}

	public void func_145747_a (ITextComponent message) {

		chat.add(message.getText());
	}
}
