/*
 * Zips a world directory into a timestamped archive inside a backup folder and reports progress on
 * standard output. backupWorld checks that the source exists, creates the folder, builds the
 * archive name from the directory name and the current local time, then passes it to zipDirectory.
 * zipDirectory walks the tree and writes one entry per file or subdirectory. backupWorld catches
 * and prints any failure instead of throwing it.
 */
package com.example.worldbackup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class WorldBackupManager {
    /**
     * The pattern uses only digits, dashes and underscores, so it can sit in a file name; its
     * resolution is one second.
     */
    private static final DateTimeFormatter DATE_FORMAT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss");

    public static void backupWorld(File worldDirectory, File backupFolder) {
        try {
            if (!worldDirectory.exists()) {
                System.out.println("[WorldBackup] World directory not found!");
                return;
            }

            // The mkdirs result is not checked; if the folder cannot be created, opening the
            // archive throws and the catch below reports it.
            backupFolder.mkdirs();

            String worldName = worldDirectory.getName();
            String timestamp = LocalDateTime.now().format(DATE_FORMAT);
            String backupFileName = worldName + "_" + timestamp + ".zip";
            File backupFile = new File(backupFolder, backupFileName);

            System.out.println("[WorldBackup] Starting backup of " + worldName);
            System.out.println("[WorldBackup] Creating: " + backupFileName);

            zipDirectory(worldDirectory.toPath(), backupFile);

            // Integer division truncates, so a 1,572,864-byte archive reports 1 MB and anything
            // under 1,048,576 bytes reports 0.
            long size = backupFile.length() / 1024 / 1024;
            System.out.println("[WorldBackup] Backup completed: " + backupFileName + " (" + size + " MB)");

        } catch (Exception e) {
            System.err.println("[WorldBackup] Backup failed!");
            e.printStackTrace();
        }
    }

    private static void zipDirectory(Path sourceDir, File zipFile) throws IOException {
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile));
                Stream<Path> paths = Files.walk(sourceDir)) {
            // The root is skipped because relativizing it against itself gives an empty name,
            // which would become a bare "/" entry.
            paths
                    .filter(path -> !path.equals(sourceDir))
                    .forEach(path -> {
                        try {
                            // ZIP entry names use forward slashes, so Windows separators are
                            // converted.
                            String zipEntryName = sourceDir.relativize(path).toString()
                                    .replace("\\", "/");

                            if (Files.isDirectory(path)) {
                                // A trailing slash marks a directory entry, which keeps empty
                                // folders in the archive.
                                if (!zipEntryName.endsWith("/")) {
                                    zipEntryName += "/";
                                }
                                zos.putNextEntry(new ZipEntry(zipEntryName));
                                zos.closeEntry();
                            } else {
                                // The entry is opened before the file is read, so an unreadable
                                // file still appears in the archive, empty or partial.
                                zos.putNextEntry(new ZipEntry(zipEntryName));
                                try (InputStream in = Files.newInputStream(path)) {
                                    in.transferTo(zos);
                                } catch (IOException e) {
                                    System.err.println("[WorldBackup] Skipping locked file: " + path.getFileName());
                                }
                                zos.closeEntry();
                            }
                        } catch (IOException e) {
                            System.err.println("[WorldBackup] Error adding: " + path);
                        }
                    });
        }
    }
}
