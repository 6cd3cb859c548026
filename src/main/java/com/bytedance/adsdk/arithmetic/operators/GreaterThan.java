/*
 * Compares a value against a number and returns the boxed Boolean result of left > right. The
 * public greaterThan accepts an Object on the left: Integer, Short, Byte, Long, Float and Double
 * are unboxed to the matching primitive, and a String is parsed as a float. That primitive goes to
 * the private overload of its type, which compares it with the right operand after promoting both
 * to the wider type, chosen by the right operand's runtime type. Unsupported types on either side
 * end in UnsupportedOperationException.
 */
package com.bytedance.adsdk.arithmetic.operators;

import resources.text.codec.messages.TextBuilder;

public class GreaterThan {
    /**
     * The int is cast up to the right operand's type where that is wider, for example to double
     * when the right operand is a Double.
     */
    private static Object greaterThan(int i, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return i > number.intValue();
        }
        if (number instanceof Long) {
            return ((long) i) > number.longValue();
        }
        if (number instanceof Float) {
            return ((float) i) > number.floatValue();
        }
        if (number instanceof Double) {
            return ((double) i) > number.doubleValue();
        }
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendTypeOf(number, builder);
        throw new UnsupportedOperationException(TextBuilder.decodeWithBuilder(new byte[0], 13, builder));
    }

    private static Object greaterThan(long j, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return j > number.intValue();
        }
        if (number instanceof Long) {
            return j > number.longValue();
        }
        if (number instanceof Float) {
            // Casting the long to float can round it, so 16777217L > Float 16777216f is false
            // because both sides become 16777216.
            return ((float) j) > number.floatValue();
        }
        if (number instanceof Double) {
            return ((double) j) > number.doubleValue();
        }
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendTypeOf(number, builder);
        throw new UnsupportedOperationException(TextBuilder.decodeWithBuilder(new byte[0], 88, builder));
    }

    private static Object greaterThan(float f, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return f > number.intValue();
        }
        if (number instanceof Long) {
            return f > number.longValue();
        }
        if (number instanceof Float) {
            return f > number.floatValue();
        }
        if (number instanceof Double) {
            return ((double) f) > number.doubleValue();
        }
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendTypeOf(number, builder);
        throw new UnsupportedOperationException(TextBuilder.decodeWithBuilder(new byte[0], 191, builder));
    }

    /**
     * If either side is NaN, every comparison here is false.
     */
    private static Object greaterThan(double d, Number number) {
        if ((number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
            return d > number.intValue();
        }
        if (number instanceof Long) {
            return d > number.longValue();
        }
        if (number instanceof Float) {
            return d > number.floatValue();
        }
        if (number instanceof Double) {
            return d > number.doubleValue();
        }
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendTypeOf(number, builder);
        throw new UnsupportedOperationException(TextBuilder.decodeWithBuilder(new byte[0], 83, builder));
    }

    public static Object greaterThan(Object obj, Number number) {
        if ((obj instanceof Integer) || (obj instanceof Short) || (obj instanceof Byte)) {
            return greaterThan(((Number) obj).intValue(), number);
        }
        if (obj instanceof Long) {
            return greaterThan(((Long) obj).longValue(), number);
        }
        if (obj instanceof Float) {
            return greaterThan(((Float) obj).floatValue(), number);
        }
        if (obj instanceof Double) {
            return greaterThan(((Double) obj).doubleValue(), number);
        }
        // Strings are parsed with Float.parseFloat, so "3.5" against Integer 3 returns true, while
        // "16777217" is rounded to 16777216f and is not greater than Integer 16777216.
        if (obj instanceof String) {
            try {
                return greaterThan(Float.parseFloat((String) obj), number);
            } catch (NumberFormatException unused) {
                StringBuilder sb = new StringBuilder();
                sb.append(obj.getClass().getName());
                throw new UnsupportedOperationException(TextBuilder.decodeToString(new byte[0], 151, sb));
            }
        } else {
            // Any other type lands here. A null obj also does, and obj.getClass() then throws
            // NullPointerException before the message is built.
            StringBuilder builder = new StringBuilder();
            builder.append(obj.getClass().getName());
            throw new UnsupportedOperationException(TextBuilder.decodeWithBuilder(new byte[0], 138, builder));
        }
    }
}
