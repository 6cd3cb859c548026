/*
 * Holds one cached file's record (name, directory path, size, creation and expiry times in
 * milliseconds), reads and writes it as JSON, and deletes or dates the file only after checking
 * that it resolves inside a given directory.
 */
package com.bytedance.sdk.openadsdk.preload;

import app.codec.Base64DecoderKt;

import com.strings.codec.util.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class CacheEntry {
    
    private String fileName;
    
    private String dirPath;

    private long expireAt;

    private long createdAt;

    private long sizeBytes;

    /**
     * Missing fields fall back to empty strings or 0 through optString and optLong, so a record
     * without an expiry time counts as expired at once.
     */
    public CacheEntry(JSONObject jsonObject) {
        createdAt = jsonObject.optLong(StringDecoder.decode(new byte[]{},78));
        dirPath = jsonObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{},15));
        fileName = jsonObject.optString(StringDecoder.decode(new byte[]{},219));
        sizeBytes = jsonObject.optLong(StringDecoder.decode(new byte[]{},153));
        expireAt = jsonObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{},135));
    }

    /**
     * A failed put is logged and the partly filled object is still returned.
     */
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(new byte[]{},35), createdAt);
            result.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{},82), dirPath);
            result.put(StringDecoder.decode(new byte[]{},137), fileName);
            result.put(StringDecoder.decode(new byte[]{},43), sizeBytes);
            result.put(StringDecoder.decode(new byte[]{},27), expireAt);
        } catch (Exception e) {
            LogUtils.warn(Base64DecoderKt.decodeAndDecrypt(new byte[]{},197),
                    e.getMessage());
        }
        return result;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    /**
     * Compares wall-clock milliseconds, so the entry is expired from the instant expireAt is
     * reached.
     */
    public boolean isExpired() {
        return System.currentTimeMillis() >= expireAt;
    }

    public String getFileName() {
        return fileName;
    }

    public String getDirPath() {
        return dirPath;
    }

    /**
     * Canonical paths resolve ".." and links. A separator is added to the base so that, for base
     * /a/b, a file at /a/bc is rejected while /a/b/c passes. An IOException counts as outside.
     */
    private static boolean isInsideDir(String dirPath, File file) {
        try {
            String base = new File(dirPath, ".").getCanonicalPath();
            String path = file.getCanonicalPath();
            String start = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(start);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns true only when the file lies inside prefix, exists and was deleted; an exception
     * from delete yields false.
     */
    public boolean deleteFile(String prefix) {
        File file = new File(prefix, fileName);
        if (!isInsideDir(prefix, file)) {
            return false;
        }
        if (file.exists()) {
            try {
                return file.delete();
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * A missing or outside file reports the current time, so it sorts as newest in the eviction
     * tie-break.
     */
    public long getLastModified(String prefix) {
        File file = new File(prefix, fileName);
        if (isInsideDir(prefix, file) && file.exists()) {
            return file.lastModified();
        }
        return System.currentTimeMillis();
    }
}
