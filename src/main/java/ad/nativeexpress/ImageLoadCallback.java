package ad.nativeexpress;

import android.graphics.Bitmap;

import app.imageloader2.ImageLoader2;

public class ImageLoadCallback implements ImageLoader2.LoadCallback {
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
