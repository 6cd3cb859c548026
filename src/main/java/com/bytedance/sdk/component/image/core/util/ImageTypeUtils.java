package com.bytedance.sdk.component.image.core.util;

import com.bytedance.sdk.component.adexpress.util.ImageLoader;

/**
 * Tells image formats from their first bytes.
 */
public class ImageTypeUtils {

    private static boolean startsWith(byte[] data, int offset, int... magic) {
        if (data == null || data.length < offset + magic.length) {
            return false;
        }
        for (int i = 0; i < magic.length; i++) {
            if ((data[offset + i] & 0xFF) != magic[i]) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGif(byte[] data) {
        return startsWith(data, 0, 'G', 'I', 'F', '8');
    }

    public static boolean isWebp(byte[] data) {
        return startsWith(data, 0, 'R', 'I', 'F', 'F') && startsWith(data, 8, 'W', 'E', 'B', 'P');
    }

    /** PNG, JPEG, GIF, WebP or BMP. */
    public static boolean isDecodableImage(byte[] data) {
        return startsWith(data, 0, 0x89, 'P', 'N', 'G')
                || startsWith(data, 0, 0xFF, 0xD8, 0xFF)
                || isGif(data)
                || isWebp(data)
                || startsWith(data, 0, 'B', 'M');
    }

    /** A GIF, or a WebP whose extended header has the animation flag. */
    public static boolean isAnimatedImage(byte[] data) {
        if (isGif(data)) {
            return true;
        }
        return isWebp(data) && ImageLoader.isAnimated(data, 0);
    }

    /** How many leading bytes {@link #getImageType} needs. */
    public static int getHeaderLength() {
        return 12;
    }

    /** The format the header names: png, jpeg, gif, webp or bmp; empty when unknown. */
    public static String getImageType(byte[] header) {
        if (startsWith(header, 0, 0x89, 'P', 'N', 'G')) {
            return "png";
        }
        if (startsWith(header, 0, 0xFF, 0xD8, 0xFF)) {
            return "jpeg";
        }
        if (isGif(header)) {
            return "gif";
        }
        if (isWebp(header)) {
            return "webp";
        }
        if (startsWith(header, 0, 'B', 'M')) {
            return "bmp";
        }
        return "";
    }
}
