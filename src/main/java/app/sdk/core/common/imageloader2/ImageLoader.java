/*
 * Fetches images by url, stores each one as a file in a private app directory and delivers bitmaps
 * to LoadCallback listeners. fetchBitmap first looks for a decodable file through diskPathCache
 * and decodes it on a worker via DiskLoadTask. If a download for the url is already running, it
 * adds the callback to that url's set in pendingCallbacks; otherwise it starts an OkHttp request.
 * The response is either resampled and recompressed toward 80 KB or saved as downloaded, and its
 * path is recorded in diskPathCache. Waiting callbacks are then notified on the main thread, and
 * the maps are shared across caller, OkHttp and main threads.
 */
package app.sdk.core.common.imageloader2;

import com.bumptech.glide.Glide;

import singleton.Singleton;
import app.threading.task.ExecutorManager;
import app.util2.HashUtils;
import app.util2.LogUtil;
import app.util2.MainThread2;
import app.text.builder.core.TextBuilders;
import app.text.cipher.core.impl.StringCipher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.strings.codec.util.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageLoader extends Singleton {
    /**
     * Size ceiling for a stored image: the JPEG loop keeps lowering quality while the output
     * exceeds it, and PNG output above it triggers a resample.
     */
    private static final int MAX_COMPRESSED_BYTES = 80 * 1024;
    private static final int LARGE_BYTES_THRESHOLD = 256 * 1024;
    /**
     * Passed as the pixel-count limit when a large PNG is resampled, so the result holds roughly
     * 65,536 pixels or fewer, about 256 × 256 for a square image.
     */
    private static final int DEFAULT_MAX_DIMENSION = 64 * 1024;
    private static final String TAG = StringDecoder.decrypt(new byte[]{}, 41);
    /**
     * One shared OkHttp client serves every download.
     */
    public OkHttpClient httpClient = new OkHttpClient();
    /**
     * Zero means not yet measured; getCacheSizeTier fills it in on first call with the heap limit
     * in megabytes.
     */
    private float maxMemoryMb = 0;
    private int smallCacheSizeMb = 128;
    private int mediumCacheSizeMb = 256;
    private int largeCacheSizeMb = 512;
    private int xLargeCacheSizeMb = 1024;
    private int xxLargeCacheSizeMb = 2048;
    /**
     * Maps each request url to the absolute path of its file. LruCache's default sizeOf counts
     * every entry as one, so at most 500 urls are tracked, and the map lives only in memory.
     */
    private LruCache<String, String> diskPathCache = new LruCache<>(500);
    /**
     * Callbacks waiting on an in-flight download, keyed by the url as passed to fetchBitmap. An
     * entry exists from the start of a download until the main-thread notifier removes it. While
     * it exists, later requests for the same url join it instead of downloading again.
     */
    private ConcurrentHashMap<String, CopyOnWriteArraySet<LoadCallback>> pendingCallbacks = new ConcurrentHashMap<>();
    private LruCache<String, Bitmap> memoryCache = new LruCache<>(500);

    @Deprecated
    public ImageLoader() {
    }

    /**
     * Static bridge that lets the download callback and DiskLoadTask reach a private member; the
     * similar static one-liners below work the same way.
     */
    public static void saveToDisk(ImageLoader imageLoader, Context context, String key, byte[] data) {
        imageLoader.writeToDisk(context, key, data);
    }

    /**
     * Treats desiredHeight as a maximum pixel count and desiredWidth as a minimum side length,
     * with -1 turning either off. Example: 2000 × 1500 with (-1, 65536) gives pixelSample =
     * ceil(sqrt(3,000,000 / 65,536)) = ceil(6.77) = 7 and widthSample = 128. Since 128 is not
     * below 7 and only desiredWidth is -1, the result is 7.
     */
    private static int calculateSampleSize(BitmapFactory.Options opts, int desiredWidth, int desiredHeight) {
        double w = (double) opts.outWidth;
        double h = (double) opts.outHeight;
        int pixelSample = desiredHeight == -1 ? 1 : (int) Math.ceil(Math.sqrt((w * h) / ((double) desiredHeight)));
        int widthSample = desiredWidth == -1 ? 128 : (int) Math.min(Math.floor(w / ((double) desiredWidth)), Math.floor(h / ((double) desiredWidth)));
        // When the pixel-based factor demands more reduction than the side-based one, it wins
        // outright.
        if (widthSample < pixelSample) {
            return pixelSample;
        }
        // Both limits off gives 1. With only the side limit off, the pixel factor is used even
        // though the placeholder 128 is larger.
        return (desiredHeight == -1 && desiredWidth == -1) ? 1 : desiredWidth == -1 ? pixelSample : widthSample;
    }

    public static void invokeNotifySuccess(ImageLoader imageLoader, String url, Bitmap bitmap) {
        imageLoader.notifyLoadSuccess(url, bitmap);
    }

    public static LruCache getDiskPathCache(ImageLoader imageLoader) {
        return imageLoader.diskPathCache;
    }

    /**
     * Returns the smallest tier at or above the heap limit, or 2048 when the heap exceeds 1024 MB.
     * Examples: 100 MB gives 128, 192 MB gives 256 and 3000 MB gives 2048.
     */
    private int getCacheSizeTier() {
        if (this.maxMemoryMb == 0.0f) {
            // maxMemory is in bytes, and dividing by 1,048,576 gives megabytes; for example,
            // 201,326,592 bytes becomes 192.0.
            this.maxMemoryMb = (float) ((((double) Runtime.getRuntime().maxMemory()) * 1.0d) / 1048576.0d);
        }
        return this.maxMemoryMb <= ((float) this.smallCacheSizeMb) ? this.smallCacheSizeMb : this.maxMemoryMb <= ((float) this.mediumCacheSizeMb) ? this.mediumCacheSizeMb : this.maxMemoryMb <= ((float) this.largeCacheSizeMb) ? this.largeCacheSizeMb : this.maxMemoryMb <= ((float) this.xLargeCacheSizeMb) ? this.xLargeCacheSizeMb : this.xxLargeCacheSizeMb;
    }

    public static void removePendingStatic(ImageLoader imageLoader, String key) {
        imageLoader.removePendingCallbacks(key);
    }

    /**
     * A missing directory is created. An existing one is emptied while diskPathCache holds no
     * entries, because files left from earlier cannot be found without their path entries. Once a
     * write has recorded a path the map is non-empty, and existing files are kept.
     */
    private void prepareCacheDir(File cacheDir) {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        } else if (this.diskPathCache.size() == 0) {
            File[] files = cacheDir.listFiles();
            // listFiles returns null when the directory cannot be read, hence the check before
            // iterating.
            if (files != null && files.length > 0) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
    }

    /**
     * Encodes the bitmap, writes the bytes to disk under url and returns the bitmap that was
     * encoded. That is the input bitmap, or a resampled replacement when a large PNG was shrunk.
     * Opaque bitmaps become JPEG, and bitmaps with alpha become PNG so their transparency survives
     * the first encoding.
     */
    private Bitmap compressAndStore(Context context, int quality, String url, Bitmap bitmap) {
        int quality2 = quality;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (!bitmap.hasAlpha()) {
            LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, 229), StringCipher.decode(new byte[]{}, 120));
            Bitmap.CompressFormat form = Bitmap.CompressFormat.JPEG;
            // The pass at quality 90 always runs; after that quality drops by 5 while the output stays too large
            while (baos.toByteArray().length > MAX_COMPRESSED_BYTES && quality2 > 5 || quality2 == 90) {
                // Each pass rewrites the buffer from scratch, so the size test sees only the
                // latest quality. Starting at 90, passes run at 90, 85, 80 and so on while the
                // output stays above 80 KB. The lowest quality tried is 10, because 10 - 5 leaves
                // 5 and 5 > 5 fails.
                baos.reset();
                bitmap.compress(form, quality2, baos);
                quality2 -= 5;
            }
        } else {
            LogUtil.logDebug(StringCipher.decode(new byte[]{}, 43), StringCipher.decode(new byte[]{}, 8));
            Bitmap.CompressFormat form2 = Bitmap.CompressFormat.PNG;
            // PNG is lossless, so Android ignores the quality argument here and only resampling
            // can shrink the output.
            bitmap.compress(form2, quality2, baos);
            if (baos.toByteArray().length > MAX_COMPRESSED_BYTES) {
                String logTag = StringCipher.decode(new byte[]{}, 133);
                String messagePrefix = StringDecoder.decrypt(new byte[]{}, 129);
                LogUtil.logDebug(logTag, messagePrefix + formatFileSize((long) baos.toByteArray().length));
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode fills outWidth and outHeight without allocating pixels;
                // computeInSampleSize needs only those.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, options);
                options.inSampleSize = computeInSampleSize(options, -1, DEFAULT_MAX_DIMENSION);
                options.inJustDecodeBounds = false;
                // RGB_565 uses two bytes per pixel instead of four and has no alpha channel, so
                // the resampled image loses its transparency.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, options);
                baos.reset();
                bitmap.compress(form2, quality2, baos);
            }
        }
        try {
            // writeToDisk handles its own I/O errors, so the bitmap is returned even when no file
            // was stored; the return value does not show whether the write worked.
            writeToDisk(context, url, baos.toByteArray());
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Does nothing unless the url has waiting callbacks. Otherwise it posts to the main thread and
     * reads the set only when the runnable runs, so callbacks that joined after the post are
     * served too.
     */
    private void notifyLoadSuccess(String url, Bitmap bitmap) {
        if (this.pendingCallbacks.containsKey(url)) {
            final String str = url;
            final Bitmap bitmap2 = bitmap;
            MainThread2.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    CopyOnWriteArraySet<LoadCallback> callbacks = (CopyOnWriteArraySet) ImageLoader.this.pendingCallbacks.get(str);
                    if (callbacks != null && callbacks.size() > 0) {
                        Iterator<LoadCallback> it = callbacks.iterator();
                        while (it.hasNext()) {
                            LoadCallback callback = it.next();
                            try {
                                // Each callback gets its own mutable RGB_565 copy, which lets the
                                // shared bitmap be recycled below without affecting what callbacks
                                // hold. The RGB_565 copy carries no alpha.
                                Bitmap copy = bitmap2.copy(Bitmap.Config.RGB_565, true);
                                if (copy != null) {
                                    callback.onLoadSuccess(str, copy);
                                } else {
                                    callback.onLoadFail(str, StringDecoder.decrypt(new byte[]{}, 255));
                                }
                            } catch (Exception e) {
                                // An exception from the copy or from onLoadSuccess becomes a
                                // failure report for that callback alone, and the loop goes on to
                                // the next one.
                                callback.onLoadFail(str, StringDecoder.decrypt(new byte[]{}, 108));
                            }
                        }
                        // Clearing the set and then removing the map entry ends the request; a
                        // later fetchBitmap for this url will hit the disk cache or start a new
                        // download.
                        callbacks.clear();
                        if (bitmap2 != null && !bitmap2.isRecycled()) {
                            // The bitmap is recycled only after every callback has its copy. In
                            // the download path the bitmap must already be encoded to disk before
                            // this point.
                            bitmap2.recycle();
                        }
                    }
                    ImageLoader.removePendingStatic(ImageLoader.this, str);
                }
            });
        }
    }

    public static ConcurrentHashMap getPendingCallbacks(ImageLoader imageLoader) {
        return imageLoader.pendingCallbacks;
    }

    /**
     * Rounds the raw factor up: values up to 8 go to the next power of two, and larger ones go to
     * the next multiple of 8. Examples: 3 gives 4, 7 gives 8 (1, 2, 4, 8), 11 gives (11 + 7) / 8 *
     * 8 = 16, and 16 stays 16.
     */
    public static int computeInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int sampleSize;
        int initialSize = calculateSampleSize(options, minSideLength, maxNumOfPixels);
        if (initialSize <= 8) {
            sampleSize = 1;
            while (sampleSize < initialSize) {
                sampleSize <<= 1;
            }
        } else {
            sampleSize = (initialSize + 7) / 8 * 8;
        }
        return sampleSize;
    }

    /**
     * With no recorded path, this reports failure at once on the calling thread. Otherwise
     * DiskLoadTask decodes the file on an ExecutorManager worker. The callback is not added to
     * pendingCallbacks, so it cannot join a running download.
     */
    private void loadFromDisk(String url, LoadCallback callback) {
        if (this.diskPathCache == null || this.diskPathCache.get(url) == null) {
            callback.onLoadFail(url, StringDecoder.decrypt(new byte[]{}, 208));
            return;
        }
        ExecutorManager.getInstance().submit(new ImageLoader$DiskLoadTask(this, url, callback));
    }

    public static Bitmap compressAndSaveBitmap(ImageLoader imageLoader, Context context, int quality, String url, Bitmap bitmap) {
        return imageLoader.compressAndStore(context, quality, url, bitmap);
    }

    /**
     * Zero returns a fixed text. Below 1024 the raw byte count is shown, and above that the value
     * is scaled at 1024, 1,048,576 and 1,073,741,824 bytes. Example: 1536 bytes takes the second
     * branch and formats 1536 / 1024 = 1.5 with the pattern, followed by a unit suffix.
     */
    private static String formatFileSize(long bytes) {
        String size;
        DecimalFormat format = new DecimalFormat(StringCipher.decode(new byte[]{}, 178));
        String zeroSizeText = StringDecoder.decrypt(new byte[]{}, 80);
        if (bytes == 0) {
            return zeroSizeText;
        }
        if (bytes < 1024) {
            StringBuilder sb = new StringBuilder();
            sb.append(format.format((double) bytes));
            sb.append(StringCipher.decode(new byte[]{}, 89));
            size = sb.toString();
        } else if (bytes < 1048576) {
            size = TextBuilders.appendDecoded(new byte[]{}, 98, new StringBuilder().append(format.format(((double) bytes) / 1024.0d)));
        } else if (bytes < 1073741824) {
            size = format.format(((double) bytes) / 1048576.0d) + StringCipher.decode(new byte[]{}, 66);
        } else {
            size = format.format(((double) bytes) / 1.073741824E9d) + StringCipher.decode(new byte[]{}, 214);
        }
        return size;
    }

    public static void reportFailureStatic(ImageLoader imageLoader, String url, String error) {
        imageLoader.notifyLoadFailure(url, error);
    }

    public static String getFormattedSize(long bytes) {
        return formatFileSize(bytes);
    }

    /**
     * A path entry is not enough: the file is fully decoded, so a missing or undecodable file
     * counts as not cached. The cost is decoding the whole image just for the check.
     */
    private boolean isDiskCached(String key) {
        return this.diskPathCache.get(key) != null && BitmapFactory.decodeFile((String) this.diskPathCache.get(key)) != null;
    }

    private void removePendingCallbacks(String url) {
        this.pendingCallbacks.remove(url);
    }

    /**
     * Stores the bytes in a private app directory (mode 0 is Context.MODE_PRIVATE) under a name
     * from HashUtils.digestHex of the url. The url-to-path entry is put only after the stream is
     * closed, so an IOException leaves no new entry.
     */
    private void writeToDisk(Context context, String url, byte[] data) {
        File cacheDir = context.getDir(StringDecoder.decrypt(new byte[]{}, 254), 0);
        prepareCacheDir(cacheDir);
        try {
            String fileName = HashUtils.digestHex(url);
            File cacheFile = new File(cacheDir.getAbsolutePath(), fileName);
            String pathTag = StringCipher.decode(new byte[]{}, 68);
            LogUtil.logDebug(pathTag, StringDecoder.decrypt(new byte[]{}, 146) + cacheFile.getAbsolutePath());
            FileOutputStream output = new FileOutputStream(cacheFile);
            output.write(data);
            String sizeTag = StringCipher.decode(new byte[]{}, 252);
            String sizePrefix = StringDecoder.decrypt(new byte[]{}, 76);
            LogUtil.logDebug(sizeTag, sizePrefix + formatFileSize(cacheFile.length()));
            output.flush();
            output.close();
            this.diskPathCache.put(url, cacheFile.getAbsolutePath());
        } catch (IOException e) {
            String message = StringDecoder.decrypt(new byte[]{}, 185) + e.getMessage();
            LogUtil.logDebug(StringCipher.decode(new byte[]{}, 254), message);
        }
    }

    /**
     * Decodes the bytes at full size and returns null when they are not a decodable image. The
     * value is taken back out of the SoftReference right away, so the caller gets an ordinary
     * strong reference.
     */
    public static Bitmap decodeBitmap(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        InputStream inputStream = new ByteArrayInputStream(data);
        SoftReference<Bitmap> bitmapRef = new SoftReference<>(BitmapFactory.decodeStream(inputStream, null, options));
        Bitmap bitmap = (Bitmap) bitmapRef.get();
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * The no-arg constructor is marked deprecated; callers obtain the shared instance through
     * Singleton.getInstance here.
     */
    public static ImageLoader obtainInstance() {
        return (ImageLoader) Singleton.getInstance(ImageLoader.class);
    }

    /**
     * Follows the same main-thread pattern as notifyLoadSuccess. Nothing happens unless the url
     * has waiting callbacks; each one receives the error, and then the set is cleared and the
     * entry removed so the url can be requested again.
     */
    private void notifyLoadFailure(String url, String error) {
        if (this.pendingCallbacks.containsKey(url)) {
            final String str = url;
            final String str2 = error;
            MainThread2.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    CopyOnWriteArraySet<LoadCallback> callbacks = (CopyOnWriteArraySet) ImageLoader.this.pendingCallbacks.get(str);
                    if (callbacks != null && callbacks.size() > 0) {
                        Iterator it = callbacks.iterator();
                        while (it.hasNext()) {
                            ((LoadCallback) it.next()).onLoadFail(str, str2);
                        }
                        callbacks.clear();
                    }
                    ImageLoader.removePendingStatic(ImageLoader.this, str);
                }
            });
        }
    }

    /**
     * Compiles the pattern on every call and reports whether it matches anywhere in the string,
     * not whether the whole string matches.
     */
    public boolean needsUrlEncoding(String url) {
        return Pattern.compile(StringDecoder.decrypt(new byte[]{}, 224)).matcher(url).find();
    }

    public void loadImage(Context context, String url, LoadCallback callback) {
        loadBitmapWithPriority(context, url, 2, callback);
    }

    /**
     * Three paths, checked in order. A decodable file on disk goes to loadFromDisk. A download
     * already in flight for this url gets this callback added to its set. Otherwise a new set is
     * registered and an asynchronous OkHttp download starts. Success always arrives on the main
     * thread.
     */
    public void fetchBitmap(Context context, String url, LoadCallback callback) {
        if (isDiskCached(url)) {
            StringBuilder sb = new StringBuilder();
            String message = TextBuilders.appendDecodedWith(new byte[]{}, 34, sb, url);
            LogUtil.logDebug(StringCipher.decode(new byte[]{}, 233), message);
            loadFromDisk(url, callback);
        } else if (this.pendingCallbacks.containsKey(url)) {
            StringBuilder sb2 = new StringBuilder();
            String message = TextBuilders.appendDecodedWith(new byte[]{}, 217, sb2, url);
            LogUtil.logDebug(StringCipher.decode(new byte[]{}, 163), message);
            CopyOnWriteArraySet<LoadCallback> callbacks = this.pendingCallbacks.get(url);
            if (callbacks == null) {
                callbacks = new CopyOnWriteArraySet<>();
            }
            // CopyOnWriteArraySet ignores an object already present, so the same callback
            // registered twice for one url is notified once.
            callbacks.add(callback);
        } else {
            try {
                String targetUrl = url;
                // Encode the trailing part of the URL when it needs it
                int index = url.lastIndexOf(StringDecoder.decrypt(new byte[]{}, 10)) + 1;
                // lastIndexOf returns -1 when the separator is absent, giving index 0 and leaving
                // the url unchanged. Otherwise only the text after the last separator may be
                // encoded.
                if (index > 0) {
                    String lastPart = url.substring(index);
                    if (needsUrlEncoding(lastPart)) {
                        lastPart = URLEncoder.encode(lastPart, StringDecoder.decrypt(new byte[]{}, 53));
                    }
                    targetUrl = url.substring(0, index) + lastPart;
                }
                Request request = new Request.Builder().get().url(targetUrl).build();
                LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, 190), StringDecoder.decrypt(new byte[]{}, 135) + url);
                LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, 62), StringDecoder.decrypt(new byte[]{}, 208) + targetUrl);
                CopyOnWriteArraySet<LoadCallback> callbacksSet = new CopyOnWriteArraySet<>();
                callbacksSet.add(callback);
                // The key is the original url, not targetUrl, so joining and disk lookups match
                // what callers pass in. Registering before enqueue lets a concurrent request for
                // the same url join instead of starting a second download.
                this.pendingCallbacks.put(url, callbacksSet);
                // enqueue returns at once. OkHttp runs onFailure and onResponse on its own
                // background threads, so decoding, disk writes and the blocking Glide call below
                // happen off the caller's thread.
                this.httpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Connection and I/O failures land here, and every waiting callback gets
                        // the error text with the exception message.
                        ImageLoader.reportFailureStatic(ImageLoader.this, url, StringCipher.decode(new byte[]{}, 74) + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // The whole body is read into memory; a null body throws here and is
                            // reported by the outer catch.
                            byte[] bytes = response.body().bytes();
                            BitmapFactory.Options options2 = new BitmapFactory.Options();
                            options2.inJustDecodeBounds = true;
                            ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
                            BitmapFactory.decodeStream(inputStream, null, options2);
                            inputStream.close();
                            // baseSample is 0 or more exactly when the body is at least 81,920
                            // bytes. Example: 300,000 bytes gives 300000 / 81920 = 3, minus 1 = 2.
                            int baseSample = (bytes.length / 81920) - 1;
                            // The limit is 262,144 pixels: a 2000 × 1500 image gives
                            // ceil(sqrt(3,000,000 / 262,144)) = ceil(3.38) = 4, which
                            // computeInSampleSize keeps at 4.
                            options2.inSampleSize = ImageLoader.computeInSampleSize(options2, -1, 256 * 1024);
                            if (options2.inSampleSize > 1) {
                                // When sampling, the size is first divided by the pixel reduction.
                                // Example: 300,000 bytes at sample 4 gives 300000 / 16 = 18,750,
                                // then 18,750 / 81,920 = 0, minus 1 = -1.
                                baseSample = (bytes.length / (options2.inSampleSize * options2.inSampleSize)) / 81920 - 1;
                            }
                            LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, 255), StringCipher.decode(new byte[]{}, 140) + ImageLoader.getFormattedSize((long) bytes.length));
                            if (baseSample > 1) {
                                LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, 185), StringDecoder.decrypt(new byte[]{}, 40) + options2.inSampleSize);
                            }
                            options2.inJustDecodeBounds = false;
                            // The decode-and-recompress path is taken when the image must be
                            // sampled down or the body is at least 81,920 bytes. Only small bodies
                            // needing no sampling are stored raw. A null decode here falls through
                            // to the failure report after the branches.
                            if (options2.inSampleSize >= 2 || baseSample >= 0) {
                                ByteArrayInputStream inputStream2 = new ByteArrayInputStream(bytes);
                                Bitmap temp = BitmapFactory.decodeStream(inputStream2, null, options2);
                                inputStream2.close();
                                if (temp != null) {
                                    LogUtil.logDebug(StringCipher.decode(new byte[]{}, 133), StringCipher.decode(new byte[]{}, 10));
                                    // Compression and the disk write run synchronously before
                                    // notification, because notifyLoadSuccess later recycles temp
                                    // on the main thread. The returned bitmap is not used;
                                    // callbacks receive copies of temp.
                                    ImageLoader.compressAndSaveBitmap(ImageLoader.this, context, 90, url, temp);
                                    ImageLoader.invokeNotifySuccess(ImageLoader.this, url, temp);
                                    return;
                                }
                            } else {
                                // Small images are stored as downloaded
                                LogUtil.logDebug(StringCipher.decode(new byte[]{}, 80), StringCipher.decode(new byte[]{}, 152));
                                // The original bytes are written without re-encoding, keeping the
                                // format the server sent.
                                ImageLoader.saveToDisk(ImageLoader.this, context, url, bytes);
                                LogUtil.logDebug(StringCipher.decode(new byte[]{}, 102), StringDecoder.decrypt(new byte[]{}, 1) + ((String) ImageLoader.getDiskPathCache(ImageLoader.this).get(url)));
                                // If the write failed, no path was recorded, so get returns null
                                // and new File throws NullPointerException, which the outer catch
                                // reports as a failure.
                                File file = new File((String) ImageLoader.getDiskPathCache(ImageLoader.this).get(url));
                                LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, 185), file.exists() + StringDecoder.decrypt(new byte[]{}, 87) + ((String) ImageLoader.getDiskPathCache(ImageLoader.this).get(url)) + StringCipher.decode(new byte[]{}, 202) + file.getTotalSpace());
                                if (BitmapFactory.decodeFile((String) ImageLoader.getDiskPathCache(ImageLoader.this).get(url)) == null) {
                                    LogUtil.logDebug(StringDecoder.decrypt(new byte[]{}, 26), StringDecoder.decrypt(new byte[]{}, 146));
                                    ImageLoader.decodeBitmap(bytes);
                                }
                                ByteArrayInputStream inputStream3 = new ByteArrayInputStream(bytes);
                                // The in-memory bytes are decoded again whatever the file check
                                // above found, and a result here is what callbacks receive.
                                Bitmap retryingBitmap = BitmapFactory.decodeStream(inputStream3);
                                inputStream3.close();
                                if (retryingBitmap != null) {
                                    ImageLoader.invokeNotifySuccess(ImageLoader.this, url, retryingBitmap);
                                    return;
                                }
                                Bitmap referencedBitmap = null;
                                // As a last resort, Glide fetches the url itself. future.get()
                                // blocks this OkHttp thread until Glide finishes, which is allowed
                                // because this is not the main thread. Any error leaves
                                // referencedBitmap null.
                                Future future = Glide.with(context).asBitmap().load(url).submit();
                                try {
                                    referencedBitmap = (Bitmap) future.get();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                                if (referencedBitmap != null) {
                                    ImageLoader.invokeNotifySuccess(ImageLoader.this, url, referencedBitmap);
                                    return;
                                }
                            }
                            // Reached when every decode attempt in the chosen branch produced
                            // null.
                            ImageLoader.reportFailureStatic(ImageLoader.this, url, StringCipher.decode(new byte[]{}, 108));
                        } catch (Throwable th) {
                            // Any throwable raised during processing, including OutOfMemoryError
                            // from decoding, is reported to the waiting callbacks.
                            th.printStackTrace();
                            ImageLoader.reportFailureStatic(ImageLoader.this, url, StringCipher.decode(new byte[]{}, 103) + th.getMessage());
                        }
                    }
                });
                return;
            } catch (Throwable th) {
                notifyLoadFailure(url, StringDecoder.decrypt(new byte[]{}, 121) + th.getMessage());
            }
        }
    }

    /**
     * The priority value is dropped; every request goes through fetchBitmap the same way.
     */
    public void loadBitmapWithPriority(Context context, String url, int priority, LoadCallback callback) {
        fetchBitmap(context, url, callback);
    }

    /**
     * Success for network and disk loads is delivered on the main thread. Failures may arrive on
     * the main thread, a worker thread or the calling thread, depending on where the request
     * failed.
     */
    public interface LoadCallback {
        void onLoadFail(String url, String error);

        void onLoadSuccess(String url, Bitmap bitmap);
    }
}
