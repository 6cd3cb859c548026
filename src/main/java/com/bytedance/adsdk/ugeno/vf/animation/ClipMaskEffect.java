/*
 * Reveals a view by clearing part of it with a CLEAR xfermode as the host's stretch progress
 * grows. parseParams reads the start value and direction from the JSON, and createAnimators
 * animates a float named by getName() from that start value to 1. onSizeChanged captures the view
 * size, and onDraw scales it by host.getStretch2() to size the cleared area for the chosen
 * direction. direction is dereferenced in onDraw, so parseParams must have set it before the first
 * draw.
 */
package com.bytedance.adsdk.ugeno.vf.animation;

import app.codec.Base64DecoderKt;

import android.animation.PropertyValuesHolder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.codec.strings.util.StringDecoder;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ClipMaskEffect extends BaseAnimation {
    private Path circlePath;
    private String direction;
    private float height;
    /**
     * needWidth and needHeight start true and are cleared once a positive size has been captured,
     * which freezes the mask dimensions at the first real layout.
     */
    private boolean needHeight;
    private boolean needWidth;
    private Paint paint;
    private Path rectPath;
    private Path rightPath;
    /**
     * Starting progress read from the JSON, default 0, used as the first value of the animator.
     */
    private float startValue;
    private float width;
    private PorterDuffXfermode xfermode;

    public ClipMaskEffect(ViewComponent viewComponent, JSONObject jSONObject) {
        super(viewComponent, jSONObject);
        this.needWidth = true;
        this.needHeight = true;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        // Hardware layer so the CLEAR xfermode punches through the view's content
        this.host.getView().setLayerType(2, null);
        this.xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        this.circlePath = new Path();
        this.rectPath = new Path();
        this.rightPath = new Path();
    }

    @Override
    public List<PropertyValuesHolder> createAnimators() {
        PropertyValuesHolder ofFloat = PropertyValuesHolder.ofFloat(getName(), this.startValue, 1.0f);
        ArrayList arrayList = new ArrayList();
        arrayList.add(ofFloat);
        return arrayList;
    }

    @Override
    public void parseParams() {
        this.startValue = (float) this.json.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 146), 0.0d);
        this.direction = this.json.optString(StringDecoder.decode(new byte[]{}, 223), StringDecoder.decode(new byte[]{}, 170));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // While progress is zero or negative nothing is cleared, so the whole view draws normally.
        if (this.host.getStretch2() > 0.0f) {
            // Progress is turned into pixels per axis. For example, width 300 at progress 0.4
            // gives stretch2 120, and stretch22 is the same scaling applied to height.
            int stretch2 = (int) (this.width * this.host.getStretch2());
            int stretch22 = (int) (this.height * this.host.getStretch2());
            this.paint.setXfermode(this.xfermode);
            String str = this.direction;
            // c keeps 65535 for an unrecognized direction. That value fails every branch below and
            // the method returns without clearing anything.
            char c = 65535;
            // The direction is matched by string hash and then confirmed with equals, so only an
            // exact match selects a case.
            switch (str.hashCode()) {
                case -1383228885:
                    if (str.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 212))) {
                        c = 2;
                        break;
                    }
                    break;
                case -1364013995:
                    if (str.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 69))) {
                        c = 4;
                        break;
                    }
                    break;
                case 115029:
                    if (str.equals(StringDecoder.decode(new byte[]{}, 239))) {
                        c = 3;
                        break;
                    }
                    break;
                case 3317767:
                    if (str.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 202))) {
                        c = 1;
                        break;
                    }
                    break;
                case 108511772:
                    if (str.equals(StringDecoder.decode(new byte[]{}, 137))) {
                        c = 0;
                        break;
                    }
                    break;
            }
            if (c != 0) {
                if (c != 1) {
                    if (c != 2) {
                        if (c != 3) {
                            if (c == 4) {
                                // Clear both halves except the growing circle in the center
                                this.circlePath.reset();
                                this.rectPath.reset();
                                this.rightPath.reset();
                                // The circle's radius is stretch2 and it is removed from both
                                // half-rectangles, so only the area outside the circle is cleared.
                                // Width 300 at progress 0.5 keeps a circle of radius 150 visible.
                                this.circlePath.addCircle(this.width / 2.0f, this.height / 2.0f, stretch2, Path.Direction.CW);
                                this.rectPath.addRect(this.width / 2.0f, 0.0f, this.width, this.height, Path.Direction.CW);
                                this.rectPath.op(this.circlePath, Path.Op.DIFFERENCE);
                                this.rightPath.addRect(0.0f, 0.0f, this.width / 2.0f, this.height, Path.Direction.CW);
                                this.rightPath.op(this.circlePath, Path.Op.DIFFERENCE);
                                canvas.drawPath(this.rectPath, this.paint);
                                canvas.drawPath(this.rightPath, this.paint);
                                return;
                            }
                            return;
                        }
                        // Clears everything above height - stretch22, so a bottom strip of
                        // stretch22 pixels stays visible and grows upward.
                        canvas.drawRect(0.0f, 0.0f, this.width, this.height - stretch22, this.paint);
                        return;
                    }
                    // Clears from stretch22 down to the bottom, leaving a top strip that grows
                    // downward.
                    canvas.drawRect(0.0f, stretch22, this.width, this.height, this.paint);
                    return;
                }
                // Clears the left part up to width - stretch2, leaving a right strip that grows
                // leftward.
                canvas.drawRect(0.0f, 0.0f, this.width - stretch2, this.height, this.paint);
                return;
            }
            // Clears from stretch2 to the right edge, leaving a left strip of stretch2 pixels that
            // grows rightward.
            canvas.drawRect(stretch2, 0.0f, this.width, this.height, this.paint);
        }
    }

    @Override
    public void onSizeChanged(int i, int i2) {
        // Zero or negative sizes are ignored, and once a dimension is stored, later size changes
        // leave it unchanged.
        if (i > 0 && this.needWidth) {
            this.width = i;
            this.needWidth = false;
        }
        if (i2 <= 0 || !this.needHeight) {
            return;
        }
        this.height = i2;
        this.needHeight = false;
    }
}
