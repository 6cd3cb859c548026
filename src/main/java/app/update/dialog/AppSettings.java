package app.update.dialog;

/**
 * How this app updates: the address its update check asks, the address of the new package (downloads are kept
 * and stored under it), how the update is taken (retryCount: 0 download in the app, 1 the app store's page,
 * 2 the address in a browser), verbose wording, and whether the package is already downloaded (enabled).
 */
public class AppSettings {
    private final String checkUrl;
    private final String appName;
    private final int retryCount;
    private final boolean verbose;
    private boolean enabled;

    public AppSettings(String checkUrl, String appName, int retryCount, boolean verbose) {
        this.checkUrl = checkUrl;
        this.appName = appName;
        this.retryCount = retryCount;
        this.verbose = verbose;
    }

    public String getCheckUrl() {
        return checkUrl;
    }

    public String getAppName() {
        return appName;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
