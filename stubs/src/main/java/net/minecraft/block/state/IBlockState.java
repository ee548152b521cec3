// Stand-in of the Minecraft host (not the real game): just what the mod calls.
package net.minecraft.block.state;

import net.minecraft.block.Block;

public interface IBlockState {

	Block func_177230_c ();
}
