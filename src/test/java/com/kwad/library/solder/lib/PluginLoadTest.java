/*
 * Runs one plugin load through SolderManager with a config that takes over the download step. Its
 * onDownloaded writes the fixed PLUGIN bytes into the file the manager hands it. The same bytes
 * are written to a temp file whose hash goes into pluginPath, so the check on the downloaded file
 * passes. A latch released by either callback bounds the wait. The loaded plugin is then compared
 * with the install path from the core's storage and with the manager's lookup by name.
 */
package com.kwad.library.solder.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.kwad.library.solder.lib.ext.Callback2;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.model.PluginInfo;
import com.kwad.library.solder.lib.task.LoadTask;
import com.kwad.sdk.utils.HashUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A plugin load as the plugin manager runs it: the host's config fills the downloaded file, the file is checked
 * against the plugin's MD5, installed under its name and version, and loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginLoadTest {
    /**
     * These bytes are both the download's content and the source of the expected hash; changing
     * only one side would make the check fail.
     */
    private static final byte[] PLUGIN = "plugin package".getBytes(StandardCharsets.UTF_8);

    @Test
    public void downloadedPluginIsInstalledAndLoaded() throws Exception {
        // Single-element arrays let the anonymous classes record results that the test reads after
        // the latch opens.
        final File[] downloaded = {null};
        SolderManager.setConfig(new SolderManager.SolderConfig() {
            @Override
            public int getCorePoolSize() {
                return 1;
            }

            @Override
            public int getMaxRetryCount() {
                return 1;
            }

            @Override
            public boolean isAsyncExecutor() {
                return false;
            }

            @Override
            public void onDownloaded(String downloadUrl, File file) {
                // Keeps the file the manager chose, so the test can assert that the download step
                // ran.
                downloaded[0] = file;
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(PLUGIN);
                } catch (Exception e) {
                    // Rethrown unchecked because the overridden method declares no checked
                    // exceptions.
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onError(String downloadUrl, Throwable th) {
            }
        });
        File source = File.createTempFile("plugin", ".apk");
        try (OutputStream out = new FileOutputStream(source)) {
            out.write(PLUGIN);
        }
        PluginInfo info = new PluginInfo();
        info.pluginName = "demo";
        info.version = "2";
        info.downloadUrl = "http://plugins.test/demo-2.apk";
        // pluginPath is given the hash of a file holding PLUGIN, which matches the content
        // onDownloaded writes.
        info.pluginPath = HashUtils.getFileHash(source.getAbsolutePath());
        LoadTask<PathLoader> task = new LoadTask<PathLoader>(info) {
            @Override
            public PathLoader createPlugin(String name) {
                return new PathLoader(name);
            }
        };
        final CountDownLatch done = new CountDownLatch(1);
        final PathLoader[] loaded = {null};
        final PluginError[] failure = {null};
        SolderManager.getInstance().loadPlugin(RuntimeEnvironment.getApplication(), task,
                new Callback2.DefaultCallback<PathLoader, LoadTask<PathLoader>>() {
                    @Override
                    public void onSuccess(LoadTask<PathLoader> t, PathLoader plugin) {
                        loaded[0] = plugin;
                        done.countDown();
                    }

                    @Override
                    public void onFailed(LoadTask<PathLoader> t, PluginError error) {
                        failure[0] = error;
                        done.countDown();
                    }
                });

        // Waits up to ten seconds for whichever callback fires; a timeout fails here instead of
        // leaving loaded null for the later assertions.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(null, failure[0]);
        assertNotNull(downloaded[0]);
        assertTrue(loaded[0].isLoaded());
        assertEquals("2", loaded[0].getVersion());
        // Installed files are located by name and version, so the path for demo version 2 must
        // name a real file.
        String installed = SolderManager.getCore(SolderManager.getInstance()).getStorage().getPluginFilePath("demo", "2");
        assertTrue(new File(installed).isFile());
        // The manager's lookup by name returns the same plugin object the callback received.
        assertEquals(loaded[0], SolderManager.getInstance().getPlugin(RuntimeEnvironment.getApplication(), "demo"));
    }
}
