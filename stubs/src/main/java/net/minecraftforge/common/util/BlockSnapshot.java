// Stand-in of the Forge host (not the real Forge): just what the mod calls.
package net.minecraftforge.common.util;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * A block position with the state that stood there and the one that replaces it.
 */
public class BlockSnapshot {

	public final World world;
	public final BlockPos pos;
	private final IBlockState replaced, current;

	public BlockSnapshot (World world, BlockPos pos, IBlockState replaced, IBlockState current) {

		this.world = world;
		this.pos = pos;
		this.replaced = replaced;
		this.current = current;
	}

	public IBlockState getReplacedBlock () {

		return replaced;
	}

	/**
	 * Fixed at construction here; Forge reads the world's current state at pos.
	 */
	public IBlockState getCurrentBlock () {

		return current;
	}
}
