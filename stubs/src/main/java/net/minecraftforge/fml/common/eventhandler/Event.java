// Stand-in of the Forge host (not the real Forge): just what the mod calls.
package net.minecraftforge.fml.common.eventhandler;

public class Event {

	public enum Result { DENY, DEFAULT, ALLOW }

	private boolean canceled;

	public boolean isCanceled () {

		return canceled;
	}

	/**
	 * Accepts any event here; Forge throws unless the event is cancelable.
	 */
	public void setCanceled (boolean cancel) {

		canceled = cancel;
	}
}
