package O0000.ooOoo0O0.event;

/** Told when the app goes to the background or foreground, resumes, and when its home page is shown. */
public interface DateFormatter {
    void onBackground();

    void onForeground();

    void onResume();

    void onShown();
}
