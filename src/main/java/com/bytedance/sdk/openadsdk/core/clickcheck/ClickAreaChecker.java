/*
 * Decides whether a tap on an ad view may go through, using the click record, ad info and target
 * view held by the base class. check asks isClickAllowed about targetView and turns the answer
 * into 1 for blocked or 0 for allowed. isClickAllowed first obeys a tag stored on the view, then
 * falls back to isIgnoredView, whose id list lives in the click record and is filled with default
 * ids whenever it is found empty; isTouchInsideChild walks a view tree with the same id test.
 */
package com.bytedance.sdk.openadsdk.core.clickcheck;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import java.util.List;
import java.util.Map;

/**
 * Checks whether a click on a view may proceed.
 */
public class ClickAreaChecker extends ClickCheckBase {

    public ClickAreaChecker() {
    }

    public ClickAreaChecker(AdInfo4 adInfo, Context context) {
        this.adInfo = adInfo;
        this.context = context;
    }

    /**
     * The id list is changed in place, so once the defaults are added they stay in the click
     * record for later calls; a null list means no view counts as ignored.
     */
    public boolean isIgnoredView(View view, Context context) {
        final int id = view.getId();
        List<Integer> ignoredIds = clickRecord.getIgnoredIds();
        // An empty list is filled with the default view ids.
        if (ignoredIds != null && ignoredIds.size() == 0) {
            ignoredIds.add(2114387836);
            ignoredIds.add(2114387870);
            ignoredIds.add(2114387639);
            ignoredIds.add(2114387472);
            ignoredIds.add(2114387474);
            ignoredIds.add(2114387962);
            ignoredIds.add(2114387631);
        }
        return ignoredIds != null && ignoredIds.contains(id);
    }

    @Override
    public int check(final Map<String, Object> map, AdTemplateHolder holder) {
        // Returns 1 when the click is blocked and 0 otherwise.
        if (!isClickAllowed(targetView)) {
            return 1;
        }
        return 0;
    }

    public boolean isClickAllowed(View view) {
        // A missing view or missing ad info never blocks the click.
        if (view == null || adInfo == null) {
            return true;
        }
        String viewIgnoredTag = String.valueOf(view.getTag(2097610717));
        // A non-empty tag under this key decides on its own: the one matching string defers to the
        // click record, and any other value allows the click.
        if (view.getTag(2097610717) != null && !TextUtils.isEmpty(viewIgnoredTag)) {
            if (StringDecoder.decodeString(new byte[]{}, 24).equals(viewIgnoredTag)) {
                return clickRecord.isAllowed();
            } else {
                return true;
            }
        }
        // Falls back to the SDK-wide context when none was given at construction.
        Context viewContext = context;
        if (viewContext == null) {
            viewContext = SdkContext.getContext();
        }
        // Ignored-id views defer to the click record only in video mode 1; other views are blocked
        // only when ad slot mode is 1 and the record disallows the click.
        if (isIgnoredView(view, viewContext)) {
            if (adInfo.getVideoMode() == 1) {
                return clickRecord.isAllowed();
            }
            return true;
        } else if (adInfo.getAdSlotMode() == 1 && !clickRecord.isAllowed()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Depth-first search over children in index order. The first ignored-id child reached ends the
     * whole search with whether the point lies in its screen bounds; other children are searched
     * recursively. A view that is not a ViewGroup, or a tree with no ignored child, gives false.
     */
    public boolean isTouchInsideChild(View view, Point point) {
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            Context viewContext = context;
            if (viewContext == null) {
                viewContext = SdkContext.getContext();
            }
            boolean isIgnoredView = isIgnoredView(childAt, viewContext);
            boolean inside = false;
            if (isIgnoredView) {
                int[] location = new int[2];
                childAt.getLocationOnScreen(location);
                // Both edges count as inside: a child at screen (100, 200) sized 50 by 40 contains
                // the point (150, 240).
                if (point.x >= location[0] && point.x <= location[0] + childAt.getWidth() && point.y >= location[1] && point.y <= location[1] + childAt.getHeight()) {
                    inside = true;
                }
                return inside;
            } else if (isTouchInsideChild(childAt, point)) {
                return true;
            }
        }
        return false;
    }
}
