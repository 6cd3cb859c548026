package app.sequence;

/** The stats' start time (ms), set when they start. */
public class IdCounter {
    private static final IdCounter instance = new IdCounter();

    public long count;

    public static IdCounter getInstance() {
        return instance;
    }
}
