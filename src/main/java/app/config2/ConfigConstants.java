/*
 * Holds a single shared instance and a DEFAULT_NAME string that is computed once, when the class
 * is first initialized.
 */
package app.config2;

import app.codec.Base64DecoderKt;
import com.strings.codec.runtime.StringDecoder;

public final class ConfigConstants {
  public static final ConfigConstants INSTANCE = new ConfigConstants();
  public static final String DEFAULT_NAME;

  static {
     Base64DecoderKt.decodeAndDecrypt(new byte[]{},25);

    // Being static final, DEFAULT_NAME gets its value exactly once, here, during class
    // initialization.
    DEFAULT_NAME = Base64DecoderKt.decodeAndDecrypt(new byte[]{},242);
    StringDecoder.decode(new byte[] { },40);
  }
}
