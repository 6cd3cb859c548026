/*
 * Converts between bytes and standard-alphabet Base64 text using two lookup tables built once in
 * the static initializer: ENCODE_TABLE maps 0 to 63 onto characters, and DECODE_TABLE maps ASCII
 * characters back, with -1 marking anything outside the alphabet. decode strips whitespace in
 * place and requires a multiple of four remaining characters. It then decodes every quad but the
 * last strictly, and handles the last quad's zero, one or two '=' characters by trimming the
 * output. encode packs three bytes into four characters and pads a one- or two-byte remainder.
 * Null or malformed input makes decode return null.
 */
package app.util2;

/**
 * Base64 decoding and encoding with the standard alphabet ('+' and '/').
 * Spaces, tabs, CR and LF in encoded input are ignored.
 */
public final class Base64Codec2 {
    private static final boolean UNUSED_FLAG = false;
    private static final char PAD = '=';
    private static final int CHARS_PER_BLOCK = 4;
    private static final int BITS_ONE_BYTE = Byte.SIZE;
    private static final int BITS_PER_GROUP = 3 * Byte.SIZE;
    private static final int BITS_TWO_BYTES = 2 * Byte.SIZE;
    private static final int BASE64_SIZE = 64;
    private static final int ASCII_LIMIT = 128;
    /**
     * ~0x7f keeps every bit above the low seven, so byte & SIGN_BIT is zero exactly when the byte
     * is non-negative.
     */
    private static final int SIGN_BIT = ~0x7f;

    private static final char[] ENCODE_TABLE = new char[BASE64_SIZE];
    private static final byte[] DECODE_TABLE = new byte[ASCII_LIMIT];

    static {
        // Every slot starts at -1, so characters outside the alphabet, '=' included, fail
        // isBase64Char.
        for (int i = 0; i < 128; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            // Lower-case letters follow the 26 capitals: 'a' gives 25 + 0 + 1 = 26 and 'z' gives
            // 51.
            DECODE_TABLE[i] = (byte) ('Z' - 'A' + i - 'a' + 1);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) ('Z' - 'A' + 'z' - 'a' + 2 + i - '0');
        }

        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }

        for (int i = 26, j = 0; i <= 51; i++, j++) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }

        for (int i = 52, j = 0; i <= 61; i++, j++) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }

        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }


    private static boolean isBase64Char(char c) {
        // The c < 128 test comes first, so the table is never indexed past its 128 slots.
        return c < 128 && DECODE_TABLE[c] != -1;
    }


    private static boolean isPadChar(char c) {
        return c == PAD;
    }

    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    /**
     * Compacts non-whitespace characters to the front of the same array and returns their count;
     * slots after that count keep stale characters and must not be read. Null yields 0.
     */
    private static int stripWhitespace(char[] text) {
        if (text == null) {
            return 0;
        }

        int i = 0;
        int writeIndex = 0;

        for (int size = text.length; i < size; i++) {
            if (!isWhitespace(text[i])) {
                text[writeIndex++] = text[i];
            }
        }

        return writeIndex;
    }

    static public byte[] decode(String encodedData) {
        if (encodedData == null) {
            return null;
        }

        char[] encodedCharArray = encodedData.toCharArray();

        int length = stripWhitespace(encodedCharArray);
        int quadCount;

        // After stripping, a count not divisible by four is rejected; an empty or all-whitespace
        // string gives an empty array.
        if (length % CHARS_PER_BLOCK != 0) {
            return null;
        } else if ((quadCount = length / CHARS_PER_BLOCK) == 0) {
            return new byte[0];
        } else {
            // Sized for full quads; when the last quad carries padding, a shorter copy is returned
            // instead.
            int decodedLen = quadCount * 3;
            byte[] decodedData = new byte[decodedLen];

            int i;
            int dataPos;
            char b1c2;
            char b1c3;
            char b1c4;

            int encDataPos;
            // No quad before the last may contain '=', since it maps to -1 and fails isBase64Char.
            for (encDataPos = i = dataPos = 0; i < quadCount - 1; ++i) {
                char c1 = encodedCharArray[encDataPos++];

                if (isBase64Char(c1)) {
                    b1c2 = encodedCharArray[encDataPos++];

                    if (isBase64Char(b1c2)) {
                        b1c3 = encodedCharArray[encDataPos++];

                        if (isBase64Char(b1c3)) {
                            b1c4 = encodedCharArray[encDataPos++];

                            if (isBase64Char(b1c4)) {
                                byte b2 = DECODE_TABLE[c1];
                                byte b3 = DECODE_TABLE[b1c2];
                                byte b4 = DECODE_TABLE[b1c3];
                                byte b6 = DECODE_TABLE[b1c4];

                                // Four 6-bit values form 24 bits: the first value plus the top two
                                // bits of the second make byte one, and so on; the byte casts drop
                                // bits shifted above eight.
                                decodedData[dataPos++] = (byte) (b2 << 2 | b3 >> 4); // first
                                decodedData[dataPos++] = (byte) ((b3 & 0x0f) << 4 | (b4 >> 2) & 0x0f);
                                decodedData[dataPos++] = (byte) (b4 << 6 | b6);
                                continue;
                            }
                        }
                    }
                }

                return null;
            }

            // Only the last quad may hold padding, but its first two characters must still be
            // alphabet characters; the second is read only if the first passes.
            char b1c5 = encodedCharArray[encDataPos++];
            char b1c6;

            // the last quadruple may end with one or two padding characters
            if (isBase64Char(b1c5) && isBase64Char(b1c6 = encodedCharArray[encDataPos++])) {
                byte b7 = DECODE_TABLE[b1c5];
                byte b9 = DECODE_TABLE[b1c6];
                b1c3 = encodedCharArray[encDataPos++];
                b1c4 = encodedCharArray[encDataPos++];

                if (isBase64Char(b1c3) && isBase64Char(b1c4)) {
                    byte b8 = DECODE_TABLE[b1c3];
                    byte b3 = DECODE_TABLE[b1c4];

                    decodedData[dataPos++] = (byte) (b7 << 2 | b9 >> 4);
                    decodedData[dataPos++] = (byte) ((b9 & 0x0f) << 4 | (b8 >> 2) & 0x0f);
                    decodedData[dataPos++] = (byte) (b3 | b8 << 6);
                    return decodedData;
                } else if (isPadChar(b1c3) && isPadChar(b1c4)) {
                    // With two '=' only one byte is produced, so the second character's low four
                    // bits must be zero or the input is rejected. Example: "TQ==" gives 19 << 2 |
                    // 16 >> 4 = 77.
                    if ((b9 & 0x0f) != 0) {
                        return null;
                    }

                    byte[] tmpData = new byte[i * 3 + 1];

                    System.arraycopy(decodedData, 0, tmpData, 0, i * 3);
                    // dataPos equals i * 3 here, the slot just after the copied full quads.
                    tmpData[dataPos] = (byte) (b7 << 2 | b9 >> 4);

                    return tmpData;
                } else if (!isPadChar(b1c3) && isPadChar(b1c4)) {
                    byte b5 = DECODE_TABLE[b1c3];

                    // With one '=' two bytes are produced and the third character's low two bits
                    // must be zero. Example: "TWE=" gives T=19, W=22, E=4, yielding 77 and (6 <<
                    // 4) | 1 = 97.
                    if ((b5 & 0x03) != 0) {
                        return null;
                    }

                    byte[] tmpData = new byte[i * 3 + 2];

                    System.arraycopy(decodedData, 0, tmpData, 0, i * 3);
                    tmpData[dataPos++] = (byte) (b7 << 2 | b9 >> 4);
                    tmpData[dataPos] = (byte) (((b9 & 0x0f) << 4) | ((b5 >> 2) & 0x0f));

                    return tmpData;
                }
            }

            // Reached when the last quad has an invalid character or '=' somewhere other than its
            // final one or two positions, such as "TW=E".
            return null;
        }
    }

    public static String encode(byte[] data) {
        int dataLength;

        if (data == null) {
            return null;
        }

        // dataLength counts bits, so an empty array encodes to an empty string.
        if ((dataLength = data.length * BITS_ONE_BYTE) == 0) {
            return "";
        }

        int fewerThan24bits = dataLength % BITS_PER_GROUP;
        int numberTriplets = dataLength / BITS_PER_GROUP;

        // One four-character block per full or partial three-byte group; for example 4 bytes give
        // 1 triplet plus a remainder, so 8 characters.
        char[] encodedData = new char[(fewerThan24bits != 0 ? numberTriplets + 1 : numberTriplets) * 4];
        int encodedIndex = 0;
        int dataIndex = 0;
        int i = 0;

        // the xor clears the sign-extended high bits of negative bytes
        for (; i < numberTriplets; i++) {
            byte first = data[dataIndex++];
            byte second = data[dataIndex++];
            byte third = data[dataIndex++];
            byte secondLow = (byte) (second & 0x0f);
            byte firstLow = (byte) (first & 0x03);
            // Example: first = -1 gives -1 >> 2 with all bits set; the xor with 0xc0 leaves 0x3F
            // in the low byte, which casts to 63, the top six bits of 0xFF.
            byte b1 = (first & SIGN_BIT) == 0 ? (byte) (first >> 2) : (byte) ((first) >> 2 ^ 0xc0);
            byte b2 = (second & SIGN_BIT) == 0 ? (byte) (second >> 4) : (byte) ((second) >> 4 ^ 0xf0);
            byte b3 = (third & SIGN_BIT) == 0 ? (byte) (third >> 6) : (byte) ((third) >> 6 ^ 0xfc);

            encodedData[encodedIndex++] = ENCODE_TABLE[b1];

            // The second character joins the first byte's low two bits with the second byte's high
            // four.
            encodedData[encodedIndex++] = ENCODE_TABLE[b2 | (firstLow << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[(secondLow << 2) | b3];
            encodedData[encodedIndex++] = ENCODE_TABLE[third & 0x3f];
        }

        // One leftover byte gives two characters plus two '='; for example the byte 77 encodes as
        // "TQ==", since 77 >> 2 = 19 and (77 & 3) << 4 = 16.
        if (fewerThan24bits == BITS_ONE_BYTE) {
            byte first = data[dataIndex];
            byte firstLow = (byte) (first & 0x03);
            byte val = (first & SIGN_BIT) == 0 ? (byte) (first >> 2) : (byte) ((first) >> 2 ^ 0xc0);

            encodedData[encodedIndex++] = ENCODE_TABLE[val];
            encodedData[encodedIndex++] = ENCODE_TABLE[firstLow << 4];
            encodedData[encodedIndex++] = PAD;
            encodedData[encodedIndex++] = PAD;
        } else if (fewerThan24bits == BITS_TWO_BYTES) {
            byte first = data[dataIndex++];
            byte second = data[dataIndex];
            byte secondLow = (byte) (second & 0x0f);
            byte firstLow = (byte) (first & 0x03);
            byte b1 = (first & SIGN_BIT) == 0 ? (byte) (first >> 2) : (byte) ((first) >> 2 ^ 0xc0);
            byte b2 = (second & SIGN_BIT) == 0 ? (byte) (second >> 4) : (byte) ((second) >> 4 ^ 0xf0);

            encodedData[encodedIndex++] = ENCODE_TABLE[b1];
            encodedData[encodedIndex++] = ENCODE_TABLE[b2 | (firstLow << 4)];
            encodedData[encodedIndex++] = ENCODE_TABLE[secondLow << 2];
            encodedData[encodedIndex++] = PAD;
        }

        return new String(encodedData);
    }

}
