package app.dialog;

/** A payment channel as a pay request takes it: its type and attribute. */
public interface PayAgent {
    int getPayType();

    int getPayAttribute();
}
