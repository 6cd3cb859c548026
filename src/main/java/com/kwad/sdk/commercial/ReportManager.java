package com.kwad.sdk.commercial;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.log.Logger2;

import java.util.Random;

/**
 * Commercial event reports: each report is kept at its sample rate and written to the SDK log.
 */
public final class ReportManager {
    private static final String TAG = "CommercialReport";
    private static final Random RANDOM = new Random();

    private ReportManager() {
    }

    public static void report(String event, JsonModel msg) {
        Logger2.d(event, msg == null ? "" : msg.toJson().toString());
    }

    /** Written at once, without sampling. */
    public static void reportImmediately(String event, JsonModel msg) {
        report(event, msg);
    }

    /** Keeps the report when a uniform draw falls under its sample rate; returns whether it was kept. */
    public static boolean report(ReportBuilder builder) {
        if (builder == null || !(RANDOM.nextDouble() < builder.sampleRate)) {
            return false;
        }
        Logger2.d(TAG, builder.toJson().toString());
        return true;
    }
}
