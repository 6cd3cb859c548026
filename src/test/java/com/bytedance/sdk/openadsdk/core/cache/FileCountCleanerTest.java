/*
 * Checks the count-based cleaner by writing small files into a temporary folder with chosen
 * modification times. It then runs FileCleaner.clean with one file marked as just used.
 */
package com.bytedance.sdk.openadsdk.core.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FileCountCleanerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each file's contents are its own name. The modification time is set after the write, since
     * writing would otherwise update it.
     */
    private File file(String name, long lastModified) throws Exception {
        File f = new File(tmp.getRoot(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(name.getBytes());
        }
        f.setLastModified(lastModified);
        return f;
    }

    // Over the count limit the cache drops its least recently used files down to the file limit;
    // the file just used is marked newest and stays
    @Test
    public void overTheLimitKeepsTheRecentlyUsed() throws Exception {
        // "a" gets the oldest time, so its survival shows that being the used file outweighs its
        // age.
        File used = file("a", 1000_000L);
        file("b", 2000_000L);
        file("c", 3000_000L);
        file("d", 4000_000L);

        // Four files exceed 2, and the folder is cut to one file: the used "a", while b, c and d
        // go.
        FileCleaner.clean(new FileCountCleaner(2, 1), used);

        assertArrayEquals(new String[]{"a"}, tmp.getRoot().list());
    }

    @Test
    public void withinTheLimitNothingIsDeleted() throws Exception {
        File used = file("a", 1000_000L);
        file("b", 2000_000L);

        FileCleaner.clean(new FileCountCleaner(2, 1), used);

        String[] left = tmp.getRoot().list();
        // File.list gives no order, so the names are sorted before comparing.
        Arrays.sort(left);
        assertEquals(Arrays.asList("a", "b"), Arrays.asList(left));
    }
}
