/*
 * Copies plain text with a label to the system clipboard and tells whether that worked.
 */
package com.kwad.sdk.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts text on the system clipboard.
 */
public final class ClipboardUtils {
    private ClipboardUtils() {
    }

    /**
     * Gives false for a null context, a missing clipboard service, or a runtime exception while
     * the clip is set, and true only after setPrimaryClip returns.
     */
    public static boolean copyText(Context context, String label, String text) {
        if (context == null) {
            return false;
        }
        try {
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (manager == null) {
                return false;
            }
            manager.setPrimaryClip(ClipData.newPlainText(label, text));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
