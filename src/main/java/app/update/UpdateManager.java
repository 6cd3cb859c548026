package app.update;

import app.remoteconfig.PromoConfig;

/** The update prompt's defaults where the remote config sets none: the style and contact text the app's config gives. */
public class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public int getIconStyle() {
        return PromoConfig.getInstance().getIconStyleValue();
    }

    public String getContactText() {
        return PromoConfig.getInstance().getContactInfo();
    }
}
