/*
 * Parses a template's JSON file the first time its path is asked for and keeps the result by path
 * in a map that is safe for concurrent use, so later calls for that path skip the disk.
 */
package com.bytedance.sdk.component.adexpress;

import android.text.TextUtils;

import com.bytedance.device.info.FileUtils;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The template JSON files of the dynamic render, read once from their path and kept.
 */
public class TemplateJsonCache {

    private static final Map<String, JSONObject> CACHE = new ConcurrentHashMap<>();

    public static JSONObject getJson(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        JSONObject cached = CACHE.get(path);
        if (cached != null) {
            return cached;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(FileUtils.readFileText(path));
            CACHE.put(path, json);
            return json;
        } catch (Exception e) {
            return null;
        }
    }
}
