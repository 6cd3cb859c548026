/*
 * Tracks how many times something was shown today and when it was last shown, and decides whether
 * another showing is allowed. checkLimit resets the count on a new calendar day. On the same day
 * it requires the interval since lastTime to have passed and the count to be within the maximum.
 * Every allowed path calls recordShow, which stamps the time and increments the count; both public
 * fields round-trip through the model's JSON.
 */
package com.kwad.components.core.limit;

import guard.runtime.strings.fog.core.StringFog;

import com.shield.strings.codec.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.json.BaseJsonModel;

import java.text.SimpleDateFormat;
import java.util.Date;

import guard.runtime.logging.builder.BuilderLogs;

/**
 * 记录每天展示频次
 */
@KsJson
public class DailyLimitInfo extends BaseJsonModel implements JsonModel {
    /**
     * Days are compared by formatting both times with this one shared pattern, so only the
     * formatted date matters.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(StringFog.decrypt(new byte[]{}, 214));
    public int dailyCount;
    public long lastTime;

    /**
     * i is the minimum gap in hours and i2 is the count limit.
     */
    public final boolean checkLimit(int i, int i2) {
        Logger2.d(StringDecoder.decode(new byte[]{}, 243), StringDecoder.decode(new byte[]{}, 108) + i + StringDecoder.decode(new byte[]{}, 109) + i2);
        // A value of zero or less means no showing was ever recorded, as with a fresh record or
        // one whose JSON was not parsed.
        if (this.lastTime <= 0) {
            recordShow();
            return true;
        }
        long currentTimeMillis = System.currentTimeMillis();
        String format = dateFormat.format(new Date(this.lastTime));
        String format2 = dateFormat.format(new Date(currentTimeMillis));
        Logger2.d(StringDecoder.decode(new byte[]{}, 89), StringDecoder.decode(new byte[]{}, 176) + format + StringFog.decrypt(new byte[]{}, 233) + format2);
        // On a new day, counting starts again from zero before this showing is recorded.
        if (!format.equals(format2)) {
            this.dailyCount = 0;
            recordShow();
            return true;
        }
        // i is widened to long before the multiplication, so large hour values do not overflow
        // int. Example: i of 2 with lastTime at 10:00 gives 12:00, so a check at 11:30 fails and
        // one at 12:30 passes if the count allows.
        long j = (i * 60L * 60L * 1000L) + this.lastTime;
        String str = StringFog.decrypt(new byte[]{}, 71);
        BuilderLogs.logWithInt(new StringBuilder(StringFog.decrypt(new byte[]{}, 91)).append(j).append(StringDecoder.decode(new byte[]{}, 50)), this.dailyCount, str);
        if (j < currentTimeMillis && this.dailyCount <= i2) {
            recordShow();
            return true;
        }
        return false;
    }

    public final void recordShow() {
        this.lastTime = System.currentTimeMillis();
        int i = this.dailyCount + 1;
        this.dailyCount = i;
        String str = StringFog.decrypt(new byte[]{}, 147);
        BuilderLogs.logWithInt(new StringBuilder(StringDecoder.decode(new byte[]{}, 89)).append(this.lastTime).append(StringFog.decrypt(new byte[]{}, 240)), this.dailyCount, str);
    }
}
