/*
 * Adds two boxed numbers using Java's numeric promotion. The public add unboxes the left operand
 * by its runtime type to int, long, float or double and passes it to the private overload for that
 * primitive. That overload branches on the right operand's type and returns the boxed sum. Byte
 * and Short count as int, so the result is an Integer, Long, Float or Double matching the wider
 * operand.
 */
package com.bytedance.adsdk.arithmetic.operators;

import resources.text.codec.messages.TextBuilder;

public class Add {
    /**
     * Int plus int stays int, so Integer.MAX_VALUE plus 1 wraps to Integer.MIN_VALUE instead of
     * widening to long.
     */
    private static Object add(int i, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return number.intValue() + i;
        }
        if (number instanceof Long) {
            return number.longValue() + i;
        }
        if (number instanceof Float) {
            return number.floatValue() + i;
        }
        if (number instanceof Double) {
            return number.doubleValue() + i;
        }
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendTypeOf(number, builder);
        throw new UnsupportedOperationException(TextBuilder.decodeToString(new byte[0], 96, builder));
    }

    private static Object add(long j, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return j + number.intValue();
        }
        if (number instanceof Long) {
            return number.longValue() + j;
        }
        // A long plus a float yields a Float, so large longs are rounded: 16777217L plus 0.0f
        // gives 1.6777216E7.
        if (number instanceof Float) {
            return number.floatValue() + j;
        }
        if (number instanceof Double) {
            return number.doubleValue() + j;
        }
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendTypeOf(number, builder);
        throw new UnsupportedOperationException(TextBuilder.decodeToString(new byte[0], 190, builder));
    }

    private static Object add(float f, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return f + number.intValue();
        }
        if (number instanceof Long) {
            return f + number.longValue();
        }
        if (number instanceof Float) {
            return number.floatValue() + f;
        }
        if (number instanceof Double) {
            return number.doubleValue() + f;
        }
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendTypeOf(number, builder);
        throw new UnsupportedOperationException(TextBuilder.decodeToString(new byte[0], 160, builder));
    }

    /**
     * Every branch of this overload returns a Double.
     */
    private static Object add(double d, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return d + number.intValue();
        }
        if (number instanceof Long) {
            return d + number.longValue();
        }
        if (number instanceof Float) {
            return d + number.floatValue();
        }
        if (number instanceof Double) {
            return number.doubleValue() + d;
        }
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendTypeOf(number, builder);
        throw new UnsupportedOperationException(TextBuilder.decodeToString(new byte[0], 220, builder));
    }

    /**
     * Example: Short 2 and Float 0.5f take the int branch here, then the Float branch of add(int,
     * Number), giving Float 2.5.
     */
    public static Object add(Number number, Number number2) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return add(number.intValue(), number2);
        }
        if (number instanceof Long) {
            return add(number.longValue(), number2);
        }
        if (number instanceof Float) {
            return add(number.floatValue(), number2);
        }
        if (number instanceof Double) {
            return add(number.doubleValue(), number2);
        }
        // Any other Number type, such as BigDecimal, or a null operand matches no test and ends
        // here, with TextBuilder building the exception message from that operand. The private
        // overloads reject an unsupported right operand the same way.
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendTypeOf(number, builder);
        throw new UnsupportedOperationException(TextBuilder.decodeToString(new byte[0], 203, builder));
    }
}
