package ad.nativeexpress;

import android.graphics.Bitmap;

import app.sdk.core.common.imageloader2.ImageLoader;

public class ImageLoadCallback implements ImageLoader.LoadCallback {
    public final NativeAdLoadListener loadListener;

    public ImageLoadCallback(NativeAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onLoadFail(String url, String error) {
    }

    @Override
    public void onLoadSuccess(String url, Bitmap bitmap) {
        if (bitmap != null && bitmap.getWidth() != 0) {
            NativeAdManager.setAspectRatio(loadListener.manager, (float)bitmap.getHeight() / bitmap.getWidth());
        }
    }
}
