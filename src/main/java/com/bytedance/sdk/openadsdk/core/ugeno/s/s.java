/*
 * Counts time for a view-bound component and forwards a timer callback of type 2 to the handler in
 * vf_4. vf(Object...) hands the component to s_3, configures the timer from binding-source options
 * and installs the callback. qv() then passes the duration to fc.vf while the view is shown, and
 * cy() or vf(false) passes it to fc.s. The duration comes from v(), read from s_3's JSON or else
 * the binding JSON.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.s;

import app.codec.Base64DecoderKt;

import android.content.Context;

import com.codec.text.decode.StringDecoder;
import com.bytedance.adsdk.ugeno.cy.fc;
import com.bytedance.adsdk.ugeno.cy.x;
import com.bytedance.adsdk.ugeno.animation.be;
import com.bytedance.adsdk.ugeno.animation.bz;
import com.bytedance.adsdk.ugeno.animation.g;
import com.bytedance.sdk.openadsdk.core.b_2;

import java.util.Map;

import org.json.JSONObject;

/**
 * 计时组件，计时回调类型为 2 时触发事件
 */
public class s extends com.bytedance.adsdk.ugeno.cy.m.s implements be {
    private com.bytedance.sdk.component.utils.be fc;

    public s(Context context) {
        super(context);
        // Type 2 here is the tag that the callback installed in vf(Object...) checks.
        fc = new com.bytedance.sdk.component.utils.be(context, 2, b_2.kk().cy());
    }

    @Override
    public boolean vf(Object... objects) {
        s_3.vf(this);
        if (fc == null) {
            // If the field is null it is recreated from b_3 with the same type and b_2 value.
            fc = new com.bytedance.sdk.component.utils.be(b_3, 2, b_2.kk().cy());
        }
        g bindingSource = s_3.hs();
        if (bindingSource != null) {
            Map<String, Object> options = bindingSource.s();
            if (options != null) {
                Object floatOption = options.get(StringDecoder.decode(new byte[]{}, 153));
                if (floatOption instanceof Integer) {
                    // Only Integer values are taken and are widened to float here, so other types
                    // under a key are skipped.
                    fc.s(((Integer) floatOption).floatValue());
                }
                Object intOption = options.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 2));
                if (intOption instanceof Integer) {
                    fc.x((Integer) intOption);
                }
                Object firstJson = options.get(StringDecoder.decode(new byte[]{}, 179));
                if (firstJson instanceof JSONObject) {
                    fc.vf((JSONObject) firstJson);
                }
                Object secondJson = options.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 219));
                if (secondJson instanceof JSONObject) {
                    fc.s((JSONObject) secondJson);
                }

            }
            // The callback is installed only when a binding source exists, even if that source has
            // no options.
            fc.vf(new com.bytedance.sdk.component.utils.be.vf() {
                @Override
                public void vf(int tag) {
                    // vf_4 is read through the accessor on each callback, so a handler that is
                    // null at that moment just skips the event.
                    if (s.vf(s.this) != null && tag == 2) {
                        s.cy(s.this).vf(s.s(s.this), s.m(s.this), s.qv(s.this).s());
                    }
                }
            });
        }

        // Returns false on every path.
        return false;
    }

    /**
     * These static accessors let the anonymous callback read inherited fields through s.this, and
     * vf and cy both return vf_4.
     */
    public static fc cy(s component) {
        return component.vf_4;
    }

    public static String m(s component) {
        return component.x_3;
    }

    public static x qv(s component) {
        return component.m_3;
    }

    public static com.bytedance.adsdk.ugeno.s.m s(s component) {
        return component.s_3;
    }

    private int v() {
        if (s_3 == null) return 0;

        // When s_3.b() is non-null its value wins even if the key is absent (giving 0), and the
        // binding JSON is not consulted.
        JSONObject json = s_3.b();
        if (json != null) {
            return json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254), 0);
        }
        g bindingSource = s_3.hs();
        if (null != bindingSource) {
            JSONObject bindingJson = bindingSource.vf();
            if (null != bindingJson) {
                int duration2 = bindingJson.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 117), 0);
                return duration2;
            }
        }

        return 0;
    }

    public static fc vf(s component) {
        return component.vf_4;
    }

    @Override
    public void vf(boolean z) {
        if (fc != null) {
            // true passes the duration to fc.vf and false passes it to fc.s, matching cy().
            if (z) {
                fc.vf(v());
            } else {
                fc.s(v());
            }
        }
    }

    @Override
    public void vf() {

    }

    @Override
    public void s() {

    }

    @Override
    public void m() {

    }

    @Override
    public void vf(bz bzVar) {

    }

    @Override
    public void vf(JSONObject jsonObject) {

    }

    @Override
    public void cy() {
        if (fc != null) {
            fc.s(v());
        }
    }

    @Override
    public void qv() {
        // Nothing happens while the view from s_3.v() is not shown.
        if (fc != null && s_3.v().isShown()) {
            int durationSeconds = v();
            fc.vf(durationSeconds);
        }
    }

}
