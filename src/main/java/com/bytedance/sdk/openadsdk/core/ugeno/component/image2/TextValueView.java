/*
 * Maps a source name to a replacement value for a tinted image component. The name is checked
 * against five fixed encoded strings in turn, and the first match returns its paired encoded
 * value.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.image2;

import app.codec.Base64DecoderKt;

import android.content.Context;

import com.app.strings.util.StringDecoder;
import com.bytedance.adsdk.ugeno.widget.tintedimage.ColorFilterImage;

/**
 * 根据来源名称返回内置资源的图片组件，未匹配时返回空字符串
 */
public class TextValueView extends ColorFilterImage {
    public TextValueView(Context context) {
        super(context);
    }

    @Override
    public String mapSource(String src) {
        // src must be non-null because equals is called on it; checks run in order so the earliest
        // match wins, and a name matching none returns an empty string.
        if (src.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 11))) {
            return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 185);
        }
        if (src.equals(StringDecoder.decode(new byte[]{}, 162))) {
            return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147);
        }
        if (src.equals(StringDecoder.decode(new byte[]{}, 118))) {
            return StringDecoder.decode(new byte[]{}, 100);
        }
        if (src.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 58))) {
            return StringDecoder.decode(new byte[]{}, 35);
        }
        if (src.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 83))) {
            return StringDecoder.decode(new byte[]{}, 58);
        }

        return "";
    }
}
