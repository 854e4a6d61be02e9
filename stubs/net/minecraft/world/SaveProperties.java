// Stand-in for Minecraft's save properties: only the level name.
package net.minecraft.world;

public interface SaveProperties {
    String method_150();
}
