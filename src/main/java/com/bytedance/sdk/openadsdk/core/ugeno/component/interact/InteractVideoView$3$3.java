/*
 * Receives the render outcome for an InteractVideoView's interactive layer. On success it stores
 * the rendered view in the owning video view and keeps it hidden. It then hands the view to
 * renderInternal along with the parent's group, view and flag, the express view's render view and
 * the play controller. Finally it makes the view visible only if the video view is already in its
 * showing state. On failure it binds the container helper to the group and reports a not-clicked
 * event carrying the error code, message and component type.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import app.codec.Base64DecoderKt;

import android.view.View;
import android.view.ViewGroup;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.component.adexpress.loader.AdData;
import com.bytedance.sdk.component.adexpress.loader.RenderListener;

import java.util.HashMap;

public class InteractVideoView$3$3 implements RenderListener {

    public final InteractVideoView$3 parent;

    public InteractVideoView$3$3(InteractVideoView$3 parent) {
        this.parent = parent;
    }

    @Override
    public void onRenderSuccess(View view, AdData adData) {
        // A null result leaves the previously stored view untouched and does nothing else.
        if (view == null) return;

        InteractVideoView.setView(parent.videoView, view);

        // Hidden first so the layer cannot appear before showViewIfReady checks the showing flag.
        InteractVideoView.getView(parent.videoView).setVisibility(View.GONE);
        // needShow becomes true only when the rendered view is a ViewGroup whose first child is
        // currently GONE.
        boolean needShow = false;
        if (InteractVideoView.getView(parent.videoView) instanceof ViewGroup
                && ((ViewGroup) InteractVideoView.getView(parent.videoView)).getChildCount() > 0) {
            View child = ((ViewGroup) InteractVideoView.getView(parent.videoView)).getChildAt(0);
            if (child != null && child.getVisibility() == View.GONE) {
                needShow = true;
            }
        }
        parent.videoView.renderInternal(
                parent.group,
                parent.view,
                InteractVideoView.getView(parent.videoView),
                parent.flag,
                needShow,
                InteractVideoView.getExpressView(parent.videoView).getRenderView(),
                InteractVideoView.getPlayController(parent.videoView)
        );
        // Makes the view visible only if onShow has already set showing. Otherwise it stays GONE
        // until a later onShow.
        InteractVideoView.showViewIfReady(parent.videoView);
    }

    @Override
    public void onRenderFail(int code, String msg) {
        // Even on failure the container is bound to the group before reporting.
        parent.videoView.containerHelper.bindContainer(parent.group);

        HashMap<String, Object> extra = new HashMap<>();
        extra.put(StringDecoder.decode(new byte[]{}, 253), code);
        extra.put(StringDecoder.decode(new byte[]{}, 174), msg);
        extra.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 134), parent.videoView.getType());
        // Reported as not clicked; reportWithParams then derives the render type from this map.
        parent.videoView.reporter.reportWithParams(false, extra);
    }
}
