/*
 * Declares reward settings as public static config items. Each item is built in the static
 * initializer from a key decoded at class-initialization time and a default value: 0, 15, 3000, 1,
 * 0.0f, false or an empty string. The empty init method is the entry point that the annotation
 * assigns to SdkConfigManager's initConfigList.
 */
package com.kwad.components.ad.reward.config;

import app.codec.Base64DecoderKt;

import com.strings.codec.decode.StringDecoder;
import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.sdk.core.config.SdkConfigManager;
import com.kwad.sdk.core.config.item.BooleanConfigItem;
import com.kwad.sdk.core.config.item.FloatConfigItem;
import com.kwad.sdk.core.config.item.IntConfigItem;
import com.kwad.sdk.core.config.item.StringConfigItem;

/**
 * Holds only static state; every field is assigned once, in the static block, when the class is
 * first initialized.
 */
public final class RewardConfig {
    public static IntConfigItem intConfig162;
    public static IntConfigItem intConfig51;
    public static IntConfigItem intConfig40;
    public static BooleanConfigItem boolConfig66;
    public static StringConfigItem stringConfig166;
    public static StringConfigItem stringConfig34;
    public static IntConfigItem intConfig191;
    public static IntConfigItem intConfig230;
    public static IntConfigItem intConfig68;
    public static IntConfigItem intConfig105;
    public static IntConfigItem intConfig94;
    public static FloatConfigItem floatConfig165;
    public static BooleanConfigItem boolConfig29;
    public static IntConfigItem intConfig190;
    public static BooleanConfigItem boolConfig122;
    public static IntConfigItem intConfig42;
    public static BooleanConfigItem boolConfig166;
    public static BooleanConfigItem boolConfig77;

    static {
        // A single boxed zero is shared as the default of every int item below that has no other
        // default.
        Integer zero = Integer.valueOf(0);
        // Each item pairs its decoded key with the default used when no value is set; the key is
        // decoded on every class load, not cached elsewhere.
        intConfig162 = new IntConfigItem(Base64DecoderKt.decodeAndDecrypt(new byte[0], 162), zero);
        // The only int item here with a default of 15.
        intConfig51 = new IntConfigItem(Base64DecoderKt.decodeAndDecrypt(new byte[0], 51), Integer.valueOf(15));
        intConfig40 = new IntConfigItem(Base64DecoderKt.decodeAndDecrypt(new byte[0], 40), zero);
        boolConfig66 = new BooleanConfigItem(StringDecoder.decodeAndDecrypt(new byte[0], 66), Boolean.FALSE);
        stringConfig166 = new StringConfigItem(Base64DecoderKt.decodeAndDecrypt(new byte[0], 166), "");
        stringConfig34 = new StringConfigItem(StringDecoder.decodeAndDecrypt(new byte[0], 34), "");
        intConfig191 = new IntConfigItem(StringDecoder.decodeAndDecrypt(new byte[0], 191), zero);
        intConfig230 = new IntConfigItem(Base64DecoderKt.decodeAndDecrypt(new byte[0], 230), zero);
        intConfig68 = new IntConfigItem(Base64DecoderKt.decodeAndDecrypt(new byte[0], 68), zero);
        // Defaults to 3000; the other non-zero int defaults are 15 and 1.
        intConfig105 = new IntConfigItem(StringDecoder.decodeAndDecrypt(new byte[0], 105), Integer.valueOf(3000));
        intConfig94 = new IntConfigItem(StringDecoder.decodeAndDecrypt(new byte[0], 94), Integer.valueOf(1));
        // The only float item, defaulting to 0.0f.
        floatConfig165 = new FloatConfigItem(StringDecoder.decodeAndDecrypt(new byte[0], 165), Float.valueOf(0.0f));
        boolConfig29 = new BooleanConfigItem(StringDecoder.decodeAndDecrypt(new byte[0], 29), Boolean.FALSE);
        intConfig190 = new IntConfigItem(StringDecoder.decodeAndDecrypt(new byte[0], 190), zero);
        boolConfig122 = new BooleanConfigItem(StringDecoder.decodeAndDecrypt(new byte[0], 122), Boolean.FALSE);
        intConfig42 = new IntConfigItem(Base64DecoderKt.decodeAndDecrypt(new byte[0], 42), zero);
        boolConfig166 = new BooleanConfigItem(Base64DecoderKt.decodeAndDecrypt(new byte[0], 166), Boolean.FALSE);
        boolConfig77 = new BooleanConfigItem(StringDecoder.decodeAndDecrypt(new byte[0], 77), Boolean.FALSE);
    }

    /**
     * Has no body on purpose: calling any static method makes the JVM initialize the class, so
     * invoking init runs the static block and creates every item.
     */
    @InvokeBy(invokerClass = SdkConfigManager.class, methodId = "initConfigList")
    public static void init() {
    }
}
