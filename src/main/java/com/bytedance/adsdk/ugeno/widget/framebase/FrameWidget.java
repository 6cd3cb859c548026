/*
 * Abstract base for widgets laid out in a UGFrameLayout through FlexContainer. setProperty
 * forwards every key to the parent and passes five specific keys on to applyAttribute as well.
 */
package com.bytedance.adsdk.ugeno.widget.framebase;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.content.Context;

import com.OO.OOO.oo.O;
import com.bytedance.adsdk.ugeno.layout.FlexContainer;
import com.bytedance.adsdk.ugeno.widget.frame.UGFrameLayout;

public abstract class FrameWidget extends FlexContainer<UGFrameLayout> {

    public FrameWidget(Context context) {
        super(context);
    }

    @Override
    public void render() {
        super.render();
    }

    @Override
    public void setProperty(String key, String value) {
        super.setProperty(key, value);
        // applyAttribute runs after super.setProperty, so for these five keys it sees any state
        // the parent has already stored.
        if (key.equals(O.ooO0OOoO(new byte[]{}, 196))
                || key.equals(O.ooO0OOoO(new byte[]{}, 139))
                || key.equals(ooO0OOoO.ooO0OOoO(new byte[]{}, 152))
                || key.equals(O.ooO0OOoO(new byte[]{}, 53))
                || key.equals(ooO0OOoO.ooO0OOoO(new byte[]{}, 211))) {
            applyAttribute(key, value);
        }
    }
}
