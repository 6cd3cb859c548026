/*
 * Reads, writes and deletes small text files, and stores a JSON payload inside a four-field JSON
 * record. readFileText hands off to readFileJoined with no separator, and parseConfig turns that
 * text into a CacheEntry. saveJsonFileWithTag and writeLog both write through writeFile, the first
 * overwriting a file and the second appending timestamped lines to the file that
 * CacheDirs.getConfigFile returns. Every reader and stream is closed through IoUtils.closeQuietly
 * in a finally block.
 */
package com.bytedance.device.info;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.guard.text.decode.StringDecoder;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.vf.deviceinfo.CacheEntry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUtils {

    /**
     * Reads the file at the given path as one string with line breaks removed, parses it as JSON
     * and copies four fields into a new CacheEntry, each looked up by a decoded key. Any failure
     * is caught by the Throwable handler and gives null: a null path, a missing file or invalid
     * JSON. Missing keys are not failures, because optString gives "", optJSONObject gives null
     * and optBoolean gives false.
     */
    public static CacheEntry parseConfig(String str) {
        try {
            String strReadFileText = readFileText(str);
            JSONObject jSONObject = new JSONObject(strReadFileText);
            String strOptString = jSONObject.optString(StringDecoder.decode(new byte[]{}, 199));
            JSONObject jSONObjectOptJSONObject = jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 210));
            String strOptString2 = jSONObject.optString(StringDecoder.decode(new byte[]{}, 27));
            boolean zOptBoolean = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 170), false);
            CacheEntry cacheEntry = new CacheEntry();
            cacheEntry.setTag(strOptString);
            cacheEntry.setData(jSONObjectOptJSONObject);
            cacheEntry.setName(strOptString2);
            cacheEntry.setFlag(zOptBoolean);
            return cacheEntry;
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * The null separator joins the lines with nothing between them, so the lines "a" and "b"
     * become "ab". A null or empty path returns null instead of throwing.
     */
    public static String readFileText(String str) throws IOException {
        return readFileJoined(str, null);
    }

    /**
     * Null or empty text returns at once, so the file is never created for it. Otherwise missing
     * parent directories are created, and the file is appended to when z is true or overwritten
     * when it is false. getBytes encodes the text with the platform default charset.
     */
    public static void writeFile(@NonNull File file, @NonNull String str, boolean z) throws IOException {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        file.getParentFile().mkdirs();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file, z);
            fileOutputStream.write(str.getBytes());
            fileOutputStream.flush();
        } finally {
            IoUtils.closeQuietly(fileOutputStream);
        }
    }

    /**
     * Returns true only when the path is non-empty, the file exists and delete succeeds. A missing
     * file returns false without any attempt to delete it.
     */
    public static boolean deleteFile(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        File file = new File(str);
        return file.exists() && file.delete();
    }

    public static boolean deleteFileObject(File file) {
        return file.exists() && file.delete();
    }

    // Reads all lines, appending the separator after each line when it is not null.
    public static String readFileJoined(String str, String str2) throws IOException {
        // A null or empty path returns null. A path whose file is missing makes FileReader throw
        // FileNotFoundException, which is an IOException and reaches the caller.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        File file = new File(str);
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
                // The separator also follows the last line, so the lines "a" and "b" joined with
                // "\n" give "a\nb\n".
                if (str2 != null) {
                    sb.append(str2);
                }
            }
        } finally {
            IoUtils.closeQuietly(bufferedReader);
        }
        return sb.toString();
    }

    /**
     * Passes a null tag, which saveJsonFileWithTag stores as an empty string.
     */
    public static String saveJsonFile(File file, String str, String str2, JSONObject jSONObject, boolean z) {
        return saveJsonFileWithTag(file, str, str2, jSONObject, null, z);
    }

    /**
     * Creates the directory when it is missing, builds a JSON object that holds str2, the payload,
     * the tag and the flag under decoded keys, and overwrites the file named str inside that
     * directory. JSON and I/O errors are only logged. The absolute path is returned in both cases,
     * so getting a path back does not prove the file was written.
     */
    public static String saveJsonFileWithTag(File file, String str, String str2, JSONObject jSONObject, String str3, boolean z) {
        if (!file.exists()) {
            file.mkdirs();
        }
        File file2 = new File(file, str);
        JSONObject jSONObject2 = new JSONObject();
        try {
            jSONObject2.put(StringDecoder.decode(new byte[]{}, 244), str2);
            jSONObject2.put(StringDecoder.decode(new byte[]{}, 111), jSONObject);
            // JSONObject.put with a null value removes the key instead of storing it. Replacing
            // null with "" keeps the tag key in every saved record.
            if (str3 == null) {
                str3 = "";
            }
            jSONObject2.put(StringDecoder.decode(new byte[]{}, 15), str3);
            jSONObject2.put(StringDecoder.decode(new byte[]{}, 171), z);
            writeFile(file2, jSONObject2.toString(), false);
        } catch (JSONException e) {
            LogUtils.logError(e);
        } catch (IOException e2) {
            LogUtils.logError(e2);
        }
        return file2.getAbsolutePath();
    }

    /**
     * Appends one record to the config file: the current time in milliseconds, a decoded
     * separator, str, a second separator, str2 and a decoded terminator. A null str or str2 is
     * replaced by its own decoded default. Append mode keeps the earlier records. IOException is
     * logged and not rethrown.
     */
    public static void writeLog(Context context, String str, String str2) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(System.currentTimeMillis());
            sb.append(StringDecoder.decode(new byte[]{}, 8));
            if (str == null) {
                str = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 48);
            }
            sb.append(str);
            sb.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 120));
            if (str2 == null) {
                str2 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 146);
            }
            sb.append(str2);
            sb.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 223));
            writeFile(CacheDirs.getConfigFile(context), sb.toString(), true);
        } catch (IOException e) {
            LogUtils.logError(e);
        }
    }
}
