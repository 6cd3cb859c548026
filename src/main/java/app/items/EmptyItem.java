/*
 * A single shared instance built through a private constructor that passes null upward.
 */
package app.items;

public final class EmptyItem extends AbstractHelper {
    public static final EmptyItem INSTANCE = new EmptyItem();

    private EmptyItem() {
        super(null);
    }
}
