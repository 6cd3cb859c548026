/*
 * Three callbacks: open and close notices plus a boolean change update.
 */
package callback;

public interface FlagListener {
    void onOpen();

    void onClose();

    void onChanged(boolean value);
}
