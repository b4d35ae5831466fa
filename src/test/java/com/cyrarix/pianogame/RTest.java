/*
 * Checks the compiled R class against aapt: it runs aapt over the manifest and resources to write
 * R.txt, then requires every public field of the listed R subclasses to appear there with the same
 * id.
 */
package com.cyrarix.pianogame;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.List;
import org.junit.Test;

public class RTest {

    @Test
    public void everyIdIsTheOneAaptGivesItsResource() throws Exception {
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
                "-S", "src/main/res", "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", "target", "--output-text-symbols", "target").inheritIO().start();
        // A nonzero exit fails here, before a missing or stale R.txt is read.
        assertEquals(0, aapt.waitFor());
        List<String> symbols = Files.readAllLines(Paths.get("target/R.txt"));
        for (Class<?> type : new Class<?>[] {R.attr.class, R.drawable.class, R.integer.class, R.string.class, R.style.class}) {
            for (Field field : type.getFields()) {
                // getInt(null) reads the static id, and toHexString gives lowercase hex without
                // padding, so 0x7f020000 becomes "int drawable name 0x7f020000".
                String line = "int " + type.getSimpleName() + " " + field.getName() + " 0x" + Integer.toHexString(field.getInt(null));
                assertTrue("missing: " + line, symbols.contains(line));
            }
        }
    }
}
