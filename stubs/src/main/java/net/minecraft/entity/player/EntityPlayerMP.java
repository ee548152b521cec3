// Stand-in of the Minecraft host (not the real game): just what the mod calls.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {

	public final List<String> chat = new ArrayList<String>();	// Messages this player received

	public EntityPlayerMP (World world, String name) {

		super(world, name);
	}

	/**
	 * Minecraft sends this to the client, while this stub only stores the text.
	 */
	@Override
	public void func_145747_a (ITextComponent message) {

		chat.add(message.getText());
	}
}
