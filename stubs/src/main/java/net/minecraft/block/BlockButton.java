// Stand-in of the Minecraft host (not the real game): just what the mod calls.
package net.minecraft.block;

public class BlockButton extends Block {

	public BlockButton (String localizedName) {

		super(localizedName);
	}
}
