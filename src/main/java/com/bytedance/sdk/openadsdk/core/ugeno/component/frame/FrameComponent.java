/*
 * Supplies a frame container whose view is a UGFrameLayout linked back to this component, and can
 * reveal other components on a timer. triggerTimedEvents is meant to be called repeatedly with the
 * current exposure time. On each call it scans the entries of the animation node stored under key
 * 12. For an entry whose type and time match, it finds the tree root, looks up the target
 * component by the entry's id string and shows it.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.frame;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.obfuscation.strings.runtime.StringDecoder;
import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.adsdk.ugeno.widget.frame.UGFrameLayout;
import com.bytedance.adsdk.ugeno.widget.framebase.FrameWidget;

import org.json.JSONArray;
import org.json.JSONObject;

public class FrameComponent extends FrameWidget {

    public FrameComponent(Context context) {
        super(context);
    }

    public UGFrameLayout dispatchLoadEvent() {
        UGFrameLayout frameLayout = new UGFrameLayout(this.context);
        frameLayout.setComponent(this);
        return frameLayout;
    }

    @Override
    public void render() {
        super.render();
    }

    @Override
    public View createView() {
        return dispatchLoadEvent();
    }

    // Makes the referenced component visible when an entry's time (in seconds, capped at the total duration) is reached.
    public void triggerTimedEvents(long currentExposureTime, long totalDuration) {
        AnimationNode animationNode;
        // Nothing happens unless attribute 12 is present and has an animation node with JSON.
        if (hasAttribute(12) && (animationNode = animationNodes.get(12)) != null) {
            JSONObject actJson = animationNode.getJson();
            if (actJson == null) {
                return;
            }
            actJson.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 37));
            JSONArray firstArray = actJson.optJSONArray(StringDecoder.decode(new byte[]{}, 125));
            if (firstArray != null && firstArray.length() > 0) {
                for (int i = 0; i < firstArray.length(); i++) {
                    JSONObject item = firstArray.optJSONObject(i);
                    if (item != null) {
                        String type = item.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 106));
                        // Seconds become milliseconds and are clamped to the total: 3 becomes
                        // 3000, or 2500 when totalDuration is 2500.
                        int time = item.optInt(StringDecoder.decode(new byte[]{}, 48)) * 1000;
                        if (time > totalDuration) {
                            time = (int) totalDuration;
                        }
                        // The comparison is exact, so an entry fires only on the call that passes
                        // exactly that millisecond value; a tick that jumps past it never fires
                        // it.
                        if (currentExposureTime == time && TextUtils.equals(type, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 33))) {
                            ViewComponent findByPath = findRoot(this);
                            String secondParentId = item.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 232));
                            if (findByPath != null) {
                                // A visibility of 0 is View.VISIBLE, applied together with the
                                // component's parent.
                                findByPath.findByText(secondParentId).setVisibilityWithParent(0);
                            }
                        }
                    }
                }
            }
        }
    }
}
