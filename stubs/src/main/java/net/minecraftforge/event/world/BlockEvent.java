// Stand-in of the Forge host (not the real Forge): just what the mod calls.
package net.minecraftforge.event.world;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.fml.common.eventhandler.Event;

public class BlockEvent extends Event {

	private final World world;
	private final BlockPos pos;
	private final EntityPlayer player;

	BlockEvent (World world, BlockPos pos, EntityPlayer player) {

		this.world = world;
		this.pos = pos;
		this.player = player;
	}

	public World getWorld () {

		return world;
	}

	public BlockPos getPos () {

		return pos;
	}

	public EntityPlayer getPlayer () {

		return player;
	}

	public static class BreakEvent extends BlockEvent {

		public BreakEvent (World world, BlockPos pos, EntityPlayer player) {

			super(world, pos, player);
		}
	}

	public static class PlaceEvent extends BlockEvent {

		private final BlockSnapshot snapshot;

		public PlaceEvent (BlockSnapshot snapshot, EntityPlayer player) {

			super(snapshot.world, snapshot.pos, player);
			this.snapshot = snapshot;
		}

		public BlockSnapshot getBlockSnapshot () {

			return snapshot;
		}
	}

	/**
	 * Holds one snapshot, whereas Forge's MultiPlaceEvent takes a list and returns all of them
	 * from getReplacedBlockSnapshots.
	 */
	public static class MultiPlaceEvent extends PlaceEvent {

		public MultiPlaceEvent (BlockSnapshot snapshot, EntityPlayer player) {

			super(snapshot, player);
		}
	}
}
