/*
 * A single shared instance built through a private constructor that passes null to the superclass.
 */
package app.items;

public final class UnsetItem extends AbstractHelper {
    public static final UnsetItem INSTANCE = new UnsetItem();

    private UnsetItem() {
        super(null);
    }
}
