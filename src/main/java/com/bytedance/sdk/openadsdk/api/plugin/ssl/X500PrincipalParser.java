/*
 * Finds the value of one attribute in a principal's distinguished name by scanning it as
 * keyword=value pairs separated by ',', ';' or '+'. findValue drives the scan: readKeyword reads
 * each name, then one of three value readers runs, chosen by the value's first character. The
 * readers handle quoted text, '#'-prefixed hex, and plain text with backslash escapes. All readers
 * share the cursor fields and decode in place into the chars array over already-consumed
 * characters, so each findValue call starts from a fresh copy. Malformed input raises
 * IllegalStateException carrying the whole name.
 */
package com.bytedance.sdk.openadsdk.api.plugin.ssl;

import app.codec.Base64DecoderKt;

import com.text.decoding.core.StringDecoder;

import javax.security.auth.x500.X500Principal;

public final class X500PrincipalParser {
    private final String distinguishedName;
    private final int length;
    /**
     * Working copy that findValue rebuilds from distinguishedName. Readers compact unescaped text
     * into it and lowercase hex letters in place.
     */
    private char[] chars;
    private int pos; // The position of the parser
    private int tokenStart; // The token's start position.
    /**
     * End of the text written so far for the current token; for a keyword it marks where the name
     * stops, before spaces or '='.
     */
    private int writePos;
    /**
     * Write position where the latest run of spaces began in an unquoted value, used to drop those
     * spaces when they end the value.
     */
    private int trailingSpaceStart;

    public X500PrincipalParser(X500Principal x500Principal) {
        this.distinguishedName = x500Principal.getName(StringDecoder.decode(new byte[]{}, 146));
        this.length = distinguishedName.length();
    }

    // Reads the character following a backslash.
    private char unescapeChar() {
        // pos moves onto the character after the backslash, so a backslash as the last character
        // is an error. The listed characters are taken literally; anything else must begin a hex
        // pair.
        if (++pos == length) {
            throw new IllegalStateException(Base64DecoderKt.decodeString(new byte[]{}, 243) + distinguishedName);
        }
        switch (chars[pos]) {
            case ' ':
            case '%':
            case '\\':
            case '_':
            case '"':
            case '#':
            case '<':
            case '>':
            case ';':
            case '*':
            case '+':
            case ',':
            case '=':
                return chars[pos];
            default:
                return readUtf8Char();
        }
    }

    // Decodes an escaped UTF-8 sequence of hex pairs (\XX\XX...) into one character.
    private char readUtf8Char() {
        // On entry pos is on the first hex digit. Each pair leaves pos on its second digit, so the
        // method returns with pos on the last character it consumed, and the caller steps past it.
        int b0 = hexPairAt(pos);
        pos++;
        // Single-byte characters are returned directly.
        if (b0 < 0x80) {
            return (char) b0;
        }
        // Bytes 0x80 to 0xBF are continuation bytes and UTF-8 has no lead byte above 0xF7, so both
        // cases yield '?'.
        if (b0 < 0xc0 || b0 > 0xf7) {
            return '?';
        }
        int res, count;
        // The lead byte's range sets how many continuation bytes follow (1, 2 or 3), and its
        // remaining low bits start the code point.
        if (b0 <= 0xdf) {
            res = 0x1f & b0;
            count = 1;
        } else if (b0 <= 0xef) {
            res = 0x0f & b0;
            count = 2;
        } else {
            res = 0x07 & b0;
            count = 3;
        }
        for (int i = 0; i < count; i++) {
            pos++;
            // Each continuation byte must be written as another backslash escape. Otherwise the
            // sequence is abandoned with '?' and pos stays on the offending character.
            if (pos == length || chars[pos] != '\\') {
                return '?';
            }
            pos++;
            int b = hexPairAt(pos);
            pos++;
            if ((b & 0xc0) != 0x80) {
                return '?';
            }
            // Example: for \C3\A9 the lead is 0xC3, so res is 0x03 and count is 1. The
            // continuation 0xA9 passes the 10xxxxxx check, and res becomes (3 << 6) + 0x29 = 233,
            // the character é.
            res = (res << 6) + (0x3f & b);
        }
        return (char) res;
    }

    /**
     * Converts the characters at mPos and mPos+1 to a value from 0 to 255, accepting either letter
     * case; "4A" gives 4 * 16 + 10 = 74. Throws when the second character would lie past the end
     * or either is not a hex digit.
     */
    private int hexPairAt(int mPos) {
        int res;
        int c = mPos + 1;
        if (c >= length) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 27)
                    + distinguishedName);
        }
        if (chars[mPos] >= '0' && chars[mPos] <= '9') {
            res = chars[mPos] - '0';
        } else if (chars[mPos] >= 'a' && chars[mPos] <= 'f') {
            res = chars[mPos] - 'a' + 10;
        } else if (chars[mPos] >= 'A' && chars[mPos] <= 'F') {
            res = chars[mPos] - 'A' + 10;
        } else {
            throw new IllegalStateException(Base64DecoderKt.decodeString(new byte[]{}, 124) + distinguishedName);
        }
        res *= 16;
        if (chars[c] >= '0' && chars[c] <= '9') {
            res += chars[c] - '0';
        } else if (chars[c] >= 'a' && chars[c] <= 'f') {
            res += chars[c] - 'a' + 10;
        } else if (chars[c] >= 'A' && chars[c] <= 'F') {
            res += chars[c] - 'A' + 10;
        } else {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 162)
                    + distinguishedName);
        }
        return res;
    }

    // Reads a value enclosed in double quotes.
    private String readQuotedValue() {
        // pos moves past the opening quote. Resolved characters are copied back toward tokenStart,
        // and since currentPos never passes pos, no unread character is overwritten.
        tokenStart = ++pos;
        int currentPos = tokenStart;
        writePos = tokenStart;
        while (pos != length) {
            if (chars[pos] == '"') {
                pos++;
                // skip trailing spaces
                while (pos < length && chars[pos] == ' ') {
                    pos++;
                }
                // The result excludes both quotes, and an empty pair of quotes gives an empty
                // string. On return pos is past the closing quote and any spaces after it, ready
                // for findValue's separator check.
                return new String(chars, tokenStart, currentPos - tokenStart);
            } else if (chars[pos] == '\\') {
                chars[currentPos] = unescapeChar();
            } else {
                chars[currentPos] = chars[pos];
            }
            pos++;
            currentPos++;
        }
        // Reaching the end without a closing quote is an error.
        throw new IllegalStateException(Base64DecoderKt.decodeString(new byte[]{}, 59)
                + distinguishedName);
    }

    private String readHexString() {
        // pos is on '#', and at least four more characters must follow it.
        if (pos + 4 >= length) {
            throw new IllegalStateException(Base64DecoderKt.decodeString(new byte[]{}, 122)
                    + distinguishedName);
        }
        tokenStart = pos;
        pos++;
        loop1:
        while (true) {
            if (pos == length) {
                writePos = pos;
                break;
            }
            switch (chars[pos]) {
                case '+':
                case ',':
                case ';':
                    writePos = pos;
                    break loop1;
                case ' ':
                    writePos = pos;
                    for (pos++; pos < length && chars[pos] == ' '; pos++) {}
                    break loop1;
                default:
                    // Uppercase hex letters are lowercased in place, so the returned text is
                    // lowercase. Whether the characters are hex digits is checked later by
                    // hexPairAt.
                    if (chars[pos] >= 'A' && chars[pos] <= 'F') {
                        chars[pos] += 32;
                    }
                    pos++;
                    continue;
            }
        }
        // pos points to the first position after hexstring
        int length = writePos - tokenStart;
        // The token includes the '#', so a valid one has odd length: '#' plus an even digit count
        // of at least four, as in "#0404" with length 5. The local length hides the field here.
        if (length < 5 || (length & 1) == 0) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 233)
                    + distinguishedName);
        }
        int l = length / 2;
        byte[] hexValues = new byte[l];
        int p = tokenStart + 1;
        // decoding checks that every pair is a valid hex number
        for (int i = 0; i < l; i++) {
            hexValues[i] = (byte) hexPairAt(p);
            p += 2;
        }
        // The value returned is the lowercased text with its leading '#', not the decoded bytes.
        return new String(chars, tokenStart, length);
    }

    // Reads an unquoted value, resolving escapes and dropping trailing spaces.
    private String readEscapedValue() {
        // Stops at the first unescaped separator and leaves pos on it for findValue. Escaped
        // separators become part of the value because unescapeChar consumes them.
        writePos = tokenStart = pos;
        while (pos < length) {
            switch (chars[pos]) {
                case '\\':
                    chars[writePos++] = unescapeChar();
                    pos++;
                    break;
                case '+':
                case ',':
                case ';':
                    return new String(chars, tokenStart, writePos - tokenStart);
                case ' ':
                    // Spaces are copied in case more text follows. If the run ends the value at
                    // end of input or a separator, the result is cut back to trailingSpaceStart:
                    // "a b ,x" yields "a b" with pos on the comma.
                    trailingSpaceStart = writePos;
                    pos++;
                    chars[writePos++] = ' ';
                    //Skips consecutive spaces
                    while (pos < length && chars[pos] == ' ') {
                        chars[writePos++] = ' ';
                        pos++;
                    }
                    // If we are at the end of the string or the next token has been found, do not capture.
                    if (pos == length
                            || chars[pos] == ',' || chars[pos] == '+' || chars[pos] == ';') {
                        return new String(chars, tokenStart, trailingSpaceStart - tokenStart);
                    }
                    break;
                default:
                    chars[writePos++] = chars[pos];
                    pos++;
                    break;
            }
        }
        return new String(chars, tokenStart, writePos - tokenStart);
    }

    private String readKeyword() {
        // Leading spaces are skipped; reaching the end here means there are no more attributes,
        // signalled by null.
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        if (pos == length) {
            return null; // no more keywords
        }
        // read chars until '=' or ' ' is found;
        tokenStart = pos;
        pos++;
        while (pos < length && chars[pos] != '=' && chars[pos] != ' ') {
            pos++;
        }
        // A keyword that runs to the end with no '=' is an error.
        if (pos >= length) {
            throw new IllegalStateException(Base64DecoderKt.decodeString(new byte[]{}, 155)
                    + distinguishedName);
        }
        // writePos marks the end of the name, before any spaces that precede '='.
        writePos = pos;
        // skip ' ' if any
        if (chars[pos] == ' ') {
            while (pos < length && chars[pos] != '=' && chars[pos] == ' ') {
                pos++;
            }
            // Only spaces may sit between the name and '='.
            if (chars[pos] != '=' || pos == length) {
                throw new IllegalStateException(Base64DecoderKt.decodeString(new byte[]{}, 24)
                        + distinguishedName);
            }
        }
        pos++; // skips the '='
        //Skip whitespaces
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        // strip an "OID." prefix from the keyword
        if ((writePos - tokenStart) > 4 && chars[tokenStart + 3] == '.'
                && (chars[tokenStart] == 'O' || chars[tokenStart] == 'o')
                && (chars[tokenStart + 1] == 'I' || chars[tokenStart + 1] == 'i')
                && (chars[tokenStart + 2] == 'D' || chars[tokenStart + 2] == 'd')) {
            tokenStart += 4;
        }
        // pos is now on the first non-space character after '=', where the value starts, or at the
        // end of input.
        return new String(chars, tokenStart, writePos - tokenStart);
    }

    /**
     * Returns the value of the first attribute whose keyword equals findOID ignoring case, or null
     * when none matches. A hex value comes back as its '#'-prefixed text, and an empty value
     * before a separator comes back as an empty string. The cursor reset and fresh copy let
     * repeated calls see the same input.
     */
    public String findValue(String findOID) {
        pos = tokenStart = writePos = trailingSpaceStart = 0;

        chars = distinguishedName.toCharArray();
        String next = readKeyword();
        if (next == null) {
            return null; // no tokens found
        }

        do {
            String value = "";
            // This check runs before the keyword comparison, so a keyword at the very end with no
            // value yields null even when it matches.
            if (pos == length) {
                return null;
            }
            switch (chars[pos]) {
                case '"':
                    value = readQuotedValue();
                    break;
                case '#':
                    value = readHexString();
                    break;
                case '+':
                case ',':
                case ';':
                    // empty value
                    break; // the separator is skipped below
                default:
                    value = readEscapedValue();
                    break;
            }
            if (findOID.equalsIgnoreCase(next)) {
                return value;
            }

            // A value that ran to the end of the input was the last attribute.
            if (pos >= length) {
                return null;
            }

            // Only a separator may follow a value; anything else, such as text after a closing
            // quote, is malformed.
            if (chars[pos] == ',' || chars[pos] == ';' || chars[pos] == '+') {
                pos++;
            } else {
                throw new IllegalStateException(Base64DecoderKt.decodeString(new byte[]{}, 53)
                        + distinguishedName);
            }
            next = readKeyword();
        } while (next != null);
        // a separator was not followed by another keyword
        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 85)
                + distinguishedName);
    }

}
