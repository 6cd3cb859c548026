/*
 * Counts time for a view-bound component and forwards a timer callback of type 1 to the handler in
 * vf_4. vf(Object...) hands the component to s_3 and copies up to seven typed binding-source
 * options into the timer. The callback itself is installed in qv(), each time it runs while the
 * view is shown, just before the duration from v() is passed to fc.vf. cy() and vf(false) instead
 * pass that duration to fc.s.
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
 * 计时组件，显示后开始计时，计时回调类型为 1 时触发事件
 */
public class vf extends com.bytedance.adsdk.ugeno.cy.m.s implements be {
    private com.bytedance.sdk.component.utils.be fc;


    public vf(Context context) {
        super(context);

        // Type 1 matches the tag checked by the callback that qv() installs.
        fc = new com.bytedance.sdk.component.utils.be(context, 1, b_2.kk().cy());
    }

    @Override

    public boolean vf(Object... objects) {
        s_3.vf(this);
        if (fc == null) {
            // If the field is null it is rebuilt from b_3 with the same type and b_2 value.
            fc = new com.bytedance.sdk.component.utils.be(b_3, 1, b_2.kk().cy());
        }
        g bindingSource = s_3.hs();
        if (bindingSource != null) {
            Map<String, Object> options = bindingSource.s();
            if (options != null) {
                // Each option is applied only when its value has the expected type: Integers feed
                // the float setters vf and s after widening and the int setters cy and x, and
                // JSONObjects feed m, vf and s; missing or mistyped values are skipped.
                Object firstFloat = options.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 199));
                if (firstFloat instanceof Integer) {
                    fc.vf(((Integer) firstFloat).floatValue());
                }
                Object firstInt = options.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 193));
                if (firstInt instanceof Integer) {
                    fc.cy((Integer) firstInt);
                }
                Object firstJson = options.get(StringDecoder.decode(new byte[]{}, 156));
                if (firstJson instanceof JSONObject) {
                    fc.m((JSONObject) firstJson);
                }
                Object secondFloat = options.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 247));
                if (secondFloat instanceof Integer) {
                    fc.s(((Integer) secondFloat).floatValue());

                }
                Object secondJson = options.get(StringDecoder.decode(new byte[]{}, 81));

                if (secondJson instanceof JSONObject) {
                    fc.vf((JSONObject) secondJson);

                }
                Object thirdJson = options.get(StringDecoder.decode(new byte[]{}, 245));
                if (thirdJson instanceof JSONObject) {
                    fc.s((JSONObject) thirdJson);
                }
                Object secondInt = options.get(StringDecoder.decode(new byte[]{}, 215));
                if (secondInt instanceof Integer) {
                    fc.x((Integer) secondInt);
                }


            }
        }
        // Returns false on every path, and unlike s.java no callback is set here.
        return false;
    }

    /**
     * Static accessors give the anonymous callback in qv() the inherited fields, and vf and cy
     * both return vf_4.
     */
    public static fc cy(vf component) {
        return component.vf_4;
    }

    public static com.bytedance.adsdk.ugeno.s.m s(vf component) {
        return component.s_3;
    }

    public static String m(vf component) {
        return component.x_3;
    }

    public static x qv(vf component) {
        return component.m_3;
    }

    /**
     * Prefers s_3.b(): when that JSON exists its value is used even if the key is absent (giving
     * 0), otherwise the binding JSON is read, else 0.
     */
    private int v() {
        if (s_3 == null) return 0;

        JSONObject json = s_3.b();
        if (json != null) {
            return json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184), 0);
        }
        g bindingSource = s_3.hs();
        if (null != bindingSource) {
            JSONObject bindingJson = bindingSource.vf();
            if (null != bindingJson) {
                int duration2 = bindingJson.optInt(StringDecoder.decode(new byte[]{}, 196), 0);
                return duration2;
            }
        }

        return 0;
    }


    public static fc vf(vf component) {
        return component.vf_4;
    }

    @Override
    public void vf(boolean z) {
        // true passes the duration to fc.vf and false passes it to fc.s.
        if (fc != null) {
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

        // Passes the duration to fc.s, the same call as vf(false).
        if (fc != null) {
            fc.s(v());
        }
    }

    @Override
    public void qv() {
        // Runs only when the view from s_3.v() is shown, and a fresh callback is installed on
        // every such call.
        if (fc != null && s_3.v().isShown()) {
            fc.vf(new com.bytedance.sdk.component.utils.be.vf() {
                @Override
                public void vf(int tag) {
                    // Tag 1 is the type given to the timer, and vf_4 is read per callback, so a
                    // null handler skips the event.
                    if (vf.vf(vf.this) != null && tag == 1) {
                        vf.cy(vf.this).vf(vf.s(vf.this), vf.m(vf.this), vf.qv(vf.this).s());
                    }
                }
            });
            // The callback is set first, so it is already in place when the timer receives the
            // duration.
            int durationSeconds = v();
            fc.vf(durationSeconds);
        }
    }


}
