// Stand-in of the Minecraft host (not the real game): just what the mod calls.
package net.minecraft.block;

public class BlockDoor extends Block {

	public BlockDoor (String localizedName) {

		super(localizedName);
	}
}
