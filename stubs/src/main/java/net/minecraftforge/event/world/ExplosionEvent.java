// Stand-in of the Forge host (not the real Forge): just what the mod calls.
package net.minecraftforge.event.world;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ExplosionEvent extends Event {

	private final World world;
	private final Explosion explosion;

	ExplosionEvent (World world, Explosion explosion) {

		this.world = world;
		this.explosion = explosion;
	}

	public World getWorld () {

		return world;
	}

	public Explosion getExplosion () {

		return explosion;
	}

	public static class Detonate extends ExplosionEvent {

		private final List<BlockPos> blocks;
		private final List<Entity> entities;

		public Detonate (World world, Explosion explosion, List<BlockPos> blocks, List<Entity> entities) {

			super(world, explosion);
			this.blocks = blocks;
			this.entities = entities;
		}

		/**
		 * Returns the list given to the constructor; in Forge this is the explosion's own
		 * affected-block list.
		 */
		public List<BlockPos> getAffectedBlocks () {

			return blocks;
		}

		public List<Entity> getAffectedEntities () {

			return entities;
		}
	}
}
