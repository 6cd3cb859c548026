/*
 * Reads system settings chosen by device manufacturer to decide whether the navigation bar is
 * hidden, and tests whether the manufacturer belongs to a restricted set. isNavigationHidden tests
 * manufacturer fragments in a fixed order, and the first fragment found picks which setting to
 * read. isBrandRestricted is a plain substring test on the same lowercased name.
 * ImmersiveGuard.canSkipImmersive calls both.
 */
package com.bytedance.sdk.openadsdk.core.playable.immersive;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.guard.text.codec.StringDecoder;

public class SystemSettingsChecker {

    private static boolean isSecureGestureEnabled(Context context) {
        // The default of 0 means an absent setting reads as false. Any non-zero stored value
        // counts as true.
        return Settings.Secure.getInt(
                context.getContentResolver(),
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 228),
                0
        ) != 0;
    }

    private static boolean isGlobalGestureEnabled(Context context) {
        return Settings.Global.getInt(
                context.getContentResolver(),
                StringDecoder.decode(new byte[]{}, 171),
                0
        ) != 0;
    }

    private static boolean isSecureNavHidden(Context context) {
        // Same pattern as the other readers, but with a separate key looked up in the Secure table
        // rather than the Global one.
        return Settings.Secure.getInt(
                context.getContentResolver(),
                StringDecoder.decode(new byte[]{}, 104),
                0
        ) != 0;
    }

    private static boolean isGlobalNavHidden(Context context) {
        return Settings.Global.getInt(
                context.getContentResolver(),
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42),
                0
        ) != 0;
    }

    // Reads the manufacturer-specific setting; any failure counts as not hidden.
    public static boolean isNavigationHidden(Context context) {
        try {
            // Each branch tests whether the lowercased name contains a fragment. Branch order
            // matters when a name could contain more than one fragment.
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 218))
                    || manufacturer.contains(StringDecoder.decode(new byte[]{}, 155))) {
                return isGlobalNavHidden(context);
            }
            if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 28))) {
                return isSecureNavHidden(context);
            }
            if (manufacturer.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 81))) {
                return isSecureGestureEnabled(context);
            }
            if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 187))
                    || manufacturer.contains(StringDecoder.decode(new byte[]{}, 231))) {
                return isGlobalGestureEnabled(context);
            }
            // For this manufacturer the answer is false and no setting is read.
            if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 164))) {
                return false;
            }
            // A manufacturer that matches none of the fragments falls back to the Global key that
            // isGlobalGestureEnabled also reads.
            return isGlobalFlagEnabled(context);
        } catch (Throwable t) {
            return false;
        }
    }

    private static boolean isGlobalFlagEnabled(Context context) {
        return Settings.Global.getInt(
                context.getContentResolver(),
                StringDecoder.decode(new byte[]{}, 171),
                0
        ) != 0;
    }

    public static boolean isBrandRestricted() {
        // There is no try/catch here. When called from canSkipImmersive, the surrounding try turns
        // any exception into false.
        String mfr = Build.MANUFACTURER.toLowerCase();
        return mfr.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 240))
                || mfr.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 202))
                || mfr.contains(StringDecoder.decode(new byte[]{}, 60))
                || mfr.contains(StringDecoder.decode(new byte[]{}, 230))
                || mfr.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 190))
                || mfr.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 104));
    }
}
