/*
 * Builds the version from one system property, with a second property as fallback, and reports a
 * constant ROM type.
 */
package brand.strategy;

import app.device.info.system.rom.FieldAlias;
import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.shield.strings.runtime.StringDecoder;

public class FallbackRomStrategy extends BrandStrategy {
    @Override
    public String getVersion() {
        String key = StringDecoder.decode(new byte[]{}, 103);
        String fallback = FieldAlias.getSystemProperty(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 153));
        // When the first property equals a fixed marker, the other key is read instead; otherwise
        // the first value is kept.
        String value = TextUtils.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53), fallback) ? FieldAlias.getSystemProperty(key) : fallback;
        // Drops the first character, so the chosen value must be non-empty; an empty string makes
        // substring(1) throw StringIndexOutOfBoundsException.
        return value.substring(1);
    }

    @Override
    public String getRomType() {
        return StringDecoder.decode(new byte[]{}, 224);
    }
}
