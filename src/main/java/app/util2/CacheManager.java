/*
 * Static helpers for bitmaps: PNG encoding, matrix scaling, loading from resources or files, and
 * HTTP downloads to a file or a decoded bitmap. Both download methods hand the request to a newly
 * created single-thread executor, then block the caller on a one-count CountDownLatch that the
 * worker releases in its normal path and in its catch block. downloadBitmap routes its result
 * through cacheBitmap, so the static cachedBitmap field is written from the worker thread.
 * compressToLimit repeatedly rescales the original bitmap and re-encodes it as PNG until the
 * encoding fits in MAX_BYTES or the scale factor reaches zero.
 */
package app.util2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.TypedValue;

import app.support.codec.strings.decode.ByteStringDecoder;
import app.support.text.helper.TextBuilder;
import com.codec.text.runtime.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片处理与下载工具类
 */
public final class CacheManager {
    /**
     * Applied to both the connect and the read timeout of both downloads, in milliseconds (10
     * seconds).
     */
    private static final int TIMEOUT_MS = 10000;
    /**
     * Byte budget for compressToLimit's PNG output: 32768 bytes, or 32 KiB.
     */
    private static final int MAX_BYTES = 32768;
    /**
     * PNG is lossless, so Android's encoder ignores this quality value.
     */
    private static final int PNG_QUALITY = 100;
    /**
     * compressToLimit subtracts this from its scale factor while the factor is above it, and
     * halves the factor once it is not.
     */
    private static final float SCALE_STEP = 0.1f;
    /**
     * Holds only the bitmap most recently passed to cacheBitmap; it is shared across threads
     * because downloadBitmap writes it from its worker.
     */
    private static Bitmap cachedBitmap;

    private CacheManager() {
    }

    /**
     * Encodes the whole bitmap in memory. When recycle is true, the source is recycled after
     * encoding, so the caller must not draw or reuse it afterwards.
     */
    public static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, PNG_QUALITY, outputStream);
        if (recycle) bitmap.recycle();

        byte[] bytes = outputStream.toByteArray();

        try {
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytes;
    }

    /**
     * 下载文件
     *
     * @param url  下载地址
     * @param path 文件路径
     * @return 文件地址
     */
    public static String downloadFile(final String url, String path) {
        // The single count is released on the success path and in the catch block, so the await
        // below returns once the request ends or fails.
        CountDownLatch downLatch = new CountDownLatch(1);
        ExecutorService executorService = Executors.newSingleThreadExecutor();

        // The output stream is opened before the request, which creates or truncates the file, so
        // a non-200 response leaves an empty file at this path.
        final File file = new File(path);
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection httpConn = null;
                InputStream is = null;
                FileOutputStream output = null;

                try {
                    output = new FileOutputStream(file);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                }

                try {
                    httpConn = (HttpURLConnection) new URL(url).openConnection();

                    httpConn.setReadTimeout(TIMEOUT_MS);
                    httpConn.setConnectTimeout(TIMEOUT_MS);
                    httpConn.setRequestMethod(StringDecoder.decode(new byte[]{}, 116));
                    int responseCode = httpConn.getResponseCode();

                    // Only a 200 response body is copied; any other status code writes nothing.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        is = httpConn.getInputStream();
                        int len;
                        byte[] bytes = new byte[1024];

                        // Copies in 1 KiB chunks until read returns -1, its end-of-stream value.
                        while ((len = is.read(bytes)) > 0) {
                            output.write(bytes, 0, len);
                        }
                    }

                    downLatch.countDown();
                } catch (Exception e) {
                    e.printStackTrace();
                    downLatch.countDown();
                } finally {
                    // The finally block runs after the latch was released, so the waiting caller
                    // can resume before the connection and streams are closed.
                    if (httpConn != null) {
                        httpConn.disconnect();
                    }

                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (output != null) {
                        try {
                            output.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        try {
            // Blocks the calling thread. If the wait is interrupted, it is only logged, and the
            // path is returned while the worker may still be writing.
            downLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return file.getAbsolutePath();
    }

    /**
     * 缩放图片
     *
     * @param origin: 原图
     * @param newWidth: 新的宽度
     * @param newHeight: 新的高度
     * @return: 新的图片
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int height = origin.getHeight();
        int width = origin.getWidth();
        Matrix matrix = new Matrix();
        // Factors are target size over source size. For example, scaling 200x100 to 100x100 gives
        // 0.5 horizontally and 1.0 vertically.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        // The last argument, true, turns on filtering, which smooths the resampled pixels.
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        newBM.getWidth();
        newBM.getHeight();
        return newBM;
    }

    /**
     * 下载图片
     *
     * @param url 图片路径
     * @return 图片
     */
    public static Bitmap downloadBitmap(final String url) {
        CountDownLatch downLatch = new CountDownLatch(1);
        // The one-element array lets the anonymous Runnable hand back its result, because captured
        // locals must be effectively final.
        final Bitmap[] downloaded = new Bitmap[1];
        ExecutorService executorService = Executors.newSingleThreadExecutor();

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection httpConn = null;
                InputStream is = null;

                try {
                    httpConn = (HttpURLConnection) new URL(url).openConnection();

                    httpConn.setReadTimeout(TIMEOUT_MS);
                    httpConn.setConnectTimeout(TIMEOUT_MS);
                    httpConn.setRequestMethod(StringDecoder.decode(new byte[]{}, 180));
                    int responseCode = httpConn.getResponseCode();

                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        is = httpConn.getInputStream();
                        // decodeStream returns null for data it cannot decode, and that null
                        // passes through cacheBitmap to the caller.
                        Bitmap bitmap = BitmapFactory.decodeStream(is);

                        // The bitmap is stored in the shared static field as well as being
                        // returned.
                        downloaded[0] = cacheBitmap(bitmap);
                    }

                    downLatch.countDown();
                } catch (Exception e) {
                    e.printStackTrace();
                    downLatch.countDown();
                } finally {
                    if (httpConn != null) {
                        httpConn.disconnect();
                    }

                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        try {
            downLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Null when the status was not 200, an exception occurred, decoding failed, or the wait
        // was interrupted before the worker finished.
        return downloaded[0];
    }

    // Read bitmap from resources
    public static Bitmap loadResource(Resources resources, int resourceId) {
        Bitmap bitmap = null;
        InputStream inputStream = null;

        try {
            // The TypedValue receives the resource's value data, which is then discarded. Any
            // exception, including a missing id, leaves the result null.
            inputStream = resources.openRawResource(resourceId, new TypedValue());
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            /*  Do nothing - the bitmap will be null */
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                /* Ignore */
            }
        }

        return bitmap;
    }

    /**
     * Returns null for a null name or a missing file, and also when the file's contents cannot be
     * decoded.
     */
    public static Bitmap decodeFile(String fileName) {
        if (fileName == null) {
            return null;
        }

        FileInputStream fis = null;
        Bitmap bitmap = null;

        try {
            fis = new FileInputStream(fileName);
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (null != fis) {
                try {
                    fis.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
        }

        return bitmap;
    }

    // Function that caches an Bitmap
    public static Bitmap cacheBitmap(Bitmap bitmap) {
        // Replaces the previous reference without recycling it, so only the latest bitmap is kept
        // here.
        cachedBitmap = bitmap;
        return bitmap;
    }

    // 图片尺寸压缩 Function that scales down a Bitmap until its PNG data fits in CacheManager::MAX_BYTES
    public static Bitmap compressToLimit(Bitmap bitmap) {
        ByteArrayOutputStream bostream = new ByteArrayOutputStream();
        LogUtil.logDebug(ByteStringDecoder.decode(new byte[]{}, 56), StringDecoder.decode(new byte[]{}, 171));

        int iBitmapWidth = bitmap.getWidth();
        int iBitmapHeight = bitmap.getHeight();
        bostream.reset();
        bitmap.compress(Bitmap.CompressFormat.PNG, PNG_QUALITY, bostream);
        // Scaling both sides by f scales the pixel count by f squared, hence the square root. For
        // example, a 131072-byte PNG gives sqrt(32768 / 131072) = 0.5. If the first encoding
        // already fits, the loop is skipped and the original bitmap is returned.
        float fScaleFactor = (float) Math.sqrt(((double) MAX_BYTES) / bostream.toByteArray().length);

        Bitmap scaledBitmap = bitmap;
        while (bostream.toByteArray().length > MAX_BYTES && fScaleFactor > 0) {
            Matrix matrix = new Matrix();
            matrix.postScale(fScaleFactor, fScaleFactor);
            // Each pass scales the original bitmap, not the previous result, so the factor is
            // always relative to the full-size dimensions.
            scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, iBitmapWidth, iBitmapHeight, matrix, true);
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(new byte[]{}, 192));
            builder.append(fScaleFactor);
            TextBuilder.appendDecoded(new byte[]{}, 166, builder, iBitmapWidth);
            TextBuilder.appendDecoded(new byte[]{}, 29, builder, iBitmapHeight);
            // The logged size is that of the previous encoding, because the stream is reset and
            // refilled only after this.
            String message = builder.append(ByteStringDecoder.decode(new byte[]{}, 146))
                    .append(bostream.toByteArray().length).toString();
            LogUtil.logDebug(ByteStringDecoder.decode(new byte[]{}, 187), message);

            // Resetting first means the length checked by the loop reflects only this pass's
            // encoding.
            bostream.reset();
            scaledBitmap.compress(Bitmap.CompressFormat.PNG, PNG_QUALITY, bostream);

            // From 0.5 the factor steps down to 0.4, 0.3 and 0.2, and once it is no longer above
            // 0.1 it halves each pass, approaching zero.
            if (fScaleFactor > SCALE_STEP) {
                fScaleFactor -= SCALE_STEP;
            } else {
                fScaleFactor *= 0.5f;
            }
        }

        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 36), ByteStringDecoder.decode(new byte[]{}, 95));
        return scaledBitmap;
    }
}
