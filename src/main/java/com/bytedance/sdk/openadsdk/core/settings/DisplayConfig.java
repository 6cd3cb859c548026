/*
 * Holds the display settings for one ad element, including button text, background color, title,
 * timing, sizes and type. Setters check their input or swap in defaults, and some of those
 * defaults depend on the current adType. setAdType should therefore run before setButtonText and
 * setTitle. Nested ImageConfig and SizeLimitConfig read numbers from JSON and check size values
 * against the screen size in dp, which comes from SdkContext's context through DisplayUtils.
 * getAdType and getTitle ask AdSdkManager whether types 4 and 7 are supported and overwrite the
 * stored value when they are not.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import encoded.strings.runtime.codec.decoder.StringCipher;

import android.graphics.Color;
import android.text.TextUtils;

import com.textcodec.runtime.support.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.DisplayUtils;

import org.json.JSONObject;

public class DisplayConfig {
    private String buttonText = StringCipher.decodeAndDecrypt(new byte[]{}, 251);
    private String backgroundColor = StringCipher.decodeAndDecrypt(new byte[]{}, 223);
    private int delay;
    private int duration;
    private int width;

    private int adType;
    private String title;

    private int orientation = 0;

    private boolean useDefault = false;

    private int minHeight;

    private int timeout;

    private int sizeType = 0;

    private ImageConfig imageConfig = null;

    private ImageConfig videoConfig = null;

    private SizeLimitConfig sizeLimits = null;

    public class ImageConfig {
        public int value = 14;

        /**
         * When json is null the constructor returns early, so value stays 14 whatever defaultValue
         * is. For example, setVideoConfig(null) gives 14, not 20. A missing key in non-null json
         * gives defaultValue.
         */
        public ImageConfig(JSONObject json, int defaultValue) {
            if (json == null) {
                return;
            }
            this.value = json.optInt(StringDecoder.decodeString(new byte[]{}, 133), defaultValue);
        }

        public int getValue() {
            return this.value;
        }

        /**
         * An exception from put is swallowed, and the object is still returned, possibly empty.
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put(StringCipher.decodeAndDecrypt(new byte[]{}, 73), this.value);
            } catch (Exception unused) {
            }
            return json;
        }
    }

    public class SizeLimitConfig {
        public int height = 30;
        public int width = 30;
        public int imageHeight = 40;
        public int imageWidth = 150;

        /**
         * With null json, width and height stay 30; type 2 lowers the image size to 40 wide and 20
         * high, and other types keep 150 by 40.
         */
        public SizeLimitConfig(JSONObject json, int type) {
            if (json == null) {
                if (type == 2) {
                    this.imageWidth = 40;
                    this.imageHeight = 20;
                    return;
                }
                return;
            }
            // Values outside the screen bounds fall back to their defaults
            int parsedWidth = json.optInt(StringCipher.decodeAndDecrypt(new byte[]{}, 190), 30);
            this.width = parsedWidth;
            // Both width and height are checked against screenWidthOf. For example, on a 360 dp
            // wide screen a parsed 400 goes back to 30, and -1 also becomes 30.
            if (parsedWidth < 0 || parsedWidth > DisplayConfig.screenWidthOf(DisplayConfig.this)) {
                this.width = 30;
            }
            int parsedHeight = json.optInt(StringCipher.decodeAndDecrypt(new byte[]{}, 206), 30);
            this.height = parsedHeight;
            if (parsedHeight < 0 || parsedHeight > DisplayConfig.screenWidthOf(DisplayConfig.this)) {
                this.height = 30;
            }
            // Type 2 uses smaller image defaults (40 by 20) and returns early, so the general 150
            // by 40 parsing below runs only for other types. The image sizes are checked against
            // screenHeightOf.
            if (type == 2) {
                int parsedImageWidth = json.optInt(StringDecoder.decodeString(new byte[]{}, 8), 40);
                this.imageWidth = parsedImageWidth;
                if (parsedImageWidth < 0 || parsedImageWidth > DisplayConfig.screenHeightOf(DisplayConfig.this)) {
                    this.imageWidth = 40;
                }
                int parsedImageHeight = json.optInt(StringCipher.decodeAndDecrypt(new byte[]{}, 72), 20);
                this.imageHeight = parsedImageHeight;
                if (parsedImageHeight < 0 || parsedImageHeight > DisplayConfig.screenHeightOf(DisplayConfig.this)) {
                    this.imageHeight = 20;
                    return;
                }
                return;
            }
            int parsedImageWidth = json.optInt(StringCipher.decodeAndDecrypt(new byte[]{}, 173), 150);
            this.imageWidth = parsedImageWidth;
            if (parsedImageWidth < 0 || parsedImageWidth > DisplayConfig.screenHeightOf(DisplayConfig.this)) {
                this.imageWidth = 150;
            }
            int parsedImageHeight = json.optInt(StringCipher.decodeAndDecrypt(new byte[]{}, 141), 40);
            this.imageHeight = parsedImageHeight;
            if (parsedImageHeight < 0 || parsedImageHeight > DisplayConfig.screenHeightOf(DisplayConfig.this)) {
                this.imageHeight = 40;
            }
        }

        public int getHeight() {
            return this.height;
        }

        public int getImageHeight() {
            return this.imageHeight;
        }

        public int getImageWidth() {
            return this.imageWidth;
        }

        public int getWidth() {
            return this.width;
        }

        /**
         * It writes the fixed numbers 30, 30, 150 and 40, not the fields of this instance.
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decodeString(new byte[]{}, 233), 30);
                json.put(StringCipher.decodeAndDecrypt(new byte[]{}, 32), 30);
                json.put(StringCipher.decodeAndDecrypt(new byte[]{}, 67), 150);
                json.put(StringCipher.decodeAndDecrypt(new byte[]{}, 2), 40);
            } catch (Exception unused) {
            }
            return json;
        }
    }

    /**
     * The screen height is read again on each call and converted from pixels to dp, so the bounds
     * follow the current screen metrics.
     */
    private int getScreenMaxHeight() {
        return DisplayUtils.px2dp(SdkContext.getContext(), DisplayUtils.getScreenHeight(SdkContext.getContext()));
    }

    private int getScreenMaxWidth() {
        return DisplayUtils.px2dp(SdkContext.getContext(), DisplayUtils.getScreenWidth(SdkContext.getContext()));
    }

    /**
     * Static access points that SizeLimitConfig uses, through DisplayConfig.this, to reach the
     * private screen-size helpers.
     */
    public static int screenHeightOf(DisplayConfig displayConfig) {
        return displayConfig.getScreenMaxHeight();
    }

    public static int screenWidthOf(DisplayConfig displayConfig) {
        return displayConfig.getScreenMaxWidth();
    }

    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getDelay() {
        return this.delay;
    }

    public int getWidth() {
        return this.width;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public SizeLimitConfig getSizeLimits() {
        return this.sizeLimits;
    }

    public boolean isUseDefault() {
        return this.useDefault;
    }

    public ImageConfig getImageConfig() {
        return this.imageConfig;
    }

    public ImageConfig getVideoConfig() {
        return this.videoConfig;
    }

    public int getSizeType() {
        return this.sizeType;
    }

    public int getMinHeight() {
        return this.minHeight;
    }

    // Types 4 and 7 are reset to 0 when the SDK does not support them
    public int getAdType() {
        // This getter also changes the field. If type 4 is unsupported, it stores and returns 0.
        // After that, getTitle sees type 0 and no longer swaps in a fallback title.
        int type = this.adType;
        if (type == 4 && !AdSdkManager.getInstance().isTypeFourSupported(SdkContext.getContext())) {
            this.adType = 0;
        } else if (type == 7 && !AdSdkManager.getInstance().isTypeSevenSupported(SdkContext.getContext())) {
            this.adType = 0;
        }
        return this.adType;
    }

    public int getTimeout() {
        return this.timeout;
    }

    /**
     * It replaces the stored title with a fixed string when type 4 or 7 is unsupported, but leaves
     * adType unchanged. Only a call before getAdType, which resets the type, triggers this
     * replacement.
     */
    public String getTitle() {
        int type = this.adType;
        if (type == 4 && !AdSdkManager.getInstance().isTypeFourSupported(SdkContext.getContext())) {
            this.title = StringDecoder.decodeString(new byte[]{}, 139);
        } else if (type == 7 && !AdSdkManager.getInstance().isTypeSevenSupported(SdkContext.getContext())) {
            this.title = StringDecoder.decodeString(new byte[]{}, 167);
        }
        return this.title;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setDelay(int delay) {
        // Values of zero or less, or at or above the screen height in dp, become 5. For example, 0
        // gives 5 and 3 stays 3.
        if (delay <= 0 || delay >= getScreenMaxHeight()) {
            delay = 5;
        }
        this.delay = delay;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * A non-empty text is taken as it is. An empty or null text picks a default by adType (7, 5 or
     * 4); for any other type, the previous buttonText, at first the field's initial value, stays.
     */
    public void setButtonText(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.buttonText = text;
            return;
        }
        int type = this.adType;
        if (type == 7) {
            this.buttonText = StringDecoder.decodeString(new byte[]{}, 15);
        } else if (type == 5) {
            this.buttonText = StringCipher.decodeAndDecrypt(new byte[]{}, 29);
        } else if (type == 4) {
            this.buttonText = StringCipher.decodeAndDecrypt(new byte[]{}, 240);
        }
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * An empty title sets useDefault and picks a text by adType: one for 3, one for 4, a shared
     * one for 5 and 7, and another for the rest. A non-empty title does not clear a useDefault set
     * by an earlier call.
     */
    public void setTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            this.useDefault = true;
            int type = this.adType;
            if (type == 3) {
                this.title = StringCipher.decodeAndDecrypt(new byte[]{}, 136);
                return;
            } else if (type == 4) {
                this.title = StringDecoder.decodeString(new byte[]{}, 170);
                return;
            } else if (type == 5 || type == 7) {
                this.title = StringCipher.decodeAndDecrypt(new byte[]{}, 1);
                return;
            } else {
                this.title = StringDecoder.decodeString(new byte[]{}, 217);
                return;
            }
        }
        this.title = text;
    }

    public void setSizeType(int sizeType) {
        this.sizeType = sizeType;
    }

    /**
     * Color.parseColor checks the string. If it throws for an unparseable or null color, the catch
     * stores a fixed fallback value in its place.
     */
    public void setBackgroundColor(String color) {
        try {
            Color.parseColor(color);
            this.backgroundColor = color;
        } catch (Throwable unused) {
            this.backgroundColor = StringDecoder.decodeString(new byte[]{}, 170);
        }
    }

    public void setVideoConfig(JSONObject json) {
        this.videoConfig = new ImageConfig(json, 20);
    }

    public void setImageConfig(JSONObject json) {
        this.imageConfig = new ImageConfig(json, 14);
    }

    /**
     * Any older SizeLimitConfig is replaced. The screen bounds are read at this point, during
     * construction.
     */
    public void setSizeLimits(JSONObject json, int type) {
        this.sizeLimits = new SizeLimitConfig(json, type);
    }
}
