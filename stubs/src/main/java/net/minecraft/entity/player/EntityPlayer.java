// Stand-in of the Minecraft host (not the real game): just what the mod calls.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityPlayer extends Entity {

	public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
	public ItemStack mainHand;
	public ItemStack offHand;
	private final GameProfile profile;

	public EntityPlayer (World world, String name) {

		super(world, name);
		profile = new GameProfile(name);
	}

	/**
	 * Null here when empty, where Minecraft gives ItemStack.EMPTY.
	 */
	public ItemStack func_184614_ca () {

		return mainHand;
	}

	public ItemStack func_184592_cb () {

		return offHand;
	}

	public GameProfile func_146103_bH () {

		return profile;
	}
}
