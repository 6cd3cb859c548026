/*
 * Loads a lookup table from an app asset once and answers location-style queries against it. The
 * constructor reads the asset at a path built from a hex string of a configured name,
 * Base64-decodes it, and splits each line into two fields. A line whose first field starts with a
 * decoded prefix goes into the group map of the most recent plain key, and any other line becomes
 * a plain entry in values. getValue and resolveLocation read values, findGroupValue and
 * queryGroupValue read groups, and hasAssetFile falls back to an asset directory listing.
 * getInstance builds the table on its first call only.
 */
package app.util2;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import app.codec.Base64DecoderKt;
import app.codec.text.BuilderStringDecryptor;
import com.common.text.codec.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;

public class IpCityDatabase {
    private static IpCityDatabase instance = null;
    private static final String LOG_TAG = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 82);
    public String dataDir = StringDecoder.decode(new byte[]{}, 198);
    public HashMap<String, String> values = new HashMap();
    public HashMap<String, HashMap> groups = new HashMap();
    private boolean loaded = false;

    // Splits the hex digest into first char / second char / rest
    private String buildShardPath(String str) {
        String md5Hex = HashUtils.digestHexPadded(str);
        String substring = md5Hex.substring(0, 1);
        String str2 = File.separator;
        return substring + str2 + md5Hex.substring(1, 2) + str2 + md5Hex.substring(2);
    }

    private IpCityDatabase(Context context) {
        // The logged path is the same one read on the next line.
        LogUtil.logDebugText(LOG_TAG, StringDecoder.decode(new byte[]{}, 181) + buildShardPath(ConfigNameProvider.getPrimaryName(context)));
        String readAssetFile = readAssetFile(buildShardPath(ConfigNameProvider.getPrimaryName(context)), context);
        // The decoded bytes become text in the platform default charset; an empty result skips
        // parsing, leaves loaded false and both maps empty.
        String str = new String(Base64Codec2.decode(readAssetFile));
        if (!TextUtils.isEmpty(str)) {
            this.loaded = true;
            // The text goes to bytes and back through a line reader, using two charsets whose
            // names are decoded at run time.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(str.getBytes(Charset.forName(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 180)))), Charset.forName(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 144))));
            // Holds the last plain key. While it is still this initial literal, a prefixed line
            // fails the grouping test and is stored as a plain entry instead.
            String str2 = "";
            try {
                while (bufferedReader.ready()) {
                    String readLine = bufferedReader.readLine();
                    if (!TextUtils.isEmpty(readLine)) {
                        String[] split = readLine.split(StringDecoder.decode(new byte[]{}, 137));
                        // String.split drops trailing empty strings, so a line with an empty
                        // second field yields one element and is skipped, as is any line with more
                        // than two fields.
                        if (split != null && split.length == 2) {
                            // Prefixed keys are grouped under the last plain key read
                            if (split[0].startsWith(StringDecoder.decode(new byte[]{}, 228)) && str2 != "") {
                                // An existing group map is reused, so prefixed lines under a
                                // repeated plain key merge, and a repeated sub-key overwrites its
                                // earlier value.
                                HashMap hashMap = this.groups.containsKey(str2) ? this.groups.get(str2) : new HashMap();
                                hashMap.put(split[0], split[1]);
                                this.groups.put(str2, hashMap);
                            } else {
                                // Both fields have decoded patterns stripped. A repeated plain key
                                // overwrites its value and becomes the current group owner again.
                                str2 = split[0].replaceAll(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 7), "");
                                this.values.put(str2, split[1].replaceAll(StringDecoder.decode(new byte[]{}, 230), ""));
                            }
                        }
                    }
                }
                LogUtil.logDebugText(LOG_TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 96) + this.values.size());
            } catch (IOException e) {
            }
            // Returning here skips the failure log below, even when an IOException ended reading
            // early.
            return;
        }
        LogUtil.logDebugText(LOG_TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 244));
    }

    /**
     * A null Context yields an empty string, which the constructor then decodes like any other
     * content.
     */
    public static String readAssetFile(String str, Context context) {
        if (context == null) {
            return "";
        }
        return AssetLoader.readConfigText(context, str);
    }

    /**
     * Only the Context from the first call is used for loading; later calls return the same table
     * whatever they pass.
     */
    public static IpCityDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new IpCityDatabase(context);
        }
        return instance;
    }

    public String getValue(String str) {
        // An unknown key is returned unchanged, so callers cannot tell a miss from a key that maps
        // to itself.
        return this.values.containsKey(str) ? this.values.get(str) : str;
    }

    /**
     * Returns the value of the first sub-key containing str2, in HashMap iteration order rather
     * than file order, so with several matches the winner is not fixed. Empty arguments, an
     * unknown group or no match give "".
     */
    public String findGroupValue(String str, String str2) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return "";
        }
        if (!this.groups.containsKey(str)) {
            return "";
        }
        String str3 = "";
        HashMap hashMap = this.groups.get(str);
        Iterator it = hashMap.keySet().iterator();
        while (it.hasNext()) {
            String str4 = (String) it.next();
            if (str4.contains(str2)) {
                str3 = (String) hashMap.get(str4);
                break;
            }
        }
        return str3;
    }

    /**
     * With z true, this is an exact lookup that returns str on a miss. With z false, it scans keys
     * containing a decoded marker and returns the first whose first two split parts equal those of
     * str. For example, str with parts A, B, C matches a key with parts A, B, X.
     */
    public String resolveLocation(String str, boolean z) {
        StringBuilder sb = new StringBuilder();
        BuilderStringDecryptor.TextBuilder.appendDecrypted(new byte[]{}, 192, sb, str);
        LogUtil.logDebugText(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 73), BuilderStringDecryptor.TextBuilder.decryptFlag(new byte[]{}, 93, sb, z));
        if (!z) {
            // Matches on the first two parts of the key
            for (String str2 : this.values.keySet()) {
                if (str2.contains(StringDecoder.decode(new byte[]{}, 154))) {
                    // This test depends only on str, so if str lacks the marker every key is
                    // skipped and str comes back unchanged.
                    if (!str.contains(StringDecoder.decode(new byte[]{}, 153))) {
                        continue;
                    } else {
                        LogUtil.logDebugText(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 178), BuilderStringDecryptor.TextBuilder.decryptAppend(new byte[]{}, 74, new StringBuilder(), str2));
                        String[] split = str.split(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 225));
                        String[] split2 = str2.split(StringDecoder.decode(new byte[]{}, 243));
                        if (split.length >= 2 && split2.length >= 2 && split[0].equals(split2[0]) && split[1].equals(split2[1])) {
                            return this.values.get(str2);
                        }
                    }
                }
            }
            return str;
        } else if (!this.values.containsKey(str)) {
            return str;
        } else {
            return this.values.get(str);
        }
    }

    /**
     * Returns false unless str contains a decoded marker. A two-part str is resolved by prefix
     * match and a longer one by exact lookup. Any non-empty result that differs from the
     * normalized form means true.
     */
    public boolean hasAssetFile(Context context, String str) {
        String str2;
        if (!str.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165))) {
            return false;
        }
        String[] split = str.split(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 6));
        // This normalized form is both the "not found" result to compare against and the text
        // looked for in asset names.
        String replaceAll = str.replaceAll(StringDecoder.decode(new byte[]{}, 198), StringDecoder.decode(new byte[]{}, 143));
        if (split.length == 2) {
            str2 = resolveLocation(split[0] + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 12) + split[1], false);
        } else {
            str2 = resolveLocation(split[0] + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0) + split[1] + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 219) + split[2], true);
        }
        LogUtil.logDebugText(LOG_TAG, BuilderStringDecryptor.TextBuilder.newBuilder(replaceAll).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 117)).append(str2).toString());
        if (!TextUtils.isEmpty(str2) && !str2.equals(replaceAll)) {
            return true;
        }
        AssetManager assets = context.getAssets();
        try {
            // The loop does not stop early, so it logs every entry. Any entry name containing the
            // normalized form gives true, while a failed, null or empty listing gives false.
            String[] list = assets.list(StringDecoder.decode(new byte[]{}, 251));
            if (list != null && list.length > 0) {
                boolean z = false;
                for (String str3 : list) {
                    LogUtil.logDebugText(LOG_TAG, StringDecoder.decode(new byte[]{}, 102) + str3);
                    if (str3.contains(replaceAll)) {
                        z = true;
                    }
                }
                return z;
            }
        } catch (IOException e) {
        }
        return false;
    }

    /**
     * Builds one exact sub-key from str2 and the parts of str3, then returns the value stored
     * under it in group str. It returns "" for empty str or str2, an unknown group, or no equal
     * key.
     */
    public String queryGroupValue(String str, String str2, String str3) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return "";
        }
        if (!this.groups.containsKey(str)) {
            return "";
        }
        HashMap hashMap = this.groups.get(str);
        Iterator it = hashMap.keySet().iterator();
        StringBuffer stringBuffer = new StringBuffer();
        // Builds the lookup key from the parts of str3
        if (!TextUtils.isEmpty(str3)) {
            String[] split = str3.split(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 237));
            if (split.length == 2) {
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode(new byte[]{}, 247));
                sb.append(split[0]);
                BuilderStringDecryptor.TextBuilder.appendDecrypted(new byte[]{}, 99, sb, str2);
                StringBuilder sb3 = sb.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 224)).append(split[1]);
                stringBuffer.append(BuilderStringDecryptor.TextBuilder.finishDecrypt(new byte[]{}, 44, sb3));
            } else {
                // Each part is wrapped by its position: the first through the decrypt helpers, the
                // second with str2 in front, the last and middle parts with different decoded
                // suffixes. A single part takes only the first branch.
                int i3 = 0;
                while (i3 < split.length) {
                    String str4 = split[i3];
                    if (i3 == 0) {
                        StringBuilder sb = new StringBuilder();
                        BuilderStringDecryptor.TextBuilder.appendDecrypted(new byte[]{}, 76, sb, str4);
                        str4 = BuilderStringDecryptor.TextBuilder.finishDecrypt(new byte[]{-62}, 81, sb);
                    } else if (i3 == 1) {
                        StringBuilder sb = BuilderStringDecryptor.TextBuilder.newBuilder(str2);
                        BuilderStringDecryptor.TextBuilder.appendPlainAlt(new byte[]{}, 168, sb, str4);
                        str4 = sb.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 94)).toString();
                    } else if (i3 == split.length - 1) {
                        str4 = BuilderStringDecryptor.TextBuilder.newBuilder(str4).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 118)).toString();
                    } else {
                        str4 = BuilderStringDecryptor.TextBuilder.newBuilder(str4).append(StringDecoder.decode(new byte[]{}, 37)).toString();
                    }
                    stringBuffer.append(str4);
                    i3++;
                }
            }
        } else {
            // With no str3, the key comes from str2 alone.
            StringBuilder sb2 = new StringBuilder();
            BuilderStringDecryptor.TextBuilder.appendPlainAlt(new byte[]{}, 208, sb2, str2);
            stringBuffer.append(BuilderStringDecryptor.TextBuilder.buildDecrypted(new byte[]{}, 143, sb2));
        }
        LogUtil.logDebugText(LOG_TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 236) + stringBuffer);
        String str5 = "";
        while (it.hasNext()) {
            String str6 = (String) it.next();
            LogUtil.logDebugText(LOG_TAG, StringDecoder.decode(new byte[]{}, 150) + str6);
            // Unlike findGroupValue, this needs full string equality, not a substring.
            if (str6.equals(stringBuffer.toString())) {
                str5 = (String) hashMap.get(str6);
                break;
            }
        }
        return str5;
    }

    /**
     * This becomes true when the decoded asset text was non-empty, even if no line parsed into an
     * entry.
     */
    public boolean isLoaded() {
        return this.loaded;
    }
}
