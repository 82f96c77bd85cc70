/*
 * Copies the platform-named notrade native library from the class path to a temporary file and
 * loads it into the JVM, throwing FileNotFoundException when the resource is absent.
 */
package me.lorsalix.notrade.unit;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class NativeLoader {

    public static void loadNatives() throws IOException {
        // Gives the platform file name, for example libnotrade.so on Linux or notrade.dll on
        // Windows.
        String name = System.mapLibraryName("notrade");
        try (InputStream in = NativeLoader.class.getResourceAsStream("/" + name)) {
            if (in == null) {
                throw new FileNotFoundException(name);
            }
            // Using the library name as suffix keeps its extension on the temporary file.
            File file = File.createTempFile("notrade", name);
            // The copy is removed when the JVM exits normally.
            file.deleteOnExit();
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.load(file.getAbsolutePath());
        }
    }
}
