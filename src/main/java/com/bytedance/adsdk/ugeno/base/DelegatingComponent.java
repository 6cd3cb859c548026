/*
 * Links a chain of click listeners for animation events: dispatch runs the subclass's process when
 * isReady holds, and otherwise it passes the same arguments to next. The ComponentData overload
 * always passes straight through. Readiness depends on enabled, key and data, which callers set
 * through the setters before dispatching.
 */
package com.bytedance.adsdk.ugeno.base;

import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.animation.ClickListener;
import com.bytedance.adsdk.ugeno.component.ComponentInfo;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;

import org.json.JSONObject;

import shield.runtime.text.cipher.core.StringCipher;

public abstract class DelegatingComponent implements ClickListener {
    public boolean enabled = true;
    public boolean busy = false;
    public String key;
    public JSONObject data;
    public ClickListener next;

    public DelegatingComponent(ClickListener next) {
        this.next = next;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void forward(AnimationNode node, ViewComponent source, ViewComponent target) {
        // A null next ends the chain, so an unready link at the tail drops the event silently.
        if (next == null) {
            return;
        }

        next.dispatch(node, source, target);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public abstract void process(AnimationNode node, ViewComponent source, ViewComponent target);

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // Ready when enabled, the key is at least the minimum version and data is present
    public boolean isReady() {
        // The key check uses String.compareTo, so ordering is by characters, not numbers: "10"
        // sorts below "9".
        return enabled
            && key != null
            && StringCipher.decrypt(new byte[]{}, 98).compareTo(key) <= 0
            && data != null;
    }

    @Override
    public void dispatch(AnimationNode node, ViewComponent source, ViewComponent target) {
        if (isReady()) {
            process(node, source, target);
        } else {
            forward(node, source, target);
        }
    }

    /**
     * This overload never checks readiness or calls process.
     */
    @Override
    public void dispatch(ViewComponent view, String key, ComponentInfo.ComponentData value) {
        if (next == null) {
            return;
        }

        next.dispatch(view, key, value);
    }

}
