package com.bytedance.sdk.openadsdk.core.image.loader;

import shared.text.cipher.codec.impl.StringCipher;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.text.decode.support.StringDecoder;
import com.bytedance.sdk.component.image.AdError2;
import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.ImagePool;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.upload.ImageSource;
import com.bytedance.sdk.openadsdk.trace.AdRequestFactory;

import java.util.Map;

/**
 * 图片加载的包装类, 将加载结果转交给 LoadCallback
 */
public class ImageLoader {


    /**
     * load img with source address
     *
     * @param source    source address
     * @param callback  load callback
     * @param maxWidth  max width to display
     * @param maxHeight max height to display
     * @param tag       tag of the request
     */
    public void load(ImageSource source, LoadCallback callback, int maxWidth, int maxHeight, String tag) {
        loadScaled(source, callback, maxWidth, maxHeight, ImageView.ScaleType.CENTER_INSIDE, tag);
    }

    /**
     * load image with pool options
     *
     * @param source     图片源
     * @param callback   回调
     * @param maxWidth   最大宽度
     * @param maxHeight  最大高度
     * @param tag        tag
     * @param retryCount 与回调一起传给请求的次数
     * @param pool       传给请求的 ImagePool
     * @param usePool    传给请求的开关
     */
    public void loadWithOptions(ImageSource source, LoadCallback callback, int maxWidth, int maxHeight, String tag, final int retryCount, final ImagePool pool, final boolean usePool) {
        loadScaledWithOptions(source, callback, maxWidth, maxHeight, ImageView.ScaleType.CENTER_INSIDE, tag, retryCount, pool, usePool);
    }

    /**
     * load img with source address
     *
     * @param source    source address
     * @param callback  load callback
     * @param maxWidth  max width to display
     * @param maxHeight max height to display
     * @param scaleType ScaleType to display
     * @param tag       tag of the request
     */
    public void loadScaled(ImageSource source, LoadCallback callback, final int maxWidth, final int maxHeight, ImageView.ScaleType scaleType, String tag) {
        AdRequestFactory.from(source.getUrl()).key(source.getCacheKey()).maxWidth(maxWidth).maxHeight(maxHeight).tag(tag).config(Bitmap.Config.RGB_565)
                .scaleType(scaleType).hasTag(!TextUtils.isEmpty(tag))
                .load(new ImageCallback() {
                    @Override
                    @ATSMethod(1)
                    public void onSuccess(AdError2 result) {
                        deliverResult(result, callback);
                    }

                    @Override
                    @ATSMethod(2)
                    public void onFailure(int code, String msg, Throwable error) {
                        notifyFailure(code, msg, error, callback);
                    }
                });
        flush();
    }

    /**
     * load img with pool options
     *
     * @param source     图片源
     * @param callback   回调
     * @param maxWidth   最大宽度
     * @param maxHeight  最大高度
     * @param scaleType  scaleType
     * @param tag        tag
     * @param retryCount 与回调一起传给请求的次数
     * @param pool       传给请求的 ImagePool
     * @param usePool    传给请求的开关
     */
    public void loadScaledWithOptions(ImageSource source, LoadCallback callback, final int maxWidth, final int maxHeight, ImageView.ScaleType scaleType, String tag, final int retryCount, final ImagePool pool, final boolean usePool) {
        AdRequestFactory.from(source.getUrl()).key(source.getCacheKey()).maxWidth(maxWidth).maxHeight(maxHeight).tag(tag).config(Bitmap.Config.RGB_565)
                .scaleType(scaleType)
                .pool(pool).usePool(usePool).hasTag(!TextUtils.isEmpty(tag))
                .load(new ImageCallback() {
                    @Override
                    @ATSMethod(1)
                    public void onSuccess(AdError2 result) {
                        deliverResult(result, callback);
                    }

                    @Override
                    @ATSMethod(2)
                    public void onFailure(int code, String msg, Throwable error) {
                        notifyFailure(code, msg, error, callback);
                    }
                }, retryCount);
        flush();
    }

    public void flush() {
        // default doesn't flush
    }

    /**
     * notify result to callback
     *
     * @param result   result
     * @param callback callback
     */
    public void deliverResult(AdError2 result, LoadCallback callback) {
        if (callback != null) {
            Object data = result.getData();

            int statusCode = readStatusCode(result);
            if (data instanceof byte[]) {
                callback.onSuccess(result, new ImageResult((byte[]) data, statusCode));
                return;
            }
            if (data instanceof Bitmap) {
                callback.onSuccess(result, new ImageResult((Bitmap) data, statusCode));
                return;
            }
            callback.onFailure(0, StringDecoder.decode(new byte[]{}, 175), null);
        }
    }

    private int readStatusCode(AdError2 result) {
        Map headerFields = result.getHeaders();
        try {
            if (headerFields != null) {
                Object tValueObj = headerFields.get(StringCipher.decodeAndDecrypt(new byte[]{}, 177));
                if (tValueObj != null && tValueObj instanceof String) {
                    return Integer.parseInt((String) tValueObj);
                }
            }
        } catch (Throwable ignored) {
        }
        return 0;
    }

    /**
     * notify error to callback
     *
     * @param code     errcode
     * @param msg      description
     * @param error    throwable
     * @param callback callback
     */
    public void notifyFailure(int code, String msg, Throwable error, LoadCallback callback) {
        if (callback != null) {
            callback.onFailure(code, msg, error);
        }
    }

    public static NoOpCallback noOpCallback() {
        return new NoOpCallback();
    }


    public static class NoOpCallback implements LoadCallback {
        @Override
        public void onSuccess(AdError2 result, ImageResult response) {
        }

        @Override
        public void onFailure(int code, String msg, Throwable error) {
        }
    }


    /**
     * 图片加载结果回调
     */
    public interface LoadCallback {
        /**
         * 加载成功回调
         *
         * @param result   加载结果
         * @param response 返回的图片
         */
        public void onSuccess(AdError2 result, ImageResult response);

        /**
         * 加载错误回调
         *
         * @param code  错误码
         * @param msg   错误描述
         * @param error 异常
         */
        public void onFailure(int code, String msg, Throwable error);
    }


}
