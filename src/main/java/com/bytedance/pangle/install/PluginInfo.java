/*
 * Holds one plugin's metadata read from a JSON object, together with its directory and file list,
 * and decides whether the plugin is valid. create fills the fields from the JSON. isValid first
 * requires that the plugin registry already holds a matching config entry for this name. Only then
 * does it hash every file and compare each hash with the file's entry in the extra-info object.
 * getVersionNumber turns the version string into an int and falls back to -1.
 */
package com.bytedance.pangle.install;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.common.strings.codec.StringDecoder;
import com.bytedance.pangle.PluginRegistry;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.FileHashUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.codec.text.BuilderStringDecryptor;

public class PluginInfo {
    private JSONObject json;
    private File dir;
    private List<File> files;
    private String name;
    private String digest;
    /**
     * Maps a file name to its expected hash, which is compared with the lowercased computed hash;
     * it is null when the JSON lacks the object, and then checkFiles fails.
     */
    private JSONObject extraInfo;
    private String version;

    /**
     * Looks up this name in the registry's config map. It returns true only when the entry exists,
     * has one required key, and has another field whose string equals this name. A null or empty
     * map counts as not loaded and is logged together with the map.
     */
    private boolean isAlreadyLoaded() {
        Map<String, JSONObject> installedPlugins = PluginRegistry.getInstance().getPluginConfigs();
        if (installedPlugins != null && installedPlugins.size() > 0) {
            JSONObject plugin = installedPlugins.get(this.name);
            if (plugin != null && plugin.has(StringDecoder.decode(new byte[]{}, 30)) && TextUtils.equals(plugin.optString(
                    StringDecoder.decode(new byte[]{}, 193)), this.name)) {
                ZeusLogger.i(StringDecoder.decode(new byte[]{}, 164), new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 35)).append(this.name).toString());
                return true;
            }
        }
        ZeusLogger.w(StringDecoder.decode(new byte[]{}, 205), new StringBuilder(StringDecoder.decode(new byte[]{}, 120)).append(this.name).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57)).append(installedPlugins).toString());
        return false;
    }

    // Every file must match its expected hash and every expected entry must be matched by a file.
    private boolean checkFiles() {
        if (this.files != null && this.files.size() != 0) {
            if (this.extraInfo != null && this.extraInfo.length() != 0) {
                // i counts files still unmatched and k counts expected entries still unmatched;
                // each match lowers both. For example, 3 matching files checked against 4 entries
                // leave i=0 and k=1, so the check fails because an expected file never appeared.
                int i = this.files.size();
                int k = this.extraInfo.length();
                Iterator iterator = this.files.iterator();

                while (iterator.hasNext()) {
                    File file = (File) iterator.next();
                    String sha1 = FileHashUtils.getFileHash(file);
                    // A null hash stays null and can never equal getExtra's result, which is at
                    // least an empty string, so that file counts as unmatched.
                    if (sha1 != null) {
                        sha1 = sha1.toLowerCase();
                    }

                    String key = file.getName();
                    // A file with no entry gets an empty string back, so it fails the comparison
                    // rather than throwing.
                    String sha1File = this.getExtra(key);
                    if (TextUtils.equals(sha1File, sha1)) {
                        --i;
                        --k;
                    } else {
                        String tag = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 47);
                        StringBuilder builder = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 37));
                        builder.append(this.name);
                        BuilderStringDecryptor.TextBuilder.appendLabeledText(new byte[]{}, 42, builder, sha1);
                        ZeusLogger.i(tag, builder.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 135)).append(sha1File).toString());
                    }
                }

                boolean result = i == 0 && k == 0;
                String tag = StringDecoder.decode(new byte[]{}, 152);
                StringBuilder summary = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 84));
                summary.append(result ? StringDecoder.decode(new byte[]{}, 142) : StringDecoder.decode(new byte[]{}, 164));
                summary.append(StringDecoder.decode(new byte[]{}, 140));
                summary.append(this.name);
                BuilderStringDecryptor.TextBuilder.appendLabeledNumber(new byte[]{}, 2, summary, i);
                ZeusLogger.i(tag, summary.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 109)).append(k).toString());
                return result;
            } else {
                String tag = StringDecoder.decode(new byte[]{}, 213);
                StringBuilder message = new StringBuilder(StringDecoder.decode(new byte[]{}, 30));
                message.append(this.name);
                message.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42));
                message.append(this.files);
                message.append(StringDecoder.decode(new byte[]{}, 87));
                ZeusLogger.w(tag, message.append(this.files == null ? -1 : this.files.size()).toString());
                return false;
            }
        } else {
            String tag = StringDecoder.decode(new byte[]{}, 213);
            StringBuilder message = new StringBuilder(StringDecoder.decode(new byte[]{}, 30));
            message.append(this.name);
            message.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42));
            message.append(this.files);
            message.append(StringDecoder.decode(new byte[]{}, 87));
            ZeusLogger.w(tag, message.append(this.files == null ? -1 : this.files.size()).toString());
            return false;
        }
    }

    public static PluginInfo create(JSONObject infoJson, File dir, List<File> files) {
        PluginInfo info = new PluginInfo();
        // The optString defaults keep version, name and digest non-null, but extraInfo can still
        // be null.
        info.version = infoJson.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 62), "");
        info.name = infoJson.optString(StringDecoder.decode(new byte[]{}, 243), "");
        info.extraInfo = infoJson.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 198));
        info.digest = infoJson.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 255), "");
        info.files = files;
        info.dir = dir;
        info.json = infoJson;
        return info;
    }

    public File getDir() {
        return this.dir;
    }

    public int getVersionNumber() {
        if (!TextUtils.isEmpty(this.version)) {
            // Removes every occurrence of one separator string before parsing. Anything still not
            // a plain integer yields -1, as does an empty or missing version.
            String numberStr = this.version.replace(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 249), "");
            if (!TextUtils.isEmpty(numberStr)) {
                try {
                    return Integer.valueOf(numberStr);
                } catch (NumberFormatException e) {
                    return -1;
                }
            }
        }

        return -1;
    }

    public List<File> getFiles() {
        return this.files;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        // Builds a summary that ends in a closing brace, with the version and the name each
        // wrapped in single quotes.
        return BuilderStringDecryptor.TextBuilder.appendAndBuild(new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 227)).append(this.version).append('\'')
                .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 234)), this.name, '\'', '}');
    }

    public String getDigest() {
        return this.digest;
    }

    public JSONObject getJson() {
        return this.json;
    }

    public boolean isValid() {
        // Short-circuits, so files are hashed only after the registry check passes.
        return this.isAlreadyLoaded() && this.checkFiles();
    }

    // The package the plugin installs under when it is not its own name; empty when none is given
    public String getAlias() {
        return this.json == null ? "" : this.json.optString("alias", "");
    }

    public String getExtra(String fileName) {
        // Returns an empty string, never null, for an empty name, missing extra info, or a name
        // without an entry.
        return !TextUtils.isEmpty(fileName) && this.extraInfo != null && this.extraInfo.has(fileName) ? this.extraInfo.optString(fileName) : "";
    }
}
