/*
 * Chooses one concrete strategy from the lower-cased device brand and exposes two abstract
 * queries: a version string and a ROM type string. Each subclass fills these from system
 * properties or constants. Callers get an instance through the static factory and then call either
 * method in any order, since no strategy keeps mutable state.
 */
package brand.strategy;

import app.codec.Base64DecoderKt;

import android.os.Build;
import android.text.TextUtils;

import com.shield.strings.runtime.StringDecoder;

public abstract class BrandStrategy {
    private final String simpleName = getClass().getSimpleName();

    // Picks the ROM strategy that matches the device brand
    public static BrandStrategy forCurrentBrand() {
        // Lower-cased with the default locale so that the comparisons below ignore the case of
        // BRAND.
        String brand = Build.BRAND.toLowerCase();
        // Checks run top to bottom and the first match wins; a brand that matches no check falls
        // through to the generic strategy returned at the end.
        if (TextUtils.equals(brand, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 210))) {
            return new VersionedRomStrategy();
        }
        if (TextUtils.equals(brand, StringDecoder.decode(new byte[]{}, 45))
                || TextUtils.equals(brand, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 181))) {
            return new PairedBrandStrategy();
        }
        if (TextUtils.equals(brand, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 71))
                || TextUtils.equals(brand, StringDecoder.decode(new byte[]{}, 48))) {
            return new SimpleRomStrategy();
        }
        if (TextUtils.equals(brand, StringDecoder.decode(new byte[]{}, 10))
                || TextUtils.equals(brand, StringDecoder.decode(new byte[]{}, 49))
                || TextUtils.equals(brand, StringDecoder.decode(new byte[]{}, 29))) {
            return new FallbackRomStrategy();
        }
        if (TextUtils.equals(brand, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 176))) {
            return new DefaultRomStrategy();
        }
        return new BuildBrandStrategy();
    }

    public abstract String getVersion();

    public abstract String getRomType();
}
