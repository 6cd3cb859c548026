/*
 * Frame widget that stores its padding attribute unparsed and turns it into four floats at render
 * time. Templates in each value are therefore resolved against the widget's data as it stands when
 * rendered.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.text.TextUtils;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.adsdk.ugeno.widget.framebase.FrameWidget;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.upie.text.DynamicTextParser;

/**
 * PaddingView 解析 padding 属性字符串，替换其中的模板内容后得到四个边距值。
 */
public class PaddingView extends FrameWidget {
    /**
     * Starts at zeros. A slot whose value is empty or fails to parse keeps its previous value, so
     * values carry over between renders.
     */
    private final float[] paddings = new float[]{0f, 0f, 0f, 0f};
    private String rawPaddings;

    public PaddingView(Context context) {
        super(context);
    }

    /**
     * 解析 padding 模板字符串
     *
     * @param paddingStr 首尾各带一个包裹字符、内含四个值的字符串
     */
    private void parsePaddings(String paddingStr) {
        if (TextUtils.isEmpty(paddingStr)) return;

        String clean = paddingStr.trim();
        // Two or fewer characters leave nothing between the wrapping characters.
        if (clean.length() <= 2) return;

        // The first and last characters are dropped whatever they are.
        String content = clean.substring(1, clean.length() - 1);
        String[] arr = content.split(StringDecoder.decode(new byte[]{44}, 248));

        // Any piece count other than exactly four leaves every slot unchanged.
        if (arr != null && arr.length == 4) {
            for (int i = 0; i < arr.length; i++) {
                String valStr = arr[i];
                if (!TextUtils.isEmpty(valStr)) {
                    String replaced = DynamicTextParser.replaceTemplate(valStr.trim(), data);
                    try {
                        // A failed parse is logged and only that slot is skipped; the other slots
                        // still update.
                        paddings[i] = Float.parseFloat(replaced);
                    } catch (NumberFormatException e) {
                        LogUtils.logException(e);
                    }
                }
            }
        }
    }

    @Override
    public void render() {
        // Parsing happens before the base render on every render, so the paddings reflect the
        // current data.
        parsePaddings(rawPaddings);
        super.render();
    }

    public float[] getPaddings() {
        // The internal array itself is returned, so a caller's writes change the widget's values.
        return paddings;
    }

    @Override
    public void setAttribute(String key, String value) {
        // The padding attribute is kept here only and is never passed to the base widget.
        if (TextUtils.equals(key, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 12))) {
            rawPaddings = value;
        } else {
            super.setAttribute(key, value);
        }
    }
}
