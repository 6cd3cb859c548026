/*
 * Mutable holder for one queued ad log request: target url, JSON payload, ad data, request type,
 * extra info, creation time and resend count. The setters return this, so AdLogQueue builds and
 * updates records in a single chained expression.
 */
package com.kwad.sdk.core.adlog.retry;

import strguard.runtime.cipher.table.core.StringDecryptor;
import strguard.runtime.text.builder.TextBuilder;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.adlog.data.AdClickLogInfo;
import com.strguard.table.decode.StringDecoder;

import org.json.JSONObject;

public final class AdLogRecord {

    /**
     * Wall-clock milliseconds from System.currentTimeMillis. AdLogQueue.takeForRetry compares it
     * with the timeout.
     */
    public long createdAt;

    public String url;

    public String extraInfo;

    public AdClickLogInfo adLogData;

    public JSONObject jsonParams;

    public int requestType;

    /**
     * Starts at 0 and is raised only by AdLogQueue.takeForRetry. It is checked against
     * maxRetryCount before the record is queued again.
     */
    public int retryCount;

    public static AdLogRecord create() {
        return new AdLogRecord();
    }

    public final AdLogRecord setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public final AdLogRecord setAdLogData(AdClickLogInfo adLogData) {
        this.adLogData = adLogData;
        return this;
    }

    public final AdLogRecord setRequestType(int requestType) {
        this.requestType = requestType;
        return this;
    }

    public final AdLogRecord setUrl(String url) {
        this.url = url;
        return this;
    }

    public final AdLogRecord setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public final AdLogRecord setJsonParams(JSONObject jsonParams) {
        this.jsonParams = jsonParams;
        return this;
    }

    /**
     * Requires a non-null adLogData, since its type is read directly. AdLogQueue's log lines call
     * this method for every record they print.
     */
    @Override
    @NonNull
    public final String toString() {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[] {}, 64));
        sb.append(adLogData.type)
          .append(StringDecoder.decode(new byte[] {}, 219))
          .append(retryCount)
          .append(StringDecoder.decode(new byte[] {}, 123))
          .append(requestType)
          .append(StringDecryptor.decodeAndDecrypt(new byte[] {}, 152));
        return TextBuilder.wrap(sb, extraInfo, '}');
    }
}
