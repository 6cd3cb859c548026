/*
 * Text widget that shows an image as a compound drawable next to its text and changes its colors
 * on touch. setProperty records the text color, background (solid or gradient), image source and
 * drawable position. render then calls loadImageDrawable, which either resolves a local image by
 * name through ResourceLookup or asks the shared ImageManager loader for a bitmap and hands it to
 * DensityUtils.postToMain. onTouchDown applies this widget's own colors, and onTouchUp applies the
 * inherited pressed values.
 */
package com.bytedance.adsdk.ugeno.widget.drawabletext;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;

import com.OO.OOO.oo.O;
import com.bytedance.adsdk.ugeno.ImageLoader;
import com.bytedance.adsdk.ugeno.ImageManager;
import com.bytedance.adsdk.ugeno.util.DensityUtils;
import com.bytedance.adsdk.ugeno.util.ResourceLookup;
import com.bytedance.adsdk.ugeno.util.StyleParser;
import com.bytedance.adsdk.ugeno.util.StyleParser.GradientInfo;
import com.bytedance.adsdk.ugeno.widget.text.BaseTextWidget;
import com.bytedance.adsdk.ugeno.widget.text.UGTextView;

public class DrawableTextView extends BaseTextWidget {
    /**
     * Compared in applyCompoundDrawable; any value matching none of its keys puts the drawable in
     * the left slot.
     */
    private String drawablePosition = O.ooO0OOoO(new byte[]{}, 90);
    private String imageUrl;
    private String extraOptionValue;
    private String optionValue;
    /**
     * Both flags stay false until setProperty sees the matching key, so the touch handlers leave
     * text color and background alone otherwise.
     */
    private boolean hasBackground;
    private boolean hasTextColor;
    private int textColor;
    private int solidColor;
    private GradientInfo gradientInfo;

    public DrawableTextView(Context context) {
        super(context);
    }

    /**
     * Existing compound drawables are cleared first, so a failed or still-pending load leaves none
     * from an earlier render.
     */
    private void loadImageDrawable() {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        ((UGTextView) view).setCompoundDrawables(null, null, null, null);
        // Sources with this prefix are local resources. Every occurrence of a fixed string is
        // removed and the rest is looked up as an image name. Any Throwable is swallowed, so
        // nothing is shown.
        if (imageUrl.startsWith(O.ooO0OOoO(new byte[]{}, 26))) {
            try {
                String imgName = imageUrl.replace(O.ooO0OOoO(new byte[]{}, 116), "");
                Drawable drawable = DensityUtils.getDrawable(hostContext, ResourceLookup.getImageResourceId(hostContext, imgName));
                applyCompoundDrawable(drawable);
            } catch (Throwable t) {
            }
            return;
        }

        // Other sources load asynchronously. A null bitmap is ignored; otherwise the
        // BitmapDrawable is built inside the Runnable given to DensityUtils.postToMain.
        ImageManager.getInstance().getLoader().load(
                context,
                imageUrl,
                new ImageLoader.ImageCallback() {
                    @Override
                    public void onLoaded(Bitmap bitmap) {
                        if (bitmap == null) {
                            return;
                        }

                        DensityUtils.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                Drawable bgDrawable = new BitmapDrawable(getHostContext(DrawableTextView.this).getResources(), bitmap);
                                DrawableTextView.setDrawable(DrawableTextView.this, bgDrawable);
                            }
                        });
                    }
                });
    }

    public static Context getHostContext(DrawableTextView drawableTextView) {
        return drawableTextView.hostContext;
    }

    /**
     * Gravity is set after super.render and the image load, so it replaces any gravity the base
     * render applied.
     */
    @Override
    public void render() {
        super.render();
        loadImageDrawable();
        ((UGTextView) view).setGravity(Gravity.CENTER);
    }

    /**
     * Uses the values parsed by setProperty. Whether the gradient or the solid color is used
     * follows useGradient as last set there.
     */
    @Override
    public void onTouchDown() {
        super.onTouchDown();
        if (hasTextColor) {
            ((UGTextView) view).setTextColor(textColor);
        }
        if (hasBackground) {
            if (useGradient) {
                applyGradient(gradientInfo);
            } else {
                applyShapeColor(solidColor);
            }
        }
    }

    /**
     * Applies the inherited pressed text color, pressed gradient or pressed solid color, under the
     * same flags as onTouchDown.
     */
    @Override
    public void onTouchUp() {
        super.onTouchUp();
        if (hasTextColor) {
            ((UGTextView) view).setTextColor(pressedTextColor);
        }
        if (hasBackground) {
            if (useGradient) {
                applyGradient(pressedGradient);
            } else {
                applyShapeColor(pressedSolidColor);
            }
        }
    }

    public static void setDrawable(DrawableTextView drawableTextView, Drawable drawable) {
        drawableTextView.applyCompoundDrawable(drawable);
    }

    /*---------------------------------属性---------------------------------*/
    @Override
    public void setProperty(String name, String value) {
        // The base class sees every key first; the branches below only add to it.
        super.setProperty(name, value);
        // Either of two keys sets the text color; empty values and unrecognised formats become
        // opaque black through parseColor.
        if (name.equals(ooO0OOoO.ooO0OOoO(new byte[]{}, 140))
                || name.equals(O.ooO0OOoO(new byte[]{}, 135))) {
            textColor = StyleParser.parseColor(value);
            hasTextColor = true;
        } else if (name.equals(O.ooO0OOoO(new byte[]{}, 224))) {
            // For a gradient string, gradientInfo may be null when parseGradient finds fewer than
            // two stops or fails. Either way hasBackground is turned on.
            if (StyleParser.isGradientColor(value)) {
                useGradient = true;
                gradientInfo = StyleParser.parseGradient(value);
            } else {
                solidColor = StyleParser.parseColor(value);
                useGradient = false;
            }
            hasBackground = true;
        } else if (name.equals(O.ooO0OOoO(new byte[]{}, 92))) {
            optionValue = value;
        } else if (name.equals(ooO0OOoO.ooO0OOoO(new byte[]{}, 75))) {
            drawablePosition = value;
        } else if (name.equals(O.ooO0OOoO(new byte[]{}, 189))) {
            imageUrl = value;
        } else if (name.equals(ooO0OOoO.ooO0OOoO(new byte[]{}, 221))) {
            extraOptionValue = value;
        }
    }

    /**
     * A null drawable is ignored. Four position keys choose left, right, top or bottom, in the
     * argument order of setCompoundDrawablesWithIntrinsicBounds, and the drawable is shown at its
     * intrinsic size.
     */
    private void applyCompoundDrawable(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        if (drawablePosition.equals(O.ooO0OOoO(new byte[]{}, 150))) {
            ((UGTextView) view).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if (drawablePosition.equals(ooO0OOoO.ooO0OOoO(new byte[]{}, 218))) {
            ((UGTextView) view).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else if (drawablePosition.equals(O.ooO0OOoO(new byte[]{}, 166))) {
            ((UGTextView) view).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else if (drawablePosition.equals(O.ooO0OOoO(new byte[]{}, 164))) {
            ((UGTextView) view).setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
        } else {
            ((UGTextView) view).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

}
