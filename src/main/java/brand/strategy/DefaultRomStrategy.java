/*
 * Reads the version and the ROM type straight from system properties, each from its own fixed key,
 * with no fallback or post-processing.
 */
package brand.strategy;

import app.device.info.system.rom.FieldAlias;

import com.shield.strings.runtime.StringDecoder;

public class DefaultRomStrategy extends BrandStrategy {

    @Override
    public String getVersion() {
        return FieldAlias.getSystemProperty(StringDecoder.decode(new byte[]{}, 22));
    }

    @Override
    public String getRomType() {
        return FieldAlias.getSystemProperty(StringDecoder.decode(new byte[]{}, 253));
    }
}
