// Stand-in of the Minecraft host (not the real game): just what the mod calls.
package net.minecraft.util.text;

public interface ITextComponent {

	String getText ();
}
