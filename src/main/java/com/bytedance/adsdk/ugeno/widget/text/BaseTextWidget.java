package com.bytedance.adsdk.ugeno.widget.text;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.adsdk.ugeno.util.StyleParser;

/**
 * A text component: its view is a {@link UGTextView}; it shows its text and its pressed colours.
 */
public class BaseTextWidget extends ViewComponent<UGTextView> {

    public boolean useGradient;
    public int pressedTextColor;
    public int pressedSolidColor;
    public StyleParser.GradientInfo pressedGradient;

    public BaseTextWidget(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return new UGTextView(context);
    }

    @Override
    public void render() {
        if (view != null && text != null) {
            view.setText(text);
        }
        super.render();
    }

    public void onTouchDown() {
    }

    public void onTouchUp() {
    }

    /** A solid rounded background in the given colour. */
    public void applyShapeColor(int color) {
        if (view == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadius);
        view.setBackground(drawable);
    }

    /** A gradient background from a parsed gradient. */
    public void applyGradient(StyleParser.GradientInfo info) {
        if (view == null || info == null || info.colors == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable(info.orientation, info.colors);
        drawable.setCornerRadius(cornerRadius);
        view.setBackground(drawable);
    }
}
