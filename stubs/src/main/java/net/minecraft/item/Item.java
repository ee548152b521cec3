// Stand-in of the Minecraft host (not the real game): just what the mod calls.
package net.minecraft.item;

public class Item {

	private final String name;

	public Item (String name) {

		this.name = name;
	}

	/**
	 * Minecraft adds an "item." prefix, which this stub leaves off.
	 */
	public String func_77658_a () {

		return name;
	}
}
