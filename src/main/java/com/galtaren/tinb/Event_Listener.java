package com.galtaren.tinb;

import java.util.Iterator;
import java.util.List;

import net.minecraft.block.BlockButton;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockLever;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Forge event subscriber that logs world activity. Each handler first returns on the world flag
 * the comments call client side, then on its config switch in Main. Logged events produce a full
 * line for the console and a short one stored with the block position, which is what the check
 * command reads back.
 */
public class Event_Listener {
	
	@SubscribeEvent
	public void onBlockBreak (BlockEvent.BreakEvent event) {
		
		if (event.getWorld().field_72995_K) { // This is not serverside
					
			return;
		}
		
		if (!Main.monitorBreaking()) { // Not monitoring this
					
			return;
		}
		
		if (Main.ignoreCreative()) { // Check if it's fine to ignore this creative player
			
			// A null player skips this test and is logged as UNKNOWN.
			if (event.getPlayer() != null && event.getPlayer().field_71075_bZ.field_75098_d) { // This is a creative player, that we said to ignore
			
				return;
			}
		}
		
		BlockPos pos = event.getPos();
		String user = "UNKNOWN";
		
		if (event.getPlayer() != null) {// Could still be null
			
			user = event.getPlayer().func_70005_c_();
		}
		
		String blockName = "UNKNOWN";
		
		// The name comes from whatever state the world holds at this position when the event
		// fires.
		IBlockState state = event.getWorld().func_180495_p(pos);
		
		if (state != null && state.func_177230_c() != null) {
			
			blockName = state.func_177230_c().func_149732_F();
		}
		
		int dimensionID = event.getWorld().field_73011_w.getDimension();
		
		// The full line carries coordinates and dimension, e.g. "... - Block [Stone] was BROKEN at
		// [X10 Y64 Z-3] by [UNKNOWN] in dimension [0]."; the short line drops both because it is
		// stored with x, y and z.
		String msg = Main.getCurrentTime() + " - Block [" + blockName + "] was BROKEN at [X" + pos.func_177958_n() + " Y" +  pos.func_177956_o() + " Z" + pos.func_177952_p() + "] by [" + user + "] in dimension [" + dimensionID + "].";
		String msgShort = Main.getCurrentTime() + " - Block [" + blockName + "] was BROKEN by [" + user + "].";
		
		Main.sendConsoleMessage(msg);
		Main.saveActivityToLog(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), msg, msgShort);
	}
	
	@SubscribeEvent
	public void onBlockPlace (BlockEvent.PlaceEvent event) {
		
		if (event.getWorld().field_72995_K) { // This is not serverside
					
			return;
		}
		
		if (event instanceof BlockEvent.MultiPlaceEvent) { // Logged by onMultiBlockPlace
			
			return;
		}
		
		if (!Main.monitorPlacing()) { // Not monitoring this
					
			return;
		}
		
		if (Main.ignoreCreative()) { // Check if it's fine to ignore this creative player
			
			if (event.getPlayer() != null && event.getPlayer().field_71075_bZ.field_75098_d) { // This is a creative player, that we said to ignore
			
				return;
			}
		}
		
		BlockPos pos = event.getPos();
		String user = "UNKNOWN";
		
		if (event.getPlayer() != null) {// Could still be null
			
			user = event.getPlayer().func_70005_c_();
		}
		
		String blockName = "UNKNOWN";
		
		IBlockState state = event.getWorld().func_180495_p(pos);
		
		if (state != null && state.func_177230_c() != null) {
			
			blockName = state.func_177230_c().func_149732_F();
		}
		
		int dimensionID = event.getWorld().field_73011_w.getDimension();

		String msg = Main.getCurrentTime() + " - Block [" + blockName + "] was PLACED at [X" + pos.func_177958_n() + " Y" +  pos.func_177956_o() + " Z" + pos.func_177952_p() + "] by [" + user + "] in dimension [" + dimensionID + "].";
		String msgShort = Main.getCurrentTime() + " - Block [" + blockName + "] was PLACED by [" + user + "].";
		
		Main.sendConsoleMessage(msg);
		Main.saveActivityToLog(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), msg, msgShort);
	}
	
	@SubscribeEvent
	public void onMultiBlockPlace (BlockEvent.MultiPlaceEvent event) {
		
		if (event.getWorld().field_72995_K) { // This is not serverside
					
			return;
		}
		
		if (!Main.monitorPlacing()) { // Not monitoring this
					
			return;
		}
		
		if (Main.ignoreCreative()) { // Check if it's fine to ignore this creative player
			
			if (event.getPlayer() != null && event.getPlayer().field_71075_bZ.field_75098_d) { // This is a creative player, that we said to ignore
			
				return;
			}
		}
		
		BlockPos pos = event.getPos();
		String user = "UNKNOWN";
		
		if (event.getPlayer() != null) {// Could still be null
			
			user = event.getPlayer().func_70005_c_();
		}
		
		// Only the event's own snapshot is read, so a multi-block placement is logged once, at the
		// event position, not per block.
		IBlockState newBlock = event.getBlockSnapshot().getCurrentBlock();
		IBlockState oldBlock = event.getBlockSnapshot().getReplacedBlock();		
		
		int dimensionID = event.getWorld().field_73011_w.getDimension();

		// Names both the replaced and the new block, taken from the snapshot instead of a fresh
		// world read.
		String msg = Main.getCurrentTime() + " - Block [" + oldBlock.func_177230_c().func_149732_F() + "] was REPLACED with [" + newBlock.func_177230_c().func_149732_F() + "] " +
				"at [X" + pos.func_177958_n() + " Y" +  pos.func_177956_o() + " Z" + pos.func_177952_p() + "] by [" + user + "] in dimension [" + dimensionID + "].";
		
		String msgShort = Main.getCurrentTime() + " - Block [" + oldBlock.func_177230_c().func_149732_F() + "] was REPLACED with [" + newBlock.func_177230_c().func_149732_F() + "] by [" + user + "].";
		
		Main.sendConsoleMessage(msg);
		Main.saveActivityToLog(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), msg, msgShort);
	}
	
	@SubscribeEvent
	public void onExplosionDetonate (ExplosionEvent.Detonate event) {
		
		if (event.getWorld().field_72995_K) { // This is not serverside
			
			return;
		}
		
		// Must come before anything else touches the explosion, since every later step reads from
		// it.
		if (event.getExplosion() == null) { // No explosion object? That's useless then
			
			return;
		}
		
		if (!Main.monitorTNT()) { // Not monitoring this
			
			return;
		}
		
		if (Main.ignoreCreative()) { // Check if it's fine to ignore whatever's happening here
			
			// Only a player behind the explosion can be ignored; other or absent causes are always
			// logged.
			if (event.getExplosion().func_94613_c() != null && event.getExplosion().func_94613_c() instanceof EntityPlayerMP){
				
				EntityPlayerMP player = (EntityPlayerMP)event.getExplosion().func_94613_c();
				
				if (player.field_71075_bZ.field_75098_d) { // This is a creative player, that we said to ignore
	
					return;
				}
			}
		}
		
		Vec3d pos = event.getExplosion().getPosition();
		// Used when no cause is known; any non-null cause, player or not, supplies its own name
		// instead.
		String user = "PROBABLY REDSTONE";
		
		if (event.getExplosion().func_94613_c() != null) {
			
			user = event.getExplosion().func_94613_c().func_70005_c_();
		}
		
		int blocksAffected = event.getAffectedBlocks().size();		
		int entitiesAffected = event.getAffectedEntities().size();
		int dimensionID = event.getWorld().field_73011_w.getDimension();

		// The centre is rounded down to the block that holds it, so a centre at is logged and
		// stored as X-4, while X3.7 becomes X3.
		String msg = Main.getCurrentTime() + " - An EXPLOSION occured at [X" + (int)Math.floor(pos.field_72450_a) + " Y" +  (int)Math.floor(pos.field_72448_b) + " Z" + (int)Math.floor(pos.field_72449_c) + "] by [" + user + "]. " +
				"It touched [" + blocksAffected + "] blocks and [" + entitiesAffected + "] entities in dimension [" + dimensionID + "].";
		
		String msgShort = Main.getCurrentTime() + " - An EXPLOSION occured here, caused by [" + user + "]. It touched [" + blocksAffected + "] blocks and [" + entitiesAffected + "] entities";
				
		// Ops receive the full line only when this switch is on; the console and stored log get it
		// regardless.
		if (Main.informOpOnExplosion()) { // Gotta inform the ops about this event too
			
			Main.sendActivityToOps(event.getWorld(), msg);
		}
		
		Main.sendConsoleMessage(msg);
		Main.saveActivityToLog((int)Math.floor(pos.field_72450_a), (int)Math.floor(pos.field_72448_b), (int)Math.floor(pos.field_72449_c), msg, msgShort);
		
		if (Main.deepLogExplosions()) {
			
			// Runs after the summary entry is stored.
			deepLogExplosion(event.getWorld(), event.getAffectedBlocks());
		}
	}
	
	/**
	 * Writes one console line per affected block. These lines are never stored, so the check
	 * command does not show them.
	 */
	private void deepLogExplosion (World world, List<BlockPos> affectedBlocks) {
		
		Iterator<BlockPos> it = affectedBlocks.iterator();
		int dimensionID = world.field_73011_w.getDimension();		
		
		while (it.hasNext()) {
			
			BlockPos pos = it.next();
			
			IBlockState state = world.func_180495_p(pos);
			
			if (state == null) {
				
				continue; // Not doing anything about this one
			}
			
			String blockName = "UNKNOWN";
			
			if (state != null && state.func_177230_c() != null) {
				
				blockName = state.func_177230_c().func_149732_F();
			}
			
			String msg = Main.getCurrentTime() + " - Block [" + blockName + "] was TOUCHED at [X" + pos.func_177958_n() + " Y" +  pos.func_177956_o() + " Z" + pos.func_177952_p() + "] by [EXPLOSION] in dimension [" + dimensionID + "].";
			
			Main.sendConsoleMessage(msg);
		}
	}
	
	@SubscribeEvent
	public void onContainerUsed (PlayerInteractEvent.RightClickBlock event) {
		
		// This handler tests the player's own world rather than the event world.
		if (event.getEntityPlayer().field_70170_p.field_72995_K) { // This is not serverside
			
			return;
		}
		
		// No creative-ignore or hand test is applied here, so creative players are logged and
		// every RightClickBlock event counts, whichever hand it carries.
		if (!Main.monitorContainer()) { // Not monitoring this
			
			return;
		}
				
		IBlockState state = event.getWorld().func_180495_p(event.getPos());
				
		if (Main.deepLogBlockUse()) {
			
			
		}
		
		// Only blocks whose class extends BlockContainer are logged; all others leave here.
		if (state.func_177230_c() instanceof BlockContainer) { // Assuming these are all main block classes for inventories in the game
							
		} else {
			
			return;
		}
		
		String user = "UNKNOWN";
		
		if (event.getEntityPlayer() != null) {
			
			user = event.getEntityPlayer().func_70005_c_();
		}
		
		int dimensionID = event.getWorld().field_73011_w.getDimension();
		BlockPos pos = event.getPos(); // There's gotta be a pos
		
		String msg = Main.getCurrentTime() + " - A CONTAINER was used at [X" + pos.func_177958_n() + " Y" +  pos.func_177956_o() + " Z" + pos.func_177952_p() + "] by [" + user + "] in dimension [" + dimensionID + "].";		
		String msgShort = Main.getCurrentTime() + " - A CONTAINER was used by [" + user + "].";
		
		Main.sendConsoleMessage(msg);
		Main.saveActivityToLog(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), msg, msgShort);
	}
	
	@SubscribeEvent
	public void onBlockChecked (PlayerInteractEvent.RightClickBlock event) {
		
		if (event.getWorld().field_72995_K) { // This is not serverside
			
			return;
		}
		
		// Only the main-hand event is answered, so one right click prints one report.
		if (event.getHand() != EnumHand.MAIN_HAND) {
			
			return;
		}
		
		// Only players the comment calls creative can use the rod check; others fall through to
		// normal interaction.
		if (event.getEntityPlayer() != null && !event.getEntityPlayer().field_71075_bZ.field_75098_d) { // Player is not in creative.
			
			return;
		}		
		
		ItemStack stack = event.getEntityPlayer().func_184614_ca();
		
		if (stack == null) { // No item
			
			return;
		}
		
		else if (stack.func_77973_b() != Items.field_151072_bj) { // Not the blaze rod
			
			return;
		}
		
		// Crouching checks the space next to the clicked face instead: clicking the top of a block
		// at Y64 checks Y65, its east face X+1, its north face Z-1.
		if (event.getEntityPlayer().func_70093_af()) {
			
			int x = event.getPos().func_177958_n();
			int y = event.getPos().func_177956_o();
			int z = event.getPos().func_177952_p();
			
			// The player is crouching, so let's take the sneak-position instead
			if (event.getFace() == EnumFacing.UP) {
				
				y++;
				
			} else if (event.getFace() == EnumFacing.DOWN) {
				
				y--;
				
			} else if (event.getFace() == EnumFacing.EAST) {
				
				x++;
				
			} else if (event.getFace() == EnumFacing.WEST) {
				
				x--;
				
			} else if (event.getFace() == EnumFacing.SOUTH) {
				
				z++;
				
			} else if (event.getFace() == EnumFacing.NORTH) {
				
				z--;
			}
			
			CommandHandler.displayInfoForPos(x, y, z, event.getEntityPlayer());
			
		} else { // Not crouching
			
			CommandHandler.displayInfoForPos(event.getPos().func_177958_n(), event.getPos().func_177956_o(), event.getPos().func_177952_p(), event.getEntityPlayer());
		}
		
		// Denying block use and cancelling stop the clicked block from reacting, so checking a
		// door or chest does not open it.
		event.setUseBlock(Event.Result.DENY); // Pretty much a "no more for you" message, telling the server to ignore anything else happening here
		event.setCanceled(true);
	}
	
	@SubscribeEvent
	public void onUsableUsed (PlayerInteractEvent.RightClickBlock event) {
		
		if (event.getWorld().field_72995_K) { // This is not serverside
			
			return;
		}
		
		if (event.getHand() != EnumHand.MAIN_HAND) {
			
			return;
		}
		
		// A null player is never ignored here.
		if (event.getEntityPlayer() != null) {
			
			if (event.getEntityPlayer().field_71075_bZ.field_75098_d && Main.ignoreCreative()) { // Check if it's fine to ignore this creative player
				
				return;
			}
		}
		
		IBlockState blockState = event.getWorld().func_180495_p(event.getPos());
		String user = "UNKNOWN";
		
		if (event.getEntityPlayer() != null) {// Could still be null
			
			user = event.getEntityPlayer().func_70005_c_();
		}
		
		// All three run on every click; each returns unless its switch is on and the block is of
		// its class, so a click logs only for the matching type.
		onDoorUsed(event, event.getPos(), blockState, user);
		onLeverUsed(event, event.getPos(), blockState, user);
		onButtonUsed(event, event.getPos(), blockState, user);
	}
	
	@SubscribeEvent
	public void onBlockUsedDeep (PlayerInteractEvent.RightClickBlock event) {
		
		if (event.getWorld().field_72995_K) { // This is not serverside
			
			return;
		}
		
		// Logs every right-click on any block together with the held item, independent of the
		// door, lever and button switches.
		if (!Main.deepLogBlockUse()) {
			
			return;
		}
		
		if (event.getEntityPlayer() != null) {
			
			if (event.getEntityPlayer().field_71075_bZ.field_75098_d && Main.ignoreCreative()) { // Check if it's fine to ignore this creative player
				
				return;
			}
		}
		
		ItemStack stack = event.getEntityPlayer().func_184614_ca();
		String handUsed = "MAINHAND";
		
		// The event's hand picks which stack is reported, so off-hand events name the off-hand
		// item.
		if (event.getHand() == EnumHand.OFF_HAND) {
			
			stack = event.getEntityPlayer().func_184592_cb(); // Maybe it's used in the offhand
			handUsed = "OFFHAND";
		}
		
		if (stack == null) {
			
			return;
		}
		
		if (stack.func_77973_b() == null) {
			
			return;
		}
		
		String user = "UNKNOWN";
		
		if (event.getEntityPlayer() != null) {
			
			user = event.getEntityPlayer().func_70005_c_();
		}
		
		int dimensionID = event.getWorld().field_73011_w.getDimension();
		BlockPos pos = event.getPos(); // There's gotta be a pos
		
		String itemName = stack.func_77973_b().func_77658_a();
		
		String msg = Main.getCurrentTime() + " - A block was TOUCHED at [X" + pos.func_177958_n() + " Y" +  pos.func_177956_o() + " Z" + pos.func_177952_p() + "] by [" + user + "] with [" + itemName +
				"] in their [" + handUsed + "] in dimension [" + dimensionID + "].";
		
		String msgShort = Main.getCurrentTime() + " - A block was TOUCHED by [" + user + "] with [" + itemName + "] in their [" + handUsed + "].";
		
		Main.sendConsoleMessage(msg);
		Main.saveActivityToLog(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), msg, msgShort);
	}
	
	/**
	 * Door, lever and button helpers share one shape: config switch, null state, block class, then
	 * log with the caller's user name.
	 */
	private void onDoorUsed (PlayerInteractEvent.RightClickBlock event, BlockPos pos, IBlockState state, String user) {
		
		if (!Main.monitorDoors()) { // Not monitoring this
			
			return;
		}
		
		if (state == null) { // Nothing really here
			
			return;
		}
		
		if (state.func_177230_c() instanceof BlockDoor) { // Looks like a door, yes
			
		} else {
			
			return; // Not a door? Whatevah
		}
		
		int dimensionID = event.getWorld().field_73011_w.getDimension();

		String msg = Main.getCurrentTime() + " - A DOOR was used at [X" + pos.func_177958_n() + " Y" +  pos.func_177956_o() + " Z" + pos.func_177952_p() + "] by [" + user + "] in dimension [" + dimensionID + "].";
		String msgShort = Main.getCurrentTime() + " - A DOOR was used by [" + user + "].";
		
		Main.sendConsoleMessage(msg);
		Main.saveActivityToLog(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), msg, msgShort);
	}
	
	private void onLeverUsed (PlayerInteractEvent.RightClickBlock event, BlockPos pos, IBlockState state, String user) {
		
		if (!Main.monitorLeversAndButtons()) { // Not monitoring this
			
			return;
		}
		
		if (state == null) { // Nothing really here
			
			return;
		}
		
		if (state.func_177230_c() instanceof BlockLever) { // Looks like a lever, yes
			
		} else {
			
			return; // Not a lever? Whatevah
		}
				
		int dimensionID = event.getWorld().field_73011_w.getDimension();

		String msg = Main.getCurrentTime() + " - A LEVER was used at [X" + pos.func_177958_n() + " Y" +  pos.func_177956_o() + " Z" + pos.func_177952_p() + "] by [" + user + "] in dimension [" + dimensionID + "].";
		String msgShort = Main.getCurrentTime() + " - A LEVER was used by [" + user + "].";
		
		Main.sendConsoleMessage(msg);
		Main.saveActivityToLog(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), msg, msgShort);
	}
	
	private void onButtonUsed (PlayerInteractEvent.RightClickBlock event, BlockPos pos, IBlockState state, String user) {
		
		if (!Main.monitorLeversAndButtons()) { // Not monitoring this
			
			return;
		}
		
		if (state == null) { // Nothing really here
			
			return;
		}
		
		if (state.func_177230_c() instanceof BlockButton) { // Looks like a button, yes
			
		} else {
			
			return; // Not a button? Whatevah
		}
				
		int dimensionID = event.getWorld().field_73011_w.getDimension();

		String msg = Main.getCurrentTime() + " - A BUTTON was used at [X" + pos.func_177958_n() + " Y" +  pos.func_177956_o() + " Z" + pos.func_177952_p() + "] by [" + user + "] in dimension [" + dimensionID + "].";
		String msgShort = Main.getCurrentTime() + " - A BUTTON was used by [" + user + "].";
		
		Main.sendConsoleMessage(msg);
		Main.saveActivityToLog(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), msg, msgShort);
	}
}
