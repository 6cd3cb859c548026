/*
 * Wraps Base64Codec2 for strings: decoding yields an empty string when the codec returns null, and
 * both directions use the platform default charset.
 */
package app.util2;

/**
 * Base64 编码解码工具类
 */
public final class Base64Codec {

    private Base64Codec() {}

    /** 解码为字符串 */
    public static String decodeToString(String encoded) {
        byte[] bytes = Base64Codec2.decode(encoded);
        return bytes != null ? new String(bytes) : "";
    }

    /** 将字符串编码为 Base64 */
    public static String encodeString(String plain) {
        return Base64Codec2.encode(plain.getBytes());
    }
}
