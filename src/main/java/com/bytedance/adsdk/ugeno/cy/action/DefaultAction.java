package com.bytedance.adsdk.ugeno.cy.action;

import com.bytedance.adsdk.ugeno.component.ComponentInfo.ComponentData;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;

/**
 * The action used when no creator is registered for a call name: it only passes the event on to its target.
 */
public class DefaultAction extends BaseAction {

    public DefaultAction(ViewComponent model, String name, ComponentData data) {
        super(model, name, data);
    }

    @Override
    public void process() {
        dispatch();
    }
}
