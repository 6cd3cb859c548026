package com.normerex.primary.eighth;

import app.codec.Base64DecoderKt;
import app.databinding.layout.icon.ActivityPendingIntentProvider;

import com.cxt.bdjyyb.R;

public final class EighthIconItem extends ActivityPendingIntentProvider {

    @Override
    public String getKeyName() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 142);
    }

    @Override
    public int getImageResource() {
        return R.drawable.eighth_item_icon;
    }
}
