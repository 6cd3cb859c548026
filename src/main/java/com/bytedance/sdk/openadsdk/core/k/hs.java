/*
 * Static helpers for an ad SDK that read typed fields from an ad object's extra JSON, cache app
 * and device values, build request URLs and event parameter maps, and check or launch other apps
 * and intents. Many getters load lazily: the first call reads a preference store or the package
 * manager into a static volatile field, and later calls return that field. The user agent moves
 * through uv, j and sf, and a background refresh is reached through mp, hs and fb. Ads are handed
 * between components through intent extras or map entries written by the two-argument vf methods
 * and read back by vf(Intent). The URL check in vf(String, AtomicInteger) fills a shared host set
 * through pa the first time that set is empty.
 */
package com.bytedance.sdk.openadsdk.core.k;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.bykv.vk.openvk.component.video.api.vf_2;
import com.bytedance.component.sdk.annotation.HungeonFlag;
import com.bytedance.sdk.openadsdk.api.plugin.s_2;
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoScrollWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity;
import com.bytedance.sdk.openadsdk.core.b_2;
import com.bytedance.sdk.openadsdk.core.settings.bk;
import com.bytedance.sdk.openadsdk.core.settings.hp;
import com.bytedance.sdk.openadsdk.core.settings.mb;
import com.bytedance.sdk.openadsdk.core.settings.og;
import com.bytedance.sdk.openadsdk.core.settings.sr;
import com.bytedance.sdk.openadsdk.core.ia_2;
import com.bytedance.sdk.openadsdk.core.if__2;
import com.shield.strings.codec.StringDecoder;

import guard.runtime.builder.codec.BuilderStringDecoder;
import guard.runtime.strings.codec.KeyStringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class hs {
    /**
     * Cache for kk(); a value of zero or less counts as not loaded, so the store is read again.
     */
    public static volatile long cy;
    /**
     * Cache for be(); -1 means not loaded. Because the store default is also -1, a missing key is
     * re-read on every call.
     */
    public static volatile int ei_3 = -1;
    /**
     * Returned as is by cy().
     */
    private static long fc = -1L;
    /**
     * Cache for q(); zero means not loaded.
     */
    public static volatile int m_3;
    /**
     * Set by i() on its first run so that later calls return before registering anything.
     */
    private static volatile boolean n_3;
    /**
     * Cache for n(); empty or equal to a fixed placeholder means it must be reloaded.
     */
    public static volatile String qv_3;
    /**
     * Cache for d(); zero means not loaded.
     */
    public static volatile int s_3;
    /**
     * Cache for tt(); zero means not loaded.
     */
    public static volatile long uv_3;
    /**
     * Cache for g(); zero means not loaded.
     */
    public static volatile int vf_4;
    /**
     * Cache for u(); zero means not loaded.
     */
    public static volatile long x;
    /**
     * Set in j() when a background user-agent refresh is scheduled, and cleared by sf() once a
     * refresh succeeds, so at most one refresh is queued at a time.
     */
    private static final AtomicBoolean p = new AtomicBoolean(false);
    /**
     * Current user agent. Empty means it has not been loaded; uv() treats empty as a miss and bj()
     * returns it without loading.
     */
    private static volatile String g_3 = "";
    /**
     * Version code as a string. It is filled together with q by both b() and fc().
     */
    private static volatile String d = null;
    /**
     * Version name. It is filled together with d by both b() and fc().
     */
    private static volatile String q = null;
    /**
     * Package name cache used by v().
     */
    private static volatile String kk_3 = null;
    /**
     * Side output of kk(String). Each call sets it to a fixed value, to the input, or to null,
     * depending on which branch it takes.
     */
    public static String v_3 = null;
    /**
     * Side output of xg(String), set the same way as v_3 is set by kk(String).
     */
    public static String b = null;

    /**
     * Reads one string field from the ad's extra JSON. It returns "" when the extra object is null
     * or the key is absent.
     */
    public static String b(com.bytedance.sdk.openadsdk.core.bz.yr info) {
        JSONObject extra = info.gi();
        if (extra != null) {
            return extra.optString(StringDecoder.decode(new byte[]{}, 113), "");
        }
        return "";
    }

    /**
     * Loads the int once from the preference store. Because the cache test is >= 0 and the default
     * is -1, a missing key makes each call hit the store again.
     */
    public static int be() {
        if (ei_3 >= 0) {
            return ei_3;
        }
        return ei_3 = com.bytedance.sdk.openadsdk.core.m.qv.vf()
                .s(StringDecoder.decode(new byte[]{}, 85), -1);
    }

    /**
     * Unlike uv(), this never loads the value, so it can return "" before the first load.
     */
    public static String bj() {
        return g_3;
    }

    /**
     * Total size in bytes of a storage directory, computed only when ym() is true. getBlockSize()
     * is widened to long before the multiply, so for example 1,000,000 blocks of 4096 bytes give
     * 4,096,000,000 without int overflow. It returns 0 when ym() is false or any step throws; a
     * throw is also logged.
     */
    public static long bz() {
        try {
            if (ym()) {
                File dir = s_2.vf(if__2.getContext(), null);
                StatFs statFs = new StatFs(dir.getPath());
                long blockSize = statFs.getBlockSize();
                return statFs.getBlockCount() * blockSize;
            }
        } catch (Throwable e) {
            com.bytedance.sdk.component.utils.n.qv(KeyStringDecoder.decode(new byte[]{}, 243), e.getMessage());
        }
        return 0L;
    }

    /**
     * True when the type code from ei(info) is 5, 1 or 2; a null info gives false.
     */
    public static boolean cy(com.bytedance.sdk.openadsdk.core.bz.yr info) {
        if (info != null) {
            int type = ei(info);
            return type == 5 || type == 1 || type == 2;
        }
        return false;
    }

    /**
     * Public entry point to the private escaping routine q(String).
     */
    public static String d(String text) {
        return q(text);
    }

    /**
     * Runnable target used by m(), so that k() can be run later on the worker handler.
     */
    public static void dj() {
        k();
    }

    /**
     * Type code from the extra JSON, or 0 when the extra is null or the field is missing. cy, x,
     * m, qv and s(info) all branch on it.
     */
    public static int ei(com.bytedance.sdk.openadsdk.core.bz.yr info) {
        JSONObject extra = info.gi();
        if (extra != null) {
            return extra.optInt(StringDecoder.decode(new byte[]{}, 47), 0);
        }
        return 0;
    }

    /**
     * Package name from v() followed by a decoded suffix. If v() returns null, the builder appends
     * the text "null".
     */
    public static String f() {
        StringBuilder builder = new StringBuilder().append(v());
        return BuilderStringDecoder.appendDecoded(new byte[]{}, 182, builder);
    }

    /**
     * Entry point that the task posted by hs() calls, so that the user agent is reloaded off the
     * caller's path.
     */
    public static void fb() {
        sf();
    }

    /**
     * String field from the extra JSON, or "" when the extra is null or the field is absent.
     */
    public static String fc(com.bytedance.sdk.openadsdk.core.bz.yr info) {
        JSONObject extra = info.gi();
        if (extra != null) {
            return extra.optString(KeyStringDecoder.decode(new byte[]{}, 187), "");
        }
        return "";
    }

    /**
     * Replaces the cached user agent in memory only; nothing is persisted here, unlike sf().
     */
    public static String g(String userAgent) {
        g_3 = userAgent;
        return userAgent;
    }

    /**
     * Schedules a named task on the component executor; the task calls fb(), which runs sf() to
     * reload and persist the default user agent.
     */
    private static void hs() {
        com.bytedance.sdk.component.b.uv.s(new com.bytedance.sdk.component.b.v(StringDecoder.decode(new byte[]{}, 156)) {
            @Override
            public void run() {
                hs.fb();
            }
        });
    }

    /**
     * Registers handler instances with the component manager under decoded keys. Nineteen
     * registrations are made, and the xg handler class is registered twice, as separate instances
     * under two keys. The guard flag is set before registering, so a second call returns at once
     * even if the first is still running.
     */
    public static void i() {
        if (n_3) {
            return;
        }
        n_3 = true;
        com.bytedance.sdk.component.fc.uv.vf manager = com.bytedance.sdk.component.fc.uv.vf.vf();
        manager.vf(KeyStringDecoder.decode(new byte[]{}, 175), new com.bytedance.sdk.openadsdk.core.v.vf.s.fc());
        manager.vf(StringDecoder.decode(new byte[]{}, 58),
                new com.bytedance.sdk.openadsdk.core.v.vf.s.n());
        manager.vf(StringDecoder.decode(new byte[]{}, 182),
                new com.bytedance.sdk.openadsdk.core.v.vf.s.b());
        manager.vf(KeyStringDecoder.decode(new byte[]{}, 206),
                new com.bytedance.sdk.openadsdk.core.v.vf.s.uv());
        manager.vf(StringDecoder.decode(new byte[]{}, 166),
                new com.bytedance.sdk.openadsdk.core.v.vf.s.p());
        manager.vf(StringDecoder.decode(new byte[]{}, 222),
                new com.bytedance.sdk.openadsdk.core.v.vf.s.g());
        manager.vf(StringDecoder.decode(new byte[]{}, 41),
                new com.bytedance.sdk.openadsdk.core.v.vf.s.v());
        manager.vf(KeyStringDecoder.decode(new byte[]{}, 46),
                new com.bytedance.sdk.openadsdk.core.v.vf.s.vf());
        manager.vf(StringDecoder.decode(new byte[]{}, 151),
                new com.bytedance.sdk.openadsdk.core.v.vf.s.s());
        manager.vf(StringDecoder.decode(new byte[]{}, 50),
                new com.bytedance.sdk.openadsdk.core.v.vf.s.m());
        manager.vf(StringDecoder.decode(new byte[]{}, 51),
                new com.bytedance.sdk.openadsdk.core.v.vf.s.qv());
        manager.vf(KeyStringDecoder.decode(new byte[]{}, 201), new com.bytedance.sdk.openadsdk.core.v.vf.s.cy());
        manager.vf(KeyStringDecoder.decode(new byte[]{}, 48), new com.bytedance.sdk.openadsdk.core.v.vf.s.x());
        manager.vf(StringDecoder.decode(new byte[]{}, 110),
                new com.bytedance.sdk.openadsdk.core.v.vf.s.ei());
        manager.vf(KeyStringDecoder.decode(new byte[]{}, 98),
                new com.bytedance.sdk.openadsdk.core.v.vf.s.xg());
        manager.vf(StringDecoder.decode(new byte[]{}, 88),
                new com.bytedance.sdk.openadsdk.core.v.vf.s.xg());
        manager.vf(StringDecoder.decode(new byte[]{}, 194),
                new com.bytedance.sdk.openadsdk.core.v.vf.s.kk());
        manager.vf(KeyStringDecoder.decode(new byte[]{}, 108),
                new com.bytedance.sdk.openadsdk.core.v.vf.s.d());
        manager.vf(KeyStringDecoder.decode(new byte[]{}, 120),
                new com.bytedance.sdk.openadsdk.core.v.vf.s.q());
    }

    /**
     * Builds a request URL. The domain comes from settings through xg(String), which may
     * substitute a fixed host and set b. It is placed into a decoded template, and the current
     * time, formatted with the default locale and time zone, is appended as a query parameter
     * before j.s post-processes the result.
     */
    public static String ia() {
        String domain = xg(if__2.s().tt());
        String baseUrl = String.format(KeyStringDecoder.decode(new byte[]{}, 209), domain);
        SimpleDateFormat format = new SimpleDateFormat(KeyStringDecoder.decode(new byte[]{}, 176));
        long now = System.currentTimeMillis();
        String time = format.format(new Date(now));
        return j.s(Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter(KeyStringDecoder.decode(new byte[]{}, 180), time).toString());
    }

    /**
     * True when either of two fixed file paths exists. Any exception leaves the result false.
     */
    public static boolean if__3() {
        boolean found = false;
        try {
            if (!new File(StringDecoder.decode(new byte[]{}, 249)).exists()
                    && !new File(StringDecoder.decode(new byte[]{}, 110)).exists()) {
                return found;
            }
            found = true;
        } catch (Throwable e) {
        }
        return found;
    }

    /**
     * Loads the user agent from a stored JSON object that holds the agent and the time it was
     * saved. A missing or empty agent triggers an immediate synchronous reload through sf(). For a
     * stale value, for example one saved four days ago (345,600,000 ms against the 259,200,000 ms
     * limit), the cached agent is still returned now while mp() refreshes it. The compareAndSet on
     * p keeps a second stale read from queuing another task. Parse errors are swallowed and the
     * current g_3 is returned.
     */
    private static String j() {
        try {
            String cached = com.bytedance.sdk.openadsdk.core.m.qv.vf()
                    .m(StringDecoder.decode(new byte[]{}, 41), "");
            long savedAt = 0L;
            String agent;
            if (!TextUtils.isEmpty(cached)) {
                JSONObject object = new JSONObject(cached);
                agent = object.getString(KeyStringDecoder.decode(new byte[]{}, 26));
                savedAt = object.getLong(KeyStringDecoder.decode(new byte[]{}, 123));
                g_3 = agent;
            } else {
                agent = null;
            }
            if (TextUtils.isEmpty(agent)) {
                sf();
            } else if (System.currentTimeMillis() - savedAt > 259200000L && p.compareAndSet(false, true)) {
                // The cached value is older than three days: refresh it in the background.
                new com.bytedance.sdk.openadsdk.core.qv.s(KeyStringDecoder.decode(new byte[]{}, 56)).vf(5)
                        .s(new Runnable() {
                    @Override
                    public void run() {
                        hs.mp();
                    }
                });
            }
        } catch (Throwable e) {
        }
        return g_3;
    }

    /**
     * Checks whether each of the first min(lq(), size) configured URLs resolves to an activity,
     * going through vf(Context, Intent, true). The results are discarded, so the effect is to fill
     * the one-day resolution cache. A one-shot skip flag in b_2 is consumed and makes this run do
     * nothing. The settings flag h() or a null list also stop it. For example, a limit of 3 with 5
     * URLs checks only the first 3, and a limit of 0 checks none.
     */
    private static void k() {
        com.bytedance.sdk.openadsdk.core.dj.b settings = if__2.s();
        boolean skip = b_2.kk().af();
        if (skip) {
            b_2.kk().ei(false);
            return;
        }
        if (settings.h()) {
            return;
        }
        List<String> urls = settings.fp();
        if (urls == null) {
            return;
        }
        int limit = settings.lq();
        for (int i = 0; i < limit && i < urls.size(); i++) {
            Uri uri = Uri.parse(urls.get(i));
            Intent intent = new Intent(KeyStringDecoder.decode(new byte[]{}, 43));
            intent.setData(uri);
            vf(if__2.getContext(), intent, true);
        }
    }

    /**
     * Returns the first non-empty value of the app info's m(), then ci(), then rz(), or "" when
     * none is set.
     */
    public static String kk(com.bytedance.sdk.openadsdk.core.bz.yr info) {
        if (info.gf() != null && !TextUtils.isEmpty(info.gf().m())) {
            return info.gf().m();
        }
        if (!TextUtils.isEmpty(info.ci())) {
            return info.ci();
        }
        if (!TextUtils.isEmpty(info.rz())) {
            return info.rz();
        }
        return "";
    }

    /**
     * Install check. When package visibility is not restricted (s(context) is true), it asks the
     * package manager, and a NameNotFoundException or any other throw gives false. When visibility
     * is restricted, it only probes fixed directories through vf(String), and only if the settings
     * flag cw() allows it. A null context or an empty name gives false.
     */
    public static boolean m(Context context, String packageName) {
        boolean installed = false;
        if (context != null && !TextUtils.isEmpty(packageName)) {
            if (s(context)) {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo;
                try {
                    packageInfo = packageManager.getPackageInfo(packageName, 0);
                } catch (Throwable e) {
                    return false;
                }
                if (packageInfo != null) {
                    installed = true;
                }
            } else if (if__2.s().cw()) {
                installed = vf(packageName);
            }
        }
        return installed;
    }

    /**
     * Used by the stale-refresh task in j(); it runs hs(), which schedules the reload.
     */
    public static void mp() {
        hs();
    }

    /**
     * Double field from the extra JSON via m(JSONObject), giving 0.0 when the extra is null or the
     * field is missing.
     */
    public static double n(com.bytedance.sdk.openadsdk.core.bz.yr info) {
        return m(info.gi());
    }

    /**
     * String field from the extra JSON, or "".
     */
    public static String p(com.bytedance.sdk.openadsdk.core.bz.yr info) {
        JSONObject extra = info.gi();
        if (extra != null) {
            return extra.optString(StringDecoder.decode(new byte[]{}, 186), "");
        }
        return "";
    }

    /**
     * Fills the shared allowed-host set from the settings string ox(). Each regex match adds its
     * non-empty group 1 to the set. A null string makes the matcher throw, and that is swallowed.
     * If the string is non-empty but no host was added, one fixed entry is inserted so the set is
     * no longer empty; vf(String, AtomicInteger) treats an empty set as allowing everything.
     */
    public static void pa() {
        String allowed = if__2.s().ox();
        try {
            Matcher matcher = Pattern.compile(KeyStringDecoder.decode(new byte[]{}, 195)).matcher(allowed);
            while (matcher.find()) {
                String host = matcher.group(1);
                if (!TextUtils.isEmpty(host)) {
                    com.bytedance.sdk.openadsdk.core.bz.bj.vf.add(host);
                }
            }
        } catch (Throwable e) {
        }
        if (!TextUtils.isEmpty(allowed)) {
            Set<String> allowedHosts = com.bytedance.sdk.openadsdk.core.bz.bj.vf;
            if (allowedHosts.isEmpty()) {
                allowedHosts.add(KeyStringDecoder.decode(new byte[]{}, 145));
            }
        }
    }

    /**
     * App name from the app info, or info.xg() when it is missing or empty; a null info gives "".
     */
    public static String q(com.bytedance.sdk.openadsdk.core.bz.yr info) {
        if (info == null) {
            return "";
        }
        String name = null;
        com.bytedance.sdk.openadsdk.core.bz.cy appInfo = info.gf();
        if (appInfo != null) {
            name = appInfo.s();
        }
        return TextUtils.isEmpty(name) ? info.xg() : name;
    }

    /**
     * True only when the b_2 instance exists and its vf() returns false.
     */
    public static boolean qv() {
        return b_2.kk() != null && !b_2.kk().vf();
    }

    /**
     * Builds a launch intent for another package, or returns null when it has no launcher entry.
     * Below API 33 a category is added if absent. The package is cleared so the intent is resolved
     * by its components. Flags 0x00200000 (FLAG_ACTIVITY_RESET_TASK_IF_NEEDED) and 0x10000000
     * (FLAG_ACTIVITY_NEW_TASK) are added; NEW_TASK is required when starting from a context that
     * is not an activity.
     */
    public static Intent s(Context context, String packageName) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT < 33 && !launchIntent.hasCategory(KeyStringDecoder.decode(new byte[]{}, 205))) {
            launchIntent.addCategory(KeyStringDecoder.decode(new byte[]{}, 0));
        }
        launchIntent.setPackage(null);
        launchIntent.addFlags(2097152);
        launchIntent.addFlags(268435456);
        return launchIntent;
    }

    /**
     * Reads the WebView default user agent, escapes characters that are not printable ASCII
     * through q(String), and persists the result. Clearing p lets a later stale check in j()
     * schedule another refresh. On any throw, g_3 and p stay as they were.
     */
    private static void sf() {
        try {
            g_3 = q(WebSettings.getDefaultUserAgent(if__2.getContext()));
            com.bytedance.sdk.openadsdk.core.m.qv.vf()
                    .qv(KeyStringDecoder.decode(new byte[]{}, 18), g_3);
            p.set(false);
        } catch (Throwable e) {
        }
    }

    /**
     * Lazily loaded long from the store. A stored 0 is never cached, so it is re-read on every
     * call.
     */
    public static long tt() {
        if (uv_3 > 0L) {
            return uv_3;
        }
        return uv_3 = com.bytedance.sdk.openadsdk.core.m.qv.vf()
                .s(StringDecoder.decode(new byte[]{}, 114), 0L);
    }

    /**
     * Same lazy pattern as tt(), for a different key; zero means not loaded.
     */
    public static long u() {
        if (x > 0L) {
            return x;
        }
        return x = com.bytedance.sdk.openadsdk.core.m.qv.vf()
                .s(StringDecoder.decode(new byte[]{}, 84), 0L);
    }

    /**
     * The extra field holds a JSON string that is parsed again, and an int is read from a nested
     * object inside it. The result is true for values 3 and 6. An empty string fails to parse, and
     * a missing nested object makes optJSONObject return null, which throws on the next call; both
     * are logged and give false.
     */
    public static boolean uv(com.bytedance.sdk.openadsdk.core.bz.yr info) {
        if (info == null) {
            return false;
        }
        JSONObject extra = info.gi();
        if (extra == null) {
            return false;
        }
        String extraValue = extra.optString(KeyStringDecoder.decode(new byte[]{}, 71));
        int value;
        try {
            value = new JSONObject(extraValue).optJSONObject(KeyStringDecoder.decode(new byte[]{}, 30))
                    .optInt(KeyStringDecoder.decode(new byte[]{}, 1));
        } catch (Exception e) {
            com.bytedance.sdk.component.utils.n.qv(StringDecoder.decode(new byte[]{}, 128),
                    new StringBuilder(KeyStringDecoder.decode(new byte[]{}, 32))
                    .append(e.getMessage()).toString());
            return false;
        }
        return value == 3 || value == 6;
    }

    /**
     * Int field from the extra JSON, or 0. bz(info) passes it to settings as the material type.
     */
    public static int v(com.bytedance.sdk.openadsdk.core.bz.yr info) {
        JSONObject extra = info.gi();
        if (extra != null) {
            return extra.optInt(KeyStringDecoder.decode(new byte[]{}, 64), 0);
        }
        return 0;
    }

    /**
     * Opens another app. When package visibility is restricted, the install check is skipped and a
     * null launch intent is the only sign that the app is missing. Otherwise m() must confirm the
     * install first, and the start goes through ActivityStarter. Each path puts a different
     * boolean extra on the intent. Any throw, including a failed start, gives false.
     */
    public static boolean vf(Context context, String packageName) {
        if (context != null && !TextUtils.isEmpty(packageName)) {
            try {
                if (!s(context)) {
                    Intent launchIntent = s(context, packageName);
                    if (launchIntent == null) {
                        return false;
                    }
                    launchIntent.putExtra(StringDecoder.decode(new byte[]{}, 80), true);
                    context.startActivity(launchIntent);
                    return true;
                }
                if (m(context, packageName)) {
                    Intent launchIntent = s(context, packageName);
                    if (launchIntent == null) {
                        return false;
                    }
                    launchIntent.putExtra(StringDecoder.decode(new byte[]{}, 152), true);
                    com.bytedance.sdk.component.utils.ActivityStarter.start(context, launchIntent, null);
                    return true;
                }
            } catch (Throwable e) {
            }
        }
        return false;
    }

    /**
     * True when the type code from ei(info) is 3 or 4; a null info gives false.
     */
    public static boolean x(com.bytedance.sdk.openadsdk.core.bz.yr info) {
        if (info != null) {
            int type = ei(info);
            return type == 3 || type == 4;
        }
        return false;
    }

    /**
     * Returns rz(), then zh(), or "" when both are empty.
     */
    public static String xg(com.bytedance.sdk.openadsdk.core.bz.yr info) {
        if (!TextUtils.isEmpty(info.rz())) {
            return info.rz();
        }
        if (!TextUtils.isEmpty(info.zh())) {
            return info.zh();
        }
        return "";
    }

    /**
     * True only when the value from pa.m.vf() equals a fixed decoded string. Any throw gives
     * false, so bz() then returns 0.
     */
    private static boolean ym() {
        try {
            return StringDecoder.decode(new byte[]{}, 202)
                    .equals(com.bytedance.sdk.openadsdk.pa.m.vf());
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Fills a decoded template with a decoded value and passes it through j.s.
     */
    public static String yq() {
        String value = KeyStringDecoder.decode(new byte[]{}, 86);
        return j.s(String.format(KeyStringDecoder.decode(new byte[]{}, 159), value));
    }

    /**
     * Parses the string and reads an int field via s(JSONObject). Invalid or empty JSON gives 0.
     */
    public static int cy(String jsonStr) {
        return s(m(jsonStr));
    }

    /**
     * Int field from the extra JSON, or 0.
     */
    public static int d(com.bytedance.sdk.openadsdk.core.bz.yr info) {
        JSONObject extra = info.gi();
        if (extra != null) {
            return extra.optInt(KeyStringDecoder.decode(new byte[]{}, 251), 0);
        }
        return 0;
    }

    /**
     * Int field from the extra JSON, or 0.
     */
    public static int g(com.bytedance.sdk.openadsdk.core.bz.yr info) {
        JSONObject extra = info.gi();
        if (extra != null) {
            return extra.optInt(KeyStringDecoder.decode(new byte[]{}, 92), 0);
        }
        return 0;
    }

    /**
     * Landing URL: cc(), falling back to km().p() when cc() is empty. If cc() returns null and
     * km() is null, the result is null; a null info gives "".
     */
    public static String if__4(com.bytedance.sdk.openadsdk.core.bz.yr info) {
        String url;
        if (info != null) {
            url = info.cc();
            if (TextUtils.isEmpty(url) && info.km() != null) {
                url = info.km().p();
            }
        } else {
            url = "";
        }
        return url;
    }

    /**
     * Lazily loaded string with a decoded default. A cached value equal to the placeholder is
     * treated as unloaded, so the store is read again.
     */
    public static String n() {
        if (!TextUtils.isEmpty(qv_3) && !qv_3.equals(StringDecoder.decode(new byte[]{}, 226))) {
            return qv_3;
        }
        return qv_3 = com.bytedance.sdk.openadsdk.core.m.qv.vf()
                .m(StringDecoder.decode(new byte[]{}, 156),
                StringDecoder.decode(new byte[]{}, 11));
    }

    /**
     * True only when the type code is 5 and bk.s(info) returns 7.
     */
    public static boolean qv(com.bytedance.sdk.openadsdk.core.bz.yr info) {
        if (info != null) {
            boolean isDownload = ei(info) == 5;
            if (bk.s(info) == 7 && isDownload) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses the string and reads a double field; invalid JSON gives 0.0.
     */
    public static double x(String jsonStr) {
        return m(m(jsonStr));
    }

    /**
     * Version code of this app, loaded together with the version name the first time either is
     * needed. A failed lookup is logged and leaves null, so the next call tries again. A null
     * context also returns null.
     */
    public static String b() {
        if (TextUtils.isEmpty(d) && if__2.getContext() != null) {
            try {
                String packageName = v();
                PackageInfo packageInfo = if__2.getContext().getPackageManager().getPackageInfo(packageName, 0);
                d = String.valueOf(packageInfo.versionCode);
                q = packageInfo.versionName;
            } catch (Throwable e) {
                com.bytedance.sdk.component.utils.n.m(KeyStringDecoder.decode(new byte[]{}, 21),
                        KeyStringDecoder.decode(new byte[]{}, 87), e);
            }
        }
        return d;
    }

    /**
     * A new random UUID string on every call; nothing is cached.
     */
    public static String ei() {
        return UUID.randomUUID().toString();
    }

    /**
     * Version name; it shares the loading logic and both cache fields with b().
     */
    public static String fc() {
        if (TextUtils.isEmpty(q) && if__2.getContext() != null) {
            try {
                String packageName = v();
                PackageInfo packageInfo = if__2.getContext().getPackageManager().getPackageInfo(packageName, 0);
                d = String.valueOf(packageInfo.versionCode);
                q = packageInfo.versionName;
            } catch (Throwable e) {
                com.bytedance.sdk.component.utils.n.m(StringDecoder.decode(new byte[]{}, 161),
                        KeyStringDecoder.decode(new byte[]{}, 209), e);
            }
        }
        return q;
    }

    /**
     * Number of available processors. The max with 0 keeps the result non-negative.
     */
    public static int p() {
        return Math.max(Runtime.getRuntime().availableProcessors(), 0);
    }

    /**
     * Package name from the SDK context, cached after the first success. It returns null while the
     * context is null or if the lookup throws, and the failure is logged.
     */
    @HungeonFlag
    public static String v() {
        if (!TextUtils.isEmpty(kk_3)) {
            return kk_3;
        }
        if (if__2.getContext() != null) {
            try {
                kk_3 = if__2.getContext().getPackageName();
            } catch (Throwable e) {
                com.bytedance.sdk.component.utils.n.m(StringDecoder.decode(new byte[]{}, 54),
                        KeyStringDecoder.decode(new byte[]{}, 28), e);
            }
        }
        return kk_3;
    }

    /**
     * Returns fc as it is; nothing in this class changes fc.
     */
    public static long cy() {
        return fc;
    }

    /**
     * Lazily loaded int; zero means not loaded, so a stored 0 is re-read on every call.
     */
    public static int d() {
        if (s_3 > 0) {
            return s_3;
        }
        return s_3 = com.bytedance.sdk.openadsdk.core.m.qv.vf()
                .s(KeyStringDecoder.decode(new byte[]{}, 69), 0);
    }

    /**
     * URL for the path on the host-type-0 host, without the extra parameters added by u(String).
     */
    public static String ei(String url) {
        return vf(url, false, 0);
    }

    /**
     * Lazily loaded int; zero means not loaded.
     */
    public static int g() {
        if (vf_4 > 0) {
            return vf_4;
        }
        return vf_4 = com.bytedance.sdk.openadsdk.core.m.qv.vf()
                .s(StringDecoder.decode(new byte[]{}, 31), 0);
    }

    /**
     * Extracts a hex number captured by a regex and parses it in base 16. For example, a captured
     * "ff" gives 255. When the text also contains a fixed marker, 10,800 is added; n(String)
     * treats the result as seconds, so that is three hours. An empty group, no match, a parse
     * failure or overflow beyond a long all give 0.
     */
    public static long p(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0L;
        }
        Matcher matcher = Pattern.compile(KeyStringDecoder.decode(new byte[]{}, 212)).matcher(text);
        if (matcher.find()) {
            String hex = matcher.group(1);
            if (TextUtils.isEmpty(hex)) {
                return 0L;
            }
            try {
                long parsed = Long.parseLong(hex, 16);
                return text.contains(StringDecoder.decode(new byte[]{}, 70))
                        ? parsed + 10800L : parsed;
            } catch (Exception e) {
                return 0L;
            }
        }
        return 0L;
    }

    /**
     * Parses the string and reads a long field; invalid JSON gives 0.
     */
    public static long qv(String jsonStr) {
        return vf(m(jsonStr));
    }

    /**
     * Reads a system property and, when a decoded separator is found, inserts a locale block made
     * of decoded text, the default language and the default country right after the last
     * separator. If reading the property throws, a fixed string is used; a null property gives "".
     * The result is then escaped like q(String).
     */
    public static String x() {
        String property;
        try {
            property = System.getProperty(KeyStringDecoder.decode(new byte[]{}, 19));
        } catch (Exception e) {
            property = KeyStringDecoder.decode(new byte[]{}, 19);
        }
        StringBuilder builder = new StringBuilder();
        if (property == null) {
            return "";
        }
        int separatorIndex = property.lastIndexOf(KeyStringDecoder.decode(new byte[]{}, 28));
        if (separatorIndex != -1 && property.length() > separatorIndex) {
            int splitAt = separatorIndex + 1;
            String head = property.substring(0, splitAt);
            String tail = property.substring(splitAt);
            property = head.concat(new StringBuilder(KeyStringDecoder.decode(new byte[]{}, 60))
                    .append(Locale.getDefault().getLanguage()).append(StringDecoder.decode(new byte[]{}, 252))
                    .append(Locale.getDefault().getCountry()).append(StringDecoder.decode(new byte[]{}, 82)).toString())
                    .concat(tail);
        }
        // Characters outside printable ASCII are escaped.
        int length = property.length();
        for (int i = 0; i < length; i++) {
            char c = property.charAt(i);
            if (c > '\u001f' && c < '\u007f') {
                builder.append(c);
            } else {
                builder.append(String.format(KeyStringDecoder.decode(new byte[]{}, 93),
                        Integer.valueOf(c)));
            }
        }
        return builder.toString();
    }

    /**
     * True when hx() equals ic() (null equals null), c() is 3, and if__4(info) finds a non-empty
     * landing URL.
     */
    public static boolean be(com.bytedance.sdk.openadsdk.core.bz.yr info) {
        if (info == null) {
            return false;
        }
        return TextUtils.equals(info.hx(), info.ic()) && info.c() == 3 && !TextUtils.isEmpty(if__4(info));
    }

    /**
     * This app's label resource string. A labelRes of 0, which means the label is a literal, makes
     * getString throw, and that gives "".
     */
    public static String cy(Context context) {
        try {
            int labelRes = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Copies characters from 0x20 through 0x7E as they are and replaces every other character with
     * a decoded format applied to its char code. For example, the tab in "a\tb" (code 9) is
     * formatted, and 'a' and 'b' are kept.
     */
    private static String q(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            if (c > '\u001f' && c < '\u007f') {
                result.append(c);
            } else {
                result.append(String.format(KeyStringDecoder.decode(new byte[]{}, 82),
                        Integer.valueOf(c)));
            }
        }
        return result.toString();
    }

    /**
     * False for a null info or when bz.tt.qv(info) holds; otherwise true for tt() values 5 or 4.
     */
    public static boolean tt(com.bytedance.sdk.openadsdk.core.bz.yr info) {
        if (info == null) {
            return false;
        }
        if (com.bytedance.sdk.openadsdk.core.bz.tt.qv(info)) {
            return false;
        }
        int type = info.tt();
        return type == 5 || type == 4;
    }

    /**
     * Null-safe access to the extra JSON.
     */
    public static JSONObject u(com.bytedance.sdk.openadsdk.core.bz.yr info) {
        if (info == null) {
            return null;
        }
        return info.gi();
    }

    /**
     * Total bytes of the data partition from the long getters, so large volumes do not overflow;
     * any throw gives 0.
     */
    public static long xg() {
        long blockSize;
        long blockCount;
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            blockSize = statFs.getBlockSizeLong();
            blockCount = statFs.getBlockCountLong();
        } catch (Throwable e) {
            return 0L;
        }
        return blockCount * blockSize;
    }

    /**
     * Treats p(text) as seconds and reports whether that moment is in the past. For example, a
     * parsed 1 becomes 1000 ms, so the result is true. A parse result of 0 gives false.
     */
    public static boolean n(String text) {
        long timestamp = p(text);
        return timestamp != 0L && System.currentTimeMillis() - timestamp * 1000L > 0L;
    }

    /**
     * Scans a fixed file line by line until a line contains key, then returns the second field
     * after splitting on a decoded separator. No match gives null. A line without the separator
     * makes index 1 throw; that is logged and gives null. Both readers are closed in finally.
     */
    public static String qv(Context context, String key) {
        FileReader fileReader = null;
        BufferedReader reader = null;
        try {
            fileReader = new FileReader(StringDecoder.decode(new byte[]{}, 20));
            reader = new BufferedReader(fileReader, 4096);
            String line;
            do {
                line = reader.readLine();
            } while (line != null && !line.contains(key));
            if (line == null) {
                return null;
            }
            return line.split(KeyStringDecoder.decode(new byte[]{}, 136))[1];
        } catch (Throwable e) {
            com.bytedance.sdk.component.utils.n.vf(e);
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Appends three query parameters, the last being the version code from b(). On any exception
     * the URL is returned unchanged.
     */
    private static String u(String url) {
        try {
            return Uri.parse(url).buildUpon()
                    .appendQueryParameter(KeyStringDecoder.decode(new byte[]{}, 136),
                    KeyStringDecoder.decode(new byte[]{}, 116))
                    .appendQueryParameter(StringDecoder.decode(new byte[]{}, 100),
                    KeyStringDecoder.decode(new byte[]{}, 34))
                    .appendQueryParameter(KeyStringDecoder.decode(new byte[]{}, 174), b()).toString();
        } catch (Exception e) {
            return url;
        }
    }

    /**
     * Whether the network allows this ad's material type, using the policy code settings return
     * for it. Code 1 needs Wi-Fi. Code 2 allows Wi-Fi, 4G or 5G. Code 3 never allows. Code 5
     * allows Wi-Fi or 5G. Any other code, and a null info, allows.
     */
    public static boolean bz(com.bytedance.sdk.openadsdk.core.bz.yr info) {
        if (info == null) {
            return true;
        }
        int materialType = v(info);
        int permissionType = if__2.s().uv(materialType);
        switch (permissionType) {
            case 1:
                return com.bytedance.sdk.component.utils.DeviceUtils.isWifi(if__2.getContext());
            case 2:
                return (com.bytedance.sdk.component.utils.DeviceUtils.getNetworkType(if__2.getContext()) == com.bytedance.sdk.component.utils.DeviceUtils.NETWORK_4G)
                        || com.bytedance.sdk.component.utils.DeviceUtils.isWifi(if__2.getContext())
                        || (com.bytedance.sdk.component.utils.DeviceUtils.getNetworkType(if__2.getContext()) == com.bytedance.sdk.component.utils.DeviceUtils.NETWORK_5G);
            case 3:
                return false;
            case 5:
                return com.bytedance.sdk.component.utils.DeviceUtils.isWifi(if__2.getContext())
                        || (com.bytedance.sdk.component.utils.DeviceUtils.getNetworkType(if__2.getContext()) == com.bytedance.sdk.component.utils.DeviceUtils.NETWORK_5G);
            default:
                return true;
        }
    }

    /**
     * Lazily loaded long; zero means not loaded.
     */
    public static long kk() {
        if (cy > 0L) {
            return cy;
        }
        return cy = com.bytedance.sdk.openadsdk.core.m.qv.vf()
                .s(StringDecoder.decode(new byte[]{}, 177), 0L);
    }

    /**
     * k() queries the package manager, so on the main thread it is posted to the worker handler
     * through dj(); on any other thread it runs inline.
     */
    public static void m() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            com.bytedance.sdk.component.utils.MainThreadHandler.getWorkerHandler().post(new Runnable() {
                @Override
                public void run() {
                    hs.dj();
                }
            });
            return;
        }
        k();
    }

    /**
     * Resolvability check with a cache keyed by the intent's data URI. With useCache, an entry
     * younger than 86,400,000 ms (one day) is returned. The fresh result is stored even when
     * useCache is false, so uncached calls still refresh the cache. An intent without data gives
     * false.
     */
    public static boolean s(Context context, Intent intent, boolean useCache) {
        Uri data = intent.getData();
        if (data == null) {
            return false;
        }
        String key = f.vf(data);
        if (useCache) {
            Boolean cached = f.vf(key, 86400000L);
            if (cached != null) {
                return cached;
            }
        }
        boolean resolvable = s(context, intent);
        f.vf(key, Boolean.valueOf(resolvable));
        return resolvable;
    }

    /**
     * Cached user agent, or j() to load it.
     */
    public static String uv() {
        if (!TextUtils.isEmpty(g_3)) {
            return g_3;
        }
        return j();
    }

    /**
     * Returns the first non-empty value among the app info's qv(), then km().p(), then cc(); a
     * null info gives null.
     */
    public static String ia(com.bytedance.sdk.openadsdk.core.bz.yr info) {
        String url = null;
        if (info == null) {
            return null;
        }
        com.bytedance.sdk.openadsdk.core.bz.cy appInfo = info.gf();
        if (appInfo != null) {
            url = appInfo.qv();
        }
        if (TextUtils.isEmpty(url)) {
            com.bytedance.sdk.openadsdk.core.bz.x image = info.km();
            if (image != null) {
                url = image.p();
            }
        }
        return TextUtils.isEmpty(url) ? info.cc() : url;
    }

    /**
     * Like ei(String), but with host type 1, which takes the host from kk(q()).
     */
    public static String v(String url) {
        return vf(url, false, 1);
    }

    /**
     * Normalises the domain and records a side value in b. An empty domain, or one without a
     * decoded marker, is replaced by a fixed host; for an empty domain b is set to a fixed string,
     * and for a domain without the marker b gets the original domain. Otherwise b is cleared and
     * the domain is used.
     */
    private static String xg(String domain) {
        if (TextUtils.isEmpty(domain)) {
            b = StringDecoder.decode(new byte[]{}, 201);
            return KeyStringDecoder.decode(new byte[]{}, 93);
        }
        if (!domain.contains(KeyStringDecoder.decode(new byte[]{}, 47))) {
            b = domain;
            return KeyStringDecoder.decode(new byte[]{}, 113);
        }
        b = null;
        return domain;
    }

    /**
     * Parses the text as JSON. Empty or null text gives null, and a JSONException is logged and
     * also gives null.
     */
    public static JSONObject m(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        JSONObject result = null;
        if (jsonStr != null && !jsonStr.isEmpty()) {
            try {
                result = new JSONObject(jsonStr);
            } catch (JSONException e) {
                com.bytedance.sdk.component.utils.n.vf(e);
            }
        }
        return result;
    }

    /**
     * True when a fixed regex finds a match. A null text throws inside the try and gives false.
     */
    public static boolean uv(String text) {
        try {
            if (Pattern.compile(KeyStringDecoder.decode(new byte[]{}, 16)).matcher(text).find()) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Copies the map into a JSONObject. An entry whose put throws, such as a NaN double or a null
     * key, is skipped. A null value removes the key instead of storing it. A null map gives null.
     */
    public static JSONObject vf(Map<String, Object> map) {
        JSONObject json;
        if (map != null) {
            json = new JSONObject();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                try {
                    json.put(entry.getKey(), entry.getValue());
                } catch (Exception e) {
                }
            }
        } else {
            json = null;
        }
        return json;
    }

    /**
     * Same pattern as xg(String), with its own markers and replacements, and it records the side
     * value in v_3.
     */
    private static String kk(String value) {
        if (TextUtils.isEmpty(value)) {
            v_3 = StringDecoder.decode(new byte[]{}, 72);
            return StringDecoder.decode(new byte[]{}, 13);
        }
        if (!value.contains(KeyStringDecoder.decode(new byte[]{}, 253))) {
            v_3 = value;
            return StringDecoder.decode(new byte[]{}, 107);
        }
        v_3 = null;
        return value;
    }

    /**
     * Replaces a decoded substring when the URL contains one of two decoded markers, checking the
     * first marker first. When neither marker is present the result is "", not the input.
     */
    public static String b(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String result = "";
        String firstReplacement = KeyStringDecoder.decode(new byte[]{}, 133);
        String secondReplacement = StringDecoder.decode(new byte[]{}, 39);
        if (url.contains(StringDecoder.decode(new byte[]{}, 118))) {
            result = url.replace(StringDecoder.decode(new byte[]{}, 33), firstReplacement);
        } else if (url.contains(KeyStringDecoder.decode(new byte[]{}, 208))) {
            result = url.replace(KeyStringDecoder.decode(new byte[]{}, 219), secondReplacement);
        }
        return result;
    }

    /**
     * Splits on a decoded separator and parses each part as an int. A part that does not parse
     * stays 0; for example, the parts "1", "x" and "3" give {1, 0, 3}. Empty input gives an empty
     * array.
     */
    public static int[] fc(String str) {
        if (TextUtils.isEmpty(str)) {
            return new int[0];
        }
        String[] parts = str.split(StringDecoder.decode(new byte[]{}, 160));
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            try {
                result[i] = Integer.parseInt(parts[i]);
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Lazily loaded int; zero means not loaded.
     */
    public static int q() {
        if (m_3 > 0) {
            return m_3;
        }
        return m_3 = com.bytedance.sdk.openadsdk.core.m.qv.vf()
                .s(StringDecoder.decode(new byte[]{}, 186), 0);
    }

    /**
     * Formats now and the first-install time with the same pattern in Locale.ROOT and compares the
     * two strings as text. The result is true only when today's string sorts after the install
     * string, and equal strings give false. Any throw gives true.
     */
    public static boolean s() {
        int comparison;
        try {
            PackageInfo packageInfo = if__2.getContext().getPackageManager()
                    .getPackageInfo(if__2.getContext().getPackageName(), 0);
            SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 23),
                    Locale.ROOT);
            String installDate = format.format(Long.valueOf(packageInfo.firstInstallTime));
            comparison = format.format(Long.valueOf(System.currentTimeMillis())).compareTo(installDate);
        } catch (Throwable e) {
            return true;
        }
        return comparison > 0;
    }

    /**
     * True when the type code is 9; a null info gives false.
     */
    public static boolean m(com.bytedance.sdk.openadsdk.core.bz.yr info) {
        return info != null && ei(info) == 9;
    }

    /**
     * Double field, or 0.0 for a null object or a missing key.
     */
    private static double m(JSONObject json) {
        return json != null
                ? json.optDouble(KeyStringDecoder.decode(new byte[]{}, 158), 0.0) : 0.0;
    }

    /**
     * True when a directory named after the package exists under either of two fixed
     * subdirectories; the second is checked only when the first is missing.
     */
    public static boolean vf(String packageName) {
        boolean exists = vf(StringDecoder.decode(new byte[]{}, 182), packageName).exists();
        return !exists ? vf(StringDecoder.decode(new byte[]{}, 242), packageName).exists() : exists;
    }

    /**
     * Reads numbered files from index count-1 down to 0 and returns the largest int found on a
     * first line. Files that cannot be opened or parsed are logged and skipped. A count of 0 or
     * less gives 0, and the result stays 0 when every value is 0 or below.
     */
    public static int m(int count) {
        int max = 0;
        while (true) {
            count--;
            if (count < 0) {
                return max;
            }
            FileReader reader = null;
            BufferedReader bufferedReader = null;
            try {
                reader = new FileReader(new StringBuilder(StringDecoder.decode(new byte[]{}, 101))
                        .append(count)
                        .append(KeyStringDecoder.decode(new byte[]{}, 232)).toString());
                bufferedReader = new BufferedReader(reader);
                int value = Integer.parseInt(bufferedReader.readLine());
                if (value > max) {
                    max = value;
                }
            } catch (Throwable e) {
                try {
                    com.bytedance.sdk.component.utils.n.qv(StringDecoder.decode(new byte[]{}, 252), e.getMessage());
                } finally {
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (Exception closeError) {
                        }
                    }
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception closeError) {
                        }
                    }
                }
                continue;
            }
            try {
                bufferedReader.close();
                reader.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Activity class for a page type: 2, 3 and 4 map to the three special pages, and everything
     * else to TTWebPageActivity. The reverse mapping is vf(Class).
     */
    public static Class x(int type) {
        switch (type) {
            case 2:
                return TTNativePageActivity.class;
            case 3:
                return TTVideoWebPageActivity.class;
            case 4:
                return TTVideoScrollWebPageActivity.class;
            default:
                return TTWebPageActivity.class;
        }
    }

    /**
     * Asks the package manager for activities with flag 0x00010000 (MATCH_DEFAULT_ONLY). Any match
     * gives true; an empty list, null or any throw gives false.
     */
    private static boolean s(Context context, Intent intent) {
        try {
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 65536);
            if (list != null && list.size() > 0) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Base directory from an environment variable, or a fixed default when it is unset. The
     * relative path text is assembled from a fixed prefix, subDir and fileName.
     */
    private static File vf(String subDir, String fileName) {
        String envDir = System.getenv(StringDecoder.decode(new byte[]{}, 199));
        String baseDir = envDir == null
                ? KeyStringDecoder.decode(new byte[]{}, 13) : envDir;
        String prefix = StringDecoder.decode(new byte[]{}, 23);
        StringBuilder builder = new StringBuilder(prefix).append(subDir);
        String path = BuilderStringDecoder.appendDecodedWith(new byte[]{}, 46, builder, fileName);
        return new File(baseDir, path);
    }

    /**
     * Returns the smallest int read from numbered files, taken from index count-1 down to 0.
     * Because min == 0 also allows a replacement, a 0 does not stick unless it is the last value
     * read. For example, values 300, 0 and 200 in read order give 300, then 0, then 200.
     * Unreadable files are logged and skipped.
     */
    public static int qv(int count) {
        int min = 0;
        while (true) {
            count--;
            if (count < 0) {
                return min;
            }
            FileReader reader = null;
            BufferedReader bufferedReader = null;
            try {
                reader = new FileReader(new StringBuilder(StringDecoder.decode(new byte[]{}, 169))
                        .append(count)
                        .append(StringDecoder.decode(new byte[]{}, 222)).toString());
                bufferedReader = new BufferedReader(reader);
                int value = Integer.parseInt(bufferedReader.readLine());
                if (value < min || min == 0) {
                    min = value;
                }
            } catch (Throwable e) {
                try {
                    com.bytedance.sdk.component.utils.n.qv(KeyStringDecoder.decode(new byte[]{}, 86), e.getMessage());
                } finally {
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (Exception closeError) {
                        }
                    }
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception closeError) {
                        }
                    }
                }
                continue;
            }
            try {
                bufferedReader.close();
                reader.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Maps a type name to a code. The hash switch is followed by equals, so a different string
     * with a colliding hash gets -1 and then the default of 1. The two intermediate codes 4 and 5
     * both map to 4. A null typeStr throws.
     */
    public static int s(String typeStr) {
        int typeCode;
        switch (typeStr.hashCode()) {
            case -1695837674:
                typeCode = typeStr.equals(StringDecoder.decode(new byte[]{}, 147)) ? 2 : -1;
                break;
            case -1364000502:
                typeCode = typeStr.equals(StringDecoder.decode(new byte[]{}, 84)) ? 7 : -1;
                break;
            case -764631662:
                typeCode = typeStr.equals(StringDecoder.decode(new byte[]{}, 195)) ? 6 : -1;
                break;
            case -712491894:
                typeCode = typeStr.equals(StringDecoder.decode(new byte[]{}, 216)) ? 0 : -1;
                break;
            case 174971131:
                typeCode = typeStr.equals(KeyStringDecoder.decode(new byte[]{}, 167)) ? 4 : -1;
                break;
            case 564365438:
                typeCode = typeStr.equals(StringDecoder.decode(new byte[]{}, 82)) ? 5 : -1;
                break;
            case 1844104722:
                typeCode = typeStr.equals(KeyStringDecoder.decode(new byte[]{}, 154)) ? 3 : -1;
                break;
            case 1912999166:
                typeCode = typeStr.equals(StringDecoder.decode(new byte[]{}, 130)) ? 1 : -1;
                break;
            default:
                typeCode = -1;
                break;
        }
        switch (typeCode) {
            case 1:
                return 6;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 7;
            default:
                return 1;
        }
    }

    /**
     * Resolution check that is made only when package visibility is unrestricted; when it is
     * restricted, the answer is false without any query.
     */
    public static boolean vf(Context context, Intent intent, boolean useCache) {
        if (intent != null && context != null) {
            if (!s(context)) {
                return false;
            }
            return s(context, intent, useCache);
        }
        return false;
    }

    /**
     * Label for a type code. Types 3 and 4 share one label, and 5 has no case of its own, so it
     * gets the default label.
     */
    public static String s(int type) {
        switch (type) {
            case 1:
                return KeyStringDecoder.decode(new byte[]{}, 95);
            case 2:
                return KeyStringDecoder.decode(new byte[]{}, 214);
            case 3:
            case 4:
                return StringDecoder.decode(new byte[]{}, 1);
            case 6:
                return KeyStringDecoder.decode(new byte[]{}, 76);
            case 7:
                return StringDecoder.decode(new byte[]{}, 70);
            case 8:
                return KeyStringDecoder.decode(new byte[]{}, 156);
            case 9:
                return StringDecoder.decode(new byte[]{}, 172);
            default:
                return KeyStringDecoder.decode(new byte[]{}, 99);
        }
    }

    /**
     * Same as vf(Context, Intent, boolean) with useCache false, so the package manager is always
     * queried and the result is still written to the cache.
     */
    public static boolean vf(Context context, Intent intent) {
        if (intent != null && context != null) {
            if (!s(context)) {
                return false;
            }
            return s(context, intent, false);
        }
        return false;
    }

    /**
     * Distinct package names of every activity that handles a decoded action, queried with flag
     * 0x00020000 (MATCH_ALL). The list is filled only when both the settings flag nw() and
     * b_2.kk().xg().s() are true; otherwise it stays empty. The contains check keeps the first
     * occurrence of each name.
     */
    public static List<String> vf() {
        ArrayList<String> result = new ArrayList<>();
        if (if__2.s().nw() && b_2.kk().xg().s()) {
            Intent intent = new Intent(KeyStringDecoder.decode(new byte[]{}, 80));
            for (ResolveInfo resolveInfo : if__2.getContext().getPackageManager().queryIntentActivities(intent, 131072)) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                if (activityInfo != null) {
                    String packageName = activityInfo.packageName;
                    if (!TextUtils.isEmpty(packageName) && !result.contains(packageName)) {
                        result.add(packageName);
                    }
                }
            }
        }
        return result;
    }

    /**
     * targetSdkVersion of this app, logged. Any throw, including a null context, leaves -1.
     */
    public static long m(Context context) {
        int version = -1;
        try {
            version = context.getApplicationInfo().targetSdkVersion;
            com.bytedance.sdk.component.utils.n.vf(KeyStringDecoder.decode(new byte[]{}, 15),
                    KeyStringDecoder.decode(new byte[]{}, 174), Integer.valueOf(version));
        } catch (Throwable e) {
        }
        return version;
    }

    /**
     * Label for this ad's type code through s(int). A null info or any throw gives null.
     */
    public static String s(com.bytedance.sdk.openadsdk.core.bz.yr info) {
        if (info == null) {
            return null;
        }
        try {
            return s(ei(info));
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * minSdkVersion of this app, logged. Any Throwable leaves -1.
     */
    public static long qv(Context context) {
        int version = -1;
        try {
            version = context.getApplicationInfo().minSdkVersion;
            com.bytedance.sdk.component.utils.n.vf(KeyStringDecoder.decode(new byte[]{}, 178),
                    StringDecoder.decode(new byte[]{}, 253), Integer.valueOf(version));
        } catch (Throwable e) {
        }
        return version;
    }

    /**
     * Int field, or 0 for a null object or a missing key.
     */
    private static int s(JSONObject json) {
        if (json != null) {
            return json.optInt(StringDecoder.decode(new byte[]{}, 239), 0);
        }
        return 0;
    }

    /**
     * Event parameters with the ad's ic() and the start time. The end time and the page URL, with
     * a decoded fallback for an empty URL, are added only when isImmediate is false.
     */
    public static Map<String, Object> s(boolean isImmediate, com.bytedance.sdk.openadsdk.core.bz.yr info, long startTime,
            long endTime, String pageUrl) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(KeyStringDecoder.decode(new byte[]{}, 41), info.ic());
        params.put(StringDecoder.decode(new byte[]{}, 19), startTime);
        if (!isImmediate) {
            params.put(KeyStringDecoder.decode(new byte[]{}, 6), endTime);
            params.put(KeyStringDecoder.decode(new byte[]{}, 132),
                    TextUtils.isEmpty(pageUrl)
                    ? KeyStringDecoder.decode(new byte[]{}, 7) : pageUrl);
        }
        return params;
    }

    /**
     * Picks a mode. A settings value of 1 gives 1, and any value other than -1 gives 0. For -1,
     * the per-ad native info is consulted first and then the template info; an empty string gives
     * 0, and a non-numeric one throws NumberFormatException, which is logged and gives 0. When
     * neither info exists the result is 0.
     */
    public static int vf(com.bytedance.sdk.openadsdk.core.bz.yr info) {
        int downloadMode = if__2.s().d();
        if (downloadMode == -1) {
            try {
                mb nativeInfo = bk.uv(info);
                sr templateInfo = bk.x(info);
                if (nativeInfo != null) {
                    String value = nativeInfo.x();
                    if (TextUtils.isEmpty(value)) {
                        return 0;
                    }
                    return Integer.valueOf(value);
                }
                if (templateInfo != null) {
                    String value = templateInfo.n();
                    if (TextUtils.isEmpty(value)) {
                        return 0;
                    }
                    return Integer.valueOf(value);
                }
            } catch (Exception e) {
                com.bytedance.sdk.component.utils.n.qv(KeyStringDecoder.decode(new byte[]{}, 114),
                        e.getMessage());
                return 0;
            }
            return 0;
        }
        return downloadMode == 1 ? 1 : 0;
    }

    /**
     * Reports whether other packages are visible. It is restricted only when both the target SDK
     * and the device are at API 30 or above and a decoded permission is not granted
     * (checkSelfPermission returns 0 when granted). A null context falls back to the SDK context,
     * and if that is also null the result is logged and false.
     */
    public static boolean s(Context context) {
        if (context == null) {
            context = if__2.getContext();
        }
        if (context == null) {
            com.bytedance.sdk.component.utils.n.m(StringDecoder.decode(new byte[]{}, 13));
            return false;
        }
        boolean restricted = context.getApplicationInfo().targetSdkVersion >= 30 && Build.VERSION.SDK_INT >= 30
                && context.checkSelfPermission(KeyStringDecoder.decode(new byte[]{}, 134)) != 0;
        com.bytedance.sdk.component.utils.n.vf(StringDecoder.decode(new byte[]{}, 78),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 193)).append(!restricted).toString());
        return !restricted;
    }

    /**
     * Inclusive day count as a string. Equal instants give "1", and times 86,400,000 ms apart give
     * "2"; the order of the arguments does not matter.
     */
    public static String s(long start, long end) {
        return String.valueOf((int) (Math.abs(end - start) / 86400000L) + 1);
    }

    /**
     * Parses request.qv() as an int. A null request or an unparsable value gives 0.
     */
    public static int s(com.bytedance.sdk.openadsdk.kk.m.m.s request) {
        int value = 0;
        if (request == null) {
            return 0;
        }
        try {
            value = Integer.parseInt(request.qv());
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Adds a parameter to the URL only when the ad's option s() is 1 and the URL is non-empty. The
     * joining text depends on whether the URL already contains a decoded marker. The value is 2
     * when the qv.m() state reports false, and option.x() otherwise.
     */
    public static String s(com.bytedance.sdk.openadsdk.core.bz.yr info, String url) {
        if (info == null) {
            return url;
        }
        og option = info.vo();
        if (option == null) {
            return url;
        }
        if (option.s() != 1) {
            return url;
        }
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        if (url.indexOf(KeyStringDecoder.decode(new byte[]{}, 233)) != -1) {
            builder.append(StringDecoder.decode(new byte[]{}, 173));
        } else {
            builder.append(StringDecoder.decode(new byte[]{}, 228));
        }
        builder.append(KeyStringDecoder.decode(new byte[]{}, 58));
        if (!com.bytedance.sdk.openadsdk.core.s.vf.s.qv.m().vf()) {
            return builder.append(2).toString();
        }
        return builder.append(option.x()).toString();
    }

    /**
     * Label for codes 1 to 7; any other code gives null.
     */
    public static String vf(int type) {
        switch (type) {
            case 1:
                return KeyStringDecoder.decode(new byte[]{}, 80);
            case 2:
                return KeyStringDecoder.decode(new byte[]{}, 101);
            case 3:
                return KeyStringDecoder.decode(new byte[]{}, 175);
            case 4:
                return StringDecoder.decode(new byte[]{}, 199);
            case 5:
                return KeyStringDecoder.decode(new byte[]{}, 157);
            case 6:
                return StringDecoder.decode(new byte[]{}, 200);
            case 7:
                return StringDecoder.decode(new byte[]{}, 188);
            default:
                return null;
        }
    }

    /**
     * Long field, or 0 for a null object or a missing key.
     */
    private static long vf(JSONObject json) {
        return json != null ? json.optLong(StringDecoder.decode(new byte[]{}, 34), 0L) : 0L;
    }

    /**
     * String field from the extra JSON, or defValue when the extra is null or the field is absent.
     */
    public static String vf(com.bytedance.sdk.openadsdk.core.bz.yr info, String defValue) {
        JSONObject extra = info.gi();
        if (extra != null) {
            return extra.optString(KeyStringDecoder.decode(new byte[]{}, 138), defValue);
        }
        return defValue;
    }

    /**
     * Reads the request body as JSON and decodes its content according to a type field: 3 goes
     * through CacheCodec, and 4 goes through ArmorCipher, with null becoming "". The decoded
     * JSON's array items supply one string each, joined with a decoded prefix before every item
     * after the first; items a, b and c give a, sep+b, sep+c. Any other type leaves null, which
     * fails to parse, so the whole call returns null, as do an element that is not an object and
     * malformed JSON.
     */
    public static String vf(com.bytedance.sdk.openadsdk.kk.m.m.s request) {
        String body = request.bz();
        try {
            JSONObject object = new JSONObject(body);
            int type = object.optInt(StringDecoder.decode(new byte[]{}, 0));
            String content = object.optString(StringDecoder.decode(new byte[]{}, 229));
            String decoded;
            if (type == 3) {
                decoded = com.bytedance.sdk.component.utils.CacheCodec.decode(content);
            } else if (type == 4) {
                decoded = com.bytedance.sdk.component.panglearmor.ArmorCipher.getInstance().decryptString(content);
                if (decoded == null) {
                    decoded = "";
                }
            } else {
                decoded = null;
            }
            JSONArray array = new JSONObject(decoded)
                    .optJSONArray(KeyStringDecoder.decode(new byte[]{}, 76));
            StringBuilder builder = new StringBuilder();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    String item = ((JSONObject) array.get(i))
                            .optString(KeyStringDecoder.decode(new byte[]{}, 136));
                    if (i != 0) {
                        builder.append(new StringBuilder(KeyStringDecoder.decode(new byte[]{}, 101))
                                .append(item).toString());
                    } else {
                        builder.append(item);
                    }
                }
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Launch flags. An intent without data, or with a scheme settings do not list, gets
     * FLAG_ACTIVITY_NEW_TASK. A listed scheme gets 0x30008000, which is NEW_TASK, SINGLE_TOP and
     * CLEAR_TASK.
     */
    public static void s(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        if (data == null) {
            intent.addFlags(268435456);
            return;
        }
        if (if__2.s().u(data.getScheme())) {
            intent.addFlags(805339136);
            return;
        }
        intent.addFlags(268435456);
    }

    /**
     * Event map with the duration, the ad's ic() when non-empty, and two fields of its video model
     * when present. The size entry is then added by the private vf(Map, vf_2).
     */
    public static Map<String, Object> vf(long duration, com.bytedance.sdk.openadsdk.core.bz.yr info, vf_2 videoConfig) {
        HashMap<String, Object> result = new HashMap<>();
        result.put(StringDecoder.decode(new byte[]{}, 251), duration);
        if (info != null) {
            if (!TextUtils.isEmpty(info.ic())) {
                result.put(StringDecoder.decode(new byte[]{}, 14), info.ic());
            }
            com.bykv.vk.openvk.component.video.api.m.m videoModel = hp.g(info);
            if (videoModel != null) {
                result.put(StringDecoder.decode(new byte[]{}, 51), videoModel.v());
                result.put(KeyStringDecoder.decode(new byte[]{}, 93), videoModel.cy());
            }
        }
        vf(result, videoConfig);
        return result;
    }

    /**
     * Like s(boolean, ...) for video ads. It also records three video-model fields, the third
     * widened to long. Duration and URL are added only when isImmediate is false.
     */
    public static Map<String, Object> vf(boolean isImmediate, com.bytedance.sdk.openadsdk.core.bz.yr info, long loadTime,
            long duration, String url) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(KeyStringDecoder.decode(new byte[]{}, 158), info.ic());
        params.put(KeyStringDecoder.decode(new byte[]{}, 147), loadTime);
        com.bykv.vk.openvk.component.video.api.m.m model = hp.g(info);
        if (model != null) {
            params.put(StringDecoder.decode(new byte[]{}, 211), model.cy());
            params.put(StringDecoder.decode(new byte[]{}, 198), model.v());
            params.put(KeyStringDecoder.decode(new byte[]{}, 92), (long) model.q());
        }
        if (!isImmediate) {
            params.put(StringDecoder.decode(new byte[]{}, 232), duration);
            params.put(StringDecoder.decode(new byte[]{}, 172),
                    TextUtils.isEmpty(url) ? StringDecoder.decode(new byte[]{}, 108) : url);
        }
        return params;
    }

    /**
     * Event map with the ad id, the duration and two video-model fields, followed by the size
     * entry from the private helper.
     */
    public static Map<String, Object> vf(com.bytedance.sdk.openadsdk.core.bz.yr info, long duration, vf_2 config) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(KeyStringDecoder.decode(new byte[]{}, 67), info.ic());
        params.put(KeyStringDecoder.decode(new byte[]{}, 161), duration);
        com.bykv.vk.openvk.component.video.api.m.m model = hp.g(info);
        if (model != null) {
            params.put(KeyStringDecoder.decode(new byte[]{}, 252), model.cy());
            params.put(StringDecoder.decode(new byte[]{}, 69), model.v());
        }
        vf(params, config);
        return params;
    }

    /**
     * Adds a width and height string, formatted in the default locale, only when the map lacks the
     * checked key and a config is given. A throw from the config getters leaves the map unchanged.
     */
    private static void vf(Map<String, Object> map, vf_2 videoConfig) {
        if (!map.containsKey(KeyStringDecoder.decode(new byte[]{}, 236)) && videoConfig != null) {
            try {
                int width = videoConfig.fc();
                int height = videoConfig.n();
                map.put(KeyStringDecoder.decode(new byte[]{}, 249),
                        String.format(Locale.getDefault(),
                        KeyStringDecoder.decode(new byte[]{}, 231), Integer.valueOf(width),
                        Integer.valueOf(height)));
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Language of the first configured locale. An exception is logged and gives "".
     */
    public static String vf(Context context) {
        String language;
        try {
            language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        } catch (Exception e) {
            com.bytedance.sdk.component.utils.n.qv(KeyStringDecoder.decode(new byte[]{}, 201), e.toString());
            language = "";
        }
        return language;
    }

    /**
     * Sends the ad's URL through core.sf.vf and returns true if it did. It does nothing when
     * already logged or when info is null. It proceeds when ka() is true, or when the config has
     * m() == 2, vf() false and the remote flag enabled. The URL is sa(), falling back to
     * config.qv() when cy() == 1. Any throw gives false.
     */
    public static boolean vf(boolean logged, com.bytedance.sdk.openadsdk.core.bz.yr info, String extra) {
        if (logged) {
            return false;
        }
        if (info == null) {
            return false;
        }
        try {
            com.bytedance.sdk.openadsdk.core.bz.kk config = info.hr();
            boolean enabled = com.bytedance.sdk.openadsdk.core.s_2.vf()
                    .s(StringDecoder.decode(new byte[]{}, 217), false);
            boolean configMatches = config != null && config.m() == 2 && !config.vf() && enabled;
            if (!info.ka() && !configMatches) {
                return false;
            }
            String url = info.sa();
            if (TextUtils.isEmpty(url) && config != null && config.cy() == 1 && !TextUtils.isEmpty(config.qv())) {
                url = config.qv();
            }
            if (!TextUtils.isEmpty(url)) {
                com.bytedance.sdk.openadsdk.core.sf.vf(url, info, extra);
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Public form of the URL builder with host type 0.
     */
    public static String vf(String url, boolean appendParams) {
        return vf(url, appendParams, 0);
    }

    /**
     * Chooses the host by type; type 1 goes through kk(String), which also sets v_3. Two
     * conditional overrides replace both host and path for specific paths, and they run before
     * formatting so the template sees the replacements. When j.vf() is true, URLs without extra
     * parameters pass through j.s, and a replacement from j is applied to all. Parameters from
     * u(String) are appended last.
     */
    private static String vf(String path, boolean appendParams, int hostType) {
        String host = hostType == 0 ? if__2.s().fc() : kk(if__2.s().q());
        if (com.bytedance.sdk.openadsdk.tools.s.vf() && b_2.kk().jr() && TextUtils.equals(path,
                KeyStringDecoder.decode(new byte[]{}, 148))) {
            host = b_2.kk().ap();
            path = StringDecoder.decode(new byte[]{}, 233);
        }
        if (b_2.kk().ni() != null && v()
                .equals(StringDecoder.decode(new byte[]{}, 38)) && TextUtils.equals(path,
                StringDecoder.decode(new byte[]{}, 151))) {
            host = b_2.kk().ap();
            path = StringDecoder.decode(new byte[]{}, 186);
        }
        String formatted = String.format(StringDecoder.decode(new byte[]{}, 99), host, path);
        if (j.vf()) {
            if (!appendParams) {
                formatted = j.s(formatted);
            }
            String replacement = j.vf(StringDecoder.decode(new byte[]{}, 198));
            if (replacement != null) {
                formatted = j.vf(formatted, replacement);
            }
        }
        return appendParams ? u(formatted) : formatted;
    }

    /**
     * Same local calendar day. The difference must be under one day in either direction and both
     * times must have the same local day index.
     */
    public static boolean vf(long start, long end) {
        long diff = end - start;
        return diff < 86400000L && diff > -86400000L && vf(start) == vf(end);
    }

    /**
     * Local day index: the time-zone offset at that instant is added before dividing by
     * 86,400,000. For example, with a UTC+8 offset of 28,800,000, the time 57,600,000 becomes
     * 86,400,000, which is local day 1.
     */
    public static long vf(long time) {
        return (time + TimeZone.getDefault().getOffset(time)) / 86400000L;
    }

    /**
     * Copies seven values into a new bundle under different keys. The first boolean is copied only
     * when mode is 0. Missing source keys give 0, null, 0f or false.
     */
    public static Bundle vf(int mode, Bundle source) {
        int firstInt = source.getInt(StringDecoder.decode(new byte[]{}, 30));
        String firstString = source.getString(KeyStringDecoder.decode(new byte[]{}, 36));
        int secondInt = source.getInt(KeyStringDecoder.decode(new byte[]{}, 22));
        String secondString = source.getString(StringDecoder.decode(new byte[]{}, 27));
        float floatValue = source.getFloat(KeyStringDecoder.decode(new byte[]{}, 147));
        boolean firstFlag = source.getBoolean(StringDecoder.decode(new byte[]{}, 223));
        boolean secondFlag = source.getBoolean(KeyStringDecoder.decode(new byte[]{}, 137));
        Bundle result = new Bundle();
        result.putInt(KeyStringDecoder.decode(new byte[]{}, 169), secondInt);
        result.putString(KeyStringDecoder.decode(new byte[]{}, 251), secondString);
        result.putString(KeyStringDecoder.decode(new byte[]{}, 68), firstString);
        result.putInt(StringDecoder.decode(new byte[]{}, 82), firstInt);
        result.putFloat(StringDecoder.decode(new byte[]{}, 60), floatValue);
        result.putBoolean(StringDecoder.decode(new byte[]{}, 147), secondFlag);
        if (mode == 0) {
            result.putBoolean(StringDecoder.decode(new byte[]{}, 98), firstFlag);
        }
        return result;
    }

    /**
     * Joins the values with a decoded separator between them; {1, 2, 3} gives 1, sep, 2, sep, 3. A
     * null array gives "" and an empty array gives "".
     */
    public static String vf(int[] values) {
        if (values == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i < values.length - 1) {
                result.append(values[i] + StringDecoder.decode(new byte[]{}, 87));
            } else {
                result.append(values[i]);
            }
        }
        return result.toString();
    }

    /**
     * Hands an ad to another component through the intent. When the settings flag zt() is off, the
     * full JSON goes in as an extra. Otherwise a key made of the hash code followed by zt() goes
     * in, and the ad is stored through ia_2 in the main process, or encoded into a named mp store
     * elsewhere. vf(Intent) tries the same kinds of source.
     */
    public static void vf(Intent intent, com.bytedance.sdk.openadsdk.core.bz.yr info) {
        if (info == null) {
            return;
        }
        if (!if__2.s().zt()) {
            intent.putExtra(KeyStringDecoder.decode(new byte[]{}, 250), info.ii().toString());
            return;
        }
        String key = info.hashCode() + info.zt();
        intent.putExtra(StringDecoder.decode(new byte[]{}, 222), key);
        if (com.bytedance.sdk.component.utils.ProcessUtils.isMainProcess(if__2.getContext())) {
            ia_2.vf(key, info, com.bytedance.sdk.openadsdk.core.bz.yr.class);
            return;
        }
        mp.vf(KeyStringDecoder.decode(new byte[]{}, 128))
                .vf(key, com.bytedance.sdk.component.utils.CacheCodec.encode(info.ii().toString()));
    }

    /**
     * Reverse of x(int). Unknown classes map to 0, so x(1) followed by this method gives 0, not 1.
     */
    public static int vf(Class activityClass) {
        if (TTWebPageActivity.class.equals(activityClass)) {
            return 0;
        }
        if (TTNativePageActivity.class.equals(activityClass)) {
            return 2;
        }
        if (TTVideoWebPageActivity.class.equals(activityClass)) {
            return 3;
        }
        if (TTVideoScrollWebPageActivity.class.equals(activityClass)) {
            return 4;
        }
        return 0;
    }

    /**
     * Map form of vf(Intent, yr), following the same rules as that method but with its own decoded
     * keys and store name.
     */
    public static void vf(Map<String, Object> map, com.bytedance.sdk.openadsdk.core.bz.yr info) {
        if (info != null && map != null) {
            if (!if__2.s().zt()) {
                map.put(KeyStringDecoder.decode(new byte[]{}, 227), info.ii().toString());
                return;
            }
            String key = info.hashCode() + info.zt();
            map.put(StringDecoder.decode(new byte[]{}, 151), key);
            if (com.bytedance.sdk.component.utils.ProcessUtils.isMainProcess(if__2.getContext())) {
                ia_2.vf(key, info, com.bytedance.sdk.openadsdk.core.bz.yr.class);
                return;
            }
            mp.vf(KeyStringDecoder.decode(new byte[]{}, 58))
                    .vf(key, com.bytedance.sdk.component.utils.CacheCodec.encode(info.ii().toString()));
        }
    }

    /**
     * Reads an ad back in three steps: a JSON extra, then ia_2 by key, then the encoded entry in
     * an mp store. The finally block removes that store entry whether parsing succeeds or not, so
     * a stored ad can be read once. An empty entry is logged and gives null.
     */
    public static com.bytedance.sdk.openadsdk.core.bz.yr vf(Intent intent) {
        if (intent == null) {
            return null;
        }
        try {
            String adJson = intent.getStringExtra(KeyStringDecoder.decode(new byte[]{}, 84));
            if (!TextUtils.isEmpty(adJson)) {
                com.bytedance.sdk.openadsdk.core.bz.yr info = com.bytedance.sdk.openadsdk.core.vf_2.vf(new JSONObject(adJson));
                if (info != null) {
                    return info;
                }
            }
        } catch (Exception e) {
            com.bytedance.sdk.component.utils.n.m(StringDecoder.decode(new byte[]{}, 120),
                    StringDecoder.decode(new byte[]{}, 0), e);
        }
        String cacheKey = intent.getStringExtra(KeyStringDecoder.decode(new byte[]{}, 8));
        com.bytedance.sdk.openadsdk.core.bz.yr cached = ia_2.s(cacheKey, com.bytedance.sdk.openadsdk.core.bz.yr.class);
        if (cached != null) {
            return cached;
        }
        com.bytedance.sdk.component.qv.vf.s store = mp.vf(StringDecoder.decode(new byte[]{}, 10));
        String storedJson = com.bytedance.sdk.component.utils.CacheCodec.decode(store.s(cacheKey, ""));
        try {
            if (TextUtils.isEmpty(storedJson)) {
                com.bytedance.sdk.component.utils.n.qv(StringDecoder.decode(new byte[]{}, 119),
                        new StringBuilder(KeyStringDecoder.decode(new byte[]{}, 163))
                        .append(cacheKey).toString());
                return null;
            }
            return com.bytedance.sdk.openadsdk.core.vf_2.vf(new JSONObject(storedJson));
        } catch (Exception e) {
            com.bytedance.sdk.component.utils.n.vf(e);
            com.bytedance.sdk.component.utils.n.m(KeyStringDecoder.decode(new byte[]{}, 200),
                    StringDecoder.decode(new byte[]{}, 24), e);
            return null;
        } finally {
            store.vf(cacheKey);
        }
    }

    /**
     * Decides whether a URL may be loaded. Empty URLs and a null state pass, and a state of 1
     * blocks. Two prefixes always pass, and URLs not starting with either of two other prefixes
     * pass. For the rest, the host must match an allowed entry, but an empty host, or a set still
     * empty after pa(), passes.
     */
    public static boolean vf(String url, AtomicInteger state) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        if (state == null) {
            return true;
        }
        if (state.get() == 1) {
            return false;
        }
        if (url.startsWith(KeyStringDecoder.decode(new byte[]{}, 223))
                || url.startsWith(KeyStringDecoder.decode(new byte[]{}, 138))) {
            return true;
        }
        if (!url.startsWith(KeyStringDecoder.decode(new byte[]{}, 237))
                && !url.startsWith(KeyStringDecoder.decode(new byte[]{}, 48))) {
            return true;
        }
        Set<String> allowedHosts = com.bytedance.sdk.openadsdk.core.bz.bj.vf;
        if (allowedHosts.isEmpty()) {
            pa();
        }
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return true;
        }
        if (allowedHosts.isEmpty()) {
            return true;
        }
        for (String allowed : allowedHosts) {
            if (!TextUtils.isEmpty(allowed) && hostMatches(host, allowed)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Case-insensitive host match. A leading dot matches subdomains and the bare domain, so
     * ".example.com" accepts "a.example.com" and "example.com". Without a dot, a match must be
     * exact or end in "." + domain, so "badexample.com" does not match "example.com".
     */
    private static boolean hostMatches(String host, String domain) {
        String h = host.toLowerCase(Locale.ROOT);
        String d = domain.toLowerCase(Locale.ROOT);
        if (d.startsWith(".")) {
            return h.endsWith(d) || h.equals(d.substring(1));
        }
        return h.equals(d) || h.endsWith("." + d);
    }

    /**
     * Maps a code: 1 gives 2, 2 gives 4, and 3, 4, 7 and 8 give 5. Every other code gives 3.
     */
    public static int cy(int code) {
        switch (code) {
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
            case 4:
            case 7:
            case 8:
                return 5;
            default:
                return 3;
        }
    }
}
