// Stand-in of the Minecraft host (not the real game): just what the mod calls.
package net.minecraft.entity;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class Entity implements ICommandSender {

	public World field_70170_p;
	public BlockPos position = new BlockPos(0, 0, 0);
	public boolean sneaking;
	private final String name;

	public Entity (World world, String name) {

		this.field_70170_p = world;
		this.name = name;
	}

	public String func_70005_c_ () {

		return name;
	}

	public World func_130014_f_ () {

		return field_70170_p;
	}

	public BlockPos func_180425_c () {

		return position;
	}

	public boolean func_70093_af () {

		return sneaking;
	}

	public void func_145747_a (ITextComponent message) {}	// Plain entities hear nothing
}
