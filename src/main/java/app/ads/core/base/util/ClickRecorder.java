package app.ads.core.base.util;

/** Whether the user clicked an ad since the app started (1) or not (0). */
public final class ClickRecorder {

    private static final ClickRecorder INSTANCE = new ClickRecorder();

    private int haveClick;

    public static ClickRecorder getInstance() {
        return INSTANCE;
    }

    public void recordClick() {
        haveClick = 1;
    }

    public int getHaveClick() {
        return haveClick;
    }
}
