/*
 * Decodes image bytes into an ImageView and chooses a path by content. A GifView takes the raw
 * bytes itself. One detected type goes to loadWithCustomDrawable, which uses DecodedDrawable for
 * WebP and a bitmap otherwise. Animated data goes to ImageDecoder on API 28 and later, and
 * everything else goes to an RGB_565 BitmapDecoder. Decoding runs on the calling thread, and only
 * the final set on the view is posted to the main handler.
 */
package com.bytedance.sdk.component.adexpress.util;

import static app.codec.Base64DecoderKt.decodeAndDecrypt;
import static com.app.strings.codec.StringDecoder.decodeString;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.adsdk.image.drawable.DecodedDrawable;
import com.bytedance.sdk.component.adexpress.widget.GifView;
import com.bytedance.sdk.component.image.bitmap.decode.BitmapDecoder;
import com.bytedance.sdk.component.image.core.util.ImageTypeUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.MainThreadHandler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class ImageLoader {

    /**
     * 用于格式检测的标记字节
     */
    private static final byte[] chunkMarker = toBytes(decodeAndDecrypt(new byte[]{}, 247));

    /**
     * 使用 DecodedDrawable 加载图像，不支持时作为普通 Bitmap 加载
     */
    private static void loadWithCustomDrawable(ImageView imageView, byte[] imgByte, int width, int height) {
        // Only data that ImageTypeUtils reports as WebP gets DecodedDrawable; anything else of the
        // detected type falls back to loadBitmap.
        if (isWebp(imgByte)) {
            DecodedDrawable drawable = DecodedDrawable.decode(ByteBuffer.wrap(imgByte));
            MainThreadHandler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    imageView.setImageDrawable(drawable);
                }
            });
        } else {
            loadBitmap(imageView, imgByte, width, height);
        }
    }

    /**
     * 加载普通图片
     */
    private static void loadBitmap(ImageView imageView,
                                   byte[] imgByte, int width, int height) {

        // Decodes to the requested width and height, honouring the view's scale type, in RGB_565,
        // which has no alpha channel; a null result leaves the view unchanged.
        BitmapDecoder imgLoader
                = new BitmapDecoder(width, height, imageView.getScaleType(), Bitmap.Config.RGB_565, width, height);

        Bitmap bitmap = imgLoader.decode(imgByte);
        if (bitmap != null) {
            MainThreadHandler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    imageView.setImageBitmap(bitmap);
                }
            });
        }
    }


    public static void loadImage(ImageView imageView, byte[] imgBytes, int width, int height) {
        try {
            // The GifView receives the bytes directly, so no type detection is done.
            if (imageView instanceof GifView) {
                ((GifView) imageView).setData(imgBytes, false);
                return;
            }
            // copyOfRange pads with zeros when the data is shorter than the header length; null
            // data throws and ends in the catch below.
            byte[] headerBytes = Arrays.copyOfRange(imgBytes, 0, ImageTypeUtils.getHeaderLength());
            String imageType = ImageTypeUtils.getImageType(headerBytes);

            if (TextUtils.equals(decodeString(new byte[]{}, 63), imageType)) {
                loadWithCustomDrawable(imageView, imgBytes, width, height);
                return;
            }

            // 动图检查，用ImageDecoder解析
            if (isAnimated(imgBytes, 0)) {
                loadAnimatedImage(imageView, imgBytes, width, height);
                return;
            }

            // 普通图片加载
            loadBitmap(imageView, imgBytes, width, height);
        } catch (Throwable t) {
            // Every failure ends here and is discarded, so the view keeps whatever image it had.
            t.getMessage();
        }
    }

    /**
     * 将字符串转换为字节数组
     */
    private static byte[] toBytes(String str) {
        try {
            return str.getBytes(decodeAndDecrypt(new byte[]{}, 193));
        } catch (UnsupportedEncodingException t) {
            return new byte[1];
        }
    }

    /**
     * 判断是否是 Webp 格式的图片
     */
    public static boolean isWebp(byte[] imgByte) {
        // Null or empty data is never treated as WebP.
        if (imgByte != null && imgByte.length > 0) {
            return ImageTypeUtils.isWebp(imgByte);
        }
        return false;
    }

    /**
     * 加载动态图片资源
     */
    public static void loadAnimatedImage(ImageView imageView, byte[] imgBytes, int width, int height) {
        ByteBuffer buffer = ByteBuffer.wrap(imgBytes);

        // ImageDecoder exists only from API 28; older devices get a static bitmap from loadBitmap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // ImageDecoder 处理 API 28 及以上版本
            final ImageDecoder.Source src = ImageDecoder.createSource(buffer);
            try {
                final Drawable decoded = ImageDecoder.decodeDrawable(src);

                MainThreadHandler.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // An animated drawable only plays once started; other drawables from
                        // ImageDecoder are shown as they are.
                        if (decoded instanceof AnimatedImageDrawable) {
                            ((AnimatedImageDrawable) decoded).start();
                        }
                        imageView.setImageDrawable(decoded);
                    }
                });
            } catch (IOException e) {
                LogUtils.logThrowable(e);
            }
        } else {
            // 低版本回退到普通图片
            loadBitmap(imageView, imgBytes, width, height);
        }
    }

    /**
     * 检查字节数组在指定偏移处是否与给定内容一致
     */
    private static boolean matchesAt(byte[] data, int offset, byte[] pattern) {
        if (pattern == null || data == null) {
            return false;
        }

        // Returns false instead of reading past the end; e.g. a 4-byte pattern at offset 12 needs
        // at least 16 bytes of data.
        if ((pattern.length + offset) > data.length) {
            return false;
        }

        for (int i = 0; i < pattern.length; i++) {
            if (data[i + offset] != pattern[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查是否为动图
     */
    public static boolean isAnimated(byte[] inputBytes, int offset) {
        boolean hasMarker;
        boolean isAnimated;
        try {
            // 检查偏移 12 处的标记
            hasMarker = matchesAt(inputBytes, offset + 12, chunkMarker);
            // The flag byte at offset + 20 must exist, so data exactly offset + 20 bytes long is
            // rejected even when the marker matched.
            if (inputBytes.length <= offset + 20) {
                return false;
            }
            // 检查动画标记位
            isAnimated = (inputBytes[offset + 20] & 2) == 2;
        } catch (Throwable e) {
            LogUtils.logThrowable(e);
            return false;
        }
        return hasMarker && isAnimated;
    }
}
