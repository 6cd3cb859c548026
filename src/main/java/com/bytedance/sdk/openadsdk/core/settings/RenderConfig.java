/*
 * Parses one ad's end-card settings (an enabled flag, a layout, a material block of two images,
 * and a mode) and answers static queries against the RenderConfig that an AdInfo4 returns from
 * getEndCardInfo. Every static helper returns null, 0 or false when the ad or its config is
 * missing. isEnabled needs both the flag and at least one image URL, while hasLayout needs a
 * layout URL. LayoutConfig also checks a pixel size against dp limits, and MaterialConfig chooses
 * which image URL to show.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device2.DisplayUtils;

import org.json.JSONObject;

public class RenderConfig {

    private boolean enabled = false;

    private LayoutConfig layout;
    private MaterialConfig material;
    private int mode;

    public RenderConfig(JSONObject endCard) {
        // With null input every field keeps its default: disabled, no layout, no material, and
        // mode 0.
        if (endCard == null) return;

        enabled = endCard.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 228), false);

        JSONObject layout = endCard.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 202));
        if (layout != null) {
            // Reads an object nested two levels deep. If the inner object is missing, a
            // LayoutConfig is still created with defaults, so layout is non-null but hasUrl is
            // false.
            this.layout = new LayoutConfig(layout.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 83)));
        }

        JSONObject material = endCard.optJSONObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 89));
        if (material != null) {
            // Likewise, a missing inner object yields a MaterialConfig with both images null, so
            // hasImage is false.
            this.material = new MaterialConfig(material.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 196)));
        }

        mode = endCard.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 36));
    }

    /**
     * @param info 广告数据
     * @return 素材信息
     */
    public static MaterialConfig getMaterial(AdInfo4 info) {
        if (info == null) {
            return null;
        }
        RenderConfig endCard = info.getEndCardInfo();
        if (endCard == null) {
            return null;
        }
        return endCard.material;
    }

    /**
     * 获取标题
     *
     * @param info 广告数据
     * @return 标题
     */
    public static String getTitle(AdInfo4 info) {
        if (info == null) {
            return null;
        }
        RenderConfig endCard = info.getEndCardInfo();
        if (endCard == null) {
            return null;
        }
        if (endCard.layout != null) {
            // The title returned here is the layout's text field, not its title field.
            return endCard.layout.getText();
        }
        return null;
    }

    public static int getMode(AdInfo4 info) {
        if(info == null){
            return 0;
        }
        RenderConfig endCard = info.getEndCardInfo();
        if (endCard == null) {
            return 0;
        }
        return endCard.mode;
    }

    public static boolean isEnabled(AdInfo4 info) {
        if (info == null) {
            return false;
        }
        RenderConfig endCard = info.getEndCardInfo();
        if (endCard == null) {
            return false;
        }

        if (!endCard.enabled) {
            return false;
        }

        // For example, an enabled flag with both image urls empty still returns false.
        return endCard.material != null && endCard.material.hasImage();
    }

    public static boolean hasLayout(AdInfo4 info) {
        if (info == null) {
            return false;
        }
        RenderConfig endCard = info.getEndCardInfo();
        if (endCard == null) {
            return false;
        }
        // A layout built from a missing inner object has an empty url, so this check is false for
        // it.
        return endCard.layout != null && endCard.layout.hasUrl();
    }

    public static LayoutConfig getLayout(AdInfo4 info) {
        if (info == null) {
            return null;
        }
        RenderConfig endCard = info.getEndCardInfo();
        if (endCard == null) {
            return null;
        }
        return endCard.layout;
    }


    /**
     * True for codes 6322 through 6399 and for 6406 and above. For example, 6321 and 6400 through
     * 6405 return false.
     */
    public static boolean isVersionSupported() {
        return (SdkVersion.versionCode >= 6322 && SdkVersion.versionCode < 6400) || SdkVersion.versionCode >= 6406;
    }

    public static class LayoutConfig {

        private String url;
        private int type;
        private String title;
        private String text;
        private int templateType;
        private int flag;
        private int minWidth;
        private int minHeight;
        private int maxRatio;

        public LayoutConfig(JSONObject layout) {
            // With null input every field stays 0 or null, including templateType, which becomes 0
            // here rather than the fallback of 2 used below.
            if (layout == null) return;
            type = layout.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 218));
            title = layout.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 174));
            url = layout.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 210));
            flag = layout.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 179), 0);
            minHeight = layout.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 46), 0);
            minWidth = layout.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 49), 0);
            maxRatio = layout.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 23), 0);

            text = layout.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 139));
            templateType = layout.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 190), 2);
        }

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public boolean hasUrl() {
            return !TextUtils.isEmpty(url);
        }

        public int getTemplateType() {
            return templateType;
        }

        public boolean isClickable() {
            return flag == 1;
        }

        /**
         * Zero limits disable their own checks. A zero side then passes without the ratio test,
         * which also avoids dividing by zero. Otherwise height/width must reach maxRatio: with
         * maxRatio 2, a size of 100x150 dp gives 1.5 and fails, and with maxRatio 0 any positive
         * size passes.
         */
        public boolean isSizeAllowed(int width, int height) {
            // limits are compared against the size converted to dp
            int w = DisplayUtils.px2dpSafe(SdkContext.getContext(), width);
            int h = DisplayUtils.px2dpSafe(SdkContext.getContext(), height);
            if (minWidth != 0 && w < minWidth) {
                return false;
            }
            if (minHeight != 0 && h < minHeight) {
                return false;
            }
            if (w == 0 || h == 0) {
                return true;
            }
            return (float) h / (float) w >= maxRatio;
        }
    }

    public static class MaterialConfig {
        public ImageInfo primary;
        public ImageInfo secondary;

        public MaterialConfig(JSONObject material) {
            if (material == null) return;

            primary = new ImageInfo(material.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 211)));
            secondary = new ImageInfo(material.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 229)));
        }

        /**
         * Returns primary's type whenever primary exists, even if its url is empty. Secondary is
         * used only when primary is null.
         */
        public int getSize() {
            if (primary != null)
                return primary.type;
            if (secondary != null)
                return secondary.type;
            return 0;
        }

        public boolean hasImage() {
            // The order of these checks does not change the result: true if either image has a
            // url.
            if (secondary != null && secondary.hasUrl())
                return true;
            if (primary != null && primary.hasUrl())
                return true;
            return false;
        }

        /**
         * A deep link prefers primary; otherwise secondary comes first, then primary, then "". For
         * example, with both urls set and isDeepLink false, the result is secondary's url.
         */
        public String getImageUrl(boolean isDeepLink) {
            if (isDeepLink && primary != null && primary.hasUrl())
                return primary.url;
            if (secondary != null && secondary.hasUrl())
                return secondary.url;
            if (primary != null && primary.hasUrl())
                return primary.url;
            return "";
        }


        public static class ImageInfo {
            public String url;
            public int type;

            public ImageInfo(JSONObject image) {
                if (image == null) return;
                url = image.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 132));
                type = image.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 195));

            }

            public boolean hasUrl() {
                return !TextUtils.isEmpty(url);
            }
        }
    }
}
