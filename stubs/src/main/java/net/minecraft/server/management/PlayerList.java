// Stand-in of the Minecraft host (not the real game): just what the mod calls.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayerMP;

public class PlayerList {

	private final List<EntityPlayerMP> players = new ArrayList<EntityPlayerMP>();
	private final Set<String> ops = new HashSet<String>();

	public int func_72394_k () {

		return players.size();
	}

	public List<EntityPlayerMP> func_181057_v () {

		return players;
	}

	public boolean func_152596_g (GameProfile profile) {

		// Matches ops by profile name only, whereas the game's op list keys entries by profile id.
		return ops.contains(profile.getName());
	}

	public void setOp (GameProfile profile, boolean op) {

		if (op) {

			ops.add(profile.getName());

		} else {

			ops.remove(profile.getName());
		}
	}
}
