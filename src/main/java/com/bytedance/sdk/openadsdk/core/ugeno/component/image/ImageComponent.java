/*
 * Renders an ad image through UpieImageView, taking the scale type and a loop flag from template
 * attributes. setAttribute parses attributes as they arrive and stores them in fields. render
 * later parses the ad info from the bound data, loads the image source with its load options and
 * applies the stored scale type. A scale type set after render therefore has no effect until the
 * next render.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.image;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.obfuscation.strings.runtime.StringDecoder;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.adsdk.ugeno.util.IntParser;
import com.bytedance.sdk.openadsdk.core.AdInfoParser;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.image.UpieImageHelper;
import com.bytedance.sdk.openadsdk.upie.image.lottie.UpieImageView;

public class ImageComponent extends ViewComponent {

    /**
     * Set from a boolean attribute; false until that attribute is seen.
     */
    public boolean loop;
    /**
     * Used when no scale type attribute is given.
     */
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;

    public ImageComponent(Context context) {
        super(context);
    }

    // Maps a scale type attribute value to an ImageView.ScaleType; unknown values fall back to FIT_XY.
    private ImageView.ScaleType parseScaleType(String scaleTypeStr) {
        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
        // The lookup has two stages. The first switch matches the string's hash and then confirms
        // it with equals to rule out hash collisions, giving an index; the second switch maps the
        // index to a ScaleType. Several strings share one ScaleType: indexes 0 and 1 both give
        // FIT_XY. The value must be non-null, since hashCode is called on it.
        int index = 8;
        switch (scaleTypeStr.hashCode()) {
            case -1364013995:
                if (scaleTypeStr.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 127))) {
                    index = 5;
                    break;
                }
                // A hash match whose equals check fails is treated the same as an unknown value.
                index = -1;
                break;
            case -1274298614:
                if (scaleTypeStr.equals(StringDecoder.decode(new byte[]{}, 162))) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case -522179887:
                if (scaleTypeStr.equals(StringDecoder.decode(new byte[]{}, 12))) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case -340708175:
                // Leaving index at its initial 8 selects CENTER_INSIDE.
                if (scaleTypeStr.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 157))) {
                    break;
                }
                index = -1;
                break;
            case 101393:
                if (scaleTypeStr.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145))) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case 3062416:
                if (scaleTypeStr.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 83))) {
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case 3143043:
                if (scaleTypeStr.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 171))) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case 97441490:
                if (scaleTypeStr.equals(StringDecoder.decode(new byte[]{}, 173))) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 520762310:
                if (scaleTypeStr.equals(StringDecoder.decode(new byte[]{}, 160))) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            case 1161480325:
                if (scaleTypeStr.equals(StringDecoder.decode(new byte[]{}, 136))) {
                    index = 6;
                    break;
                }
                index = -1;
                break;
            default:
                // -1 falls to the default branch of the second switch, which keeps FIT_XY.
                index = -1;
                break;
        }
        switch (index) {
            case 0:
            case 1:
                scaleType = ImageView.ScaleType.FIT_XY;
                break;
            case 2:
                scaleType = ImageView.ScaleType.FIT_START;
                break;
            case 3:
            case 4:
                scaleType = ImageView.ScaleType.FIT_CENTER;
                break;
            case 5:
                scaleType = ImageView.ScaleType.CENTER;
                break;
            case 6:
            case 7:
                scaleType = ImageView.ScaleType.CENTER_CROP;
                break;
            case 8:
                scaleType = ImageView.ScaleType.CENTER_INSIDE;
                break;
            case 9:
                scaleType = ImageView.ScaleType.FIT_END;
                break;
            default:
                break;
        }
        return scaleType;
    }

    @Override
    public void render() {
        super.render();
        // When the data yields no ad info, nothing is loaded and the scale type is not applied.
        AdInfo4 adInfo = AdInfoParser.parse(data);
        // The casts rely on createView having produced a UpieImageView.
        if (adInfo != null) {
            ((UpieImageView) view).load(UpieImageHelper.getImageSource(adInfo, data), UpieImageHelper.getLoadOptions(adInfo));
            ((UpieImageView) view).setScaleType(scaleType);
        }
    }

    public UpieImageView applyTransforms() {
        // Only the context is passed; the other two constructor arguments are null.
        return new UpieImageView(context, null, null);
    }

    @Override
    public View createView() {
        return applyTransforms();
    }

    @Override
    public void setAttribute(String key, String value) {
        // A null or empty key is ignored entirely, including by the superclass.
        if (!TextUtils.isEmpty(key)) {
            super.setAttribute(key, value);
            // 65535, the largest char, marks an unrecognised key; such keys are handled only by
            // super.setAttribute.
            char c = 65535;
            switch (key.hashCode()) {
                case -1878130163:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 28))) {
                        c = 1;
                        break;
                    }
                    break;
                case -1877911644:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 46))) {
                        c = 0;
                        break;
                    }
                    break;
                case -372324943:
                    if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 21))) {
                        c = 2;
                        break;
                    }
                    break;
            }
            // Keys 0 and 1 both parse a scale type. Key 2 parses the loop flag, with false passed
            // as the default.
            if (c != 0) {
                if (c == 1) {
                    this.scaleType = parseScaleType(value);
                } else if (c != 2) {
                } else {
                    this.loop = IntParser.parseBoolean(value, false);
                }
            } else {
                this.scaleType = parseScaleType(value);
            }
        }
    }
}
