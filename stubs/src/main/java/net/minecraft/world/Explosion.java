// Stand-in of the Minecraft host (not the real game): just what the mod calls.
package net.minecraft.world;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.Vec3d;

public class Explosion {

	private final Entity exploder;
	private final Vec3d position;

	public Explosion (Entity exploder, Vec3d position) {

		this.exploder = exploder;
		this.position = position;
	}

	public Entity func_94613_c () {

		return exploder;
	}

	public Vec3d getPosition () {

		return position;
	}
}
