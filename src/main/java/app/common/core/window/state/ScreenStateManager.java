package app.common.core.window.state;

/** Whether the app's own screens are in front: off while a page the app opened (a web page) is shown over them. */
public final class ScreenStateManager {
    private static final ScreenStateManager INSTANCE = new ScreenStateManager();

    private volatile boolean active = true;

    public static ScreenStateManager getInstance() {
        return INSTANCE;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
