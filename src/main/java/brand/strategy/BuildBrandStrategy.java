/*
 * Generic strategy for unmatched brands: the version comes from a single system property and the
 * ROM type is the raw brand.
 */
package brand.strategy;

import app.device.info.system.rom.FieldAlias;

import android.os.Build;

import com.shield.strings.runtime.StringDecoder;

public class BuildBrandStrategy extends BrandStrategy {

    @Override
    public String getVersion() {
        return FieldAlias.getSystemProperty(StringDecoder.decode(new byte[]{}, 97));
    }

    @Override
    public String getRomType() {
        // Returned as stored, not lower-cased as in the factory.
        return Build.BRAND;
    }
}
