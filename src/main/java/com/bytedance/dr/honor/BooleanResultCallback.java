/*
 * Receives results over binder as an event listener stub and keeps one boolean from them. Only
 * dispatchBundle acts: it logs every event it gets, and when the event type is 0 and the Bundle is
 * not null it reads one boolean key into boolValue. The field is volatile, so a thread waiting on
 * this callback sees the value written by the binder thread.
 */
package com.bytedance.dr.honor;

import app.codec.builder.text.BuilderStringDecryptor;

import android.os.Bundle;

import app.codec.Base64DecoderKt;

import com.bytedance.applog.log.IAppLogLogger;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.LogTextBuilder;
import com.bytedance.ipc.aidl.IEventListener;

public class BooleanResultCallback extends IEventListener.Stub {

    /**
     * Stays false until a type-0 event with a Bundle arrives; a missing key in that Bundle also
     * yields false, the default of Bundle.getBoolean.
     */
    public volatile boolean boolValue = false;

    /**
     * Primitive events are ignored, so they never change boolValue.
     */
    @Override
    public void dispatchPrimitives(int eventType, long eventValue, boolean isUserExp, float eventFloatValue, double eventDoubleValue, String eventFragment) {

    }

    @Override
    public void dispatchBundle(int eventType, Bundle eventValue) {
        IAppLogLogger logger = LoggerImpl.global();
        StringBuilder builder = new StringBuilder();
        BuilderStringDecryptor.appendDecoded(new byte[]{}, 250, builder, eventType);
        logger.debug(builder.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 11)).append(eventValue).toString());
        // Events of other types, and null Bundles, are logged and otherwise dropped.
        if (eventType == 0 && eventValue != null) {
            boolValue = eventValue.getBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208));
            LoggerImpl.global().debug(LogTextBuilder.newBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 138)).append(boolValue).toString());
        }
    }
}
