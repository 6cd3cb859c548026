/*
 * Resolves three names from application metadata. Each getter first tries a decoded key, then the
 * same key run through decodeString. The secondary and tertiary getters also fall back to a
 * decoded fixed default when both lookups are empty.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;

import app.codec.Base64DecoderKt;
import app.text.TextBuilder;
import com.shared.text.decoder.StringDecoder;

public class ConfigNameProvider {
    /**
     * These constants are decoded once, when the class is initialised.
     */
    public static final String max = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57);
    public static final String cacheKey = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 111);
    public static final String loadedNames = StringDecoder.decode(new byte[]{}, 71);

    public static String getPrimaryName(Context context) {
        String string = AndroidUtil.getMetaData(context, StringDecoder.decode(new byte[]{}, 90));
        // TextUtils.isEmpty treats null and an empty string alike, so either triggers the second
        // lookup; no fixed default follows it here.
        return TextUtils.isEmpty(string) ? AndroidUtil.getMetaData(context, decodeString(StringDecoder.decode(new byte[]{}, 61))) : string;
    }

    public static String getSecondaryName(Context context) {
        String string = AndroidUtil.getMetaData(context, StringDecoder.decode(new byte[]{}, 122));
        if (TextUtils.isEmpty(string)) {
            string = AndroidUtil.getMetaData(context, decodeString(StringDecoder.decode(new byte[]{}, 81)));
        }
        // The fixed default is returned only when both metadata lookups come back empty.
        return TextUtils.isEmpty(string) ? Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 110) : string;
    }

    /**
     * Builds the fallback key by putting ConstantStrings.STR_4 before str.
     */
    public static String decodeString(String str) {
        return TextBuilder.concat(new StringBuilder(), ConstantStrings.STR_4, str);
    }

    public static String getTertiaryName(Context context) {
        String string = AndroidUtil.getMetaData(context, StringDecoder.decode(new byte[]{}, 2));
        if (TextUtils.isEmpty(string)) {
            string = AndroidUtil.getMetaData(context, decodeString(StringDecoder.decode(new byte[]{}, 245)));
        }
        return TextUtils.isEmpty(string) ? Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 56) : string;
    }

}
