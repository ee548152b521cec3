// Stand-in of the Forge host (not the real Forge): just what the mod calls.
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public class MinecraftForge {

	public static EventBus EVENT_BUS = new EventBus();	// Not final, so that a test can start from an empty bus
}
