/*
 * Computes the remainder of two boxed numbers with Java's % operator, using their primitive types.
 * The public overload unboxes the left operand as int, long, float or double and passes it to a
 * private overload, which does the same for the right operand. Java's usual numeric promotion then
 * picks the result type. A left or right operand of any other Number subclass, such as BigDecimal
 * or AtomicInteger, raises UnsupportedOperationException with that value appended to the message.
 */
package com.bytedance.adsdk.arithmetic.operators;

import encoded.strings.builder.support.BuilderStringDecryptor;

public class Modulo {
    /**
     * Integer, Short and Byte divisors share the int branch, so int % int stays an Integer. A
     * long, float or double divisor widens the result to that type; for example, 7 with Long 3L
     * gives Long 1. An int or long zero divisor makes % throw ArithmeticException, while a float
     * or double zero divisor yields NaN.
     */
    private static Object modulo(int left, Number right) {
        Object result;
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            result = left % right.intValue();
        } else if (right instanceof Long) {
            result = left % right.longValue();
        } else if (right instanceof Float) {
            result = left % right.floatValue();
        } else if (right instanceof Double) {
            result = left % right.doubleValue();
        } else {
            StringBuilder builder = new StringBuilder();
            BuilderStringDecryptor.appendValue(right, builder);
            throw new UnsupportedOperationException(BuilderStringDecryptor.buildMessage(new byte[]{}, 230, builder));
        }
        return result;
    }

    /**
     * Int divisors widen to long here, so the result is a Long unless the divisor is a Float or
     * Double; for example, 10L with Float 4f gives Float 2.0.
     */
    private static Object modulo(long left, Number right) {
        Object result;
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            result = left % right.intValue();
        } else if (right instanceof Long) {
            result = left % right.longValue();
        } else if (right instanceof Float) {
            result = left % right.floatValue();
        } else if (right instanceof Double) {
            result = left % right.doubleValue();
        } else {
            StringBuilder builder = new StringBuilder();
            BuilderStringDecryptor.appendValue(right, builder);
            throw new UnsupportedOperationException(BuilderStringDecryptor.buildMessage(new byte[]{}, 60, builder));
        }
        return result;
    }

    /**
     * The result is a Float for int, long and float divisors and a Double for a Double divisor.
     * The sign follows the dividend, so -5.5f with Integer 2 gives -1.5f.
     */
    private static Object modulo(float left, Number right) {
        Object result;
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            result = left % right.intValue();
        } else if (right instanceof Long) {
            result = left % right.longValue();
        } else if (right instanceof Float) {
            result = left % right.floatValue();
        } else if (right instanceof Double) {
            result = left % right.doubleValue();
        } else {
            StringBuilder builder = new StringBuilder();
            BuilderStringDecryptor.appendValue(right, builder);
            throw new UnsupportedOperationException(BuilderStringDecryptor.buildMessage(new byte[]{}, 86, builder));
        }
        return result;
    }

    /**
     * Every supported divisor is promoted to double, so this overload always returns a Double.
     */
    private static Object modulo(double left, Number right) {
        Object result;
        if (right instanceof Integer || right instanceof Short || right instanceof Byte) {
            result = left % right.intValue();
        } else if (right instanceof Long) {
            result = left % right.longValue();
        } else if (right instanceof Float) {
            result = left % right.floatValue();
        } else if (right instanceof Double) {
            result = left % right.doubleValue();
        } else {
            StringBuilder builder = new StringBuilder();
            BuilderStringDecryptor.appendValue(right, builder);
            throw new UnsupportedOperationException(BuilderStringDecryptor.decryptText(new byte[]{}, 181, builder));
        }
        return result;
    }

    /**
     * Short and Byte left operands are widened to int first, so Byte 9 with Byte 4 returns Integer
     * 1, not a Byte.
     */
    public static Object modulo(Number left, Number right) {
        Object result;
        if (left instanceof Integer || left instanceof Short || left instanceof Byte) {
            result = modulo(left.intValue(), right);
        } else if (left instanceof Long) {
            result = modulo(left.longValue(), right);
        } else if (left instanceof Float) {
            result = modulo(left.floatValue(), right);
        } else if (left instanceof Double) {
            result = modulo(left.doubleValue(), right);
        } else {
            StringBuilder builder = new StringBuilder();
            BuilderStringDecryptor.appendValue(left, builder);
            throw new UnsupportedOperationException(BuilderStringDecryptor.buildMessage(new byte[]{}, 227, builder));
        }
        return result;
    }
}
