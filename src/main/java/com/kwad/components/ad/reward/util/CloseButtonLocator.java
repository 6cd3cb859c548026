/*
 * Finds the on-screen vertical position of a marked text view in an activity's content area.
 * getTitleOffset walks the view tree under the content root with findTitleView and picks the first
 * TextView whose content description matches the decoded marker. It then returns that view's
 * screen Y from getScreenY. A result of -1 means there was no activity, the activity was
 * finishing, or no view matched.
 */
package com.kwad.components.ad.reward.util;

import app.codec.Base64DecoderKt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class CloseButtonLocator {
    public static int getTitleOffset(Activity activity) {
        // A finishing activity is skipped, so no lookup runs against a window that is being torn
        // down.
        if (activity != null && !activity.isFinishing()) {
            View findViewById = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            if (findViewById instanceof ViewGroup) {
                TextView findTitleView = findTitleView((ViewGroup) findViewById);
                if (findTitleView != null) {
                    return getScreenY(findTitleView);
                }
            }
        }
        return -1;
    }

    @SuppressLint("InternalInsetResource")
    private static int getScreenY(TextView textView) {
        if (textView == null) {
            return -1;
        }
        int[] iArr = new int[2];
        textView.getLocationOnScreen(iArr);
        // Index 1 of getLocationOnScreen holds the Y coordinate in pixels, measured from the top
        // of the screen.
        return iArr[1];
    }

    private static TextView findTitleView(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return null;
        }
        int childCount = viewGroup.getChildCount();
        // Children are visited in order, and a group is searched fully before its later siblings,
        // so the first match in depth-first order wins.
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                TextView findTitleView = findTitleView((ViewGroup) childAt);
                if (findTitleView != null) {
                    return findTitleView;
                }
            } else if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                if (isTitleView(textView)) {
                    return textView;
                }
            }
        }
        return null;
    }

    private static boolean isTitleView(TextView textView) {
        // equals is called on the decoded marker rather than on the description, so a null content
        // description simply yields false.
        return textView != null && Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 96).equals(textView.getContentDescription());
    }
}
