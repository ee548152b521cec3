/*
 * Defines the tinb command and routes its arguments to CommandHandler. With no arguments or an
 * unmatched form it shows help. "count" shows the log count, "check here" uses the sender's own
 * BlockPos, and "check X Y Z" parses three integers. Subcommand words match case-insensitively.
 * The permission check passes any sender that is not an EntityPlayerMP.
 */
package com.galtaren.tinb;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public class CommandReceiver implements ICommand {

	@Override
	public int compareTo(ICommand o) {
		return 0;
	}

	@Override
	public String func_71517_b() {
		
		return "tinb";
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		
		return "";
	}

	@Override
	public List<String> func_71514_a() {
		
		// The only alias equals the name returned above, and a fresh list is built on each call.
		List<String> aliases = new ArrayList<String>();		
		aliases.add("tinb");		
		return aliases;
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
				
		// Branches are tried in order and each needs an exact argument count, so "count extra" or
		// "check here now" fall through to help.
		if (args.length == 0) {
			
			CommandHandler.displayHelp(sender); // Shows the help text
		
		} else if (args.length == 1 && args[0].equalsIgnoreCase("count")) {
			
			CommandHandler.displayLogCount(sender);
		
		} else if (args.length == 2 && args[0].equalsIgnoreCase("check") && args[1].equalsIgnoreCase("here")) {
			
			BlockPos pos = sender.func_180425_c();
			
			CommandHandler.displayInfoForPos(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), sender);
			
		} else if (args.length == 4 && args[0].equalsIgnoreCase("check")) {
			
			// Bad or empty coordinates turn into 0 without any error, so "check a 64 b" looks up
			// X0 Y64 Z0.
			int x = getIntegerFromString(args[1]);
			int y = getIntegerFromString(args[2]);
			int z = getIntegerFromString(args[3]);
			
			CommandHandler.displayInfoForPos(x, y, z, sender);
			
		} else {
			
			CommandHandler.displayHelp(sender); // Shows the help text
		}
	}

	@Override
	public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
		
		if (sender instanceof EntityPlayerMP) {
			
			EntityPlayerMP player = (EntityPlayerMP)sender;
			
			// Checking if this player is opped
            if (server.func_184103_al().func_152596_g(player.func_146103_bH())) { return true; }
            
            // Checking if this player is in creative mode                                
            if (player.field_71075_bZ.field_75098_d) { return true; }
            
            return false; // Not an op, and not in creative mode. No tinb for this one
		}
		
		return true; // Not a player, no permission required
	}

	@Override
	public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args,
			BlockPos pos) {
		return null;
	}

	@Override
	public boolean func_82358_a(String[] args, int index) {
		return false;
	}
	
	/**
	 * Returns 0 for null, empty, or any text Integer.parseInt rejects, such as "1.5" or a value
	 * above Integer.MAX_VALUE. A typed 0 and a failed parse give the same result.
	 */
	private static int getIntegerFromString (String arg) {
		
		int num = 0;
		
		if (arg != null && !arg.isEmpty()) {
			
			try {
				
				num = Integer.parseInt(arg);
				
			} catch (NumberFormatException e) {}// Not a number			
		}
		
		return num;
	}
}
