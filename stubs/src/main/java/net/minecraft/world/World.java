// Stand-in of the Minecraft host (not the real game): just what the mod calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

/**
 * The overworld (dimension 0): the blocks set in it, air everywhere else.
 */
public class World {

	private static final IBlockState AIR = new Block("Air").getDefaultState();

	public final boolean field_72995_K;	// client side
	/**
	 * Always dimension 0 here; the game gives each loaded dimension its own World.
	 */
	public final WorldProvider field_73011_w = new WorldProvider(0);
	private final Map<BlockPos, IBlockState> blocks = new HashMap<BlockPos, IBlockState>();
	private final MinecraftServer server;

	public World (MinecraftServer server, boolean isRemote) {

		this.server = server;
		this.field_72995_K = isRemote;
	}

	public MinecraftServer func_73046_m () {

		return server;
	}

	public IBlockState func_180495_p (BlockPos pos) {

		IBlockState state = blocks.get(pos);
		return state == null ? AIR : state;
	}

	/**
	 * A null state makes the position air again.
	 */
	public void setBlockState (BlockPos pos, IBlockState state) {

		if (state == null) {

			blocks.remove(pos);

		} else {

			blocks.put(pos, state);
		}
	}

	public List<BlockPos> getSetPositions () {

		return new ArrayList<BlockPos>(blocks.keySet());
	}
}
