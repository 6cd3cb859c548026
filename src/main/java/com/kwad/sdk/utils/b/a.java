/*
 * JSON-annotated model extending AdCommercialInfo with three int fields, each starting at -1.
 * toString joins them between decoded separators, and TextBuilder.closeWith appends the last field
 * and closes the text with '}'.
 */
package com.kwad.sdk.utils.b;

import app.codec.Base64DecoderKt;
import core.common.text.builder.TextBuilder;

import com.shield.runtime.strings.StringDecoder;
import com.ksad.json.annotation.KsJson;

@KsJson
public class a extends com.kwad.sdk.commercial.c.AdCommercialInfo {
    public int aZY = -1;
    public int aZZ = -1;
    public int baa = -1;

    @Override
    public String toString() {
        return TextBuilder.closeWith(new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 70))
                .append(aZY)
                .append(StringDecoder.decode(new byte[]{}, 231))
                .append(aZZ)
                .append(StringDecoder.decode(new byte[]{}, 196)), baa, '}');
    }
}
