/*
 * Runs the template cache's sync against a local HTTP file server and checks the files it keeps on
 * disk and what ResourceCache answers. TemplateManager's provider hands out whatever bundle the
 * cloud field holds, so the test swaps that field between versions and calls doSync to make the
 * cache follow it: the first version is fetched once the cache manager exists, a later one deletes
 * files it no longer names, and one with a wrong digest leaves the cache disabled. As the
 * assertions show, result type 2 is a response served from a cached file and 6 a miss.
 */
package com.bytedance.sdk.component.adexpress.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.template.manager.TemplateManager;
import com.bytedance.sdk.component.adexpress.template.model.TemplateBundle;
import com.bytedance.sdk.component.adexpress.util.TaskScheduler;
import com.bytedance.sdk.component.adexpress.util.WebResourceTypes;
import com.bytedance.sdk.component.utils.CodecUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import localserver.HttpFileServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TemplateSyncTest {
    /**
     * Started inside the test and closed after it, even when an assertion fails first.
     */
    private HttpFileServer server;
    /**
     * Volatile so a sync running off the test thread sees each bundle the test sets.
     */
    private volatile TemplateBundle cloud;

    @After
    public void tearDown() throws Exception {
        // Null when the test failed before the server was made.
        if (server != null) {
            server.close();
        }
    }

    @Test
    public void syncFetchesTheBundlesResourcesAndServesThemBackThenDropsWhatANewVersionNoLongerNames() throws Exception {
        server = new HttpFileServer();
        byte[] logo = "logo-bytes".getBytes(StandardCharsets.UTF_8);
        byte[] style = "body{}".getBytes(StandardCharsets.UTF_8);
        server.put("/res/logo.png", logo, "image/png");
        server.put("/res/style.css", style, "text/css");
        String logoUrl = server.url("/res/logo.png");
        String styleUrl = server.url("/res/style.css");

        final Context context = RuntimeEnvironment.getApplication();
        AdContextHolder.getInstance().setContextProvider(() -> context);
        // The first bundle names only the logo, with the MD5 of its bytes as the expected digest.
        cloud = bundle("v1", item(logoUrl, md5(logo)));
        TemplateManager.getInstance().setProvider(new TemplateManager.Provider() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public Handler getHandler() {
                return new Handler(Looper.getMainLooper());
            }

            @Override
            public TemplateBundle getTemplateBundle() {
                return cloud;
            }
        });

        TemplateCacheManager.getInstance();
        // Waiting up to 10 seconds on an empty task lets the scheduler work through what was
        // queued ahead of it, the first sync included.
        TaskScheduler.schedule(() -> { }, 0, TimeUnit.MILLISECONDS).get(10, TimeUnit.SECONDS);

        assertTrue(ResourceCache.isEnabled());
        // A cached file is named by CodecUtils.toFileName of its URL, inside the default cache
        // directory.
        File logoFile = new File(TemplateCacheManager.getDefaultCacheDir(), CodecUtils.toFileName(logoUrl));
        assertArrayEquals(logo, readAll(new java.io.FileInputStream(logoFile)));
        // Type 2: the response was read from the cached file.
        ResourceResult result = ResourceCache.getWebResource(logoUrl, WebResourceTypes.Type.IMAGE, null, null);
        assertEquals(2, result.getType());
        assertNotNull(result.getResponse());
        assertEquals("image/*", result.getResponse().getMimeType());
        assertArrayEquals(logo, readAll(result.getResponse().getData()));
        // Called with null, getHtml returns the URL of the bundle's page.
        assertEquals("https://templates.example/main.html", ResourceCache.getHtml(null));

        // A new version names only the style sheet: it is fetched, the logo's file is deleted.
        cloud = bundle("v2", item(styleUrl, md5(style)));
        // The assertions right after read the results without waiting, so this sync completes
        // before returning.
        TemplateCacheManager.getInstance().doSync(false);

        assertFalse(logoFile.exists());
        assertTrue(new File(TemplateCacheManager.getDefaultCacheDir(), CodecUtils.toFileName(styleUrl)).isFile());
        assertEquals("v2", ResourceCache.getTemplateInfo().getTemplateId());
        // Type 6: the logo is no longer cached, so its lookup misses.
        assertEquals(6, ResourceCache.getWebResource(logoUrl, WebResourceTypes.Type.IMAGE, null, null).getType());

        // A resource whose digest doesn't match what the bundle gives is not taken.
        cloud = bundle("v3", item(logoUrl, md5(style)));
        // The bundle names the logo but gives the style sheet's MD5, so the fetched bytes fail the
        // check and are not kept.
        TemplateCacheManager.getInstance().doSync(false);
        assertFalse(logoFile.exists());
        // One rejected resource leaves the whole cache disabled.
        assertFalse(ResourceCache.isEnabled());

        // With no template at all, a resource is looked up and not found.
        ResourceCache.clearCacheDir();
        // With the cache directory cleared, the lookup still answers with a miss rather than
        // failing.
        assertEquals(6, ResourceCache.getWebResource(logoUrl, WebResourceTypes.Type.IMAGE, null, null).getType());
    }

    private static TemplateBundle bundle(String version, TemplateBundle.ResourceItem item) {
        TemplateBundle bundle = new TemplateBundle();
        bundle.setTemplateId(version);
        bundle.setName("main");
        bundle.setUrl("https://templates.example/main.html");
        bundle.setResources(new java.util.ArrayList<>(Collections.singletonList(item)));
        return bundle;
    }

    private static TemplateBundle.ResourceItem item(String url, String md5) {
        TemplateBundle.ResourceItem item = new TemplateBundle.ResourceItem();
        // The sync reads the resource's URL from the name and its expected MD5 from the path.
        item.setName(url);
        item.setPath(md5);
        return item;
    }

    private static String md5(byte[] bytes) throws Exception {
        return CodecUtils.encode(MessageDigest.getInstance("MD5").digest(bytes));
    }

    private static byte[] readAll(InputStream in) throws Exception {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            // read returns -1 at the end of the stream; the loop also stops on a read of 0 bytes.
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
