/*
 * Runs Main twice in one test: each run starts every main entry point in fabric.mod.json, then
 * stops a server whose stop fires SERVER_STOPPED, so backup happens at shutdown.
 */
package com.example.worldbackup;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;

import net.minecraft.server.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerStartTest {
    // One test, since the stand-in start registers the mod again on each run in this JVM.
    @Test
    void stopBacksUpLevelAndSkipsMissingOne(@TempDir Path run) throws Exception {
        // The level is placed under saves/Level, so the backup is expected to look for the level
        // name under the run directory's saves folder.
        WorldBackupManagerTest.world(run.resolve("saves/Level"));
        Main.main(new String[] {run.toString(), "Level"});

        File[] zips = run.resolve("backups").toFile().listFiles();
        assertEquals(1, zips.length);
        assertTrue(zips[0].getName().startsWith("Level_"));
        assertEquals(WorldBackupManagerTest.WORLD_ENTRIES, WorldBackupManagerTest.entries(zips[0]));

        // This level has no folder under saves, so the zip count must stay at one.
        Main.main(new String[] {run.toString(), "Absent"});
        assertEquals(1, run.resolve("backups").toFile().listFiles().length);
    }
}
