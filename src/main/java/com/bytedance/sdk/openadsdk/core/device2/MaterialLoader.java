package com.bytedance.sdk.openadsdk.core.device2;

import runtime.strings.table.codec.decode.TableStringDecoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bytedance.sdk.component.image.AdError2;
import com.bytedance.sdk.component.image.ImagePool;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.image.ImageManager;
import com.bytedance.sdk.openadsdk.core.image.loader.ImageLoader;
import com.bytedance.sdk.openadsdk.core.image.loader.ImageResult;
import com.bytedance.sdk.openadsdk.upload.ImageSource;

public class MaterialLoader {

    public static void loadMaterial(ImageSource source, int width, int height,
            final LoadCallback callback,
            String tag, int mat, ImagePool parser, boolean immediately) {
        LogUtils.logTagged(TableStringDecoder.decode(new byte[]{}, 186), TableStringDecoder.decode(new byte[]{}, 107).concat(String.valueOf(source)));
        ImageManager.getInstance().getImageLoader().loadWithOptions(source, new ImageLoader.LoadCallback() {
            @Override
            public void onSuccess(AdError2 error, ImageResult result) {
                if (result.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(result, error);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Throwable throwable) {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        }, width, height, tag, mat, parser, immediately);
    }

    public static Drawable decodeDrawable(byte[] data, int dpi) {
        if (data != null && data.length > 0) {
            try {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                return new BitmapDrawable(bitmap);
            } catch (Throwable t) {
                return new ColorDrawable(0);
            }
        }
        return new ColorDrawable(0);
    }

    public interface LoadCallback {

        public void onFailed();

        public void onSuccess(ImageResult result, AdError2 error);

    }

}
