// Stand-in of the Forge host (not the real Forge): just what the mod calls.
package net.minecraftforge.common.config;

public class Property {

	String value;

	Property (String value) {

		this.value = value;
	}

	public boolean getBoolean () {

		return Boolean.parseBoolean(value.trim());
	}
}
