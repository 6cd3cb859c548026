/*
 * Supplies the label and icon for an ActivityPendingIntentProvider. The label comes from a decoded
 * string and the icon from a drawable resource.
 */
package com.elnevan.theme;

import app.codec.Base64DecoderKt;
import app.databinding.layout.icon.ActivityPendingIntentProvider;

import com.cxt.bdjyyb.R;

public final class ThemeConfig extends ActivityPendingIntentProvider {

    @Override
    public String getLabel() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 88);
    }

    @Override
    public int getIconResId() {
        return R.drawable.theme_icon;
    }
}
