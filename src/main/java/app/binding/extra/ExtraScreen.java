package app.binding.extra;

/** Marker read by {@link NoOpClickListener}. */
public final class ExtraScreen {
    public static int initMarker;

    private ExtraScreen() {
    }
}
