// Stand-in for Minecraft's server: a run directory and a level name, and a stop that fires SERVER_STOPPED.
package net.minecraft.server;

import java.io.File;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.world.SaveProperties;

public class MinecraftServer {
    private final File runDirectory;
    private final String levelName;

    public MinecraftServer(File runDirectory, String levelName) {
        this.runDirectory = runDirectory;
        this.levelName = levelName;
    }

    public File method_3831() {
        return runDirectory;
    }

    public SaveProperties method_27728() {
        return () -> levelName;
    }

    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }
}
