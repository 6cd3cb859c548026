/*
 * Reports the version from a system property and switches to a second key when that property holds
 * a marker value; the ROM type is constant.
 */
package brand.strategy;

import app.device.info.system.rom.FieldAlias;
import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.shield.strings.runtime.StringDecoder;

public class SimpleRomStrategy extends BrandStrategy {

    @Override
    public String getVersion() {
        String primaryKey = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 239);
        String fallback = FieldAlias.getSystemProperty(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 12));
        // The chosen value is returned without trimming or replacement, unlike the similar
        // strategies.
        return TextUtils.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 62), fallback) ? FieldAlias.getSystemProperty(primaryKey) : fallback;
    }

    @Override
    public String getRomType() {
        return StringDecoder.decode(new byte[]{}, 129);
    }
}
