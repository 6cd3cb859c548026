/*
 * Builds a text description of the device's ROM from android.os.Build fields and from system
 * properties read through a ServiceInterface found with AutoService. resolveRomInfo runs vendor
 * tests in a fixed order, each paired with a string builder, and returns the first that applies,
 * falling back to display id plus incremental version. getRomName caches that result, and
 * getCachedRomVersion separately caches a vendor-prefixed version from buildRomVersion.
 * getRomSignature goes through readPropertyAsync, which checks storage reached via
 * SdkRequestFactory and otherwise runs ValueFetchTask on TaskExecutor with a one-second wait.
 * Class probes and one manufacturer test keep their outcome in static int fields.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import strings.text.builder.decoder.BuilderStringDecryptor;

import android.os.Build;
import android.text.TextUtils;

import app.codec.Base64DecoderKt;
import com.codec.text.decode.StringDecoder;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.PoolFutureTask;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.props.ServiceInterface;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.ats.AutoService;

import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class RomInfo {

    /**
     * Holds getRomName's result; the guard is TextUtils.isEmpty, so an empty result is recomputed
     * on every call rather than cached.
     */
    private static String cachedRomName;

    private static final CharSequence RESERVED_KEYWORD = StringDecoder.decode(new byte[]{}, 194);

    /**
     * Decoded once at class load and tested against the lower-cased Build.DISPLAY in
     * isDisplayKeywordMatch.
     */
    private static final CharSequence DISPLAY_KEYWORD = StringDecoder.decode(new byte[]{}, 111);

    /**
     * Decoded once at class load; hasPropertyKeyword looks for it in a lower-cased property value,
     * alongside a second decoded keyword.
     */
    private static final CharSequence PROPERTY_KEYWORD = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235);

    private static final CharSequence SECONDARY_RESERVED_KEYWORD = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 13);

    /**
     * Reads a system property and stores a non-empty result for later lookups.
     */
    public static class ValueFetchTask implements Callable<String> {
        /**
         * Property key read by call(), fixed at construction.
         */
        private String propKey;

        public ValueFetchTask(String propKey) {
            this.propKey = propKey;
        }

        @Override
        public String call() throws Exception {
            long start = System.currentTimeMillis();
            // This runs on the pool thread, so this read is what readPropertyAsync blocks on
            // through the future.
            String value = getSystemProperty(propKey);
            long end = System.currentTimeMillis();
            // Only non-empty values are written, and a failure while writing is swallowed so the
            // value still reaches the caller.
            if (!TextUtils.isEmpty(value)) {
                try {
                    SdkRequestFactory.buildRequest(
                                    StringDecoder.decode(new byte[]{}, 195)
                            )
                            .putString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 28), value);
                } catch (Throwable ignored) {
                }
            }
            return value;
        }
    }

    /**
     * Delegates to the ServiceInterface implementation found by AutoService; with none registered
     * the result is an empty string, not null.
     */
    public static String getSystemProperty(String key) {
        ServiceInterface qvService = AutoService.get(ServiceInterface.class);
        if (qvService != null) {
            return qvService.getString(key);
        }
        return "";
    }

    /**
     * Cache for isClassPresentA(): 0 means not found yet and 1 means the class loaded; a miss
     * leaves 0, so the probe is repeated on later calls.
     */
    public static int isClassPresentA = 0;
    public static int isClassPresentB = 0;

    /**
     * Case-insensitive substring test on Build.MANUFACTURER using default-locale toLowerCase; an
     * empty manufacturer or an exception gives false, with the exception message logged.
     */
    public static boolean isManufacturerMatchA() {
        try {
            String brand = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(brand)) {
                return brand.toLowerCase().contains(
                        StringDecoder.decode(
                                new byte[]{},
                                205
                        )
                );
            }
        } catch (Exception e) {
            LogUtils.log(
                    StringDecoder.decode(new byte[]{}, 133),
                    e.getMessage()
            );
        }
        return false;
    }

    /**
     * Same test as isManufacturerMatchA, but true when either of two decoded keywords occurs in
     * the lower-cased manufacturer.
     */
    public static boolean isManufacturerMatchAny() {
        try {
            String manufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(manufacturer)) {
                return manufacturer.toLowerCase().contains(
                        Base64DecoderKt.decodeAndDecrypt(
                                new byte[]{},
                                164
                        )
                ) || manufacturer.toLowerCase().contains(
                        StringDecoder.decode(
                                new byte[]{},
                                147
                        )
                );
            }
        } catch (Exception e) {
            LogUtils.log(
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 56),
                    e.getMessage()
            );
        }
        return false;
    }

    /**
     * Lazily builds and keeps buildRomVersion's output; null or empty in cachedFullVersion both
     * cause a rebuild.
     */
    public static String getCachedRomVersion() {
        if (TextUtils.isEmpty(cachedFullVersion)) {
            cachedFullVersion = buildRomVersion();
        }
        return cachedFullVersion;
    }

    /**
     * Returns the stored value if present; otherwise reads the property on a
     * worker thread and waits at most one second for it.
     */
    private static String readPropertyAsync(String key) {
        // Starts empty so that a timeout or any other failure below returns an empty string.
        String result = "";
        try {
            // A stored value short-circuits the worker thread and the wait entirely.
            String cached = readCachedRomProp();
            if (TextUtils.isEmpty(cached)) {
                ValueFetchTask task = new ValueFetchTask(key);
                PoolFutureTask<String> future = new PoolFutureTask<>(
                        task,
                        5, 2
                );

                // The future is run inside a NamedRunnable on TaskExecutor, so the calling thread
                // only blocks in get.
                TaskExecutor.execute(new NamedRunnable(
                        Base64DecoderKt.decodeAndDecrypt(
                                new byte[]{},
                                177
                        )
                ) {
                    @Override
                    public void run() {
                        future.run();
                    }
                });

                // A timeout throws, is swallowed, and leaves result empty; the task itself keeps
                // running and may still write its value afterwards.
                result = future.get(1, TimeUnit.SECONDS);
            } else {
                result = cached;
            }
        } catch (Throwable ignored) {
        }
        // A null from the future becomes empty, so callers such as getRomBuildName never see null.
        return result == null ? "" : result;
    }

    /**
     * Reads a string with an empty default through SdkRequestFactory; any failure also yields
     * empty, which readPropertyAsync treats as a miss.
     */
    private static String readCachedRomProp() {
        String cachedValue = "";
        try {
            cachedValue = SdkRequestFactory.buildRequest(
                            Base64DecoderKt.decodeAndDecrypt(
                                    new byte[]{},
                                    249
                            )
                    )
                    .getString(
                            Base64DecoderKt.decodeAndDecrypt(
                                    new byte[]{},
                                    56
                            ),
                            ""
                    );
        } catch (Throwable ignored) {
        }
        return cachedValue;
    }

    /**
     * True when Build.DISPLAY contains one decoded string or Build.USER equals another exactly,
     * with case mattering in both tests.
     */
    public static boolean isCustomBuild() {
        return Build.DISPLAY.contains(
                StringDecoder.decode(
                        new byte[]{},
                        40
                )
        ) || Build.USER.equals(
                Base64DecoderKt.decodeAndDecrypt(
                        new byte[]{},
                        41
                )
        );
    }

    /**
     * Returns Build.DISPLAY unchanged when its lower-cased form contains a decoded keyword; a null
     * or non-matching display gives empty.
     */
    public static String getDisplayIfMatched() {
        String display = Build.DISPLAY;
        if (display != null && display.toLowerCase().contains(
                Base64DecoderKt.decodeAndDecrypt(
                        new byte[]{},
                        136
                )
        )) {
            return display;
        }
        return "";
    }

    /**
     * Checks the lower-cased prefix of Build.BRAND first; only when brand is empty or lacks it
     * does Build.MANUFACTURER get tested against a second decoded prefix. Any throwable gives
     * false.
     */
    public static boolean isBrandPrefixMatch() {
        boolean match = false;
        try {
            String brand = Build.BRAND;
            if (TextUtils.isEmpty(brand) || !brand.toLowerCase().startsWith(StringDecoder.decode(new byte[]{}, 154))) {
                brand = Build.MANUFACTURER;
                if (!TextUtils.isEmpty(brand) && brand.toLowerCase().startsWith(StringDecoder.decode(new byte[]{}, 254))) {
                    match = true;
                }
            } else {
                match = true;
            }
        } catch (Throwable ignored) {
        }
        return match;
    }

    /**
     * Memoizes a Class.forName probe: success stores 1 for good, but a failed lookup stores
     * nothing, so it is tried again next time.
     */
    public static boolean isClassPresentA() {
        if (isClassPresentA == 0) {
            try {
                Class.forName(StringDecoder.decode(new byte[]{}, 176));
                isClassPresentA = 1;
            } catch (Exception ignored) {
            }
        }
        return isClassPresentA == 1;
    }

    /**
     * Same memoized Class.forName probe as isClassPresentA, with its own class name and its own
     * field isClassPresentB.
     */
    public static boolean isClassPresentB() {
        if (isClassPresentB == 0) {
            try {
                Class.forName(
                        Base64DecoderKt.decodeAndDecrypt(
                                new byte[]{},
                                241
                        )
                );
                isClassPresentB = 1;
            } catch (Exception ignored) {
            }
        }
        return isClassPresentB == 1;
    }

    /**
     * True when one system property is non-empty; getFlavorDisplay uses this as its gate.
     */
    public static boolean hasPropertyValue() {
        return !TextUtils.isEmpty(
                getSystemProperty(
                        StringDecoder.decode(
                                new byte[]{},
                                8
                        )
                )
        );
    }

    /**
     * Joins a decoded prefix, one property, a decoded separator and a second property, with no
     * check on the values; an empty read simply adds nothing.
     */
    public static String getHuaweiVersion() {
        return new StringBuilder(
                Base64DecoderKt.decodeAndDecrypt(
                        new byte[]{},
                        115
                )
        ).append(
                getSystemProperty(
                        StringDecoder.decode(
                                new byte[]{},
                                23
                        )
                )
        ).append(
                Base64DecoderKt.decodeAndDecrypt(
                        new byte[]{},
                        204
                )
        ).append(
                getSystemProperty(
                        Base64DecoderKt.decodeAndDecrypt(
                                new byte[]{},
                                132
                        )
                )
        ).toString();
    }

    /**
     * Gated by isManufacturerNamed; builds decoded prefix, one property, a decoded separator and
     * Build.DISPLAY, or returns empty when the gate fails.
     */
    public static String getEmuiVersion() {
        if (isManufacturerNamed()) {
            StringBuilder sb = new StringBuilder(
                    Base64DecoderKt.decodeAndDecrypt(
                            new byte[]{},
                            99
                    )
            );
            String value = getSystemProperty(
                    StringDecoder.decode(
                            new byte[]{},
                            178
                    )
            );
            sb.append(value);
            sb.append(
                    Base64DecoderKt.decodeAndDecrypt(
                            new byte[]{},
                            167
                    )
            );
            sb.append(Build.DISPLAY);
            return sb.toString();
        }
        return "";
    }

    /**
     * Lower-cases one property and looks for PROPERTY_KEYWORD or a second decoded keyword; an
     * empty property is false.
     */
    public static boolean hasPropertyKeyword() {
        String cmdline = getSystemProperty(
                Base64DecoderKt.decodeAndDecrypt(
                        new byte[]{},
                        80
                )
        );
        return !TextUtils.isEmpty(cmdline) && (cmdline.toLowerCase().contains(PROPERTY_KEYWORD)
                || cmdline.toLowerCase().contains(
                Base64DecoderKt.decodeAndDecrypt(
                        new byte[]{},
                        47
                )
        ));
    }

    /**
     * The gate reads one property through hasPropertyValue and the body appends a different one,
     * each a fresh getSystemProperty call.
     */
    public static String getFlavorDisplay() {
        if (hasPropertyValue()) {
            StringBuilder sb = new StringBuilder(
                    Base64DecoderKt.decodeAndDecrypt(
                            new byte[]{},
                            233
                    )
            );
            sb.append(
                    getSystemProperty(
                            StringDecoder.decode(new byte[]{}, 65)
                    )
            );
            sb.append(
                    StringDecoder.decode(new byte[]{}, 56)
            );
            sb.append(Build.DISPLAY);
            return sb.toString();
        }
        return "";
    }

    public static boolean isDisplayKeywordMatch() {
        String display = Build.DISPLAY;
        return !TextUtils.isEmpty(display) && display.toLowerCase().contains(DISPLAY_KEYWORD);
    }

    /**
     * Cache for getCachedRomVersion; starts null, so the first call builds it.
     */
    private static String cachedFullVersion = null;

    /**
     * Builds a version string from the display id and incremental version,
     * prefixed according to the detected vendor.
     */
    private static String buildRomVersion() {
        String display = Build.DISPLAY;
        String incremental = Build.VERSION.INCREMENTAL;
        // The builder is seeded with the display id; the decoded piece and the incremental version
        // are appended after it, giving display, separator, incremental before any prefix.
        StringBuilder builder = BuilderStringDecryptor.newBuilder(display);
        String result = BuilderStringDecryptor.appendDecodedAndBuild(new byte[]{47}, 142, builder, incremental);
        String manufacturer = Build.MANUFACTURER;
        // At most one prefix is added, in priority order: class probe A, then class probe B, then
        // the manufacturer substring tests; with no match the string stays unprefixed.
        if (isClassPresentA()) {
            result = StringDecoder.decode(
                    new byte[]{},
                    30
            ).concat(String.valueOf(result));
        } else if (isClassPresentB()) {
            result = StringDecoder.decode(
                    new byte[]{},
                    152
            ).concat(String.valueOf(result));
        } else {
            // Locale.ROOT keeps lower-casing independent of the device locale, unlike the
            // default-locale toLowerCase in isManufacturerMatchA.
            Locale rootLocale = Locale.ROOT;
            if (manufacturer.toLowerCase(rootLocale).contains(
                    Base64DecoderKt.decodeAndDecrypt(
                            new byte[]{},
                            149
                    )
            )) {
                result = StringDecoder.decode(
                        new byte[]{},
                        58
                ).concat(String.valueOf(result));
            } else if (manufacturer.toLowerCase(rootLocale).contains(
                    Base64DecoderKt.decodeAndDecrypt(
                            new byte[]{},
                            11
                    )
            )) {
                result = StringDecoder.decode(
                        new byte[]{},
                        101
                ).concat(String.valueOf(result));
            } else if (manufacturer.toLowerCase(rootLocale).contains(
                    Base64DecoderKt.decodeAndDecrypt(
                            new byte[]{},
                            145
                    )
            )) {
                result = Base64DecoderKt.decodeAndDecrypt(
                        new byte[]{},
                        102
                ).concat(String.valueOf(result));
            }
        }
        return result;
    }

    /**
     * True when Build.BRAND starts with a decoded prefix; otherwise Build.MANUFACTURER must start
     * with a second prefix or equal a third string ignoring case.
     */
    public static boolean isBrandMatch() {
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand) || !brand.toLowerCase()
                .startsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 56))) {
            brand = Build.MANUFACTURER;
            // The negated form reads as: manufacturer non-empty and starting with the prefix, or
            // equal to the third string.
            return !(TextUtils.isEmpty(brand) || !brand.toLowerCase()
                    .startsWith(StringDecoder.decode(new byte[]{}, 192))) || StringDecoder.decode(new byte[]{}, 243).equalsIgnoreCase(brand);
        }
        return true;
    }

    /**
     * The signature comes from readPropertyAsync, so it is never null and may cost up to a
     * one-second wait; with either keyword present the result is signature, a decoded separator
     * and Build.DISPLAY, else empty.
     */
    public static String getRomBuildName() {
        String key = getRomSignature();
        if (key != null && (key.toLowerCase().contains(
                Base64DecoderKt.decodeAndDecrypt(
                        new byte[]{},
                        199
                )
        ) || key.toLowerCase().contains(StringDecoder.decode(new byte[]{}, 196)))) {
            StringBuilder sb = BuilderStringDecryptor.newBuilder(key);
            sb.append(
                    StringDecoder.decode(new byte[]{}, 24)
            );
            sb.append(Build.DISPLAY);
            return sb.toString();
        }
        return "";
    }

    /**
     * Not cached here: every call goes back through readPropertyAsync, so one resolveRomInfo pass
     * can read it more than once.
     */
    public static String getRomSignature() {
        return readPropertyAsync(
                StringDecoder.decode(
                        new byte[]{},
                        234
                )
        );
    }

    /**
     * Unconditional: Build.DISPLAY, a decoded separator and one property, whatever their values.
     */
    public static String getRomDisplayName() {
        StringBuilder sb = new StringBuilder();
        sb.append(Build.DISPLAY);
        sb.append(Base64DecoderKt.decodeAndDecrypt(
                new byte[]{},
                122
        ));
        sb.append(getSystemProperty(
                Base64DecoderKt.decodeAndDecrypt(
                        new byte[]{},
                        138
                )
        ));
        return sb.toString();
    }

    /**
     * Public entry point for the ROM description; resolveRomInfo runs only while cachedRomName is
     * empty.
     */
    public static String getRomName() {
        if (TextUtils.isEmpty(cachedRomName)) {
            cachedRomName = resolveRomInfo();
        }
        return cachedRomName;
    }

    /**
     * Gated by isClassPresentA; joins a decoded prefix, one property, a decoded separator and
     * Build.VERSION.INCREMENTAL.
     */
    public static String getRomIncrementalVersion() {
        if (isClassPresentA()) {
            StringBuilder sb = new StringBuilder(
                    Base64DecoderKt.decodeAndDecrypt(
                            new byte[]{},
                            215
                    )
            );
            String prop = getSystemProperty(
                    Base64DecoderKt.decodeAndDecrypt(
                            new byte[]{},
                            205
                    )
            );
            sb.append(prop);
            sb.append(StringDecoder.decode(new byte[]{}, 245));
            sb.append(Build.VERSION.INCREMENTAL);
            return sb.toString();
        }
        return "";
    }

    /**
     * Property value, decoded separator and Build.DISPLAY joined with no gate; resolveRomInfo
     * calls it only once isKnownVendor holds.
     */
    public static String getVendorVersion() {
        return getSystemProperty(
                StringDecoder.decode(
                        new byte[]{},
                        22
                )
        ) + StringDecoder.decode(
                new byte[]{},
                244
        ) + Build.DISPLAY;
    }

    /**
     * Decides once and keeps the answer in manufacturerMatchState; unlike the class probes, both
     * outcomes are stored, so the test never reruns. The keyword is a decoded string passed
     * through AdUtils.replaceUrlPlaceholder before the Locale.ROOT substring test.
     */
    public static boolean isManufacturerNamed() {
        if (manufacturerMatchState == Integer.MAX_VALUE) {
            String brand = Build.MANUFACTURER;
            String keyword = AdUtils.replaceUrlPlaceholder(
                    StringDecoder.decode(
                            new byte[]{},
                            195
                    )
            );
            if (!TextUtils.isEmpty(brand)
                    && brand.toLowerCase(Locale.ROOT).contains(keyword)) {
                manufacturerMatchState = 1;
            } else {
                manufacturerMatchState = 0;
            }
        }
        return manufacturerMatchState == 1;
    }

    // Integer.MAX_VALUE means the check has not run yet; 1 is a match, 0 is not.
    private static int manufacturerMatchState = Integer.MAX_VALUE;

    /**
     * Case-insensitive equality between one property and a decoded value; any throwable gives
     * false.
     */
    public static boolean matchesRomProperty() {
        try {
            String system = getSystemProperty(
                    StringDecoder.decode(
                            new byte[]{},
                            212
                    )
            );
            return Base64DecoderKt.decodeAndDecrypt(
                    new byte[]{},
                    214
            ).equalsIgnoreCase(system);
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static boolean isKnownVendor() {
        // MANUFACTURER and BRAND are joined before lower-casing, so a keyword can match in either
        // field or across the join, e.g. one ending in the last letters of the manufacturer and
        // starting the brand. A null field becomes the text "null" here, so the empty check holds
        // only when both are empty strings.
        String combined = Build.MANUFACTURER + Build.BRAND;
        if (TextUtils.isEmpty(combined)) {
            return false;
        }
        combined = combined.toLowerCase();
        return combined.contains(
                        Base64DecoderKt.decodeAndDecrypt(
                                new byte[]{},
                                192
                        )
                )
                || combined.contains(
                Base64DecoderKt.decodeAndDecrypt(
                        new byte[]{},
                        114
                )
        );
    }

    /**
     * An empty argument is replaced by getRomSignature. Since && binds tighter than ||, the result
     * is (non-empty name with the prefix) or isBrandPrefixMatch(), and the brand test runs
     * whenever the name test fails.
     */
    public static boolean isRomPrefixMatch(String romName) {
        if (TextUtils.isEmpty(romName)) {
            romName = getRomSignature();
        }
        return !TextUtils.isEmpty(romName) && romName.toLowerCase()
                .startsWith(StringDecoder.decode(new byte[]{}, 103))
                || isBrandPrefixMatch();
    }

    /**
     * Tries each vendor-specific source in turn and falls back to the display
     * id and incremental version.
     */
    private static String resolveRomInfo() {
        // Earlier checks win, and a passed gate returns its builder's output even when empty: for
        // example isCustomBuild can hold through Build.USER while getDisplayIfMatched returns
        // empty for a display lacking its keyword.
        if (isClassPresentA()) {
            return getRomIncrementalVersion();
        }
        if (isCustomBuild()) {
            return getDisplayIfMatched();
        }
        if (isManufacturerNamed()) {
            return getEmuiVersion();
        }
        // Here the builder is itself the test: only a non-empty result returns, otherwise the
        // chain continues.
        String infoV3 = getRomBuildName();
        if (!TextUtils.isEmpty(infoV3)) {
            return infoV3;
        }
        if (hasPropertyKeyword()) {
            return getHuaweiVersion();
        }
        if (isDisplayKeywordMatch()) {
            return getRomDisplayName();
        }
        if (isKnownVendor()) {
            return getVendorVersion();
        }
        // Same non-empty test as above; hasPropertyValue inside getFlavorDisplay decides whether
        // anything is built.
        String infoV2 = getFlavorDisplay();
        if (!TextUtils.isEmpty(infoV2)) {
            return infoV2;
        }
        String manufacturer = Build.MANUFACTURER;
        // Matching manufacturers get a decoded prefix, Build.DISPLAY, a decoded separator and
        // Build.VERSION.INCREMENTAL.
        if (manufacturer.toLowerCase(Locale.ROOT).contains(
                StringDecoder.decode(new byte[]{}, 44)
        )) {
            return new StringBuilder(
                    Base64DecoderKt.decodeAndDecrypt(
                            new byte[]{},
                            231
                    )
            ).append(Build.DISPLAY).append(
                    Base64DecoderKt.decodeAndDecrypt(
                            new byte[]{},
                            40
                    )
            ).append(Build.VERSION.INCREMENTAL).toString();
        }
        // This branch and the next prefix getRomSignature, which can mean another blocking
        // property read of up to one second.
        if (isBrandMatch()) {
            return new StringBuilder(
                    Base64DecoderKt.decodeAndDecrypt(
                            new byte[]{},
                            72
                    )
            ).append(getRomSignature()).toString();
        }
        if (matchesRomProperty()) {
            return new StringBuilder(
                    Base64DecoderKt.decodeAndDecrypt(
                            new byte[]{},
                            242
                    )
            ).append(getRomSignature()).toString();
        }
        // Final fallback: display id, a decoded separator and the incremental version, with no
        // vendor prefix.
        return Build.DISPLAY +
                Base64DecoderKt.decodeAndDecrypt(
                        new byte[]{},
                        30
                ) +
                Build.VERSION.INCREMENTAL;
    }
}
