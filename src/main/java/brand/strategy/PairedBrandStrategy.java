/*
 * Derives both results from system properties, using marker checks that switch which key is read.
 * getVersion reads one property, falls back to a primary key when that property equals a fixed
 * marker, then deletes a fixed substring. getRomType reads a selector property and builds its
 * result from one of two prefixes.
 */
package brand.strategy;

import app.device.info.system.rom.FieldAlias;
import app.codec.Base64DecoderKt;
import app.security.text.util.TextBuilder;

import android.text.TextUtils;

import com.shield.strings.runtime.StringDecoder;

public class PairedBrandStrategy extends BrandStrategy {

    @Override
    public String getVersion() {
        String primaryKey = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 35);
        String fallback = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 152);
        String systemFallback = FieldAlias.getSystemProperty(fallback);
        // On a marker match the primary key's property replaces the secondary one.
        String value = TextUtils.equals(StringDecoder.decode(new byte[]{}, 44), systemFallback) ? FieldAlias.getSystemProperty(primaryKey) : systemFallback;
        // replace removes every occurrence of the substring, not only a leading one.
        return value.replace(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 20), "");
    }

    @Override
    public String getRomType() {
        String primaryPrefix = StringDecoder.decode(new byte[]{}, 247);
        String alternatePrefix = StringDecoder.decode(new byte[]{}, 36);
        String alternateKey = StringDecoder.decode(new byte[]{}, 34);
        String propertyValue = FieldAlias.getSystemProperty(StringDecoder.decode(new byte[]{}, 167));
        String romType;
        // Uses the same decodeAndDecrypt call with 210 as the factory's first brand check; on a
        // match, the alternate prefix, a separator and another property are joined.
        if (TextUtils.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 210), propertyValue)) {
            romType = TextBuilder.createBuilder(alternatePrefix).append(StringDecoder.decode(new byte[]{}, 142))
                    .append(FieldAlias.getSystemProperty(alternateKey)).toString();
        } else {
            StringBuilder builder = TextBuilder.createBuilder(primaryPrefix);
            // The result comes from appendDecrypted, which receives the primary-prefix builder and
            // the raw selector value.
            romType = TextBuilder.appendDecrypted(new byte[]{6}, 43, builder, propertyValue);
        }
        return romType;
    }
}
