/*
 * Reads one ad's configuration from JSON and answers questions about it for a given AdInfo4. The
 * constructor fills every field once, from a top-level type value and a nested config object that
 * may hold a nested template object. toJson writes those fields back into an object the caller
 * supplies. Each static query gets the instance through extractConfig and returns a neutral
 * default (0, false, an empty string or null) when there is no config. isValid gates isLayoutTwo,
 * isVideoWithTitle and isValidAndEnabled, so those three also need a non-zero type and a non-empty
 * title.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.ugeno.model.TemplateData2;
import com.support.strings.codec.StringDecoder;

import org.json.JSONObject;

public class AdConfig2 {
    /**
     * After construction this holds only 0, 1 or 3. Value 0 makes isValid false.
     */
    private int type = 0;
    private String title;
    private int layout;
    private int limit;
    private int frequency;
    private boolean enabled;
    private int scene;
    private int displayType;
    private String templateName;
    private String templateUrl;

    /**
     * With a null object every field keeps its Java default, so type is 0, enabled is false and
     * title stays null.
     */
    public AdConfig2(JSONObject object) {
        if (object == null) {
            return;
        }

        type = object.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 151), 0);
        // Values outside 0..3 fall back to 0; type 2 is handled as type 3
        if (type < 0 || type > 3) {
            type = 0;
        }
        // This runs after the range check, so a raw 2 ends as 3 instead of 0. For example, 5
        // becomes 0, 2 becomes 3 and 1 stays 1.
        if (type == 2) {
            type = 3;
        }
        // If this nested object is absent, every field except type keeps its default, including
        // scene 0 and enabled false.
        JSONObject configObject = object.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 194));
        if (configObject != null) {
            // optString gives an empty string when the key is missing, and isValid treats that as
            // having no title.
            title = configObject.optString(StringDecoder.decode(new byte[]{}, 127));
            limit = configObject.optInt(StringDecoder.decode(new byte[]{}, 215), 0);
            frequency = configObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 22), 0);
            // layout, displayType and scene use optInt without an explicit fallback, which still
            // yields 0 for a missing or non-numeric value.
            layout = configObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 77));
            displayType = configObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 56));
            enabled = configObject.optBoolean(StringDecoder.decode(new byte[]{}, 83), false);
            JSONObject templateObject = configObject.optJSONObject(StringDecoder.decode(new byte[]{}, 94));
            // Without the template object, templateName stays null, so buildTemplate returns null.
            if (templateObject != null) {
                templateName = templateObject.optString(StringDecoder.decode(new byte[]{}, 50));
                templateUrl = templateObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 75));
            }
            scene = configObject.optInt(StringDecoder.decode(new byte[]{}, 190));
        }
    }

    /**
     * Fills the given object instead of returning a new one. A failure while putting type is only
     * logged, and the nested object is still built. A failure inside the second block skips the
     * puts after it, so the nested object may never be attached.
     */
    public void toJson(JSONObject object) {
        try {
            object.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 102), type);
        } catch (Exception e) {
            LogUtils.log(e);
        }

        JSONObject escenario = new JSONObject();
        try {
            escenario.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 122), title);
            escenario.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 67), limit);
            escenario.put(StringDecoder.decode(new byte[]{}, 73), frequency);
            escenario.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57), layout);
            escenario.put(StringDecoder.decode(new byte[]{}, 10), displayType);
            escenario.put(StringDecoder.decode(new byte[]{}, 33), scene);
            escenario.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 224), enabled);

            // The template object is built and attached even when templateName and templateUrl
            // were never set.
            JSONObject templateObject = new JSONObject();
            templateObject.put(StringDecoder.decode(new byte[]{}, 121), templateName);
            templateObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 140), templateUrl);
            escenario.put(StringDecoder.decode(new byte[]{}, 19), templateObject);

            object.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 18), escenario);
        } catch (Exception e) {
            LogUtils.log(e);
        }
    }

    public static int getPriority(AdInfo4 info) {
        AdConfig2 config = extractConfig(info);
        if (config == null) {
            return 0;
        }
        // Returns the stored scene as is, with no range check, unlike getFrequency and getLimit.
        return config.scene;
    }

    public static boolean isSceneOne(AdInfo4 info) {
        AdConfig2 config = extractConfig(info);
        if (config == null) {
            return false;
        }
        return config.scene == 1;
    }

    public static boolean isSceneTwo(AdInfo4 info) {
        AdConfig2 config = extractConfig(info);
        if (config == null) {
            return false;
        }
        return config.scene == 2;
    }

    public static boolean isSimpleLayout(AdInfo4 info) {
        AdConfig2 config = extractConfig(info);
        if (config == null) {
            return false;
        }
        // Unlike isLayoutTwo, this does not call isValid, so a config with an empty title still
        // qualifies.
        return config.type == 1 && config.layout == 1;
    }

    public static boolean isLayoutTwo(AdInfo4 info) {
        AdConfig2 config = extractConfig(info);
        if (config == null) {
            return false;
        }
        if (!isValid(info)) {
            return false;
        }
        return config.type == 1 && config.layout == 2;
    }

    public static boolean isVideoWithTitle(AdInfo4 info) {
        AdConfig2 config = extractConfig(info);
        if (config == null) {
            return false;
        }
        // Type 2 was remapped to 3 in the constructor, so a raw type of either 2 or 3 passes this
        // check when the title is non-empty.
        return getType(info) == 3 && isValid(info);
    }

    public static boolean isFullScreen(AdInfo4 info) {
        AdConfig2 config = extractConfig(info);
        if (config == null) {
            return false;
        }
        return config.displayType == 3;
    }

    public static boolean isValidAndEnabled(AdInfo4 info) {
        if (isValid(info)) {
            return isEnabled(info);
        }
        return false;
    }

    public static boolean isValid(AdInfo4 info) {
        AdConfig2 config = extractConfig(info);
        if (config == null) {
            return false;
        }
        // For example, type 1 with an empty title gives false, and type 3 with a non-empty title
        // gives true.
        return getType(info) != 0 && !TextUtils.isEmpty(config.title);
    }

    public static boolean isEnabled(AdInfo4 info) {
        AdConfig2 config = extractConfig(info);
        if (config == null) {
            return false;
        }
        return config.enabled;
    }

    public static int getFrequency(AdInfo4 info) {
        AdConfig2 config = extractConfig(info);
        if (config == null) {
            return 0;
        }
        // Negative values are clamped, so -5 returns 0 and 7 returns 7.
        if (config.frequency < 0) {
            return 0;
        }
        return config.frequency;
    }

    public static int getLimit(AdInfo4 info) {
        AdConfig2 config = extractConfig(info);
        if (config == null) {
            return 0;
        }
        if (config.limit < 0) {
            return 0;
        }
        return config.limit;
    }

    public static int getType(AdInfo4 info) {
        AdConfig2 config = extractConfig(info);
        if (config == null) {
            return 0;
        }
        return config.type;
    }

    public static String getTitle(AdInfo4 info) {
        AdConfig2 config = extractConfig(info);
        if (config == null) {
            return "";
        }
        // Can be null when the config was built without its nested object, because title is
        // assigned only inside that branch.
        return config.title;
    }

    public static TemplateData2 buildTemplate(AdInfo4 info) {
        AdConfig2 config = extractConfig(info);
        if (config == null) {
            return null;
        }
        // Only templateName is checked. templateUrl may be empty and is passed through unchanged,
        // and the name serves as both id and name.
        if (TextUtils.isEmpty(config.templateName)) {
            return null;
        }
        TemplateData2 templateData = new TemplateData2();
        templateData.setId(config.templateName);
        templateData.setUrl(config.templateUrl);
        templateData.setName(config.templateName);
        return templateData;
    }

    /**
     * Every static query goes through here and asks info.getPairInfo again on each call, with no
     * caching.
     */
    private static AdConfig2 extractConfig(AdInfo4 info) {
        if (info == null) {
            return null;
        }
        return info.getPairInfo();
    }
}
