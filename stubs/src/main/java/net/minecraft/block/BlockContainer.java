// Stand-in of the Minecraft host (not the real game): just what the mod calls.
package net.minecraft.block;

public class BlockContainer extends Block {

	public BlockContainer (String localizedName) {

		super(localizedName);
	}
}
