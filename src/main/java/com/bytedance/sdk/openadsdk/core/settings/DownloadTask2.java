/*
 * Holds the details of one app download as plain fields that are set and read through accessors,
 * and turns part of them into a JSONObject for callers. toJson copies only the name, size,
 * progress, file path, URL and state. The checksum, version, package, developer, icon, privacy and
 * open addresses stay on the object alone.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import shield.runtime.text.codec.impl.DecodeUtils;

import com.protect.strings.codec.StringDecoder;

import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONObject;

public class DownloadTask2 {

    private String name;
    private String url;
    private String filePath;
    private int size;
    private String checksum;
    private int progress;
    /**
     * Stays 0 until setState is called, and toJson writes it as a JSON number.
     */
    private int state;

    public int getState() {
        return this.state;
    }

    /**
     * Each put uses a key produced at run time by DecodeUtils.decode or StringDecoder.decode. With
     * org.json, putting a null value removes the key, so a task whose name, file path or URL is
     * null yields JSON without that entry rather than with a null. If any put throws, the
     * exception is logged and the object comes back holding only the entries added before the
     * failure, so callers never receive null.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(DecodeUtils.decode(new byte[]{}, 216), getName());
            json.put(DecodeUtils.decode(new byte[]{}, 248), getSize());
            json.put(StringDecoder.decode(new byte[]{}, 145), getProgress());
            json.put(DecodeUtils.decode(new byte[]{}, 202), getFilePath());
            json.put(DecodeUtils.decode(new byte[]{}, 88), getUrl());
            json.put(DecodeUtils.decode(new byte[]{}, 123), getState());
        } catch (Exception e) {
            LogUtils.logMessage(e.toString());
        }
        return json;
    }

    public String getName() {
        return this.name;
    }

    public String getUrl() {
        return this.url;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public int getSize() {
        return this.size;
    }

    public String getChecksum() {
        return this.checksum;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setState(int state) {
        this.state = state;
    }

    private String version;
    private String packageName;
    private String developer;
    private String iconUrl;
    private String privacyUrl;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    // The address that opens the downloaded app (its deep link), when the ad gives one
    private String openUrl;

    public String getOpenUrl() {
        return openUrl;
    }
}
