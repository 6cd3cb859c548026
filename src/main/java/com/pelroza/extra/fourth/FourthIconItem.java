package com.pelroza.extra.fourth;

import app.codec.Base64DecoderKt;
import app.databinding.layout.icon.ActivityPendingIntentProvider;

import com.cxt.bdjyyb.R;

public final class FourthIconItem extends ActivityPendingIntentProvider {

    @Override
    public String getKeyName() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 55);
    }

    @Override
    public int getImageResource() {
        return R.drawable.fourth_item_icon;
    }
}
