/*
 * Turns a string into a hex-style text form of its message digest, in two variants:
 * digestHexPadded formats each byte with Integer.toHexString, while digestHex maps each byte's two
 * nibbles through a 16-entry lookup table. Both hash the input's bytes in the platform default
 * charset and catch every Exception instead of throwing.
 */
package app.util2;

import app.codec.Base64DecoderKt;
import com.textcodec.core.strings.StringDecoder;

import java.security.MessageDigest;

public final class HashUtils {

    /**
     * Sixteen entries indexed by nibble value 0 to 15; byteToHex reads two of them per byte, so
     * the table must keep exactly this length and order.
     */
    private static final String[] HEX_TABLE = {
            StringDecoder.decode(new byte[]{32}, 130), StringDecoder.decode(new byte[]{-95}, 146), Base64DecoderKt.decodeAndDecrypt(new byte[0], 230), StringDecoder.decode(new byte[]{-77}, 76),
            Base64DecoderKt.decodeAndDecrypt(new byte[0], 10), StringDecoder.decode(new byte[]{-57}, 233), Base64DecoderKt.decodeAndDecrypt(new byte[0], 165), StringDecoder.decode(new byte[]{-31}, 115),
            Base64DecoderKt.decodeAndDecrypt(new byte[0], 205), StringDecoder.decode(new byte[]{63}, 251), Base64DecoderKt.decodeAndDecrypt(new byte[0], 109), Base64DecoderKt.decodeAndDecrypt(new byte[0], 181),
            StringDecoder.decode(new byte[]{-35}, 31), StringDecoder.decode(new byte[]{-12}, 178), StringDecoder.decode(new byte[]{53}, 154), StringDecoder.decode(new byte[]{-42}, 38)
    };


    private static final int BYTE_MASK = 0xff;
    private static final int NEG_BYTE_RANGE = -256; // 0xFFFFFF00
    /**
     * Drops the six leading f digits, leaving only the byte's own two digits.
     */
    private static final int HEX_SUBSTRING_START = 6;

    private HashUtils() {}


    /**
     * Widens the signed byte to 0..255 and splits it into high and low nibble; for example -1
     * becomes 255, giving indexes 15 and 15, and 0x3C gives 3 and 12.
     */
    private static String byteToHex(byte value) {
        int unsignedInt = value;


        if (value < 0) {
            unsignedInt += 256;
        }

        int high = unsignedInt / 16;
        int low = unsignedInt % 16;

        return HEX_TABLE[high] + HEX_TABLE[low];
    }

    public static String digestHexPadded(String str ) {
        try {
            byte[] algo = {3, 71, 112};
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(algo , 247));


            byte[] digestBytes = digest.digest(str.getBytes());
            StringBuilder sb = new StringBuilder();

            for (byte b : digestBytes) {
                // Masking then OR-ing keeps leading zeros: byte 0x0A becomes 0xFFFFFF0A, printed
                // as ffffff0a, and the substring below keeps 0a, so every byte contributes exactly
                // two characters.
                String hex = Integer.toHexString(b & BYTE_MASK | NEG_BYTE_RANGE);

                String trimmed = hex.substring(HEX_SUBSTRING_START);
                sb.append(trimmed);
            }
            return sb.toString();
        } catch (Exception e) {



            e.printStackTrace();
            // An empty string, not null, signals failure here, for example when the digest name is
            // not supported or str is null.
            return "";
        }
    }


	public static String digestHex(String str) {
		String ret = null;


		try {
			// A null str throws here and falls into the catch, which is how the null result
			// arises.
			ret = new String(str);
            MessageDigest messageDigest = MessageDigest.getInstance(Base64DecoderKt.decodeAndDecrypt(new byte[0], 208));
            byte[] encrypted = messageDigest.digest(ret.getBytes());
			ret = bytesToHex(encrypted);


		} catch (Exception e) {
			// on failure the unhashed copy of the input (or null) is returned
		}
		return ret;
	}

	/**
	 * Concatenates byteToHex output in array order, so an n-byte digest yields 2n table entries.
	 */
	private static String bytesToHex(byte[] bytes) {
		StringBuffer hash = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			hash.append(byteToHex(bytes[i]));
		}
		return hash.toString();
	}


}
