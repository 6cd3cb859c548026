/*
 * Passes visibility and trigger callbacks from another component's effect on to this component's
 * listener. handleEvent reads a target id and a state from params, finds the root view, looks up
 * the target by id and registers itself on that target's effect. After that, onVisible and
 * onTrigger call the listener only when the state is empty or equals the decoded constant for that
 * callback.
 */
package com.bytedance.adsdk.ugeno.component.gesture;

import android.content.Context;
import android.text.TextUtils;

import com.protect.strings.codec.StringDecoder;
import com.bytedance.adsdk.ugeno.component.ActionListener;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.adsdk.ugeno.animation.ComponentBinder;
import com.bytedance.adsdk.ugeno.binding.VisibilityListener;

import java.util.Map;

import protect.strings.table.codec.decoder.TableDecoder;

public class ListenerComponent extends BaseComponent implements VisibilityListener {
    /**
     * Filter read from params that decides which callback may report; when it is empty, both
     * callbacks pass.
     */
    private String state;

    public ListenerComponent(Context context) {
        super(context);
    }

    @Override
    public void onVisible() {
        // Reports only when the state matches this callback's constant or no state was given.
        if (TextUtils.equals(this.state, TableDecoder.decode(new byte[]{}, 184)) || TextUtils.isEmpty(this.state)) {
            ActionListener actionListener = this.listener;
            if (actionListener != null) {
                actionListener.onAction(this.rootView, this.eventName, this.componentInfo.getExtras());
            }
        }
    }

    @Override
    public boolean handleEvent(Object... args) {
        Map<String, String> map = this.params;
        if (map != null && map.size() > 0) {
            String str = this.params.get(StringDecoder.decode(new byte[]{}, 9));
            this.state = this.params.get(StringDecoder.decode(new byte[]{}, 43));
            if (TextUtils.isEmpty(str)) {
                return false;
            }
            // The target is searched from the view returned by findRoot; when there is no root,
            // nothing is registered.
            ViewComponent root = this.rootView.findRoot(this.rootView);
            if (root == null) {
                return false;
            }
            ComponentBinder findEffect = root.findById(str).findEffect(str);
            if (findEffect != null) {
                findEffect.addListener(this);
            }
        }
        // Returns false in every case, whether or not registration took place.
        return false;
    }

    @Override
    public void onTrigger() {
        // The same filter as onVisible, but checked against a different constant.
        if (TextUtils.equals(this.state, TableDecoder.decode(new byte[]{}, 31)) || TextUtils.isEmpty(this.state)) {
            ActionListener actionListener = this.listener;
            if (actionListener != null) {
                actionListener.onAction(this.rootView, this.eventName, this.componentInfo.getExtras());
            }
        }
    }
}
