/*
 * Fires the component's action once per run when a reported playback position reaches a threshold
 * from params, either a percentage of the total duration or an absolute time. handleEvent reads
 * the position and the total from its first two arguments, and the fc flag blocks repeats until a
 * position of zero or less re-arms it.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.s;

import app.codec.Base64DecoderKt;

import android.content.Context;

import com.codec.text.decode.StringDecoder;

/**
 * 进度达到阈值时只触发一次事件的组件
 */
public class m extends com.bytedance.adsdk.ugeno.component.gesture.BaseComponent {

    private boolean fc; // 防止重复触发

    public m(Context context) {
        super(context);
    }

    @Override
    public boolean handleEvent(Object... objects) {
        if (params == null || params.isEmpty()) return false;

        int currentTime = (objects.length > 0 && objects[0] instanceof Integer)
                ? (int) objects[0] : -1;
        int totalDuration = (objects.length > 1 && objects[1] instanceof Integer)
                ? (int) objects[1] : -1;
        // A missing or non-Integer position becomes -1, so it also clears the flag.
        if (currentTime <= 0) {
            fc = false;
        }
        if (params.containsKey(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 39))) {
            // 按总时长的百分比计算阈值
            float threshold = com.bytedance.adsdk.ugeno.util.IntParser.parseFloat(params.get(StringDecoder.decode(new byte[]{}, 109)), -1.0F);
            // Example: threshold 25 with totalDuration 200 fires once currentTime reaches 50,
            // while an unparseable threshold gives -1 and never fires.
            if (threshold >= 0 && (currentTime >= (threshold / 100) * totalDuration) && !fc) {
                fc = true;
                if (listener != null) {
                    listener.onAction(rootView, eventName, componentInfo.getExtras());
                }

            }

        } else {
            // An unparseable time gives -1, which any position meets.
            int time = com.bytedance.adsdk.ugeno.util.IntParser.parseInt(params.get(StringDecoder.decode(new byte[]{}, 89)), -1);

            // 未触发且时间达标 → 触发一次
            if (currentTime >= time && !fc) {
                fc = true;
                if (listener != null) {
                    listener.onAction(rootView, eventName, componentInfo.getExtras());
                }
            }
        }
        // Returns true whenever params is non-empty, whether or not the action fired.
        return true;
    }


}
