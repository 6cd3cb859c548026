/*
 * Holds a fixed -1 value and, in KEYS, one deprecated key string decoded when the class loads.
 */
package com.qq.e.comm.constants;

import com.sdk.strings.codec.StringDecoder;

public class Constants {
    public static final int NONE_ECPM = -1;

    public static final class KEYS {
        @Deprecated
        public static final String EXPOSED_CLICK_URL_KEY = StringDecoder.decode(new byte[]{}, 110);
    }
}
