/*
 * Deletes a file or directory tree, children first, then the node itself through the Kotlin
 * library's recursive delete.
 */
package app.ext;

import java.io.File;

import kotlin.io.FilesKt;

public final class FileKt {
    public static final void deleteRecursive(File file) {
        //Delete subdirectories
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null when the directory cannot be read, so that case skips
            // straight to the final delete.
            if (files != null) {
                for (File child : files) {
                    deleteRecursive(child);
                }
            }
        }
        FilesKt.deleteRecursively(file);
    }
}
