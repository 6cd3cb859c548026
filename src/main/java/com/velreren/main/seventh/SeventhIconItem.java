package com.velreren.main.seventh;

import app.databinding.layout.icon.ActivityPendingIntentProvider;

import com.common.text.decode.StringDecoder;
import com.cxt.bdjyyb.R;

public final class SeventhIconItem extends ActivityPendingIntentProvider {

    @Override
    public String getKeyName() {
        return StringDecoder.decode(new byte[]{}, 65);
    }

    @Override
    public int getImageResource() {
        return R.drawable.seventh_item_icon;
    }
}
