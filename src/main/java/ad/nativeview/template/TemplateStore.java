package ad.nativeview.template;

import android.text.TextUtils;

import app.box.ad.RemoteConfig;

/** The layout templates of the self-rendered ads: JSON text of the boxes a template places, from the ad config. */
public final class TemplateStore {

    private TemplateStore() {
    }

    /** The template the config in force holds under the name; an empty object when none, so the views keep their own layout. */
    public static String read(String name) {
        String json = RemoteConfig.getValue(name);
        return TextUtils.isEmpty(json) ? "{}" : json;
    }
}
