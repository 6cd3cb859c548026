/*
 * An immutable item holding a text string, set once at construction and returned unchanged.
 */
package app.items;

public final class TextItem extends AbstractHelper {
    private final String text;

    public TextItem(String text) {
        super(null);
        this.text = text;
    }

    public final String getText() {
        return text;
    }
}
