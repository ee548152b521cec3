// Stand-in of the Forge host (not the real Forge): just what the mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * A player's action on a block, in the player's own world.
 */
public class PlayerInteractEvent extends Event {

	private final EntityPlayer player;
	private final EnumHand hand;
	private final BlockPos pos;
	private final EnumFacing face;

	PlayerInteractEvent (EntityPlayer player, EnumHand hand, BlockPos pos, EnumFacing face) {

		this.player = player;
		this.hand = hand;
		this.pos = pos;
		this.face = face;
	}

	public EntityPlayer getEntityPlayer () {

		return player;
	}

	public World getWorld () {

		return player.field_70170_p;
	}

	public EnumHand getHand () {

		return hand;
	}

	public BlockPos getPos () {

		return pos;
	}

	public EnumFacing getFace () {

		return face;
	}

	/**
	 * Lacks the item result and hit vector that Forge's RightClickBlock also carries.
	 */
	public static class RightClickBlock extends PlayerInteractEvent {

		private Result useBlock = Result.DEFAULT;

		public RightClickBlock (EntityPlayer player, EnumHand hand, BlockPos pos, EnumFacing face) {

			super(player, hand, pos, face);
		}

		public Result getUseBlock () {

			return useBlock;
		}

		public void setUseBlock (Result result) {

			useBlock = result;
		}
	}
}
