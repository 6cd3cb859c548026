package com.pelroza.primary.first;

import app.databinding.layout.icon.ActivityPendingIntentProvider;

import com.common.text.decode.StringDecoder;
import com.cxt.bdjyyb.R;

public final class FirstIconItem extends ActivityPendingIntentProvider {

    @Override
    public String getKeyName() {
        return StringDecoder.decode(new byte[]{25}, 141);
    }

    @Override
    public int getImageResource() {
        return R.drawable.first_item_icon;
    }
}
