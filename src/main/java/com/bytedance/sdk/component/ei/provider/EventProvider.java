/*
 * Relays event work between processes by packing it into a content URI and calling getType on a
 * resolver, which serves as the transport. The static send methods are the sending side: each
 * builds a base URI from the SdkContext's package key, appends a fixed action path plus
 * URL-encoded parameters, and hands the result to the resolver cached in the static remote field.
 * The instance getType is the receiving side. It lazily loads its dispatcher and SdkContext from
 * SessionRegistry by authority, picks an action from the third path segment, and returns null on
 * every path. query, insert, delete and update do no work.
 */
package com.bytedance.sdk.component.ei.provider;

import strings.support.builder.BuilderStringDecryptor.TextBuilder;
import app.codec.Base64DecoderKt;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.encoded.strings.decoder.StringDecoder;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.SdkContext;
import com.bytedance.sdk.component.event.api.SessionDispatcher;
import com.bytedance.sdk.component.event.session.EventResolver;
import com.bytedance.sdk.component.ei.session.SessionRegistry;
import com.bytedance.sdk.component.event.report.CacheLog;
import com.bytedance.sdk.component.cache.entry.CacheEntry;
import com.bytedance.sdk.component.cache.store2.SessionRequestSender;
import com.bytedance.sdk.component.cache.sqlite.PackageKeys;
import com.bytedance.sdk.component.event.session.storage.util.UrlCodec;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EventProvider {

    /**
     * Key that both lazy getters pass to SessionRegistry to find this instance's session.
     */
    private String authority;

    private SessionDispatcher config;
    private SdkContext adContext;

    /**
     * Caches the dispatcher after the first lookup; if the lookup yields null, the next call looks
     * it up again.
     */
    private SessionDispatcher getConfig() {
        if (config == null) {
            config = SessionRegistry.getSession(authority).getDispatcher();
        }

        return config;
    }

    private SdkContext getAdContext() {
        if (adContext == null) {
            adContext = SessionRegistry.getSession(authority).getSdkContext();
        }

        return adContext;
    }

    /**
     * Returns no rows; only getType carries work in this class.
     */
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }

    public String getType(Uri uri) {
        // Called only so that adContext is loaded before any action runs.
        getAdContext();
        SessionDispatcher sessionDispatcher = getConfig();
        // Without a dispatcher no action can run, so the call returns before the URI is parsed.
        if (sessionDispatcher == null) {
            return null;
        }
        // Index 2 is the third piece after the split. A path with fewer pieces throws here,
        // outside any try block.
        String segment = uri.getPath().split(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 100))[2];
        // 根据路径第三段选择操作
        int action = -1;
        // The hash only narrows the candidates; the equals check in each case confirms the match,
        // so another string with the same hash leaves action at -1.
        switch (segment.hashCode()) {
            case -482705237:
                if (segment.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 14))) {
                    action = 4;
                }
                break;
            case -171493183:
                if (segment.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 187))) {
                    action = 0;
                }
                break;
            case 964299715:
                if (segment.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 244))) {
                    action = 1;
                }
                break;
            case 1025736635:
                if (segment.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 109))) {
                    action = 2;
                }
                break;
            case 1131732929:
                if (segment.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 33))) {
                    action = 3;
                }
                break;
            default:
                break;
        }
        // Action 0 starts the dispatcher, 3 reports a batch, 2 submits one cached item, 1 only
        // loads the context and 4 reports a single query value; -1 does nothing.
        switch (action) {
            case 0:
                getAdContext();
                sessionDispatcher.postStart();
                break;
            case 3:
                getAdContext();
                try {
                    String resumePayload = uri.getQueryParameter(StringDecoder.decodeAndDecrypt(new byte[]{}, 136));
                    boolean trackSequence = Boolean.valueOf(uri.getQueryParameter(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 213)));
                    // Mirrors sendEventList. The joined list is decoded once, split on the
                    // separator, and then each piece is decoded again, because the sender encodes
                    // each entry and then the whole joined string.
                    String resumeFile = UrlCodec.decode(uri.getQueryParameter(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 62)));
                    String[] resumeTrackingParams = resumeFile.split(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 14));
                    // A decoded text made only of separators splits to an empty array, so nothing
                    // is reported.
                    if (resumeTrackingParams.length > 0) {
                        List<String> progressParams = new ArrayList<>();
                        for (String param : resumeTrackingParams) {
                            param = UrlCodec.decode(param);
                            // Empty pieces, for example between two adjacent separators, are
                            // dropped.
                            if (!TextUtils.isEmpty(param)) {
                                progressParams.add(param);
                            }
                        }

                        // An empty JSONObject is passed as the extra data because this route
                        // carries none.
                        SessionRequestSender.forContext(getAdContext()).reportEvents(resumePayload, progressParams, trackSequence, null, new JSONObject());
                    }
                } catch (Throwable ignored) {
                }

                break;
            case 2: {
                getAdContext();
                // The single item arrives as URL-encoded JSON in one query parameter; an empty or
                // missing value skips the submit.
                String trackingParams = uri.getQueryParameter(StringDecoder.decodeAndDecrypt(new byte[]{}, 14));
                if (!TextUtils.isEmpty(trackingParams)) {
                    // fromJson may yield null, and only a non-null item reaches the dispatcher.
                    CacheItem model = CacheEntry.fromJson(UrlCodec.decode(trackingParams));
                    if (model != null) {
                        getConfig().submit(model);
                    }
                }
            }
            break;
            case 1: {
                getAdContext();
                break;
            }
            case 4: {
                // This branch skips the early getAdContext call; the context is loaded inside the
                // argument instead.
                String cancelKey = uri.getQueryParameter(StringDecoder.decodeAndDecrypt(new byte[]{}, 216));
                SessionRequestSender.forContext(getAdContext()).reportEvent(cancelKey);
                break;
            }
            default:
        }
        return null;
    }

    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    /**
     * 构建内容提供者的根路径。
     *
     * @param sdkContext SDK上下文，包含构建URI所需的基本信息。
     * @return 构建的内容提供者根路径字符串。
     */
    private static String buildBaseUri(SdkContext sdkContext) {

        // Every send method appends its action path to this package-based root, so sender and
        // receiver must resolve the same package key.
        return TextBuilder.toDecryptedString(new byte[]{}, 63, TextBuilder.newBuilder(PackageKeys.resolve(sdkContext)));
    }

    /**
     * Sends the start action with no parameters. A null context returns early, and any failure is
     * ignored.
     */
    public static void sendEvent(SdkContext sdkContext) {
        if (sdkContext == null) {
            return;
        }
        try {
            EventResolver resolver = getRemote(sdkContext);
            if (resolver != null) {
                resolver.getType(Uri.parse(buildBaseUri(sdkContext) + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 40)));
            }
        } catch (Throwable ignored) {

        }
    }

    /**
     * Shared by all callers. The first non-null resolver stays for good, so a later call with a
     * different SdkContext still gets it.
     */
    public static EventResolver remote;

    /**
     * If getEventResolver throws or returns null, remote stays null and the next call tries again.
     */
    public static EventResolver getRemote(SdkContext context) {
        try {
            if (remote == null) {
                remote = context.getEventResolver();
            }
        } catch (Exception ignored) {

        }
        return remote;
    }

    /**
     * The item's data is URL-encoded and appended straight after the action path. Failures are
     * logged through CacheLog.error together with the exception text.
     */
    public static void sendEventModel(CacheItem eventModel, SdkContext sdkContext) {
        if (eventModel == null || sdkContext == null) {
            return;
        }
        try {
            EventResolver resolver = getRemote(sdkContext);
            if (resolver != null) {
                String jsonText = UrlCodec.encode(eventModel.getData());
                resolver.getType(Uri.parse(buildBaseUri(sdkContext)
                        + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 72) + jsonText));
            }
        } catch (Throwable t) {
            CacheLog.error(new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 188)).append(t.toString()).toString(), sdkContext);
        }
    }

    /**
     * Builds a query with the session id, the encoded list and the consent flag. String.valueOf
     * turns a null sessionId into the text "null".
     */
    public static void sendEventList(String sessionId, List<String> datasets, boolean userConsent, SdkContext sdkContext) {
        if (datasets == null || datasets.isEmpty() || sdkContext == null) {
            return;
        }
        try {
            StringBuilder serialized = new StringBuilder();
            for (String entry : datasets) {
                serialized.append(UrlCodec.encode(entry));
                // A separator follows every entry, the last one included; the receiver's isEmpty
                // filter drops the trailing empty piece.
                serialized.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 159));
            }
            // Encoding the joined text again protects the separators from the outer URI parsing,
            // while the first encoding keeps separators inside entries from splitting them.
            String encodedData = UrlCodec.encode(serialized.toString());
            String queryString = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 164)).append(String.valueOf(sessionId)).append(StringDecoder.decodeAndDecrypt(new byte[]{}, 79))
                    .append(String.valueOf(encodedData))
                    .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 13))
                    .append(String.valueOf(userConsent)).toString();
            EventResolver resolver = getRemote(sdkContext);
            if (resolver != null) {
                resolver.getType(Uri.parse(buildBaseUri(sdkContext)
                        + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 4) + queryString));
            }
        } catch (Throwable t) {

        }
    }

    /**
     * The session id is appended without encoding, so it must already be valid in a URI path.
     */
    public static void sendEventName(String sessionId, SdkContext sdkContext) {
        if (TextUtils.isEmpty(sessionId) || sdkContext == null) {
            return;
        }
        try {
            EventResolver resolver = getRemote(sdkContext);
            if (resolver != null) {
                resolver.getType(Uri.parse(buildBaseUri(sdkContext)
                        + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 198) + sessionId));
            }
        } catch (Throwable t) {

        }
    }
}
