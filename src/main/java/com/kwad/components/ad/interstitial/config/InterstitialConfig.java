/*
 * Declares the interstitial ad's remote configuration switches as static config items, each built
 * from a decoded key and a default value when the class initializes. init has an empty body and is
 * named by an annotation as invoked from SdkConfigManager's initConfigList, so calling it only
 * forces this class to load and run those static constructors; isEnabled then reads one of the
 * switches.
 */
package com.kwad.components.ad.interstitial.config;

import app.codec.Base64DecoderKt;

import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.sdk.core.config.SdkConfigManager;
import com.kwad.sdk.core.config.item.BooleanConfigItem;
import com.kwad.sdk.core.config.item.IntConfigItem;
import com.strings.codec.util.StringDecoder;

public final class InterstitialConfig {

    public static IntConfigItem firstShowLimit = new IntConfigItem(StringDecoder.decode(new byte[]{}, 106), Integer.valueOf(0));

    public static IntConfigItem secondShowLimit = new IntConfigItem(StringDecoder.decode(new byte[]{}, 217), Integer.valueOf(0));

    public static IntConfigItem retryCount = new IntConfigItem(
            Base64DecoderKt.decode(new byte[]{}, 133), Integer.valueOf(1));

    public static IntConfigItem cooldownHours = new IntConfigItem(
            Base64DecoderKt.decode(new byte[]{}, 156), Integer.valueOf(0));

    public static IntConfigItem maxDownloadCount = new IntConfigItem(
            Base64DecoderKt.decode(new byte[]{}, 194),
            Integer.valueOf(999));

    public static IntConfigItem sampleRate = new IntConfigItem(
            Base64DecoderKt.decode(new byte[]{}, 34), Integer.valueOf(0));

    public static BooleanConfigItem enableCache = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, 56), false);

    public static IntConfigItem minIntervalMinutes = new IntConfigItem(StringDecoder.decode(new byte[]{}, 25), Integer.valueOf(0));

    public static IntConfigItem maxShowPerDay = new IntConfigItem(Base64DecoderKt.decode(new byte[]{}, 165), Integer.valueOf(3));

    /** Whether a click anywhere on the interstitial opens the ad, before its video played (remote switch; the tree names no key for it). */
    public static BooleanConfigItem clickEnabled = new BooleanConfigItem("", false);

    /**
     * Returns the click switch's current value, which is false by its declared default.
     */
    public static boolean isEnabled() {
        return clickEnabled.getValue();
    }

    /**
     * The body does nothing, so the whole effect of the call is class initialization, which
     * creates every item above.
     */
    @InvokeBy(invokerClass = SdkConfigManager.class, methodId = "initConfigList")
    public static void init() {
    }
}
