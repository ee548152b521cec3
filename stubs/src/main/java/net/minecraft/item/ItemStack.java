// Stand-in of the Minecraft host (not the real game): just what the mod calls.
package net.minecraft.item;

public class ItemStack {

	private final Item item;

	public ItemStack (Item item) {

		this.item = item;
	}

	public Item func_77973_b () {

		return item;
	}
}
