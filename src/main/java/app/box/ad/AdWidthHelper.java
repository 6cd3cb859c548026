/*
 * Tracks the ad width in dp, starting at 320. The width is updated from a view's first layout and
 * saved to `PrefsStore`, and `loadWidth` prefers any stored nonzero value. `matchesKey` hashes a
 * key to a padded hex digest and compares it with two stored digests.
 */
package app.box.ad;

import app.ads.manager.AdManager2;
import app.codec.Base64DecoderKt;
import app.util2.HashUtils;
import app.util2.PrefsStore;
import app.screen.DensityUtil;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.text.codec.decode.StringDecoder;

public class AdWidthHelper {
    /**
     * Public and mutable; it stays 320 until a layout is measured or a nonzero value is loaded.
     */
    public static int width = 320;
    private static String firstKey = "";
    private static String secondKey = "";

    public static void bindWidthListener(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Measure once, then store the converted width
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The pixel-to-dp conversion uses the activity currently tracked by `AdManager2`.
                width = DensityUtil.pxToDp(
                        AdManager2.getInstance().getCurrentActivity(), view.getWidth());
                PrefsStore.putInt4(
                        Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 83),
                        StringDecoder.decode(new byte[]{}, 205), width);
            }
        });
    }

    public static int loadWidth() {
        int savedWidth = PrefsStore.getInt(
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 114),
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 175), 0);
        // A stored 0 counts as unset, so the current width is returned instead.
        if (savedWidth != 0) {
            width = savedWidth;
        }
        return width;
    }

    public static boolean matchesKey(String key) {
        // Null or empty keys are rejected before any hashing.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // Compare the key's digest against the known ones
        String padded = HashUtils.digestHexPadded(key);
        if (firstKey.equals(padded) || secondKey.equals(padded)) {
            return true;
        }
        return false;
    }
}
