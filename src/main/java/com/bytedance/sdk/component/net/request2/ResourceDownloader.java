/*
 * Downloads a URL into a temporary file and, once its length matches the expected total, renames
 * it to the target file; it offers an asynchronous path (load, reporting through a LoadCallback)
 * and a synchronous path (execute, returning a CacheResponse). setFilePaths must run first, since
 * both paths fail immediately while either file is null. Both paths share the same flow: return a
 * non-empty target file at once; otherwise send a header carrying the current temp-file length as
 * the resume offset; check the response headers for resume support and a matching range; then
 * stream the body into the temp file at the right position. The static helpers read the flattened
 * response-header map.
 */
package com.bytedance.sdk.component.net.request2;

import android.text.TextUtils;

import com.bytedance.sdk.component.host.CacheResponse;
import com.bytedance.sdk.component.net.callback.LoadCallback;
import com.bytedance.sdk.component.host.stats2.StatsLogger;
import com.bytedance.sdk.component.net.request.Call2;
import com.bytedance.sdk.component.net.request.Callback;
import com.bytedance.sdk.component.net.request.Headers2;
import com.bytedance.sdk.component.net.request.HttpResponse;
import com.bytedance.sdk.component.net.request.Request2;
import com.bytedance.sdk.component.net.request.RequestOptions;
import com.bytedance.sdk.component.utils.LogUtils;
import com.codec.text.decode.StringDecoder;
import runtime.strings.builder.BuilderStringDecryptor.TextBuilder;
import app.codec.Base64DecoderKt;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class ResourceDownloader extends BaseRequest {
    /**
     * Final destination; a file here with non-zero length counts as a finished download and
     * short-circuits any request.
     */
    public File targetFile;
    /**
     * Holds partial data between attempts; its length is the resume offset, and it is renamed onto
     * targetFile when complete.
     */
    public File tempFile;

    public ResourceDownloader(RequestOptions options) {
        super(options);
    }

    public void setFilePaths(String dirPath, String filename) {
        File dir = new File(dirPath);
        // A plain file sitting at the directory path is deleted so the directory can be created;
        // mkdirs' result is not checked.
        if (dir.isFile()) {
            dir.delete();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        this.targetFile = new File(dirPath, filename);
        // The temp name is derived from filename via TextBuilder, in the same directory as the
        // target, so renameTo stays within one directory.
        this.tempFile = new File(dirPath, TextBuilder.appendAndBuild(new byte[]{}, 1, TextBuilder.newBuilder(filename)));
    }

    public void load(LoadCallback loadCallback) {
        // Without paths there is nowhere to write; a null callback means the call returns
        // silently.
        if (this.targetFile == null || this.tempFile == null) {
            if (loadCallback != null) {
                loadCallback.onFailure(this, new IOException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 70)));
                return;
            }
            return;
        }
        // The cache shortcut needs a non-null callback; with a null callback a non-empty target
        // does not stop the request being built and sent. The synthetic 200 response uses the
        // current time for both timestamps.
        if (this.targetFile.exists() && this.targetFile.length() != 0 && loadCallback != null) {
            long currentTimeMillis = System.currentTimeMillis();
            CacheResponse cached = new CacheResponse(true, 200, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 158), null, null, currentTimeMillis, currentTimeMillis);
            cached.setFile(this.targetFile);
            loadCallback.onResponse(this, cached);
            return;
        }
        // File.length() returns 0 for a missing file, so a fresh download starts at offset 0;
        // offset is captured by the callback below and never re-read.
        long length = this.tempFile.length();
        long offset = length < 0 ? 0L : length;
        Request2.Builder builder = new Request2.Builder();
        builder.tag(tag());
        addHeader(StringDecoder.decode(new byte[]{}, 229), new StringBuilder(StringDecoder.decode(new byte[]{}, 43)).append(offset).append(StringDecoder.decode(new byte[]{}, 67)).toString());
        if (TextUtils.isEmpty(this.url)) {
            if (loadCallback != null) {
                loadCallback.onFailure(this, new IOException(StringDecoder.decode(new byte[]{}, 6)));
            }
            return;
        }
        try {
            // A malformed URL makes builder.url throw IllegalArgumentException, which is reported
            // as an IOException rather than propagated.
            builder.url(this.url);
        } catch (IllegalArgumentException e) {
            if (loadCallback != null) {
                loadCallback.onFailure(this, new IOException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 252)));
            }
            return;
        }
        prepare(builder);
        // The callbacks run on whatever thread the client uses for enqueue; all file work happens
        // there.
        client.newCall(builder.get().build()).enqueue(new Callback() {

            @Override
            public void onFailure(Call2 call2, IOException iOException) {
                if (loadCallback != null) {
                    loadCallback.onFailure(ResourceDownloader.this, iOException);
                }
                ResourceDownloader.cleanUp(ResourceDownloader.this);
            }

            @Override
            public void onResponse(Call2 call2, HttpResponse httpResponse) throws IOException {
                // Without a callback the body is never read and nothing is written.
                if (loadCallback == null) {
                    return;
                }
                HashMap<String, String> hashMap = new HashMap<>();
                if (httpResponse == null) {
                    return;
                }
                Headers2 headers = httpResponse.headers();
                if (headers != null) {
                    // Headers are flattened into a map; when a name repeats, only the last value
                    // survives.
                    for (int i = 0; i < headers.size(); i++) {
                        hashMap.put(headers.name(i), headers.value(i));
                    }
                }
                CacheResponse result = new CacheResponse(httpResponse.isSuccessful(), httpResponse.code(), httpResponse.message(), hashMap, null, httpResponse.sentRequestAtMillis(), httpResponse.receivedResponseAtMillis());
                // Unsuccessful responses are handed to the callback as a result with no file
                // attached, and the files are left untouched.
                if (!httpResponse.isSuccessful()) {
                    loadCallback.onResponse(ResourceDownloader.this, result);
                    return;
                }
                long contentLength = httpResponse.body().contentLength();
                // A non-positive body length falls back to the header value, which is 0 when
                // absent or unparsable.
                if (contentLength <= 0) {
                    contentLength = ResourceDownloader.getContentLength(hashMap);
                }
                boolean resumable = ResourceDownloader.canResume(hashMap);
                // On a resumed response the body holds only the remaining bytes, so the offset is
                // added to get the full size: offset 1000 plus body 4000 gives 5000, and the
                // expected range text contains 1000 and 4999.
                if (resumable) {
                    contentLength += offset;
                    String headerValue = hashMap.get(StringDecoder.decode(new byte[]{}, 100));
                    if (!TextUtils.isEmpty(headerValue)) {
                        String expectedRange = new StringBuilder(StringDecoder.decode(new byte[]{}, 252)).append(offset)
                                .append(StringDecoder.decode(new byte[]{}, 206)).append(contentLength - 1).toString();
                        // A range header that lacks the expected range means the server is not
                        // sending the bytes that follow the temp data, so both files are deleted
                        // and the load fails.
                        if (TextUtils.indexOf(headerValue, expectedRange) == -1) {
                            ResourceDownloader.cleanUp(ResourceDownloader.this);
                            StringBuilder message = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 234));
                            message.append(expectedRange);
                            TextBuilder.appendPair(new byte[]{}, 216, message, headerValue);
                            StringBuilder fullMessage = message.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 245)).append(ResourceDownloader.this.tempFile);
                            String text = TextBuilder.finishAndBuild(new byte[]{-109, -67}, 55, fullMessage);
                            loadCallback.onFailure(ResourceDownloader.this, new IOException(text));
                            return;
                        }
                    }
                }
                // If the temp file already holds the full length, it is renamed without reading
                // the body.
                if (contentLength > 0 && ResourceDownloader.this.tempFile.exists() && ResourceDownloader.this.tempFile.length() == contentLength) {
                    if (ResourceDownloader.this.tempFile.renameTo(ResourceDownloader.this.targetFile)) {
                        result.setFile(ResourceDownloader.this.targetFile);
                        loadCallback.onResponse(ResourceDownloader.this, result);
                        return;
                    }
                    loadCallback.onFailure(ResourceDownloader.this, new IOException(StringDecoder.decode(new byte[]{}, 116)));
                    return;
                }
                RandomAccessFile randomAccessFile = null;
                long position;
                try {
                    // If opening or seeking throws, position becomes 0 and randomAccessFile may
                    // stay null; the first write then throws into the catch below.
                    randomAccessFile = new RandomAccessFile(ResourceDownloader.this.tempFile, StringDecoder.decode(new byte[]{}, 175));
                    if (resumable) {
                        randomAccessFile.seek(offset);
                        position = offset;
                    } else {
                        // A server without resume support sends the whole file, so old temp
                        // content is truncated and writing starts at 0.
                        randomAccessFile.setLength(0);
                        position = 0;
                    }
                } catch (Throwable unused) {
                    position = 0;
                }
                InputStream inputStream = null;
                try {
                    inputStream = httpResponse.body().byteStream();
                    // The body is unzipped here only when the headers call for it and the stream
                    // is not already a GZIPInputStream.
                    if (ResourceDownloader.isGzip(hashMap) && !(inputStream instanceof GZIPInputStream)) {
                        inputStream = new GZIPInputStream(inputStream);
                    }
                    byte[] buffer = new byte[16384];
                    long total = 0;
                    int buffered = 0;
                    while (true) {
                        // Each read fills the buffer from where the last one stopped, so between
                        // writes the data accumulates contiguously.
                        int read = inputStream.read(buffer, buffered, 16384 - buffered);
                        if (read == -1) {
                            break;
                        }
                        buffered += read;
                        total += (long) read;
                        // write out whenever the buffer is full or the expected end is reached
                        if (total % 16384L == 0 || total == contentLength - offset) {
                            randomAccessFile.seek(position);
                            randomAccessFile.write(buffer, 0, buffered);
                            position += (long) buffered;
                            buffered = 0;
                        }
                    }
                    // write whatever is still left in the buffer
                    if (buffered > 0) {
                        randomAccessFile.seek(position);
                        randomAccessFile.write(buffer, 0, buffered);
                    }
                    // Without resume support the expected size becomes whatever was written, so
                    // the check below passes whenever any bytes landed.
                    if (!resumable) {
                        contentLength = ResourceDownloader.this.tempFile.length();
                    }
                    if (contentLength > 0 && ResourceDownloader.this.tempFile.exists() && ResourceDownloader.this.tempFile.length() == contentLength) {
                        if (ResourceDownloader.this.tempFile.renameTo(ResourceDownloader.this.targetFile)) {
                            result.setFile(ResourceDownloader.this.targetFile);
                            loadCallback.onResponse(ResourceDownloader.this, result);
                        } else {
                            loadCallback.onFailure(ResourceDownloader.this, new IOException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 44)));
                        }
                    } else {
                        // The failure message carries whether the temp length equals the expected
                        // length.
                        String message = new StringBuilder(StringDecoder.decode(new byte[]{}, 177)).append(ResourceDownloader.this.tempFile.length() == contentLength).toString();
                        loadCallback.onFailure(ResourceDownloader.this, new IOException(message));
                    }
                } catch (Throwable th) {
                    LogUtils.logError(th);
                    loadCallback.onFailure(ResourceDownloader.this, new IOException(th.getMessage()));
                    // A resumable download keeps its temp file after an error so the next attempt
                    // can continue from its length; a non-resumable one deletes both files.
                    if (!resumable) {
                        ResourceDownloader.cleanUp(ResourceDownloader.this);
                    }
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable unused) {
                        }
                    }
                    try {
                        // Closing a null randomAccessFile throws, and the throw is swallowed here.
                        randomAccessFile.close();
                    } catch (Throwable unused) {
                    }
                }
            }
        });
    }

    /**
     * Static entry point the anonymous callback uses to reach the private deleteFiles.
     */
    public static void cleanUp(ResourceDownloader resourceDownloader) {
        resourceDownloader.deleteFiles();
    }

    /**
     * Deletes the target as well as the temp file; each delete is independent, so one failing does
     * not skip the other.
     */
    private void deleteFiles() {
        try {
            this.targetFile.delete();
        } catch (Throwable unused) {
        }
        try {
            this.tempFile.delete();
        } catch (Throwable unused2) {
        }
    }

    @Override
    public CacheResponse execute() {
        if (this.targetFile == null || this.tempFile == null) {
            return null;
        }
        // Unlike load, this shortcut needs no callback, so any non-empty target file is returned
        // without a request.
        if (this.targetFile.exists() && this.targetFile.length() != 0) {
            long currentTimeMillis = System.currentTimeMillis();
            CacheResponse cached = new CacheResponse(true, 200, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 162), null, null, currentTimeMillis, currentTimeMillis);
            cached.setFile(this.targetFile);
            return cached;
        }
        // length is taken before the request and drives the seek and the loop's end condition;
        // existingLength below is re-read after the response and drives the range check.
        long length = this.tempFile.length();
        if (length < 0) {
            length = 0;
        }
        Request2.Builder builder = new Request2.Builder();
        builder.tag(tag());
        addHeader(StringDecoder.decode(new byte[]{}, 105), new StringBuilder(StringDecoder.decode(new byte[]{}, 88)).append(length).append(StringDecoder.decode(new byte[]{}, 84)).toString());
        if (TextUtils.isEmpty(this.url)) {
            LogUtils.warn(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 229), StringDecoder.decode(new byte[]{}, 4));
            return null;
        }
        try {
            builder.url(this.url);
        } catch (IllegalArgumentException e) {
            String message = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 102);
            LogUtils.warn(StringDecoder.decode(new byte[]{}, 230), message);
            return new CacheResponse(false, -8, message, null, null, 0, 0);
        }
        prepare(builder);
        Request2 build = builder.get().build();
        try {
            HttpResponse execute = client.newCall(build).execute();
            // A null response is mapped to code -2; other unsuccessful responses keep the server
            // code and message.
            if (execute == null || !execute.isSuccessful()) {
                int code = execute == null ? -2 : execute.code();
                String message;
                if (execute == null) {
                    message = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 231);
                } else {
                    message = execute.message();
                }
                return new CacheResponse(false, code, message, null, null, 0, 0);
            }
            HashMap<String, String> hashMap = new HashMap<>();
            Headers2 headers = execute.headers();
            if (headers != null) {
                for (int i = 0; i < headers.size(); i++) {
                    hashMap.put(headers.name(i), headers.value(i));
                }
            }
            CacheResponse result = new CacheResponse(execute.isSuccessful(), execute.code(), execute.message(), hashMap, null, execute.sentRequestAtMillis(), execute.receivedResponseAtMillis());
            long contentLength = execute.body().contentLength();
            if (contentLength <= 0) {
                contentLength = parseLength(hashMap);
            }
            long existingLength = this.tempFile.length();
            boolean resumable = supportsRange(hashMap);
            if (resumable) {
                // Same arithmetic as load: existing 1000 bytes plus body 4000 gives a total of
                // 5000.
                contentLength += existingLength;
                String headerValue = hashMap.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 190));
                if (!TextUtils.isEmpty(headerValue)) {
                    String expectedRange = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 183)).append(existingLength)
                            .append(StringDecoder.decode(new byte[]{}, 198)).append(contentLength - 1).toString();
                    // A mismatch is logged through StatsLogger and both files are deleted before
                    // returning -7.
                    if (TextUtils.indexOf(headerValue, expectedRange) == -1) {
                        StatsLogger.log(StringDecoder.decode(new byte[]{}, 212), new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 43)).append(expectedRange).append(StringDecoder.decode(new byte[]{}, 107)).append(headerValue).append(StringDecoder.decode(new byte[]{}, 245)).append(this.tempFile).append(StringDecoder.decode(new byte[]{}, 16)).toString());
                        deleteFiles();
                        return new CacheResponse(false, -7, StringDecoder.decode(new byte[]{}, 196), null, null, 0, 0);
                    }
                }
            }
            // A temp file already at full length is renamed without reading the body; if the
            // rename fails, -6 is returned and the temp file is kept.
            if (contentLength > 0 && this.tempFile.exists() && this.tempFile.length() == contentLength) {
                if (this.tempFile.renameTo(this.targetFile)) {
                    result.setFile(this.targetFile);
                    return result;
                }
                StatsLogger.log(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 75), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 180));
                return new CacheResponse(false, -6, StringDecoder.decode(new byte[]{}, 52), null, null, 0, 0);
            }
            RandomAccessFile randomAccessFile = null;
            long position;
            try {
                randomAccessFile = new RandomAccessFile(this.tempFile, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 89));
                if (resumable) {
                    // Resumed data is appended after the bytes already on disk; otherwise the temp
                    // file is truncated.
                    randomAccessFile.seek(length);
                    position = length;
                } else {
                    randomAccessFile.setLength(0);
                    position = 0;
                }
            } catch (Throwable unused) {
                position = 0;
            }
            InputStream inputStream = null;
            try {
                inputStream = execute.body().byteStream();
                if (isGzipEncoded(hashMap) && !(inputStream instanceof GZIPInputStream)) {
                    inputStream = new GZIPInputStream(inputStream);
                }
                byte[] buffer = new byte[16384];
                int buffered = 0;
                long total = 0;
                int read;
                while (true) {
                    read = inputStream.read(buffer, buffered, 16384 - buffered);
                    if (read == -1) {
                        break;
                    }
                    buffered += read;
                    total += (long) read;
                    // write out whenever the buffer is full or the expected end is reached
                    if (total % 16384L == 0 || total == contentLength - length) {
                        randomAccessFile.seek(position);
                        randomAccessFile.write(buffer, 0, buffered);
                        position += (long) buffered;
                        buffered = 0;
                    }
                }
                // After the loop read holds -1, so this runs every time and writes whatever the
                // buffer still holds, possibly nothing.
                if (read != 0) {
                    randomAccessFile.seek(position);
                    randomAccessFile.write(buffer, 0, buffered);
                }
                // Unlike load, a resumable download that started from an empty temp file also
                // takes the written length as the expected size.
                if (!resumable || length == 0) {
                    contentLength = this.tempFile.length();
                }
                if (contentLength > 0 && this.tempFile.exists() && this.tempFile.length() == contentLength) {
                    if (this.tempFile.renameTo(this.targetFile)) {
                        result.setFile(this.targetFile);
                        return result;
                    }
                    return new CacheResponse(false, -5, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 80), null, null, 0, 0);
                }
                // The -4 message records whether the lengths matched and is also sent to
                // StatsLogger.
                String message = new StringBuilder(StringDecoder.decode(new byte[]{}, 100)).append(this.tempFile.length() == contentLength).toString();
                StatsLogger.log(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 225), message);
                return new CacheResponse(false, -4, message, null, null, 0, 0);
            } catch (Throwable th) {
                String message = StringDecoder.decode(new byte[]{}, 27);
                LogUtils.logError(th);
                if (!resumable) {
                    deleteFiles();
                }
                return new CacheResponse(false, -3, message, null, null, 0, 0);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable unused) {
                    }
                }
                try {
                    randomAccessFile.close();
                } catch (Throwable unused) {
                }
            }
        } catch (IOException e) {
            LogUtils.logError(e);
            deleteFiles();
            return new CacheResponse(false, -1, e.getMessage(), null, null, 0, 0);
        }
    }

    /**
     * Public wrapper taking a raw Map so the anonymous callback in load can use the private check.
     */
    public static boolean isGzip(Map map) {
        return isGzipEncoded(map);
    }

    private static boolean isGzipEncoded(Map<String, String> map) {
        // True only when the looked-up header value equals the compared string exactly;
        // TextUtils.equals treats a missing header (null) as not equal.
        return TextUtils.equals(map.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 193)), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 68));
    }

    public static boolean canResume(Map map) {
        return supportsRange(map);
    }

    /**
     * Resume is supported when either of two header/value pairs matches exactly; otherwise a
     * header value, read from a second name when the first is empty, must start with a fixed
     * prefix.
     */
    private static boolean supportsRange(Map<String, String> map) {
        if (TextUtils.equals(map.get(StringDecoder.decode(new byte[]{}, 24)), StringDecoder.decode(new byte[]{}, 170)) || TextUtils.equals(map.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 116)), StringDecoder.decode(new byte[]{}, 97))) {
            return true;
        }
        String str = map.get(StringDecoder.decode(new byte[]{}, 14));
        if (TextUtils.isEmpty(str)) {
            str = map.get(StringDecoder.decode(new byte[]{}, 69));
        }
        return str != null && str.startsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145));
    }

    public static long getContentLength(Map map) {
        return parseLength(map);
    }

    /**
     * Returns 0 when no header is present or its value is empty; a value Long.valueOf cannot parse
     * also gives 0 because the exception is swallowed, so "1024" gives 1024 and "abc" gives 0.
     */
    private static long parseLength(Map<String, String> map) {
        String str;
        if (map.containsKey(StringDecoder.decode(new byte[]{}, 64))) {
            str = map.get(StringDecoder.decode(new byte[]{}, 229));
        } else {
            str = map.containsKey(StringDecoder.decode(new byte[]{}, 6)) ? map.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 51)) : null;
        }
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        long value = 0;
        if (str != null) {
            try {
                value = Long.valueOf(str);
            } catch (Throwable unused) {
            }
        }
        return value;
    }
}
