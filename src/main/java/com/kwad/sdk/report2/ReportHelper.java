/*
 * Sends a list of named items as one business-type log through ReportManager. Each call sets a
 * fixed category, two tags and a sample rate of 1.0 on a fresh ReportBuilder.
 */
package com.kwad.sdk.report2;

import guard.strings.codec.impl.core.StringCodec;

import com.shield.runtime.text.StringDecoder;
import com.kwad.sdk.report.model.NamedItemList;
import com.kwad.sdk.commercial.ReportBuilder;
import com.kwad.sdk.commercial.ReportManager;
import com.kwai.adclient.kscommerciallogger.model.LogType;

/**
 * 信息上报
 * */
public class ReportHelper {
    public static final String TAG = StringDecoder.decode(new byte[]{}, 70) + ReportHelper.class.getSimpleName();

    /**
     * Stateless: each call builds a new report, so calls share no builder state.
     */
    public static void report(NamedItemList items) {
        ReportManager.report(
                ReportBuilder.create()
                .setCategory(StringDecoder.decode(new byte[]{}, 157))
                .setSampleRate(1.0)
                .setTags(StringDecoder.decode(new byte[]{}, 177),
                        StringCodec.decodeAndDecrypt(new byte[]{}, 109))
                .setMessage(items)
                .setLogType(LogType.BUSINESS)
        );
    }
}
