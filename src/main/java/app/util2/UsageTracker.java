/*
 * Keeps install, first-open and last-open timestamps backed by KvStore, and derives elapsed-time
 * and same-day checks from them. init must run once per launch before the getters; until then all
 * three fields are 0, so elapsed values count from the epoch. The shared instance comes from the
 * Singleton base class, keyed by class.
 */
package app.util2;

import app.codec.Base64DecoderKt;
import singleton.Singleton;
import com.textcodec.core.strings.StringDecoder;

import java.util.Calendar;

public class UsageTracker extends Singleton {

    private static final String PREF_KEY_FIRST = Base64DecoderKt.decodeAndDecrypt(new byte[0], 154);
    
    private static final String PREF_KEY_LAUNCH = Base64DecoderKt.decodeAndDecrypt(new byte[0], 21);
    private static final int MILLIS_PER_HOUR = 3600000;
    private static final int MILLIS_PER_DAY = 86400000;

    private long installTime;
    private long firstOpenTime;
    private long lastOpenTime;

    public static UsageTracker getSharedInstance() {
        return (UsageTracker) getInstance(UsageTracker.class);
    }

    public int getDaysSinceInstall() {
        long current = System.currentTimeMillis();
        long diff = current - installTime;
        if (diff > 0) {
            // Truncates toward zero: 36 hours gives 1, 23 hours gives 0; a clock set before
            // install gives 0.
            return (int) (diff / MILLIS_PER_DAY);
        }
        return 0;
    }

    /**
     * Loads install time, storing and using the current time when none is stored, takes first-open
     * time from storage or now, then records this launch as lastOpenTime.
     */
    public void init() {
        long currentTime = System.currentTimeMillis();

        installTime = KvStore.getLong4(StringDecoder.decode(new byte[0], 94), 0L);
        // 0 is the missing-value default, so a stored timestamp of exactly 0 is treated as absent.
        if (0L == installTime) {
            KvStore.putLong3(Base64DecoderKt.decodeAndDecrypt(new byte[0], 236), currentTime);
            installTime = currentTime;
        }

        firstOpenTime = KvStore.getLong4(StringDecoder.decode(new byte[0], 251), 0L);
        if (0L == firstOpenTime) {
            firstOpenTime = currentTime;
        }

        // isInstalledToday, isFirstOpenNotToday and isUsedMoreThanOneDay compare against this
        // launch time, not the current clock.
        lastOpenTime = currentTime;
        KvStore.putLong3(Base64DecoderKt.decodeAndDecrypt(new byte[0], 229), currentTime);
    }

    public long getMillisSinceInstall() {
        long now = System.currentTimeMillis();
        if (now > installTime) {
            return now - installTime;
        }
        return 0L;
    }

    public boolean isSameDay(long time1, long time2) {
        if (time1 == time2) {
            return true;
        }

        // Uses the default time zone, so two instants can be the same day in one zone and
        // different days in another.
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTimeInMillis(time1);
        cal2.setTimeInMillis(time2);
        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);
        // The year must match too, since day-of-year alone would equate the same date in two
        // different years.
        if (year1 != year2) {
            return false;
        } else if (day1 == day2) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isFirstOpenNotToday() {
        // When no first-open time is stored, init sets it to the same instant as lastOpenTime, so
        // this returns false.
        return !isSameDay(lastOpenTime, firstOpenTime);
    }

    public int getSecondsSinceLastOpen() {
        long now = System.currentTimeMillis();
        if (now > lastOpenTime) {
            // Whole seconds, truncated; a clock earlier than lastOpenTime returns 0.
            return (int) ((now - lastOpenTime) / 1000);
        }
        return 0;
    }

    public int getSecondsSinceInstall() {
        long now = System.currentTimeMillis();
        if (now > installTime) {
            return (int) ((now - installTime) / 1000);
        }
        return 0;
    }

    public int getDaysSinceInstallPlus8() {
        // Calendar-day count using day boundaries shifted to UTC+8.
        return getDaysSinceInstallAtOffset(8);
    }

    /**
     * Shifts both instants by offsetHours and counts day boundaries crossed, not full 24-hour
     * spans: with offset 8, install at 15:00 UTC (23:00 shifted) and now at 17:00 UTC (01:00 next
     * day shifted) gives 1 although only two hours passed.
     */
    public int getDaysSinceInstallAtOffset(int offsetHours) {
        long now = System.currentTimeMillis();
        if (now > installTime) {
            long offset = MILLIS_PER_HOUR * offsetHours;
            long currentWithOffset = now + offset;
            long installWithOffset = installTime + offset;
            long days = (currentWithOffset / MILLIS_PER_DAY) - (installWithOffset / MILLIS_PER_DAY);
            return (int) days;
        }
        return 0;
    }

    public boolean isUsedMoreThanOneDay() {
        // Measured at launch time, so it keeps the same answer for the whole session until init
        // runs again.
        return lastOpenTime - installTime >= MILLIS_PER_DAY;
    }

    public boolean isInstalledToday() {
        // On a fresh install init sets both values to the same instant, which short-circuits
        // isSameDay to true.
        return isSameDay(installTime, lastOpenTime);
    }
}
