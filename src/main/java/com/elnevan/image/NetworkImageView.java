package com.elnevan.image;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class NetworkImageView extends AppCompatImageView {
    public String imageUrl;
    public int defaultType = 1, imageType;

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageType(int type) {
        this.imageType = type;
    }

    public void setImageUrl(String url) {
        this.imageUrl = url;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (imageUrl != null) {
            RequestBuilder<?> builder = imageType == defaultType ? Glide.with(this).asGif().load(imageUrl) :
                    (RequestBuilder<?>) Glide.with(this).load(imageUrl).centerCrop().dontAnimate();
            builder.into(this);
            imageUrl = null;
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

}
