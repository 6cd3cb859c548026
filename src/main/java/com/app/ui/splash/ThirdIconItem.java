package com.app.ui.splash;

import app.codec.Base64DecoderKt;
import app.databinding.layout.icon.ActivityPendingIntentProvider;

import com.cxt.bdjyyb.R;

public final class ThirdIconItem extends ActivityPendingIntentProvider {

    @Override
    public String getKeyName() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 113);
    }

    @Override
    public int getImageResource() {
        return R.drawable.third_item_icon;
    }
}
