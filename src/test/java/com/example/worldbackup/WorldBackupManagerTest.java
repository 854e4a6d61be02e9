/*
 * Checks the backup call directly: world builds a folder on disk, entries reads a zip back as
 * name-to-content pairs, and WORLD_ENTRIES is the expected result, which ServerStartTest also
 * reuses.
 */
package com.example.worldbackup;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldBackupManagerTest {
    @TempDir
    Path dir;

    /** Writes a world with a subfolder and two files. */
    static Path world(Path world) throws IOException {
        Files.createDirectories(world.resolve("region"));
        Files.write(world.resolve("level.dat"), new byte[] {1, 2, 3});
        Files.writeString(world.resolve("region/r.0.0.mca"), "chunks");
        return world;
    }

    /** Entry names mapped to their bytes. */
    static Map<String, String> entries(File zip) throws IOException {
        Map<String, String> entries = new HashMap<>();
        try (ZipFile file = new ZipFile(zip)) {
            for (ZipEntry entry : file.stream().toList()) {
                // Bytes become a String in the platform charset; the bytes here are ASCII-range,
                // so they compare as expected.
                entries.put(entry.getName(), new String(file.getInputStream(entry).readAllBytes()));
            }
        }
        return entries;
    }

    /**
     * Expects a "region/" entry with empty content besides the two files, so folders must be
     * stored as entries too.
     */
    static final Map<String, String> WORLD_ENTRIES = Map.of(
            "region/", "", "level.dat", "\1\2\3", "region/r.0.0.mca", "chunks");

    @Test
    void zipsWorldIntoNewFolder() throws IOException {
        File backups = dir.resolve("backups").toFile();
        WorldBackupManager.backupWorld(world(dir.resolve("My World")).toFile(), backups);

        File[] zips = backups.listFiles();
        assertEquals(1, zips.length);
        // The name must be the folder name with its space kept, an underscore, then
        // yyyy-MM-dd_HH-mm-ss and .zip.
        assertTrue(zips[0].getName().matches("My World_\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.zip"));
        assertEquals(WORLD_ENTRIES, entries(zips[0]));
    }

    @Test
    void missingWorldWritesNoZip() {
        File backups = dir.resolve("backups").toFile();
        WorldBackupManager.backupWorld(dir.resolve("absent").toFile(), backups);
        // A missing world must not even create the backups folder.
        assertFalse(backups.exists());
    }
}
