// Stand-in of the Minecraft host (not the real game): just what the mod calls.
package net.minecraft.command;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public interface ICommandSender {

	String func_70005_c_ ();

	World func_130014_f_ ();

	BlockPos func_180425_c ();

	void func_145747_a (ITextComponent message);
}
