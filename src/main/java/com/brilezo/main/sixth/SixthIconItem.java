package com.brilezo.main.sixth;

import app.databinding.layout.icon.ActivityPendingIntentProvider;

import com.common.text.decode.StringDecoder;
import com.cxt.bdjyyb.R;

public final class SixthIconItem extends ActivityPendingIntentProvider {

    @Override
    public String getKeyName() {
        return StringDecoder.decode(new byte[]{}, 115);
    }

    @Override
    public int getImageResource() {
        return R.drawable.sixth_item_icon;
    }
}
