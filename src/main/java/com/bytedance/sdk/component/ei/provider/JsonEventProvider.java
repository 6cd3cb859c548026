/*
 * Does the same URI-over-getType relay as EventProvider, but sends through the platform
 * ContentResolver taken from the SdkContext's Android Context. The batch message also carries a
 * URL-encoded JSON object, and the base URI changes with the process name. The constructor
 * resolves its session by type right away; the lazy getters repeat the lookup only when a stored
 * value is null. getType decodes the third path segment into one of five actions and returns null.
 */
package com.bytedance.sdk.component.ei.provider;

import strings.support.builder.BuilderStringDecryptor.TextBuilder;
import app.codec.Base64DecoderKt;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.encoded.strings.decoder.StringDecoder;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.SdkContext;
import com.bytedance.sdk.component.event.api.SessionApi;
import com.bytedance.sdk.component.event.api.SessionDispatcher;
import com.bytedance.sdk.component.ei.session.SessionRegistry;
import com.bytedance.sdk.component.event.report.CacheLog;
import com.bytedance.sdk.component.cache.entry.CacheEntry;
import com.bytedance.sdk.component.cache.store2.SessionRequestSender;
import com.bytedance.sdk.component.cache.sqlite.PackageKeys;
import com.bytedance.sdk.component.event.session.storage.util.UrlCodec;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 事件提供者类，用于处理和提供事件数据。
 */
public class JsonEventProvider {

    /**
     * Loaded by the constructor and reloaded by getAdContext whenever it is null.
     */
    private SdkContext adContext;
    private SessionDispatcher config;
    private Context context;
    /**
     * eventType is set first because the lazy getters reuse it as the registry key. The session
     * returned for type is used directly, so it must exist when the object is built.
     */
    public JsonEventProvider(String type) {
        eventType = type;
        SessionApi session = SessionRegistry.getSession(type);
        adContext = session.getSdkContext();

        config = session.getDispatcher();
    }


    private SessionDispatcher getConfig() {
        if (config == null) {
            config = SessionRegistry.getSession(eventType).getDispatcher();
        }

        return config;
    }

    private SdkContext getAdContext() {
        if (adContext == null) {
            adContext = SessionRegistry.getSession(eventType).getSdkContext();
        }

        return adContext;
    }

    /**
     * Sends the start action with no parameters; a null context returns early and failures are
     * ignored.
     */
    public static void sendEvent(SdkContext sdkContext) {
        if (sdkContext == null) {
            return;
        }
        try {
            ContentResolver resolver = getResolver(sdkContext);
            if (resolver != null) {
                resolver.getType(Uri.parse(buildBaseUri(sdkContext) + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 180)));
            }
        } catch (Throwable ignored) {

        }
    }

    /**
     * Unlike EventProvider, a missing dispatcher is logged unconditionally before returning null.
     */
    public String getType(Uri uri) {
        getAdContext();
        SessionDispatcher AesUtil = getConfig();
        if (AesUtil == null) {
            CacheLog.logUnconditional(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91), getAdContext());
            return null;
        }

        // The third piece of the split path picks the action; a shorter path throws here.
        String segment = uri.getPath().split(StringDecoder.decodeAndDecrypt(new byte[]{85}, 69))[2];
        // 根据路径第三段选择操作
        int action = -1;
        // The hash narrows the choice, and equals confirms the match before an action is set.
        switch (segment.hashCode()) {
            case -482705237:
                if (segment.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 187))) {
                    action = 4;
                }
                break;
            case -171493183:
                if (segment.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 84))) {
                    action = 0;
                }
                break;
            case 964299715:
                if (segment.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 164))) {
                    action = 1;
                }
                break;
            case 1025736635:
                if (segment.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 82))) {
                    action = 2;
                }
                break;
            case 1131732929:
                if (segment.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 97))) {
                    action = 3;
                }
                break;
            default:
                break;
        }

        switch (action) {
            case 3: {
                try {
                    // The batch route carries four query values: the id, a boolean flag, the
                    // double-encoded item list and the URL-encoded JSON payload.
                    String sessionIds = uri.getQueryParameter(StringDecoder.decodeAndDecrypt(new byte[]{}, 75));
                    boolean acceptsLanguages = Boolean.valueOf(uri.getQueryParameter(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 231)));
                    String cancelKeys = uri.getQueryParameter(StringDecoder.decodeAndDecrypt(new byte[]{}, 231));
                    String payload = uri.getQueryParameter(StringDecoder.decodeAndDecrypt(new byte[]{}, 182));
                    JSONObject sessionId2 = null;
                    // If the payload is missing or not valid JSON, the exception is swallowed and
                    // the batch is still reported with null extra data.
                    try {
                        String str2 = UrlCodec.decode(payload);

                        sessionId2 = new JSONObject(str2);
                    } catch (Exception ignored) {
                    }
                    // Decodes the whole list, splits it on the separator and decodes each piece,
                    // reversing the two encodings applied in sendEventList.
                    String[] finalUri = UrlCodec.decode(cancelKeys).split(StringDecoder.decodeAndDecrypt(new byte[]{}, 141));
                    if (finalUri.length > 0) {
                        List<String> datasets = new ArrayList<>();
                        for (String query2 : finalUri) {
                            query2 = UrlCodec.decode(query2);
                            if (!TextUtils.isEmpty(query2)) {
                                datasets.add(query2);
                            }
                        }

                        SessionRequestSender.forContext(getAdContext()).reportEvents(sessionIds, datasets, acceptsLanguages, null, sessionId2);
                    }
                } catch (Throwable ignored) {
                }
            }

            break;
            // This branch has no emptiness check or try block, unlike the batch branch.
            case 2: {
                getAdContext();
                String url = uri.getQueryParameter(StringDecoder.decodeAndDecrypt(new byte[]{}, 113));
                CacheItem eventObject = CacheEntry.fromJson(UrlCodec.decode(url));
                // Only a non-null parsed item is submitted to the dispatcher.
                if (eventObject != null) {
                    AesUtil.submit(eventObject);
                }
            }
            break;
            case 0:
                getAdContext();
                AesUtil.postStart();
                break;
            case 1:
                getAdContext();
                break;

            case 4: {
                // Reports the single value read from one query parameter.
                String theme = uri.getQueryParameter(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 133));
                SessionRequestSender.forContext(getAdContext()).reportEvent(theme);
            }
            break;
        }
        return null;
    }

    private static String buildBaseUri(SdkContext sdkContext) {
        // Builds the root from the package key and a fixed piece, then adds one of two suffixes
        // depending on whether the process name equals a fixed value, so different processes
        // address different URIs.
        return TextBuilder.toDecodedString(new byte[]{-81}, 44, TextBuilder.newBuilder(PackageKeys.resolve(sdkContext))
                .append(StringDecoder.decodeAndDecrypt(new byte[]{}, 143))
                .append(StringDecoder.decodeAndDecrypt(new byte[]{}, 38).equals(sdkContext.getProcessName())
                        ? Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 149)
                        : Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 51)));
    }

    /**
     * Returns null when the Android Context is missing or any step throws. A null sdkContext
     * throws inside the try and therefore also yields null.
     */
    private static ContentResolver getResolver(SdkContext sdkContext) {
        ContentResolver resolver = null;
        try {
            if (sdkContext.getContext() != null) {
                resolver = sdkContext.getContext().getContentResolver();
            }
        } catch (Throwable ignored) {
        }
        return resolver;
    }

    /**
     * sdkContext is not checked here, but a null value leads getResolver to return null, so
     * nothing is sent. Failures are logged along with the exception text.
     */
    public static void sendEventModel(CacheItem model, SdkContext sdkContext) {
        if (model == null) {
            return;
        }
        try {
            ContentResolver resolver = getResolver(sdkContext);
            if (resolver != null) {
                String payloadJson = UrlCodec.encode(model.getData());
                resolver.getType(Uri.parse(buildBaseUri(sdkContext)
                        + StringDecoder.decodeAndDecrypt(new byte[]{}, 227) + payloadJson));
            }
        } catch (Throwable t) {
            CacheLog.error(new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 148)).append(t.toString()).toString(), sdkContext);
        }
    }

    /**
     * Queries the event, the double-encoded list, the flag and the encoded JSON in that order. A
     * null jsonObject throws on toString and is caught, so nothing is sent.
     */
    public static void sendEventList(String event, List<String> paramsList, boolean immediate, SdkContext sdkContext, JSONObject jsonObject) {
        if (TextUtils.isEmpty(event) || paramsList == null || paramsList.isEmpty()) {
            return;
        }
        try {
            StringBuilder push = new StringBuilder();
            for (String param : paramsList) {
                push.append(UrlCodec.encode(param));
                // Every entry, the last included, is followed by the separator; the receiver drops
                // the resulting empty pieces.
                push.append(StringDecoder.decodeAndDecrypt(new byte[]{}, 33));
            }
            String event2 = UrlCodec.encode(push.toString());
            String eventData = UrlCodec.encode(jsonObject.toString());
            StringBuilder dispatch = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 87)).append(String.valueOf(event))
                    .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 245))
                    .append(String.valueOf(event2))
                    .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 245))
                    .append(String.valueOf(immediate))
                    .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 98)).append(eventData);
            ContentResolver resolver = getResolver(sdkContext);
            if (resolver != null) {
                resolver.getType(Uri.parse(buildBaseUri(sdkContext)
                        + StringDecoder.decodeAndDecrypt(new byte[]{}, 167) + dispatch.toString()));
            }
        } catch (Throwable t) {

        }
    }

    /**
     * The event text is appended without encoding, so it must already be valid in a URI path.
     */
    public static void sendEventName(String event, SdkContext sdkContext) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        try {
            ContentResolver resolver = getResolver(sdkContext);
            if (resolver != null) {
                resolver.getType(Uri.parse(buildBaseUri(sdkContext)
                        + StringDecoder.decodeAndDecrypt(new byte[]{}, 32) + event));
            }
        } catch (Throwable t) {

        }
    }


    /**
     * The storage-style operations do no work; only getType carries messages.
     */
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }

    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    /**
     * Registry key set by the constructor and reused by the lazy getters.
     */
    private String eventType;
    /**
     * Returns one of two fixed strings, chosen by whether eventType equals a fixed value.
     */
    public String getEventType() {
        if (StringDecoder.decodeAndDecrypt(new byte[]{}, 102).equals(eventType)) {
            return StringDecoder.decodeAndDecrypt(new byte[]{}, 226);
        }
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76);
    }
    /**
     * Stores the given Context.
     */
    public void setContext(Context context) {

        this.context = context;
    }
}
