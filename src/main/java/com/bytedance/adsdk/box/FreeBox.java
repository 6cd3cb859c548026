/*
 * Type with no fields: readPayload skips its whole payload, and only its class tells it apart from
 * an unknown box.
 */
package com.bytedance.adsdk.box;

import com.strings.codec.util.StringDecoder;

public class FreeBox extends Box {

    public static final int TYPE = fourCcToInt(StringDecoder.decode(new byte[]{}, 100));

}
