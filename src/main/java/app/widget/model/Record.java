package app.widget.model;

/** One line the floating window lists. */
public class Record {

    public final String text;

    public Record(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
