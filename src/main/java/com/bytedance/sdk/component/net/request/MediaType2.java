/*
 * Parses a media type string, such as a Content-Type value, into lower-cased type and subtype plus
 * an optional charset name. parse() first matches the type prefix, then walks the remaining text
 * one parameter at a time with a second pattern. It keeps only the parameter whose name matches
 * the decoded charset key. The input string is kept as fullType and drives equals, hashCode and
 * toString, while charset lookups turn the stored name into a Charset on demand.
 */
package com.bytedance.sdk.component.net.request;

import com.guard.strings.codec.StringDecoder;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 请求mediaType，用于处理ContentType
 */
public final class MediaType2 {
    private static final Pattern typePattern = Pattern.compile(
            StringDecoder.decode(new byte[]{}, 37));
    private static final Pattern parameterPattern = Pattern.compile(
            StringDecoder.decode(new byte[]{}, 139));
    /**
     * The input string exactly as passed to parse().
     */
    private final String fullType;
    private final String charsetName;
    private final String type;
    private final String subtype;

    public MediaType2(String fullType, String type, String subtype, String charsetName) {
        this.fullType = fullType;
        this.type = type;
        this.subtype = subtype;
        this.charsetName = charsetName;
    }

    /**
     * 真正解析mediaType的地方
     *
     * @param mediaType mediaType string
     * @return {@link MediaType2}
     */
    public static MediaType2 parse(String mediaType) {
        //mediaType不满足type
        Matcher typeMatcher = typePattern.matcher(mediaType);
        // lookingAt anchors at the start but lets text follow, which the parameter loop then
        // consumes.
        if (!typeMatcher.lookingAt()) {
            return null;
        }

        String type = typeMatcher.group(1).toLowerCase(Locale.US);
        String subtype = typeMatcher.group(2).toLowerCase(Locale.US);

        String charset = null;
        Matcher parameter = parameterPattern.matcher(mediaType);
        // Each pass restricts the matcher to the unread tail. The update step s = parameter.end()
        // also runs after continue, so skipped parameters still advance the position.
        for (int s = typeMatcher.end(); s < mediaType.length(); s = parameter.end()) {
            parameter.region(s, mediaType.length());
            // Any tail that does not parse as a parameter rejects the whole string.
            if (!parameter.lookingAt()) {
                //mediaType中parameter不满足
                return null;
            }

            String name = parameter.group(1);
            if (name == null || !name.equalsIgnoreCase(
                    StringDecoder.decode(new byte[]{}, 191))) {
                continue;
            }

            String charsetParameter;
            String token = parameter.group(2);
            if (token != null) {
                // Strips one character from each end when the token starts and ends with the
                // decoded markers and is longer than two characters.
                charsetParameter = (token.startsWith(StringDecoder.decode(new byte[]{}, 250)) && token.endsWith(StringDecoder.decode(new byte[]{}, 130)) && token.length() > 2)
                        ? token.substring(1, token.length() - 1) : token;
            } else {
                charsetParameter = parameter.group(3);
            }

            // A repeated charset with the same value, in any letter case, is accepted; a differing
            // value makes parse return null.
            if (charset != null && !charsetParameter.equalsIgnoreCase(charset)) {
                // multiple charset parameters found; rejecting mediaType
                return null;
            }
            charset = charsetParameter;
        }

        return new MediaType2(mediaType, type, subtype, charset);
    }

    /**
     * 自定义equals，验证fullType
     */
    @Override
    public boolean equals(Object o) {
        // Compares the raw string case-sensitively, so two inputs differing only in letter case
        // are unequal even though their type and subtype match.
        return o instanceof MediaType2 && ((MediaType2) o).fullType.equals(fullType);
    }

    @Override
    public int hashCode() {
        return fullType.hashCode();
    }

    /**
     * 获取mediaType中charset
     * mediaType中charset为空时，返回null
     *
     * @return charset
     */
    public Charset charset() {
        // Returns null when no charset was given or when its name cannot be resolved.
        return charsetOrDefault(null);
    }

    public String subtype() {
        return subtype;
    }

    public String type() {
        return type;
    }

    @Override
    public String toString() {
        return fullType;
    }

    /**
     * 获取mediaType中charset，为空是返回默认charset
     *
     * @param defaultValue 默认CharSet
     * @return charset
     */
    public Charset charsetOrDefault(Charset defaultValue) {
        // Charset.forName throws IllegalCharsetNameException or UnsupportedCharsetException, both
        // subclasses of IllegalArgumentException, so either case falls back to defaultValue.
        Charset result = defaultValue;
        try {
            if (charsetName != null) {
                result = Charset.forName(charsetName);
            }
        } catch (IllegalArgumentException e) {
            // charset名非法时返回默认值
        }

        return result;
    }
}
