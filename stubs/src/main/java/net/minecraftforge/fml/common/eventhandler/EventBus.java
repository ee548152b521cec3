// Stand-in of the Forge host (not the real Forge): just what the mod calls.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Calls the @SubscribeEvent methods of the registered objects whose parameter type the posted
 * event is an instance of.
 */
public class EventBus {

	private final List<Object> targets = new ArrayList<Object>();
	private final List<Method> methods = new ArrayList<Method>();

	public void register (Object target) {

		for (Method method : target.getClass().getMethods()) {

			if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes().length == 1) {

				targets.add(target);
				methods.add(method);
			}
		}
	}

	/**
	 * Returns whether the event ended cancelled.
	 */
	public boolean post (Event event) {

		// Calls every handler even after a cancel; Forge skips those without receiveCanceled.
		for (int i = 0; i < methods.size(); i++) {

			if (!methods.get(i).getParameterTypes()[0].isInstance(event)) {

				continue;
			}

			try {

				methods.get(i).invoke(targets.get(i), event);

			} catch (InvocationTargetException e) {

				throw new RuntimeException(e.getCause());

			} catch (IllegalAccessException e) {

				throw new RuntimeException(e);
			}
		}

		return event.isCanceled();
	}
}
