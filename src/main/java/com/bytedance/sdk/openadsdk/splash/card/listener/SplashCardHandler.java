/*
 * Turns the arrays produced by SplashCardCaller into SplashCardListener callbacks. dispatch parses
 * the array with CallOptions, switches on the id at key -99999987 and calls onSplashCardClick,
 * onSplashCardReadyToShow or onSplashCardClose. Only the ready event reads an argument: the object
 * at key 0, converted by SplashAdConverter and wrapped in a SplashAdWrapper. A null listener or an
 * unknown id produces no callback, and the return value is always null.
 */
package com.bytedance.sdk.openadsdk.splash.card.listener;

import app.proto.api.value.builder.sparse.CallOptions;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.adapter.client.splash.SplashAdConverter;
import com.bytedance.sdk.openadsdk.adapter.client.splash.SplashAdWrapper;

import java.util.function.Function;

public class SplashCardHandler implements Function {

    private final CSJSplashAd.SplashCardListener listener;

    public SplashCardHandler(CSJSplashAd.SplashCardListener listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(Object o) {
        // A non-SparseArray argument throws ClassCastException here, and the generic part of the
        // cast is unchecked.
        return dispatch((SparseArray<Object>) o);
    }

    public Object dispatch(SparseArray<Object> array) {
        if (null == listener) {
            return null;
        }
        CallOptions.Values result = (CallOptions.Values) new CallOptions(array).parse();
        SplashAdWrapper wrapper;
        int code = result.intValue(-99999987);
        switch (code) {
            case 112102:
                listener.onSplashCardClick();
                break;
            case 121201:
                wrapper = new SplashAdWrapper(SplashAdConverter.convert(result.objectValue(0, Object.class)));
                listener.onSplashCardReadyToShow(wrapper);
                break;
            case 112103:
                listener.onSplashCardClose();
                break;
            default:
                break;
        }

        return null;
    }
}
