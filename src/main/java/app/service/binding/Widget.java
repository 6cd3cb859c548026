package app.service.binding;

/** Told by the player service when the widget it was given is shown. */
public interface Widget {
    void onShown();
}
