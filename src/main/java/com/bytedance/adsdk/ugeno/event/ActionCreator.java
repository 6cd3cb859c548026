package com.bytedance.adsdk.ugeno.event;

import com.bytedance.adsdk.ugeno.component.ComponentInfo.ComponentData;
import com.bytedance.adsdk.ugeno.cy.action.BaseAction;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;

/**
 * Makes the action of one call name.
 */
public interface ActionCreator {

    BaseAction create(ViewComponent model, String name, ComponentData data);
}
