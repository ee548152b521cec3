// Stand-in of the Minecraft host (not the real game): just what the mod calls.
package net.minecraft.util.text;

public class TextComponentString implements ITextComponent {

	private final String text;

	public TextComponentString (String text) {

		this.text = text;
	}

	public String getText () {

		return text;
	}
}
