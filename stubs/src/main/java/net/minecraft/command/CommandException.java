// Stand-in of the Minecraft host (not the real game): just what the mod calls.
package net.minecraft.command;

public class CommandException extends Exception {

	public CommandException (String message) {

		super(message);
	}
}
