/*
 * Computes the version by stripping a property-derived prefix from a version property. The ROM
 * type is then derived from that version's leading numeric segment.
 */
package brand.strategy;

import app.device.info.system.rom.FieldAlias;
import app.codec.Base64DecoderKt;
import app.security.text.util.TextBuilder;

import com.shield.strings.runtime.StringDecoder;

public class VersionedRomStrategy extends BrandStrategy {

    @Override
    public String getVersion() {
        // The prefix is itself a property value, so the text removed can differ from device to
        // device.
        String prefix = FieldAlias.getSystemProperty(StringDecoder.decode(new byte[]{}, 42));
        // Strips the prefix (plus a decoded suffix) from the version property
        return FieldAlias.getSystemProperty(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208))
                .replace(TextBuilder.createBuilder(prefix).append(StringDecoder.decode(new byte[]{}, 205)).toString(), "");
    }

    @Override
    public String getRomType() {
        int majorVersion;
        try {
            String version = getVersion();
            // Keeps the segment before the first separator match; split treats the decoded
            // separator as a regular expression.
            String firstPart = version.split(StringDecoder.decode(new byte[]{}, 108))[0];
            majorVersion = Integer.parseInt(firstPart);
        } catch (Exception e) {
            e.printStackTrace();
            return StringDecoder.decode(new byte[]{}, 188);
        }
        // For example, 6 or above selects the first type, while 5, 4 or a negative number selects
        // the second.
        return ((majorVersion > 5) ? Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 26) : StringDecoder.decode(new byte[]{}, 49));
    }
}
