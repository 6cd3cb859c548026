/*
 * Abstract image widget whose source is rewritten by a subclass's mapSource before rendering. The
 * result is tinted with one color filter and scaled with FIT_CENTER. The tint comes from a single
 * property key and defaults to opaque black.
 */
package com.bytedance.adsdk.ugeno.widget.tintedimage;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.OO.OOO.oo.O;
import com.bytedance.adsdk.ugeno.util.StyleParser;
import com.bytedance.adsdk.ugeno.widget.image.BaseImageWidget;
import com.bytedance.adsdk.ugeno.widget.image.RoundImageView;

public abstract class ColorFilterImage extends BaseImageWidget {

    private int filterColor = 0xFF000000;

    public ColorFilterImage(Context context) {
        super(context);
    }

    /**
     * A null or empty mapSource result yields an empty source; otherwise a fixed prefix is joined
     * in front of the mapped value.
     */
    private String buildSource(String source) {
        String prefix = mapSource(source);
        if (TextUtils.isEmpty(prefix)) {
            return "";
        }
        return O.ooO0OOoO(new byte[]{}, 110).concat(String.valueOf(prefix));
    }

    @Override
    public void render() {
        // source is overwritten in place, so a second render passes the already built value
        // through mapSource again.
        source = buildSource(source);
        super.render();

        ((RoundImageView) view).setColorFilter(filterColor);
        ((RoundImageView) view).setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public String getWidgetType() {
        return ooO0OOoO.ooO0OOoO(new byte[]{}, 90);
    }

    public abstract String mapSource(String source);

    /**
     * 属性
     */
    @Override
    public void setProperty(String name, String value) {
        super.setProperty(name, value);
        if (name.equals(ooO0OOoO.ooO0OOoO(new byte[]{}, 220))) {
            // Empty or unrecognised values give opaque black through parseColor.
            filterColor = StyleParser.parseColor(value);
        }
    }
}
