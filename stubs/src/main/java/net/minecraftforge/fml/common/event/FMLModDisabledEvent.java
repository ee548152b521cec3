// Stand-in of the Forge host (not the real Forge): just what the mod calls.
package net.minecraftforge.fml.common.event;

public class FMLModDisabledEvent {}
