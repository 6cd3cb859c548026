/*
 * Keeps a daily show counter for interstitial ads as a JSON record stored through TimeUtils.
 * recordShow reads the record, increments the count when its timestamp falls on the same calendar
 * day as now or restarts it at 1 otherwise, and writes it back; getShowCount returns the stored
 * count only for today, else 0. Days are compared by formatting both timestamps with one shared
 * date pattern.
 */
package com.kwad.components.ad.interstitial.frequency;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.text.TextUtils;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

@KsJson
public class ShowFrequency extends BaseJsonModel {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(Base64DecoderKt.decode(new byte[]{}, 116));

    /**
     * Millisecond time of the first show counted in the current day; it is rewritten only when a
     * new day starts, and -1 means never shown.
     */
    public long lastTime = -1;

    public int showCount = 0;

    /**
     * Non-positive times, such as the default -1, never match, so a record without a valid time
     * counts as a different day.
     */
    private static boolean isSameDay(long time1, long time2) {
        if (time1 > 0 && time2 > 0) {
            try {
                return dateFormat.format(new Date(time1)).equals(dateFormat.format(new Date(time2)));
            } catch (Exception e) {
                Logger2.printStackTrace(e);
            }
        }
        return false;
    }

    public static int getShowCount() {
        String json = TimeUtils.getShowFrequencyRecord();
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        ShowFrequency showFrequency = new ShowFrequency();
        try {
            showFrequency.parseJson(new JSONObject(json));
            return isSameDay(showFrequency.lastTime, System.currentTimeMillis()) ? showFrequency.showCount : 0;
        } catch (Exception e) {
            Logger2.printStackTrace(e);
            return 0;
        }
    }

    public static void recordShow(Context context) {
        String json = TimeUtils.getShowFrequencyRecord();
        ShowFrequency showFrequency = new ShowFrequency();
        if (TextUtils.isEmpty(json)) {
            showFrequency.showCount = 1;
            showFrequency.lastTime = System.currentTimeMillis();
            TimeUtils.saveShowFrequencyRecord(context, showFrequency.toJson().toString());
            return;
        }
        try {
            showFrequency.parseJson(new JSONObject(json));
            if (isSameDay(showFrequency.lastTime, System.currentTimeMillis())) {
                showFrequency.showCount++;
            } else {
                showFrequency.showCount = 1;
                showFrequency.lastTime = System.currentTimeMillis();
            }
            TimeUtils.saveShowFrequencyRecord(context, showFrequency.toJson().toString());
        } catch (Exception e) {
            // A parse failure leaves the stored record untouched, so this show is not counted.
            Logger2.printStackTrace(e);
        }
    }
}
