// Stand-in of the Minecraft host (not the real game): just what the mod calls.
package net.minecraft.block;

public class BlockLever extends Block {

	public BlockLever (String localizedName) {

		super(localizedName);
	}
}
