/*
 * Checks, only when logging is enabled, how the host app declares the content providers and
 * permissions this SDK expects, and reports each finding through LogUtils and IntegrationLog.
 * check() walks the providers registered for the app's process and matches one by class name
 * against an expected authority. It inspects a second, package-scoped provider's export flag, URI
 * grants and an XML resource named in its meta-data, which parseEntries turns into ComponentEntry
 * objects. Those entries are compared with the lists from requiredProviders and optionalProviders,
 * then the manifest's requested permissions with expectedPermissions, then runtime grants. Nothing
 * is stored or returned; the whole pass only writes log output.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import app.codec.Base64DecoderKt;
import strings.guard.text.codec.TextBuilders;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.protect.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.ProcessUtils;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.permission.PermissionChecker2;
import com.bytedance.sdk.openadsdk.tools.IntegrationLog;

import java.util.ArrayList;
import java.util.List;

public class ManifestChecker {

    /**
     * One provider entry read from the XML resource or built as an expected value. Instances are
     * matched through List.remove in check, so equals decides which expected entries count as
     * present.
     */
    public static class ComponentEntry {

        public String name;

        public String authority;

        public String permission;

        public ComponentEntry(String name, String authority, String permission) {
            this.name = name;
            this.authority = authority;
            this.permission = permission;
        }

        @Override
        public boolean equals(Object obj) {
            // Two entries are equal when name and permission match; authority is not compared, so
            // an entry with the right name and permission but another authority still counts as
            // found. An entry whose own name or permission is null never equals another
            // ComponentEntry.
            if (obj instanceof ComponentEntry) {
                ComponentEntry entry = (ComponentEntry) obj;
                return this.name != null && this.name.equals(entry.name)
                        && this.permission != null && this.permission.equals(entry.permission);
            }
            return super.equals(obj);
        }

        @Override
        public String toString() {
            // Wraps name, authority and permission in decoded separator text for the error
            // messages in check. If decoding throws, Object.toString is returned instead, so
            // logging never fails here.
            try {
                return new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91)).append(name)
                        .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 73)).append(authority)
                        .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 224)).append(permission)
                        .append(StringDecoder.decode(new byte[]{}, 71)).toString();
            } catch (Throwable th) {
                return super.toString();
            }
        }
    }

    /**
     * Builds a new mutable list of four expected entries on every call, because check removes
     * matched entries from it and reads whatever is left. A shared list would keep removals across
     * calls.
     */
    private static List<ComponentEntry> requiredProviders() {
        List<ComponentEntry> list = new ArrayList<ComponentEntry>();
        list.add(new ComponentEntry(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 48), StringDecoder.decode(new byte[]{}, 244), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 206)));
        list.add(new ComponentEntry(StringDecoder.decode(new byte[]{}, 33), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 198), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 50)));
        list.add(new ComponentEntry(StringDecoder.decode(new byte[]{}, 24), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 23), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 194)));
        list.add(new ComponentEntry(StringDecoder.decode(new byte[]{}, 170), StringDecoder.decode(new byte[]{}, 172), StringDecoder.decode(new byte[]{}, 210)));
        return list;
    }

    /**
     * Same pattern with one entry. In check its leftovers are logged with logError just like the
     * required ones, only under a different message.
     */
    private static List<ComponentEntry> optionalProviders() {
        List<ComponentEntry> list = new ArrayList<ComponentEntry>();
        list.add(new ComponentEntry(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 74), StringDecoder.decode(new byte[]{}, 226), StringDecoder.decode(new byte[]{}, 152)));
        return list;
    }

    /**
     * Eight expected permission names, rebuilt per call for the same reason: check removes every
     * permission the manifest requests, and the names that remain are reported as missing.
     */
    private static List<String> expectedPermissions() {
        List<String> list = new ArrayList<String>();
        list.add(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 116));
        list.add(StringDecoder.decode(new byte[]{}, 147));
        list.add(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 68));
        list.add(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 58));
        list.add(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 64));
        list.add(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 133));
        list.add(StringDecoder.decode(new byte[]{}, 82));
        list.add(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 28));
        return list;
    }

    public static void check() {
        Context context = SdkContext.getContext();
        // Without an application context there is nothing to query. Since every result is only
        // logged, the pass is skipped entirely when logging is disabled.
        if (context == null) {
            return;
        }
        if (!LogUtils.isEnabled()) {
            return;
        }
        // The returned name is discarded; the call only runs ProcessUtils, with its errors
        // swallowed inside getProcessName.
        getProcessName(context);
        String packname = context.getPackageName();
        int target = context.getApplicationInfo().targetSdkVersion;
        PackageManager pm = context.getPackageManager();
        // Set when the provider matched by class name is seen; if it stays false, a
        // missing-provider error is logged at the end.
        boolean runExported = false;
        // Set when the provider whose authority is built from the package name is seen, even on
        // the low-target path that skips its inspection; it is reported at the end if still false.
        boolean packageProviderFound = false;
        for (ProviderInfo pi : pm.queryContentProviders(context.getApplicationInfo().processName, context.getApplicationInfo().uid, 131072)) {
            // Matched by class name. The expected authority is the package name followed by a
            // decoded suffix; an empty built value counts as a mismatch. The continue keeps one
            // provider from also being tested by the authority branch below.
            if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 20).equals(pi.name)) {
                StringBuilder builder = TextBuilders.newBuilder(packname);
                String expectedAuthority = TextBuilders.appendDecodedToString(new byte[]{}, 36, builder);
                if (!TextUtils.isEmpty(expectedAuthority) && expectedAuthority.equals(pi.authority)) {
                    IntegrationLog.add(3, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 125));
                } else {
                    LogUtils.logError(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 97), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 6));
                    IntegrationLog.add(3, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 215));
                }
                runExported = true;
                continue;
            }
            // Matched by authority instead: the package name plus another decoded suffix. For a
            // package "com.example.app" the authority must equal that name with the suffix
            // appended exactly.
            if (pi.authority.equals(TextBuilders.newBuilder(packname).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 66)).toString())) {
                int sdkInt = Build.VERSION.SDK_INT;
                // Below target 24 only a warning carrying the target and device SDK numbers is
                // written. For target 23 on a device at 30, both numbers appear in the message,
                // and the export, grant and XML checks are skipped.
                if (target < 24) {
                    String tag = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 80);
                    StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 7));
                    builder.append(target);
                    TextBuilders.appendDecodedAndNumber(new byte[]{}, 104, builder, sdkInt);
                    LogUtils.logWarn(tag, builder.append(StringDecoder.decode(new byte[]{}, 115)).toString());
                    IntegrationLog.add(3, StringDecoder.decode(new byte[]{}, 137));
                } else {
                    // The two attribute checks are independent, so a provider that is exported and
                    // also lacks URI grants produces two error lines and two IntegrationLog
                    // records.
                    if (pi.exported) {
                        LogUtils.logError(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 248), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 180));
                        IntegrationLog.add(3, StringDecoder.decode(new byte[]{}, 200));
                    }
                    if (!pi.grantUriPermissions) {
                        LogUtils.logError(StringDecoder.decode(new byte[]{}, 215), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 12));
                        IntegrationLog.add(3, StringDecoder.decode(new byte[]{}, 169));
                    }
                    try {
                        // Reads the provider's own meta-data. A missing bundle or key, or a
                        // non-numeric value, throws inside this try and ends in the catch below
                        // rather than aborting check.
                        Bundle metaData = pm.getProviderInfo(new ComponentName(packname, pi.name), 128).metaData;
                        // the meta-data value is the id of the XML resource describing the provider's entries
                        List<ComponentEntry> entries = parseEntries(context, Integer.valueOf(String.valueOf(metaData.get(StringDecoder.decode(new byte[]{97, 15, 105, 22, 113, 38, 80, -43, -122, -97, -35, 52, 19, 43, 61, -124, 66, -109, 125, 93, -54, -116, 44, -96, -42, 27, 13, 57, -29, 30, -116, -30, -74, -50, -33}, 96)))).intValue());
                        // A null result (parsing failed) and an empty list (no complete entries)
                        // both take the else branch and are logged the same way.
                        if (entries != null && !entries.isEmpty()) {
                            List<ComponentEntry> requiredEntries = requiredProviders();
                            List<ComponentEntry> optionalEntries = optionalProviders();
                            // whatever remains afterwards is missing from the XML resource
                            for (ComponentEntry entry : entries) {
                                if (entry != null) {
                                    // Removal uses ComponentEntry.equals, so name and permission
                                    // must match. Each call removes at most one expected entry, so
                                    // a duplicate in the XML removes nothing more.
                                    requiredEntries.remove(entry);
                                    optionalEntries.remove(entry);
                                }
                            }
                            // Success is recorded only when every required and every optional
                            // entry was matched.
                            if (requiredEntries.isEmpty() && optionalEntries.isEmpty()) {
                                IntegrationLog.add(3, StringDecoder.decode(new byte[]{}, 134));
                            } else {
                                // Each leftover entry gets its own error line, formatted through
                                // toString.
                                for (ComponentEntry entry : requiredEntries) {
                                    LogUtils.logError(StringDecoder.decode(new byte[]{-126, -42, -107, -4, -89, -3, -124, 2, 107, 105, 50, -33, -44, -10, -15, 5, -18, 19, -61}, 115), new StringBuilder(StringDecoder.decode(new byte[]{}, 209)).append(entry.toString()).toString());
                                }
                                for (ComponentEntry entry : optionalEntries) {
                                    LogUtils.logError(Base64DecoderKt.decodeAndDecrypt(new byte[]{98, 106, 112, 53, 69, 69, 115, 82, 97, 79, 54, 72, 104, 100, 52, 122, 79, 66, 111, 100, 54, 81, 76, 47, 76, 119, 61, 61, 10}, 101), new StringBuilder(StringDecoder.decode(new byte[]{48, 16, 50, 31, 67, 41, 125, -65, -13, -6, -104, 115, 84, 104, 99, -112, 117, -97, -38, 3, 113, -126, -64, -110, 87, 92, -95, 57, 49, 26, 48, -88, 7, -46, 46, 23, 112, 34, 106}, 98)).append(entry.toString()).toString());
                                }
                                IntegrationLog.add(3, StringDecoder.decode(new byte[]{}, 246));
                            }
                        } else {
                            LogUtils.logError(StringDecoder.decode(new byte[]{84, 0, 67, 42, 113, 43, 82, -44, -67, -65, -28, 9, 2, 32, 39, -45, 56, -59, 21}, 80), Base64DecoderKt.decodeAndDecrypt(new byte[]{81, 83, 57, 74, 78, 108, 69, 71, 99, 74, 98, 88, 49, 89, 53, 120, 88, 71, 86, 122, 121, 106, 76, 72, 67, 89, 106, 52, 81, 43, 86, 121, 70, 80, 110, 72, 48, 119, 118, 98, 100, 105, 57, 71, 69, 106, 88, 54, 108, 115, 67, 47, 106, 66, 115, 111, 118, 48, 103, 69, 70, 55, 68, 54, 110, 101, 105, 107, 86, 75, 68, 107, 115, 47, 104, 103, 10, 79, 120, 87, 52, 87, 75, 87, 81, 75, 113, 86, 72, 76, 99, 66, 76, 77, 121, 43, 66, 82, 65, 48, 97, 66, 100, 118, 50, 56, 113, 83, 72, 10}, 248));
                            IntegrationLog.add(3, StringDecoder.decode(new byte[]{}, 235));
                        }
                    } catch (Throwable th) {
                        // Catches any failure from the provider lookup, the meta-data conversion
                        // or parseEntries, and records a failed XML check.
                        LogUtils.logException(StringDecoder.decode(new byte[]{}, 117), StringDecoder.decode(new byte[]{}, 91), th);
                        IntegrationLog.add(3, StringDecoder.decode(new byte[]{}, 77));
                    }
                }
                packageProviderFound = true;
            }
        }
        try {
            // requestedPermissions is null when the manifest requests nothing; that case and an
            // empty array both go to the else branch.
            String[] requested = pm.getPackageInfo(packname, PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requested != null && requested.length > 0) {
                List<String> permissions = expectedPermissions();
                for (String item : requested) {
                    if (item != null) {
                        // After this loop only expected permissions absent from the manifest
                        // remain. If the manifest requests six of the eight, two names remain and
                        // each gets one error line.
                        permissions.remove(item);
                    }
                }
                if (!permissions.isEmpty()) {
                    for (String item : permissions) {
                        LogUtils.logError(Base64DecoderKt.decodeAndDecrypt(new byte[]{104, 78, 67, 84, 43, 113, 72, 55, 103, 103, 82, 116, 98, 122, 84, 90, 48, 118, 68, 51, 65, 43, 103, 86, 120, 81, 61, 61, 10}, 170), new StringBuilder(StringDecoder.decode(new byte[]{-96, -128, -94, -113, 98, -45, 110, 45, -114, 95, -118, -81, 93, -14, 32, 38, 64, 69, 100, -24, -71, 63, 34, 93, -25}, 76)).append(item).append(StringDecoder.decode(new byte[]{111, -45, 93, -72, 31, -106, 97, 69, -25, 99, -47, -53, 101, -95, 102, 20, 17, 44, 104, -101, -44, 36, 119, 23}, 108)).toString());
                    }
                }
            } else {
                LogUtils.logError(Base64DecoderKt.decodeAndDecrypt(new byte[]{90, 68, 66, 122, 71, 107, 69, 98, 89, 117, 83, 78, 106, 57, 81, 53, 77, 104, 65, 88, 52, 119, 106, 49, 74, 81, 61, 61, 10}, 86), Base64DecoderKt.decodeAndDecrypt(new byte[]{69, 51, 48, 98, 90, 65, 78, 85, 73, 115, 83, 70, 104, 57, 119, 106, 68, 106, 99, 104, 109, 71, 67, 86, 87, 57, 113, 113, 69, 90, 89, 109, 89, 53, 84, 114, 54, 103, 102, 88, 101, 68, 53, 78, 68, 105, 88, 51, 69, 82, 90, 66, 70, 57, 68, 120, 76, 89, 68, 119, 113, 71, 56, 77, 80, 82, 112, 69, 51, 88, 48, 85, 69, 81, 101, 111, 10, 110, 117, 82, 70, 122, 110, 112, 50, 106, 71, 109, 77, 113, 121, 67, 43, 112, 57, 78, 53, 43, 103, 61, 61, 10}, 249));
            }
        } catch (Throwable th) {
            // Covers failures of the package lookup itself, so the runtime-grant checks below
            // still run.
            LogUtils.logException(StringDecoder.decode(new byte[]{}, 247), StringDecoder.decode(new byte[]{}, 35), th);
        }
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            // Below target 23 grants are not checked at run time, so only a warning with the
            // target and device SDK numbers is logged; for example, target 22 on a device at 33
            // yields one warning and no grant checks.
            if (target < 23) {
                LogUtils.logWarn(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 181), new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 2)).append(target).append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 205)).append(sdkInt).append(StringDecoder.decode(new byte[]{}, 193)).toString());
            } else {
                // Four runtime grants are queried first and then reported one by one; each missing
                // grant gives a separate error line, and no IntegrationLog record is written for
                // them.
                boolean check = PermissionChecker2.hasPermission(context, StringDecoder.decode(new byte[]{}, 234));
                boolean check2 = PermissionChecker2.hasPermission(context, StringDecoder.decode(new byte[]{}, 95));
                boolean check3 = PermissionChecker2.hasPermission(context, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147));
                boolean check4 = PermissionChecker2.hasPermission(context, StringDecoder.decode(new byte[]{}, 8));
                if (!check) {
                    LogUtils.logError(StringDecoder.decode(new byte[]{}, 253), StringDecoder.decode(new byte[]{}, 189));
                }
                if (!check2) {
                    LogUtils.logError(StringDecoder.decode(new byte[]{}, 212), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 199));
                }
                if (!check3) {
                    LogUtils.logError(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 186), StringDecoder.decode(new byte[]{}, 197));
                }
                if (!check4) {
                    LogUtils.logError(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 94), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 216));
                }
            }
        } catch (Throwable th) {
            LogUtils.logException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 51), th);
        }
        // Reported only after the full loop, since the matching provider may appear anywhere in
        // the query result.
        if (!runExported) {
            LogUtils.logError(StringDecoder.decode(new byte[]{}, 233), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 143));
        }
        if (!packageProviderFound) {
            LogUtils.logError(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 123));
        }
    }

    /**
     * Wraps ProcessUtils so that any throwable yields a decoded fallback string instead of
     * escaping into check.
     */
    private static String getProcessName(Context context) {
        try {
            return ProcessUtils.getProcessName(context);
        } catch (Throwable th) {
            return StringDecoder.decode(new byte[]{}, 17);
        }
    }

    /**
     * Reads the compiled XML resource with the given id. Each start tag whose tag name and two
     * decoded attributes are all non-empty becomes an entry, with the tag name as the entry name.
     * Any throwable closes the parser and returns null, which check treats the same as an empty
     * result.
     */
    private static List<ComponentEntry> parseEntries(Context context, int resId) {
        XmlResourceParser parser = null;
        List<ComponentEntry> entries;
        try {
            entries = new ArrayList<ComponentEntry>();
            parser = context.getResources().getXml(resId);
            // 1 = END_DOCUMENT, 2 = START_TAG
            for (int event = parser.getEventType(); event != 1; event = parser.next()) {
                if (event == 2) {
                    String name = parser.getName();
                    // The attribute values are reset for every tag, so one tag's authority or
                    // permission never carries over to the next.
                    int count = parser.getAttributeCount();
                    String authority = null;
                    String permission = null;
                    // If a tag repeats one of the matched attributes, the last value read wins.
                    for (int i = 0; i < count; i++) {
                        String attr = parser.getAttributeName(i);
                        if (attr.equals(StringDecoder.decode(new byte[]{}, 222))) {
                            authority = parser.getAttributeValue(i);
                        } else if (attr.equals(StringDecoder.decode(new byte[]{}, 26))) {
                            permission = parser.getAttributeValue(i);
                        }
                    }
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(authority) && !TextUtils.isEmpty(permission)) {
                        entries.add(new ComponentEntry(name, authority, permission));
                    }
                }
            }
        } catch (Throwable th) {
            if (parser != null) {
                parser.close();
            }
            return null;
        }
        // Closes the parser on the success path; the catch block closes it on failure.
        parser.close();
        return entries;
    }

}
