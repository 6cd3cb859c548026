package com.bytedance.sdk.component.pipeline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.bytedance.sdk.component.image.AdError2;
import com.bytedance.sdk.component.image.CacheConfig;
import com.bytedance.sdk.component.image.LoadCallback;
import com.bytedance.sdk.component.image.NetResponse;
import com.bytedance.sdk.component.image.NetWorker;
import com.bytedance.sdk.component.image.core.ImageEngine;
import com.bytedance.sdk.component.image.core.ImageRequest;

import localserver.HttpFileServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Image requests through the pipeline's stages (resolve, queue, route, caches, network, deliver) against a
 * file server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePipelineTest {

    private static final byte[] GIF = "GIF89a\u0001\u0000\u0001\u0000".getBytes(StandardCharsets.ISO_8859_1);

    private HttpFileServer server;
    private ImageEngine engine;

    private final NetWorker netWorker = request -> {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        int code = connection.getResponseCode();
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
        }
        return new NetResponse(code, out.toByteArray(), connection.getResponseMessage(), null);
    };

    private static class Result implements LoadCallback<Object> {
        AdError2<Object> response;
        int failedCode;

        @Override
        public void onSuccess(AdError2<Object> response) {
            this.response = response;
        }

        @Override
        public void onFailed(int code, String message, Throwable error) {
            failedCode = code;
        }
    }

    @Before
    public void start() throws Exception {
        server = new HttpFileServer();
        server.put("/anim.gif", GIF, "image/gif");
        engine = new ImageEngine(netWorker, 1 << 20, 1 << 20);
    }

    @After
    public void stop() {
        server.close();
    }

    private Result load(String path, CacheConfig config) throws Exception {
        return load(path, config, ImageRequest.TYPE_BYTES);
    }

    private Result load(String path, CacheConfig config, int type) throws Exception {
        Result result = new Result();
        new ImageRequest(engine, server.url(path), config, type, result).next(new UrlResolver());
        engine.getExecutor().submit(() -> { }).get();
        return result;
    }

    @Test
    public void imageIsFetchedOnceThenServedFromTheDataCache() throws Exception {
        CacheConfig config = new CacheConfig(false, false, true);

        Result first = load("/anim.gif", config);
        assertArrayEquals(GIF, (byte[]) first.response.getData());
        assertFalse(first.response.isFromCache());
        assertTrue(first.response.isGif());

        Result second = load("/anim.gif", config);
        assertArrayEquals(GIF, (byte[]) second.response.getData());
        assertTrue(second.response.isFromCache());
        assertEquals(1, server.received().size());
    }

    @Test
    public void cachedBytesThatAreNoImageAreFetchedAgain() throws Exception {
        BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        server.put("/pic.png", png.toByteArray(), "image/png");
        CacheConfig config = new CacheConfig(false, false, true);
        ImageRequest probe = new ImageRequest(engine, server.url("/pic.png"), config, ImageRequest.TYPE_BITMAP, null);
        engine.getDataCache(config).put(engine.getResolver().generateCacheKey(probe), "not an image".getBytes());

        Result result = load("/pic.png", config, ImageRequest.TYPE_BITMAP);

        assertTrue(result.response.getData() instanceof Bitmap);
        assertEquals(1, server.received().size());
        assertArrayEquals(png.toByteArray(), engine.getDataCache(config).get(engine.getResolver().generateCacheKey(probe)));
    }

    @Test
    public void serverErrorReachesTheCallback() throws Exception {
        server.answer("/gone.gif", 404, new byte[0], "text/plain");

        Result result = load("/gone.gif", new CacheConfig(false, false, false));

        assertEquals(404, result.failedCode);
        assertEquals(null, result.response);
        assertEquals(1, engine.getNetworkErrorCount());
    }
}
