/*
 * Reads and writes single int and string values in named private SharedPreferences files, using
 * the context held by the ads SDK manager. Each call looks up the file again through file(); while
 * that manager has no context, reads return the caller's default and writes are dropped without
 * notice.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads.core.AdsSdkManager;

/** Values kept in a named preferences file of the app. */
public final class PrefsStore {

    private PrefsStore() {
    }

    private static SharedPreferences file(String name) {
        Context context = AdsSdkManager.sharedInstance().getContext();
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static int getInt(String fileName, String key, int defValue) {
        SharedPreferences prefs = file(fileName);
        return prefs == null ? defValue : prefs.getInt(key, defValue);
    }

    public static void putInt4(String fileName, String key, int value) {
        SharedPreferences prefs = file(fileName);
        if (prefs != null) {
            // apply() updates the in-memory values at once and writes the file in the background,
            // so nothing reports a failed write.
            prefs.edit().putInt(key, value).apply();
        }
    }

    public static String getString(String fileName, String key, String defValue) {
        SharedPreferences prefs = file(fileName);
        return prefs == null ? defValue : prefs.getString(key, defValue);
    }

    public static void putString4(String fileName, String key, String value) {
        SharedPreferences prefs = file(fileName);
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
