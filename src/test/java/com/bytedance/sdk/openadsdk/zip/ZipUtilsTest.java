/*
 * Writes groups of in-memory files to a zip in a temporary folder and reads it back with
 * java.util.zip, checking the entry names and one entry's bytes. A second case points at a path
 * whose directories don't exist and expects false rather than an exception.
 */
package com.bytedance.sdk.openadsdk.zip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class ZipUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // Every file of every group becomes one entry with its bytes; a file without data is left out
    @Test
    public void groupsOfFilesBecomeOneZip() throws Exception {
        HashMap<String, byte[]> logs = new HashMap<>();
        logs.put("crash.txt", "stack".getBytes());
        // A null byte array is the file without data; the expected names below leave it out.
        logs.put("empty.txt", null);
        HashMap<String, byte[]> meta = new HashMap<>();
        meta.put("device.json", "{\"os\":35}".getBytes());
        HashMap<String, HashMap<String, byte[]>> groups = new HashMap<>();
        groups.put("logs", logs);
        groups.put("meta", meta);
        File zip = new File(tmp.getRoot(), "report.zip");

        assertTrue(ZipUtils.writeZipFile(groups, zip.getPath()));

        try (ZipFile file = new ZipFile(zip)) {
            Set<String> names = new HashSet<>();
            // Collections.list turns the Enumeration into a list, and a set collects the names, so
            // entry order does not matter.
            for (ZipEntry entry : java.util.Collections.list(file.entries())) {
                names.add(entry.getName());
            }
            // Neither group name appears: entries are named by file name alone, so files from both
            // groups share one flat set of names.
            assertEquals(new HashSet<>(java.util.Arrays.asList("crash.txt", "device.json")), names);
            try (InputStream in = file.getInputStream(file.getEntry("device.json"))) {
                assertArrayEquals("{\"os\":35}".getBytes(), in.readAllBytes());
            }
        }
    }

    // A zip that can't be created answers false instead of throwing
    @Test
    public void unwritablePathAnswersFalse() {
        HashMap<String, HashMap<String, byte[]>> groups = new HashMap<>();
        // The group is empty and the test never creates missing/dir, so the only thing that can
        // fail is creating the zip file itself.
        groups.put("logs", new HashMap<>());
        assertFalse(ZipUtils.writeZipFile(groups, new File(tmp.getRoot(), "missing/dir/report.zip").getPath()));
    }
}
