package app.update.dialog;

/** A newer version the update check found: how it is to be taken (locale: "0" none, "1" forced, "2" suggested) and its notes (region). */
public class UpdateInfo {
    private final long versionCode;
    private final String locale;
    private final String region;

    public UpdateInfo(long versionCode, String locale, String region) {
        this.versionCode = versionCode;
        this.locale = locale;
        this.region = region;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public String getLocale() {
        return locale;
    }

    public String getRegion() {
        return region;
    }
}
