// Stand-in of the Minecraft host (not the real game): just what the mod calls.
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items {

	public static final Item field_151072_bj = new Item("blaze_rod");
}
