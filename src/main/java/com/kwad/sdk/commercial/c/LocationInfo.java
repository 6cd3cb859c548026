/*
 * Holds a latitude and longitude pair with a source string initialised from a decoded constant.
 */
package com.kwad.sdk.commercial.c;

import com.encoded.strings.runtime.StringDecoder;

public class LocationInfo {
   public String source = StringDecoder.decode(new byte[]{}, 117);
   public double latitude;
   public double longitude;
}
