package app.update.dialog;

/** A newer version the update check found: how it is to be taken (locale: "0" none, "1" forced, "2" suggested) and its notes (region). */
public class UpdateInfo {
    private final String locale;
    private final String region;

    public UpdateInfo(String locale, String region) {
        this.locale = locale;
        this.region = region;
    }

    public String getLocale() {
        return locale;
    }

    public String getRegion() {
        return region;
    }
}
