package com.pelroza.secondary.second;

import app.codec.Base64DecoderKt;
import app.databinding.layout.icon.ActivityPendingIntentProvider;

import com.cxt.bdjyyb.R;

public final class SecondIconItem extends ActivityPendingIntentProvider {

    @Override
    public String getKeyName() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235);
    }

    @Override
    public int getImageResource() {
        return R.drawable.second_item_icon;
    }
}
