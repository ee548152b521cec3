// Stand-in of the Forge host (not the real Forge): just what the mod calls.
package net.minecraftforge.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {

	String modid ();

	String name () default "";

	String version () default "";

	String acceptableRemoteVersions () default "";

	boolean canBeDeactivated () default false;

	String acceptedMinecraftVersions () default "";

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.METHOD)
	public @interface EventHandler {}
}
