// Stand-in of the Minecraft host (not the real game): just what the mod calls.
package net.minecraft.entity.player;

public class PlayerCapabilities {

	public boolean field_75098_d;	// creative mode
}
