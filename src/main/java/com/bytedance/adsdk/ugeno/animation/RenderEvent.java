package com.bytedance.adsdk.ugeno.animation;

import com.bytedance.adsdk.ugeno.layout.ViewComponent;

/**
 * The result of a render: a code (0 = rendered), a message and the root component.
 */
public class RenderEvent {
    private int code;
    private String message;
    private ViewComponent component;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ViewComponent getComponent() {
        return component;
    }

    public void setComponent(ViewComponent component) {
        this.component = component;
    }
}
