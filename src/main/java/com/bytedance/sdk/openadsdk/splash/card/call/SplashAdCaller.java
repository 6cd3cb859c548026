/*
 * Sends splash ad events through a single Function. Each notify method packs its arguments into a
 * SparseArray under small integer keys and adds the call id and a Void.class return type under the
 * reserved keys -99999987 and -99999985. It then calls apply and ignores the result. The ids
 * 111101 (show), 111102 (click) and 111103 (close) are the codes SplashAdHandler switches on.
 */
package com.bytedance.sdk.openadsdk.splash.card.call;

import runtime.support.widget.BuilderStringDecryptor.TextBuilder;
import app.proto.api.value.builder.sparse.CallOptions;
import com.bytedance.sdk.openadsdk.adapter.host.model.SplashAdModel;

import android.util.SparseArray;

import java.util.function.Function;

public class SplashAdCaller {

    private final Function<SparseArray<Object>, Object> function;

    public SplashAdCaller(Function<SparseArray<Object>, Object> function) {
        // A null function is replaced by CallOptions.DEFAULT, and the notify methods call apply
        // with no null check of their own.
        this.function = function == null ? CallOptions.DEFAULT : function;
    }

    public void notifyAdClick(final SplashAdModel model) {
        SparseArray<Object> array = new SparseArray<>(3);
        array.put(0, model);
        int id = 111102;
        TextBuilder.putCallHeader(id, array, -99999987, -99999985, Void.class);
        function.apply(array);
    }

    public void notifyAdShow(final SplashAdModel model) {
        SparseArray<Object> array = new SparseArray<>(3);
        array.put(0, model);
        int id = 111101;
        TextBuilder.putCallHeader(id, array, -99999987, -99999985, Void.class);
        function.apply(array);
    }

    /**
     * Writes its header by hand instead of using putCallHeader, and adds closeType at key 1, which
     * SplashAdHandler reads back with intValue(1).
     */
    public void notifyAdClose(final SplashAdModel model, final int closeType) {
        SparseArray<Object> array = new SparseArray<>(4);
        int id = 111103;
        // call id and return type go under the reserved keys
        array.put(-99999987, id);
        array.put(-99999985, Void.class);
        array.put(0, model);
        array.put(1, closeType);
        function.apply(array);
    }
}
