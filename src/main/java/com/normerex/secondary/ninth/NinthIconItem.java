package com.normerex.secondary.ninth;

import app.databinding.layout.icon.ActivityPendingIntentProvider;

import com.common.text.decode.StringDecoder;
import com.cxt.bdjyyb.R;

public final class NinthIconItem extends ActivityPendingIntentProvider {

    @Override
    public String getKeyName() {
        return StringDecoder.decode(new byte[]{}, 79);
    }

    @Override
    public int getImageResource() {
        return R.drawable.ninth_item_icon;
    }
}
