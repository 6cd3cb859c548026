/*
 * Unchecked exception whose message is built by FormatDecoder.format from a decoded template, the
 * normalized first argument and the raw second argument.
 */
package com.bytedance.adsdk.core.error;

import protect.strings.format.codec.FormatDecoder;

public class InvalidArgumentException extends RuntimeException {
    public InvalidArgumentException(String str, String str2) {
        super(FormatDecoder.format(new byte[]{}, 93, FormatDecoder.normalize(str), str2));
    }
}
