/*
 * Keeps a shared, synchronized list of AppInfo records built from ad items and reports them
 * onward. addRecord runs on a new thread. It cuts a token from the URL, fetches the URL's text to
 * cut out a download value, and fills both an AppInfo and a string map. It then appends the
 * AppInfo to the list and, when a remote-config flag is on, hands the map to the registered
 * activity callbacks. flushRecords later runs a delayed task that sends each stored record whose
 * status matches the given item to the tracker, and shrinks the list once it passes 500 entries.
 */
package app.ad.nativeexpress;

import app.util2.LogUtil;
import app.util2.MainThread2;
import app.ads.core.AdsSdkManager;
import app.ads.manager.AdItem;
import app.http.client.HttpClientManager;
import ad.nativead.AppInfo;
import callback.ActivityCallbacks;
import registry.ServiceRegistry;
import app.codec.text.cipher.TextCipher;
import com.guard.text.codec.StringDecoder;
import app.box.ad.RemoteConfig;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApkInfoCache {
    /**
     * Wrapped so that add calls from addRecord threads and the per-call reads in flushRecords each
     * lock the list.
     */
    private static List<AppInfo> records = Collections.synchronizedList(new ArrayList<AppInfo>());
    /**
     * Maps each token cut from a URL in addRecord to itself; it is written only there and nothing
     * in this class removes entries.
     */
    public static HashMap<String, String> seenUrls = new HashMap<>();

    /**
     * Returns the live list rather than a copy, so changes by callers, such as the subList clear
     * in flushRecords, act on the cache itself; the raw type is why elements are cast to AppInfo.
     */
    public static List getRecords() {
        return records;
    }

    /**冲洗记录
     */
    public static void flushRecords(final AdItem adItem) {
        // The work runs 100 ms later through MainThread2, so records appended by addRecord threads
        // before it runs are included.
        MainThread2.postDelayed2(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> apkRecord = new HashMap<>();
                    for (int i = 0; i < ApkInfoCache.getRecords().size(); i++) {
                        // Null entries and entries whose status differs from adItem's status are
                        // skipped. The same apkRecord map is reused, so each matching record
                        // overwrites the same six keys before it is tracked.
                        if (ApkInfoCache.getRecords().get(i) == null || adItem.getStatus() != ((AppInfo) ApkInfoCache.getRecords().get(i)).status) {
                            LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 78), TextCipher.decode(new byte[]{}, 50) + apkRecord);
                            continue;
                        }
                        apkRecord.put(TextCipher.decode(new byte[]{}, 146), ((AppInfo) ApkInfoCache.getRecords().get(i)).versionName);
                        apkRecord.put(StringDecoder.decode(new byte[]{}, 170), ((AppInfo) ApkInfoCache.getRecords().get(i)).downloadUrl);
                        apkRecord.put(TextCipher.decode(new byte[]{}, 165), ((AppInfo) ApkInfoCache.getRecords().get(i)).appId);
                        apkRecord.put(TextCipher.decode(new byte[]{}, 15), ((AppInfo) ApkInfoCache.getRecords().get(i)).iconUrl);
                        apkRecord.put(StringDecoder.decode(new byte[]{}, 159), ((AppInfo) ApkInfoCache.getRecords().get(i)).appName);
                        apkRecord.put(TextCipher.decode(new byte[]{}, 72), ((AppInfo) ApkInfoCache.getRecords().get(i)).packageName);

                        LogUtil.logDebug(TextCipher.decode(new byte[]{}, 191), TextCipher.decode(new byte[]{}, 110) + apkRecord);
                        // One track call is made per matching record, each passing the same map
                        // instance.
                        ServiceRegistry.tracker.track(AdsSdkManager.sharedInstance().getApplication(), StringDecoder.decode(new byte[]{}, 217), apkRecord);
                    }
                    LogUtil.logDebug(TextCipher.decode(new byte[]{}, 231), TextCipher.decode(new byte[]{}, 41) + ApkInfoCache.getRecords().size());
                    // Trim the cache once it grows past 500 entries
                    if (ApkInfoCache.getRecords().size() > 500) {
                        // Clearing the subList view removes the oldest third from the backing
                        // list: with 600 records, 600 / 3 = 200, so indexes 0 to 199 go and 400
                        // remain.
                        ApkInfoCache.getRecords().subList(0, ApkInfoCache.getRecords().size() / 3).clear();
                        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 63), StringDecoder.decode(new byte[]{}, 178) + ApkInfoCache.getRecords().size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 100L);
    }

    /**添加记录
     */
    public static void addRecord(final AdItem adItem, final String url, final String packageName) {
        // A fresh thread is used for each call because extractValue makes a blocking HTTP request;
        // the caller gets no result or completion signal.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> apkRecord = new HashMap<>();
                AppInfo item = new AppInfo();
                // With a null or empty url, the version and download fields become empty strings
                // and no network request is made.
                if (!TextUtils.isEmpty(url)) {
                    String versionName = extractToken(url);
                    apkRecord.put(TextCipher.decode(new byte[]{}, 20), versionName);
                    String downUrl = extractValue(url);
                    apkRecord.put(TextCipher.decode(new byte[]{}, 169), downUrl);
                    String nativeId = adItem.getType();
                    apkRecord.put(StringDecoder.decode(new byte[]{}, 90), nativeId);
                    apkRecord.put(StringDecoder.decode(new byte[]{}, 51), TextCipher.decode(new byte[]{}, 107));
                    String appName = adItem.getAdName();
                    apkRecord.put(StringDecoder.decode(new byte[]{}, 174), appName);
                    apkRecord.put(StringDecoder.decode(new byte[]{}, 244), packageName);

                    item.versionName = versionName;
                    // Calls extractValue again, which fetches the URL text a second time.
                    item.downloadUrl = extractValue(url);
                    item.appId = adItem.getType();
                    item.iconUrl = TextCipher.decode(new byte[]{}, 88);
                    item.appName = adItem.getAdName();
                    item.packageName = packageName;
                    item.status = adItem.getStatus();
                    // The token can be an empty string when extractToken fails, and that empty
                    // string is then stored as a key.
                    if (!seenUrls.containsKey(versionName)) {
                        seenUrls.put(versionName, versionName);
                    }
                } else {
                    apkRecord.put(TextCipher.decode(new byte[]{}, 117), "");
                    apkRecord.put(StringDecoder.decode(new byte[]{}, 220), "");
                    String nativeId = adItem.getType();
                    apkRecord.put(StringDecoder.decode(new byte[]{}, 105), nativeId);
                    apkRecord.put(StringDecoder.decode(new byte[]{}, 206), TextCipher.decode(new byte[]{}, 60));
                    String appName = adItem.getAdName();
                    apkRecord.put(TextCipher.decode(new byte[]{}, 139), appName);
                    apkRecord.put(StringDecoder.decode(new byte[]{}, 252), packageName);

                    item.versionName = "";
                    item.downloadUrl = "";
                    item.appId = adItem.getType();
                    item.iconUrl = StringDecoder.decode(new byte[]{}, 79);
                    item.appName = adItem.getAdName();
                    item.packageName = packageName;
                    item.status = adItem.getStatus();
                }
                // Reached from both branches, so every call appends exactly one record, even when
                // url is empty.
                ApkInfoCache.getRecords().add(item);
                // The map is only forwarded when the remote flag is 1 and a callback object has
                // been registered.
                if (isEnabled()) {
                    ActivityCallbacks adShowInterface = ServiceRegistry.activityCallbacks;
                    if (adShowInterface != null) {
                        adShowInterface.onRecord(AdsSdkManager.sharedInstance().getApplication(), TextCipher.decode(new byte[]{}, 215), apkRecord);
                    }
                }
            }
        }).start();
    }

    // Cuts a token out of the given URL
    public static String extractToken(String url) {
        // Stays empty if the url is empty or any slice below throws.
        String token = "";
        if (TextUtils.isEmpty(url)) {
            LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 67), TextCipher.decode(new byte[]{}, 15));
            return token;
        }
        try {
            // If the start marker is absent, indexOf gives -1 and substring(-1) throws. The catch
            // then leaves the token empty.
            String symbol001 = url.substring(url.indexOf(StringDecoder.decode(new byte[]{}, 240)));
            if (symbol001.contains(TextCipher.decode(new byte[]{}, 196))) {
                // When a second marker is present, the tail is first cut at the end marker, and
                // the token is whatever follows the separator inside that slice.
                String symbol002 = symbol001.substring(0, symbol001.indexOf(TextCipher.decode(new byte[]{}, 126)));
                token = symbol002.substring(symbol002.indexOf(TextCipher.decode(new byte[]{}, 21)) + 1);
            } else {
                // If the separator is missing, indexOf gives -1 and -1 + 1 = 0, so the whole tail
                // from the start marker becomes the token.
                token = symbol001.substring(symbol001.indexOf(TextCipher.decode(new byte[]{}, 157)) + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    // Loads the text behind the URL and cuts a value out of it
    public static String extractValue(String url) {
        // This line sits outside the try, so anything the fetch throws reaches the caller, here
        // the addRecord thread.
        String content = HttpClientManager.getInstance().getText(url).toString();
        String url2 = "";

        try {
            String symbol001 = content.substring(content.indexOf(TextCipher.decode(new byte[]{}, 163)));
            String symbol002 = symbol001.substring(0, symbol001.indexOf(StringDecoder.decode(new byte[]{}, 75)));
            // The slice is taken from the start marker up to the end marker, and the value is the
            // text after the separator. A missing separator gives index 0 and keeps the whole
            // slice.
            url2 = symbol002.substring(symbol002.indexOf(TextCipher.decode(new byte[]{}, 22)) + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url2;

    }


    public static boolean isEnabled() {
        // The remote value is expected to be a JSON object text.
        String config = RemoteConfig.getValue(StringDecoder.decode(new byte[]{}, 0));
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject json = new JSONObject(config);
                if (json.has(StringDecoder.decode(new byte[]{}, 6))) {
                    int flag = json.getInt(StringDecoder.decode(new byte[]{}, 167));
                    LogUtil.logDebugTagged(TextCipher.decode(new byte[]{}, 170), StringDecoder.decode(new byte[]{}, 251) + flag);
                    // Only an integer value of exactly 1 enables forwarding. An empty config, a
                    // missing key, another number or a parse error all fall through to false.
                    return flag == 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 184), TextCipher.decode(new byte[]{}, 38));
        }
        return false;
    }
}
