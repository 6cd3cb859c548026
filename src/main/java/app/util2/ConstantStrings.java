/*
 * Holds ten public string constants, each built once when the class loads by running a byte array
 * and a key through xorDecode and wrapping the resulting bytes in a String using the platform
 * default charset.
 */
package app.util2;

public class ConstantStrings {

    public static final String STR_0 = new String(xorDecode(new byte[] {}, 0x0));

    public static final String STR_1 = new String(xorDecode(new byte[] {}, 0x26));

    public static final String STR_2 = new String(xorDecode(new byte[] {}, 0x9F));

    public static final String STR_3 = new String(xorDecode(new byte[] {}, 0x84));

    public static final String STR_4 = new String(xorDecode(new byte[] {}, 0x70));

    public static final String STR_5 = new String(xorDecode(new byte[] {}, 0x70));

    public static final String STR_6 = new String(xorDecode(new byte[] {}, 0x2E));

    public static final String STR_7 = new String(xorDecode(new byte[] {}, 0x8F));

    public static final String STR_8 = new String(xorDecode(new byte[] {}, 0x54));

    public static final String STR_9 = new String(xorDecode(new byte[] {}, 0x5A));

    // Undoes the chained XOR; the first byte is XORed with the key
    private static byte[] xorDecode(byte[] data, Integer key)
    {
        // The walk goes from the last byte toward the first so each byte is XORed with its
        // neighbour before that neighbour has itself been changed; running forward would combine
        // already decoded bytes. The array is changed in place and the same array is returned.
        for (int n = data.length - 1; n > 0; --n) {
            data[n] ^= data[n - 1];
        }

        // Only the low eight bits of the key affect the result, because the XOR is narrowed back
        // to a byte.
        data[0] ^= key;
        return data;
    }
}
