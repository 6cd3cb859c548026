package com.bytedance.monitor.core;

import android.app.Activity;

/**
 * Names an activity in reports, in place of its class name
 */
public interface ActivityNameResolver {
    String resolve(Activity activity);
}
