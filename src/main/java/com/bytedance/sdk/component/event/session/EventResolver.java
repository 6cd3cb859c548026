package com.bytedance.sdk.component.event.session;

import android.net.Uri;

/**
 * Hands a request of another process to the session's provider (the provider answers through getType).
 */
public interface EventResolver {
    String getType(Uri uri);
}
