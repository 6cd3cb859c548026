/*
 * The constructor builds a fixed chain of three components, and each click runs them in that order
 * until one's check returns non-zero. Before each check, handleClick sets the component's ad,
 * context, click record and clicked view. The components then share only those fields, the
 * per-click params map and this holder. getComponent lets callers reach a component by type, e.g.
 * to give the ClickActionComponent its callback.
 */
package com.bytedance.sdk.openadsdk.core.interaction;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.clickcheck.AdTemplateHolder;
import com.bytedance.sdk.openadsdk.core.clickcheck.ClickCheckBase;
import com.bytedance.sdk.openadsdk.core.clickcheck.guard.ClickGuard;
import com.bytedance.sdk.openadsdk.core.clickcheck.guard.VideoStatsReporter;
import com.bytedance.sdk.openadsdk.core.interaction.handlers.action.ClickActionComponent;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.ClickRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// An ad's click handler: a click runs its components in turn (the show guard, the video stats, then the action) and
// stops at the first that does not pass it on; a click on the dislike view is not the ad's
public class AdClickListener implements View.OnClickListener, AdTemplateHolder {
    private final Context context;
    private final AdInfo4 adInfo;
    private final String slotId;
    private final int sceneType;
    /**
     * Order matters: if ClickGuard's check returns non-zero, neither VideoStatsReporter nor
     * ClickActionComponent runs for that click.
     */
    private final List<ClickCheckBase> components = new ArrayList<>();
    private View dislikeView;

    public AdClickListener(Context context, AdInfo4 adInfo, String slotId, int sceneType) {
        this.context = context;
        this.adInfo = adInfo;
        this.slotId = slotId;
        this.sceneType = sceneType;
        components.add(new ClickGuard(adInfo, context));
        components.add(new VideoStatsReporter(adInfo, context));
        components.add(new ClickActionComponent());
    }

    @Override
    public <T> T getComponent(Class<T> type) {
        // Returns the first component that is an instance of type, so asking for ClickCheckBase
        // gives the ClickGuard; null when none matches.
        for (ClickCheckBase component : components) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
        }
        return null;
    }

    public void setDislikeView(View dislikeView) {
        this.dislikeView = dislikeView;
    }

    @Override
    public void onClick(View view) {
        // A null view never matches, even when no dislike view is set, so it still goes on to
        // handleClick.
        if (view != null && view == dislikeView) {
            return;
        }
        handleClick(view, new ClickRecord());
    }

    public void handleClick(View view, ClickRecord record) {
        // One map per click, passed to every component of that click, so a value one component
        // puts in it is there for the later ones.
        Map<String, Object> params = new HashMap<>();
        for (ClickCheckBase component : components) {
            // The fields are set just before each check, not in the constructor, so each component
            // sees this click's record and view even when the listener is reused.
            component.adInfo = adInfo;
            component.context = context;
            component.clickRecord = record;
            component.targetView = view;
            if (component.check(params, this) != 0) {
                return;
            }
        }
    }
}
