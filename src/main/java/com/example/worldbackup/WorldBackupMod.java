/*
 * Fabric entry point that runs a world backup once the server has stopped. onServerStop builds the
 * world path and a "backups" folder under the same base directory, then delegates to
 * WorldBackupManager.backupWorld.
 */
package com.example.worldbackup;

import java.io.File;
import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.server.MinecraftServer;

public class WorldBackupMod implements ModInitializer {

    @Override
    public void onInitialize() {
        System.out.println("[WorldBackup] Mod initialized!");

        // SERVER_STOPPED fires after shutdown, so the world files are not being written while they
        // are zipped.
        ServerLifecycleEvents.SERVER_STOPPED.register(this::onServerStop);
    }

    private void onServerStop(MinecraftServer server) {
        try {
            System.out.println("[WorldBackup] Server stopping - creating backup...");

            // <run directory>/saves/<level name>
            Path worldPath = server.method_3831()
                    .toPath()
                    .resolve("saves")
                    .resolve(server.method_27728().method_150());

            File worldDir = worldPath.toFile();

            File gameDir = server.method_3831();
            // Placing backups outside the world directory keeps each archive from being walked
            // into the next one.
            File backupDir = new File(gameDir, "backups");

            System.out.println("[WorldBackup] World: " + worldDir.getAbsolutePath());
            System.out.println("[WorldBackup] Backup to: " + backupDir.getAbsolutePath());

            WorldBackupManager.backupWorld(worldDir, backupDir);
        } catch (Exception e) {
            System.err.println("[WorldBackup] Error during backup:");
            e.printStackTrace();
        }
    }
}
