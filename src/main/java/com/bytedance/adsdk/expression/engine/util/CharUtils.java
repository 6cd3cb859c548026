/*
 * Character classes that the tokenizer stages use to decide where a token starts and where it
 * ends.
 */
package com.bytedance.adsdk.expression.engine.util;

public class CharUtils {
    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    public static boolean isOperatorChar(char c) {
        return c == '+' || c == '-' || c == '%' || c == '>' || c == '?' || c == ':';
    }

    public static boolean isIdentifierStart(char c) {
        return Character.isLetter(c) || c == '_' || c == '$';
    }

    /**
     * Parts include '.', '[' and ']', so a property path such as a.b[0] scans as a single token.
     */
    public static boolean isIdentifierPart(char c) {
        return isIdentifierStart(c) || isDigit(c) || c == '.' || c == '[' || c == ']';
    }
}
