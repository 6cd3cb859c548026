/*
 * Holds an immutable width and height pair with value semantics: component accessors, a copy with
 * per-field defaults, field-wise equality, and a hash mixing both fields. The text form wraps the
 * two numbers in decoded prefix and separator strings and ends with a closing parenthesis.
 */
package app.gate.config;

import app.support.util.text.StringBuilderUtils;

import com.runtime.strings.codec.StringDecoder;

public final class Dimension {

    private final int width;
    private final int height;

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int component1() {
        return this.width;
    }

    public final int component2() {
        return this.height;
    }

    /**
     * Bit 1 of the mask keeps the current width and bit 2 keeps the current height. For example,
     * mask 2 with n set to 5 gives width 5 and the original height. The trailing object is
     * ignored.
     */
    public static Dimension copy$default(Dimension dimension, int n, int n2, int n3, Object object) {
        if ((n3 & 1) != 0) {
            n = dimension.width;
        }
        if ((n3 & 2) != 0) {
            n2 = dimension.height;
        }
        return dimension.copy(n, n2);
    }

    public final Dimension copy(int n, int n2) {
        return new Dimension(n, n2);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Dimension)) {
            return false;
        }
        Dimension dimension = (Dimension)object;
        // Width is compared first, and a mismatch returns false before height is checked.
        if (this.width != dimension.width) {
            return false;
        }
        return this.height == dimension.height;
    }

    @Override
    public int hashCode() {
        int n = this.width;
        // Integer.hashCode returns the value itself, so the result is width times 31 plus height.
        // For width 2 and height 3 this gives 65.
        int n2 = Integer.hashCode(n);
        n = n2 * 31;
        n2 = this.height;
        int n3 = Integer.hashCode(n2);
        return n + n3;
    }

    @Override
    public String toString() {
        return StringBuilderUtils.appendAndBuild(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 93)).append(this.width).append(StringDecoder.decode(new byte[]{}, 90)), this.height, ')');
    }
}
