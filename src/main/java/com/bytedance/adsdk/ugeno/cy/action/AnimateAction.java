/*
 * Starts a named animation on a component reached from this action's model. When that animation
 * reports it is shown, it runs the base class's target-id dispatch. The animation name is read
 * from params under a decoded key. A missing name, target or binder ends process quietly with no
 * effect.
 */
package com.bytedance.adsdk.ugeno.cy.action;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.component.ComponentInfo.ComponentData;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.adsdk.ugeno.animation.ComponentBinder;
import com.bytedance.adsdk.ugeno.animation.VisibilityListener;

public class AnimateAction extends BaseAction {

    public AnimateAction(ViewComponent model, String name, ComponentData data) {
        super(model, name, data);
    }


    @Override
    public void process() {
        if (params != null && params.size() > 0) {
            String animateName = params.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 220));
            if (TextUtils.isEmpty(animateName)) {
                return;
            }
            // The target is resolved from the model first, and the effect is then searched by name
            // inside that target, not in the model itself.
            ViewComponent melt = this.model.findTarget(model);
            if (melt == null) {
                return;
            }

            ViewComponent effect = melt.findByEffectName(animateName);
            ComponentBinder componentBinder = effect == null ? null : effect.bind(animateName);
            if (componentBinder != null) {
                componentBinder.start();
                // onShow chains to dispatch, which does work only when a target id was configured.
                // onHide does nothing.
                componentBinder.setVisibilityListener(new VisibilityListener() {
                    @Override
                    public void onShow() {
                        AnimateAction.this.dispatch();
                    }

                    @Override
                    public void onHide() {

                    }
                });
            }
        }
    }

    /**
     * The empty override replaces BaseAction.run, so run never dispatches here. Dispatch happens
     * only through the show callback set up in process.
     */
    @Override
    public void run() {

    }
}
