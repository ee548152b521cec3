// Stand-in of the Minecraft host (not the real game): just what the mod calls.
package net.minecraft.util;

public enum EnumHand {

	MAIN_HAND, OFF_HAND
}
