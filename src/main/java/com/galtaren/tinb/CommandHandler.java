/*
 * Builds the chat replies for the tinb command: a lookup of logged activity at one position, a
 * count of log entries, and a fixed help text. Each line is passed to the given sender as a
 * TextComponentString. All three methods are package-level statics and return silently when the
 * sender is null.
 */
package com.galtaren.tinb;

import java.util.Iterator;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.text.TextComponentString;

public class CommandHandler {
	
	static void displayInfoForPos (int x, int y, int z, ICommandSender sender) {
		
		if (sender == null) { return; }
		
		if (sender.func_130014_f_().field_72995_K) { // Server side only, please
			
			return;
		}
		
		sender.func_145747_a(new TextComponentString("[TINB] Displaying activity for X" + x + " Y" + y + " Z" + z + "."));
		
		// Main.getLog may return null, which the check below treats the same as an empty log.
		Iterator<_Log> logs = Main.getLog();
		
		// A null or empty iterator means nothing is recorded anywhere, while a non-empty one with
		// no match reports "Looks untouched" instead.
		if (logs != null && logs.hasNext()) {
									
			boolean foundLog = false; // Did we actually find anything?
			
			while (logs.hasNext()) { // Looking for the 'works' in here
				
				_Log log = logs.next();
				
				// Every entry for which isCorrectPosition holds is sent, not just the first, so
				// three logged events at one spot give three lines.
				if (log.isCorrectPosition(x, y, z)) { // This log fits
										
					sender.func_145747_a(new TextComponentString("[TINB] " + log.getActivity()));
					foundLog = true;
				}
			}
			
			if (!foundLog) {
				
				sender.func_145747_a(new TextComponentString("[TINB] Looks untouched."));
			}
			
		} else {
			
			sender.func_145747_a(new TextComponentString("[TINB] No activity recorded at all at the moment."));
		}
	}
	
	/**
	 * Unlike displayInfoForPos there is no world-side check here, so the count is sent wherever
	 * this is called from.
	 */
	static void displayLogCount (ICommandSender sender) {
		
		if (sender == null) { return; }
		
		sender.func_145747_a(new TextComponentString("[TINB] Currently known log entries for this world: " + Main.getLogCount()));
	}
	
	/**
	 * These lines describe the argument forms CommandReceiver parses; keep them in step with its
	 * branches.
	 */
	static void displayHelp (ICommandSender sender) {
		
		if (sender == null) { return; }
		
		sender.func_145747_a(new TextComponentString("[TINB] Displaying help text..."));
		
		sender.func_145747_a(new TextComponentString("[TINB] '/tinb count' - Displays how many log entries are loaded for this world."));
		sender.func_145747_a(new TextComponentString("[TINB] '/tinb check here' - Displays log info about the position you are currently standing at."));
		sender.func_145747_a(new TextComponentString("[TINB] '/tinb check [X] [Y] [Z]' - Displays log info about that particular position."));
		sender.func_145747_a(new TextComponentString("[TINB] Additionally, you can right-click on blocks with a [BLAZE ROD] in creative mode to check them."));
		sender.func_145747_a(new TextComponentString("[TINB] Crouch-right-clicking will check the space touching the clicked-on block face instead."));
	}
}
