/*
 * Unchecked exception that puts a decoded prefix before the given text and keeps the cause for
 * chaining; String.valueOf turns a null message into the text "null".
 */
package com.bytedance.adsdk.core.error;

import protect.strings.table.codec.decoder.TableDecoder;

public class SdkException extends RuntimeException {
    public SdkException(String str, Throwable th) {
        super(TableDecoder.decode(new byte[]{}, 154).concat(String.valueOf(str)), th);
    }
}
