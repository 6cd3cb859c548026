/*
 * Covers two parts of offline web packages: OfflinePackageDownloader fetching a package from a
 * local AdSdkServer into a file, and OfflineFileUtils unpacking a zip into a folder. The zip
 * helper builds archives in memory from name and text pairs. The download test waits on a latch
 * that either callback releases, then compares the saved file's length and the path the server
 * saw. The unzip test builds an archive whose middle entry climbs out of the target folder. It
 * checks that the entry before it is kept and that neither that entry nor the one after is
 * written.
 */
package com.kwad.sdk.core.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.apppackage.ApkPackage;
import com.kwad.sdk.core.webview.download.OfflinePackageDownloader;
import com.kwad.sdk.core.webview.offline.OfflineFileUtils;

import localserver.AdSdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class OfflinePackageTest {

    /**
     * Takes arguments in pairs, entry name then text; each pair becomes one entry whose text is
     * written as UTF-8.
     */
    private static byte[] zip(String... namesAndTexts) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndTexts[i]));
                out.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    @Test
    public void packageIsDownloadedFromTheServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        KsAdSDK.init(context, new SdkConfig.Builder().appId("test").build());
        byte[] body = zip("index.html", "<html/>");
        try (AdSdkServer server = new AdSdkServer()) {
            server.put("/h5/pkg.zip", body);
            ApkPackage apkPackage = new ApkPackage();
            apkPackage.appId = "scene";
            apkPackage.packageUrl = server.baseUrl() + "/h5/pkg.zip";
            // appName holds the path the download is saved to; the length check at the end reads
            // this file.
            apkPackage.appName = new File(context.getFilesDir(), "pkg.zip").getAbsolutePath();

            final CountDownLatch done = new CountDownLatch(1);
            // completed tells success from failure, since both callbacks release the latch.
            final boolean[] completed = new boolean[1];
            OfflinePackageDownloader.startDownload(apkPackage, new OfflinePackageDownloader.DownloadCallback2() {
                @Override
                public void onStart(ApkPackage p) {
                }

                @Override
                public void onCompleted(ApkPackage p) {
                    completed[0] = true;
                    done.countDown();
                }

                @Override
                public void onFailed(ApkPackage p) {
                    done.countDown();
                }
            });

            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertTrue(completed[0]);
            assertEquals(body.length, Files.readAllBytes(new File(apkPackage.appName).toPath()).length);
            // The first recorded request shows the downloader asked this server for the package
            // path.
            assertEquals("/h5/pkg.zip", server.requests().get(0).path);
        }
    }

    @Test
    public void unpackingStopsAtAnEntryOutsideTheFolder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File zipFile = new File(context.getCacheDir(), "slip.zip");
        try (FileOutputStream out = new FileOutputStream(zipFile)) {
            // Entries in order: a.js inside the folder, ../escaped.js that would land in the cache
            // folder beside pkg, then b.js.
            out.write(zip("a.js", "a", "../escaped.js", "x", "b.js", "b"));
        }
        File outDir = new File(context.getCacheDir(), "pkg");

        OfflineFileUtils.unzip(context, zipFile.getPath(), outDir.getPath());

        assertTrue(new File(outDir, "a.js").isFile());
        assertFalse(new File(context.getCacheDir(), "escaped.js").exists());
        // b.js is absent, so unpacking stops at the escaping entry instead of skipping it and
        // going on.
        assertFalse(new File(outDir, "b.js").exists());
    }
}
