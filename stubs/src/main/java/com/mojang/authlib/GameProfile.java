// Stand-in of the Minecraft host (not the real game): just what the mod calls.
package com.mojang.authlib;

public class GameProfile {

	private final String name;

	public GameProfile (String name) {

		this.name = name;
	}

	public String getName () {

		return name;
	}
}
