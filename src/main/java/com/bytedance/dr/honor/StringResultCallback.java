/*
 * Receives results over binder as an event listener stub and keeps one string from them. Only
 * dispatchBundle acts: it logs each event, and for event type 0 with a non-null Bundle it copies
 * one string key into stringValue. The field is volatile so another thread reading it sees the
 * latest write from the binder thread.
 */
package com.bytedance.dr.honor;

import app.codec.builder.text.BuilderStringDecryptor;

import android.os.Bundle;

import com.guard.core.text.StringDecoder;
import com.bytedance.applog.log.IAppLogLogger;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.LogTextBuilder;
import com.bytedance.ipc.aidl.IEventListener;

public class StringResultCallback extends IEventListener.Stub {

    /**
     * Starts as an empty string, but Bundle.getString returns null for a missing key, so after an
     * event it can become null.
     */
    public volatile String stringValue = "";

    /**
     * Primitive events carry nothing used here and leave stringValue unchanged.
     */
    @Override
    public void dispatchPrimitives(int eventType, long eventValue, boolean isUserExp, float eventFloatValue, double eventDoubleValue, String eventFragment) {

    }

    @Override
    public void dispatchBundle(int eventType, Bundle eventValue) {
        IAppLogLogger logger = LoggerImpl.global();
        StringBuilder builder = new StringBuilder();
        BuilderStringDecryptor.appendDecoded(new byte[]{}, 96, builder, eventType);
        logger.debug(builder.append(StringDecoder.decode(new byte[]{}, 201)).append(eventValue).toString());
        // Other event types and null Bundles are only logged.
        if (eventType == 0 && eventValue != null) {
            stringValue = eventValue.getString(StringDecoder.decode(new byte[]{}, 122));
            LoggerImpl.global().debug(LogTextBuilder.newBuilder(StringDecoder.decode(new byte[]{}, 219)).append(stringValue).toString());
        }
    }
}
