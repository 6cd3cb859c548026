/*
 * Immutable rectangle stored as four edge coordinates; the no-argument constructor gives an
 * all-zero rectangle, and no ordering between opposite edges is checked.
 */
package geometry;

public class FloatRect {

    public final float left;

    public final float top;

    public final float right;

    public final float bottom;

    public FloatRect() {
        this.left = 0;
        this.top = 0;
        this.right = 0;
        this.bottom = 0;
    }

    public FloatRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
