/*
 * Sends splash card events through one Function in the same way. Each method builds a SparseArray,
 * passes the call id, the reserved keys -99999987 and -99999985 and Void.class to putCallHeader,
 * then calls apply and discards the result. SplashCardHandler switches on these same ids: 112103
 * for close, 121201 for ready and 112102 for click. Only the ready event carries an argument, the
 * model at key 0.
 */
package com.bytedance.sdk.openadsdk.splash.card.call;

import runtime.support.widget.BuilderStringDecryptor.TextBuilder;
import app.proto.api.value.builder.sparse.CallOptions;
import com.bytedance.sdk.openadsdk.adapter.host.model.SplashAdModel;

import android.util.SparseArray;

import java.util.function.Function;

public class SplashCardCaller {

    private final Function<SparseArray<Object>, Object> function;

    public SplashCardCaller(Function<SparseArray<Object>, Object> function) {
        this.function = function == null ? CallOptions.DEFAULT : function;
    }

    public void notifyCardClose() {
        SparseArray<Object> array = new SparseArray<>(2);
        int id = 112103;
        TextBuilder.putCallHeader(id, array, -99999987, -99999985, Void.class);
        function.apply(array);
    }

    public void notifyCardReady(final SplashAdModel model) {
        SparseArray<Object> array = new SparseArray<>(3);
        array.put(0, model);
        int id = 121201;
        TextBuilder.putCallHeader(id, array, -99999987, -99999985, Void.class);
        function.apply(array);
    }

    public void notifyCardClick() {
        SparseArray<Object> array = new SparseArray<>(2);
        int id = 112102;
        TextBuilder.putCallHeader(id, array, -99999987, -99999985, Void.class);
        function.apply(array);
    }

}
