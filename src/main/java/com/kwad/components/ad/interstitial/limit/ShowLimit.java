/*
 * Tracks, per calendar day, how many interstitial shows and closes happened, in one JSON record
 * stored through TimeUtils. recordShow and recordClose each read the record, bump their own
 * counter on the same day or start a new day, and write it back; getShowCount and getCloseCount
 * only read. Starting a new day sets the recorded counter to 1, zeroes the other and moves
 * lastTime to now.
 */
package com.kwad.components.ad.interstitial.limit;

import android.content.Context;
import android.text.TextUtils;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.utils.TimeUtils;
import com.strings.codec.util.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

@KsJson
public class ShowLimit extends BaseJsonModel {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 193));

    public long lastTime = -1;

    public int showCount = 0;

    public int closeCount = 0;

    /**
     * Both times must be positive; the default -1 never matches any day.
     */
    private static boolean isSameDay(long time1, long time2) {
        if (time1 > 0 && time2 > 0) {
            try {
                return dateFormat.format(new Date(time1)).equals(dateFormat.format(new Date(time2)));
            } catch (Exception e) {
                Logger2.printStackTraceOnly(e);
            }
        }
        return false;
    }

    /**
     * Unlike the writers, the readers do not check the day: a read on a new day before any show or
     * close returns the previous day's count. Empty or unparsable records give 0.
     */
    public static int getShowCount() {
        String json = TimeUtils.getShowLimitRecord();
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        ShowLimit showLimit = new ShowLimit();
        try {
            showLimit.parseJson(new JSONObject(json));
            return showLimit.showCount;
        } catch (Exception e) {
            Logger2.printStackTraceOnly(e);
            return 0;
        }
    }

    /**
     * Same rules as getShowCount, applied to the close counter.
     */
    public static int getCloseCount() {
        String json = TimeUtils.getShowLimitRecord();
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        ShowLimit showLimit = new ShowLimit();
        try {
            showLimit.parseJson(new JSONObject(json));
            return showLimit.closeCount;
        } catch (Exception e) {
            Logger2.printStackTraceOnly(e);
            return 0;
        }
    }

    public static void recordShow(Context context) {
        String json = TimeUtils.getShowLimitRecord();
        ShowLimit showLimit = new ShowLimit();
        // With no record yet, only the show counter starts at 1; closeCount keeps its default 0.
        if (TextUtils.isEmpty(json)) {
            showLimit.showCount = 1;
            showLimit.lastTime = System.currentTimeMillis();
            TimeUtils.saveShowLimitRecord(context, showLimit.toJson().toString());
            return;
        }
        try {
            showLimit.parseJson(new JSONObject(json));
            if (isSameDay(showLimit.lastTime, System.currentTimeMillis())) {
                showLimit.showCount++;
            } else {
                showLimit.showCount = 1;
                showLimit.closeCount = 0;
                showLimit.lastTime = System.currentTimeMillis();
            }
            TimeUtils.saveShowLimitRecord(context, showLimit.toJson().toString());
        } catch (Exception e) {
            // If the record cannot be parsed, nothing is written and the show goes uncounted.
            Logger2.printStackTraceOnly(e);
        }
    }

    public static void recordClose(Context context) {
        String json = TimeUtils.getShowLimitRecord();
        ShowLimit showLimit = new ShowLimit();
        // A first close with no record creates one with closeCount 1 and showCount 0.
        if (TextUtils.isEmpty(json)) {
            showLimit.closeCount = 1;
            showLimit.lastTime = System.currentTimeMillis();
            TimeUtils.saveShowLimitRecord(context, showLimit.toJson().toString());
            return;
        }
        try {
            showLimit.parseJson(new JSONObject(json));
            if (isSameDay(showLimit.lastTime, System.currentTimeMillis())) {
                showLimit.closeCount++;
            } else {
                // On a new day the close becomes the day's first event, so the earlier day's show
                // counter is cleared, e.g. yesterday's {showCount 4, closeCount 2} becomes {0, 1}
                // with lastTime set to now.
                showLimit.closeCount = 1;
                showLimit.showCount = 0;
                showLimit.lastTime = System.currentTimeMillis();
            }
            TimeUtils.saveShowLimitRecord(context, showLimit.toJson().toString());
        } catch (Exception e) {
            Logger2.printStackTraceOnly(e);
        }
    }
}
