package com.pelroza.extra.fifth;

import app.codec.Base64DecoderKt;
import app.databinding.layout.icon.ActivityPendingIntentProvider;

import com.cxt.bdjyyb.R;

public final class FifthIconItem extends ActivityPendingIntentProvider {

    @Override
    public String getKeyName() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 52);
    }

    @Override
    public int getImageResource() {
        return R.drawable.fifth_item_icon;
    }
}
