/*
 * Subtracts the right number from the left one with Java's numeric promotion and returns the boxed
 * difference. The public subtract unboxes the left operand by its runtime type, treating Byte and
 * Short as int, and hands it to the primitive overload. That overload branches on the right
 * operand's runtime type, and the result is an Integer, Long, Float or Double according to the
 * wider operand. Each overload computes its first parameter minus the right operand, so operand
 * order is kept.
 */
package com.bytedance.adsdk.arithmetic.operators;

import resources.text.codec.messages.TextBuilder;

public class Subtract {
    /**
     * Example: Byte 1 minus Byte 2 gives Integer -1. Int arithmetic wraps, so Integer.MIN_VALUE
     * minus 1 gives Integer.MAX_VALUE.
     */
    private static Object subtract(int i, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return i - number.intValue();
        }
        if (number instanceof Long) {
            return i - number.longValue();
        }
        if (number instanceof Float) {
            return i - number.floatValue();
        }
        if (number instanceof Double) {
            return i - number.doubleValue();
        }
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendTypeOf(number, builder);
        throw new UnsupportedOperationException(TextBuilder.decodeToString(new byte[0], 181, builder));
    }

    /**
     * Long minus long wraps the same way, and a long minus a Float yields a Float in which the
     * long may have been rounded.
     */
    private static Object subtract(long j, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return j - number.intValue();
        }
        if (number instanceof Long) {
            return j - number.longValue();
        }
        if (number instanceof Float) {
            return j - number.floatValue();
        }
        if (number instanceof Double) {
            return j - number.doubleValue();
        }
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendTypeOf(number, builder);
        throw new UnsupportedOperationException(TextBuilder.decodeWithBuilder(new byte[0], 207, builder));
    }

    private static Object subtract(float f, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return f - number.intValue();
        }
        if (number instanceof Long) {
            return f - number.longValue();
        }
        if (number instanceof Float) {
            return f - number.floatValue();
        }
        if (number instanceof Double) {
            return f - number.doubleValue();
        }
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendTypeOf(number, builder);
        throw new UnsupportedOperationException(TextBuilder.decodeWithBuilder(new byte[0], 3, builder));
    }

    /**
     * Every branch here returns a Double, for example Double 5.0 minus Integer 2 gives Double 3.0.
     */
    private static Object subtract(double d, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return d - number.intValue();
        }
        if (number instanceof Long) {
            return d - number.longValue();
        }
        if (number instanceof Float) {
            return d - number.floatValue();
        }
        if (number instanceof Double) {
            return d - number.doubleValue();
        }
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendTypeOf(number, builder);
        throw new UnsupportedOperationException(TextBuilder.decodeToString(new byte[0], 85, builder));
    }

    /**
     * Example: Integer 5 and Double 1.5 go to subtract(int, Number), whose Double branch returns
     * Double 3.5.
     */
    public static Object subtract(Number number, Number number2) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return subtract(number.intValue(), number2);
        }
        if (number instanceof Long) {
            return subtract(number.longValue(), number2);
        }
        if (number instanceof Float) {
            return subtract(number.floatValue(), number2);
        }
        if (number instanceof Double) {
            return subtract(number.doubleValue(), number2);
        }
        // A left operand of any other Number type, or null, reaches this throw with a
        // TextBuilder-built message. The private overloads do the same for an unsupported right
        // operand.
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendTypeOf(number, builder);
        throw new UnsupportedOperationException(TextBuilder.decodeWithBuilder(new byte[0], 74, builder));
    }
}
