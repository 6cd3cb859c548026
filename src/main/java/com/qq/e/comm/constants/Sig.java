/*
 * Holds one string decoded at class load; the field is public and reassignable.
 */
package com.qq.e.comm.constants;

import com.sdk.strings.codec.StringDecoder;

public class Sig {
    public static String ASSET_PLUGIN_SIG = StringDecoder.decode(
            new byte[]{}, 150
    );
}
