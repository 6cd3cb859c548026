/*
 * Reveals a view from one edge as the host's rub-in progress grows. The hidden part is cleared
 * with a CLEAR xfermode, and a white-to-transparent gradient is painted over the visible strip so
 * the reveal line has a soft edge. parseParams picks the direction, and onSizeChanged stores the
 * size and builds a gradient matching that direction. onDraw positions the gradient at the current
 * reveal line through a translation matrix. createAnimators supplies two 0-to-1 float holders, one
 * of them under the RUB_IN property name.
 */
package com.bytedance.adsdk.ugeno.vf.animation;

import app.codec.Base64DecoderKt;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;

import com.codec.strings.util.StringDecoder;
import com.bytedance.adsdk.ugeno.anim.AnimationProperty;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GradientMaskEffect extends BaseAnimation {
    private String direction;
    /**
     * Set only by onSizeChanged for a recognized direction; onDraw uses it whenever the direction
     * is recognized.
     */
    private LinearGradient gradient;
    private float height;
    private Matrix matrix;
    private Paint paint;
    /**
     * Draws the gradient without an xfermode, so it tints the remaining content instead of
     * clearing it.
     */
    private Paint paintGradient;
    private View view;
    private float width;
    /**
     * CLEAR mode empties the pixels drawn with paint. It relies on the view's hardware layer, set
     * in the constructor, to make those pixels transparent.
     */
    private PorterDuffXfermode xfermode;

    public GradientMaskEffect(ViewComponent viewComponent, JSONObject jSONObject) {
        super(viewComponent, jSONObject);
        Paint paint = new Paint();
        this.paint = paint;
        paint.setAntiAlias(true);
        this.view = this.host.getView();
        this.paintGradient = new Paint();
        this.matrix = new Matrix();
        this.view.setLayerType(2, null);
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    }

    @Override
    public List<PropertyValuesHolder> createAnimators() {
        ArrayList arrayList = new ArrayList();
        // Both holders run from 0 to 1 in parallel; the second uses AnimationProperty.RUB_IN's
        // name.
        arrayList.add(PropertyValuesHolder.ofFloat(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 137), 0.0f, 1.0f));
        arrayList.add(PropertyValuesHolder.ofFloat(AnimationProperty.RUB_IN.getName(), 0.0f, 1.0f));
        return arrayList;
    }

    @Override
    public void parseParams() {
        // direction falls back to a default string when the key is absent.
        this.direction = this.json.optString(StringDecoder.decode(new byte[]{}, 249), StringDecoder.decode(new byte[]{}, 248));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Any exception during drawing is caught and its message logged, so a bad frame does not
        // propagate. One such case is the gradient still being null before the first size change.
        try {
            // At zero or negative progress nothing is cleared or tinted.
            if (this.host.getRubIn2() > 0.0f) {
                // Width 200 at progress 0.5 gives rubIn2 100; rubIn22 scales the height the same
                // way.
                int rubIn2 = (int) (this.width * this.host.getRubIn2());
                int rubIn22 = (int) (this.height * this.host.getRubIn2());
                this.paint.setXfermode(this.xfermode);
                String str = this.direction;
                // An unrecognized direction leaves c at 65535, which matches no branch and draws
                // nothing.
                char c = 65535;
                switch (str.hashCode()) {
                    case -1383228885:
                        if (str.equals(StringDecoder.decode(new byte[]{}, 116))) {
                            c = 2;
                            break;
                        }
                        break;
                    case 115029:
                        if (str.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 139))) {
                            c = 3;
                            break;
                        }
                        break;
                    case 3317767:
                        if (str.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 203))) {
                            c = 1;
                            break;
                        }
                        break;
                    case 108511772:
                        if (str.equals(StringDecoder.decode(new byte[]{}, 89))) {
                            c = 0;
                            break;
                        }
                        break;
                }
                // Each branch clears the covered area, then draws the gradient edge along the reveal line
                if (c != 0) {
                    if (c != 1) {
                        if (c != 2) {
                            if (c == 3) {
                                // Clears above the line height - rubIn22, keeping a bottom strip
                                // that grows upward.
                                canvas.drawRect(0.0f, 0.0f, this.width, this.height - rubIn22, this.paint);
                                // The gradient built for this case is opaque at its origin, so
                                // translating by height - rubIn22 puts the opaque end on the
                                // reveal line. It fades to transparent one full height further
                                // down.
                                this.matrix.setTranslate(0.0f, this.height - rubIn22);
                                this.gradient.setLocalMatrix(this.matrix);
                                this.paintGradient.setShader(this.gradient);
                                if (this.host.getRubIn2() <= 1.0f && this.host.getRubIn2() > 0.9f) {
                                    this.paintGradient.setAlpha((int) (255.0f - (this.host.getRubIn2() * 255.0f)));
                                }
                                canvas.drawRect(this.width, this.height, 0.0f, this.height - rubIn22, this.paintGradient);
                                return;
                            }
                            return;
                        }
                        // Clears below rubIn22, keeping a top strip that grows downward.
                        canvas.drawRect(0.0f, rubIn22, this.width, this.height, this.paint);
                        // Moves the gradient's opaque end to y = rubIn22. It fades upward across
                        // the visible strip.
                        this.matrix.setTranslate(0.0f, rubIn22);
                        this.gradient.setLocalMatrix(this.matrix);
                        this.paintGradient.setShader(this.gradient);
                        if (this.host.getRubIn2() <= 1.0f && this.host.getRubIn2() > 0.9f) {
                            this.paintGradient.setAlpha((int) (255.0f - (this.host.getRubIn2() * 255.0f)));
                        }
                        canvas.drawRect(0.0f, 0.0f, this.width, rubIn22, this.paintGradient);
                        return;
                    }
                    // Clears left of width - rubIn2, keeping a right strip that grows leftward.
                    canvas.drawRect(0.0f, 0.0f, this.width - rubIn2, this.height, this.paint);
                    // Puts the opaque end of the gradient at the reveal line x = width - rubIn2.
                    // It fades toward the right edge.
                    this.matrix.setTranslate(this.width - rubIn2, 0.0f);
                    this.gradient.setLocalMatrix(this.matrix);
                    this.paintGradient.setShader(this.gradient);
                    if (this.host.getRubIn2() <= 1.0f && this.host.getRubIn2() > 0.9f) {
                        this.paintGradient.setAlpha((int) (255.0f - (this.host.getRubIn2() * 255.0f)));
                    }
                    canvas.drawRect(this.width, this.height, this.width - rubIn2, 0.0f, this.paintGradient);
                    return;
                }
                // Clears right of rubIn2, keeping a left strip of rubIn2 pixels.
                canvas.drawRect(rubIn2, 0.0f, this.width, this.height, this.paint);
                // Only the X offset matters for this horizontal gradient. At width 200 and
                // progress 0.5 the tint is opaque at x=100 and half transparent at x=0.
                this.matrix.setTranslate(rubIn2, this.height);
                this.gradient.setLocalMatrix(this.matrix);
                this.paintGradient.setShader(this.gradient);
                // Fade the gradient edge out near the end of the animation
                if (this.host.getRubIn2() <= 1.0f && this.host.getRubIn2() > 0.9f) {
                    // Alpha drops linearly over the last tenth of progress, so 0.95 gives
                    // int(12.75) = 12 and 1.0 gives 0.
                    this.paintGradient.setAlpha((int) (255.0f - (this.host.getRubIn2() * 255.0f)));
                }
                // Tints only the visible strip from the left edge to the reveal line.
                canvas.drawRect(0.0f, 0.0f, rubIn2, this.height, this.paintGradient);
            }
        } catch (Throwable th) {
            LogUtils.logMessage(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 33), th.getMessage());
        }
    }

    @Override
    public void onSizeChanged(int i, int i2) {
        // Unlike ClipMaskEffect, every size change overwrites the stored size and rebuilds the
        // gradient.
        this.width = i;
        this.height = i2;
        String str = this.direction;
        char c = 65535;
        switch (str.hashCode()) {
            case -1383228885:
                if (str.equals(StringDecoder.decode(new byte[]{}, 189))) {
                    c = 2;
                    break;
                }
                break;
            case 115029:
                if (str.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 146))) {
                    c = 3;
                    break;
                }
                break;
            case 3317767:
                if (str.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 85))) {
                    c = 1;
                    break;
                }
                break;
            case 108511772:
                if (str.equals(StringDecoder.decode(new byte[]{}, 31))) {
                    c = 0;
                    break;
                }
                break;
        }
        if (c != 0) {
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        // An unrecognized direction keeps whatever gradient was there before,
                        // which may still be null.
                        return;
                    }
                    // Colors 0 and -1 are transparent and opaque white as ARGB ints. Each gradient
                    // runs from transparent at a full width or height away to white at its origin,
                    // and CLAMP holds the end colors beyond that span.
                    this.gradient = new LinearGradient(0.0f, this.height, 0.0f, 0.0f, 0, -1, Shader.TileMode.CLAMP);
                    return;
                }
                this.gradient = new LinearGradient(0.0f, -this.height, 0.0f, 0.0f, 0, -1, Shader.TileMode.CLAMP);
                return;
            }
            this.gradient = new LinearGradient(this.width, 0.0f, 0.0f, 0.0f, 0, -1, Shader.TileMode.CLAMP);
            return;
        }
        this.gradient = new LinearGradient(-this.width, 0.0f, 0.0f, 0.0f, 0, -1, Shader.TileMode.CLAMP);
    }
}
