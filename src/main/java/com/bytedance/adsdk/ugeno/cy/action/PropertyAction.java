/*
 * Copies params as attributes onto a component, then sizes and re-renders it. With no value under
 * a decoded selector key, the attributes go to this action's own model. Otherwise a target is
 * resolved from the model, and a component inside it is found by that value through findByText.
 */
package com.bytedance.adsdk.ugeno.cy.action;

import android.text.TextUtils;

import com.text.codec.runtime.StringDecoder;
import com.bytedance.adsdk.ugeno.component.ComponentInfo.ComponentData;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;

public class PropertyAction extends BaseAction {

    public PropertyAction(ViewComponent model, String name, ComponentData data) {
        super(model, name, data);
    }

    @Override
    public void process() {
        if (params != null && params.size() > 0) {
            String ppi = params.get(StringDecoder.decode(new byte[]{}, 241));
            if (TextUtils.isEmpty(ppi)) {
                applyValues(model);
                return;
            }
            ViewComponent melt = this.model.findTarget(model);
            if (melt == null) {
                return;
            }
            // A null result from findByText is absorbed by the null check in applyValues.
            applyValues(melt.findByText(ppi));
        }
    }

    private void applyValues(ViewComponent melt) {
        if (melt == null) {
            return;
        }
        // Every non-empty key except one decoded key becomes an attribute, and its value may be
        // null.
        for (String key : params.keySet()) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, 76))) {
                continue;
            }
            melt.setAttribute(key, params.get(key));
        }
        // The two flags only report whether two decoded keys are present, not their values. render
        // runs last, so it sees all the attributes and the sizing.
        melt.applySize(params.containsKey(StringDecoder.decode(new byte[]{}, 136)), params.containsKey(StringDecoder.decode(new byte[]{}, 215)));
        melt.render();
    }
}
