package com.bytedance.sdk.openadsdk.res.layout;

import android.content.Context;
import android.view.View;

/**
 * Builds a view in code, in place of a layout file
 */
public interface ViewFactory {
    View createView(Context context);
}
