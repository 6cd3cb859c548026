/*
 * Moves ViewPager pages vertically instead of sideways. Pages with a position in [-1, 1] are made
 * opaque, shifted against the pager's horizontal slide and moved along Y by the same fraction.
 * When the type matches one configured value, pages also rotate about the X axis.
 */
package com.bytedance.adsdk.ugeno.swiper.transformer;

import android.text.TextUtils;
import android.view.View;

import com.codec.strings.util.StringDecoder;
import androidx.viewpager.widget.ViewPager;

public class SwiperPageTransformer implements ViewPager.PageTransformer {
    private String type;

    public void setType(String str) {
        this.type = str;
    }

    @Override
    public void transformPage(View view, float f) {
        float f2 = 0.0f;
        // Pages outside [-1, 1] (or without a valid position) are hidden
        if ((f < -1.0f) || !(f <= 1.0f)) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(1.0f);
            // Translating X by -width*f cancels the pager's own slide, so a 400x800 page at f=0.5
            // gets translationX -200 and translationY 400.
            view.setTranslationX(view.getWidth() * (-f));
            view.setTranslationY(view.getHeight() * f);
        }
        if (TextUtils.equals(this.type, StringDecoder.decode(new byte[]{}, 223))) {
            // A page at a negative position pivots on its bottom edge and any other page on its
            // top edge, so f=-0.5 gives pivotY=height and rotationX 45.
            if (f < 0.0f) {
                f2 = view.getHeight();
            }
            view.setPivotX(view.getWidth() * 0.5f);
            view.setPivotY(f2);
            view.setRotationX(f * (-90.0f));
        }
    }
}
