/*
 * Keeps a clock that SNTP can correct. startSync queries servers on a background executor and, on
 * the first success, records an elapsed-realtime reading together with a corrected wall time.
 * getDate adds the time elapsed since that pair to the corrected wall time, or falls back to the
 * system clock before any sync. The singleton is created lazily, without locking.
 */
package app.util2;

import android.os.SystemClock;

import app.codec.Base64DecoderKt;
import app.threading.task.ExecutorManager;

import java.util.Date;

public class TimeSync {


    public static String TAG = "DNTimeUtils";

    private static TimeSync instance;

    private String[] servers = new String[]{};

    private long baseTime;
    private long elapsedAtSync;

    public boolean synced = false;

    public static TimeSync getInstance() {
        if (instance == null)
            instance = new TimeSync();
        return instance;
    }

    public Date getDate() {
        long elapsedRealtime = SystemClock.elapsedRealtime();

        // elapsedAtSync stays 0 until a sync succeeds, so 0 also marks "not synced".
        if (elapsedAtSync == 0) {
            // The two elapsed readings nearly cancel, so the fallback is about
            // System.currentTimeMillis at the moment of the call.
            long timeDiff = System.currentTimeMillis() - SystemClock.elapsedRealtime(); //calculate current offset
            return new Date(elapsedRealtime + timeDiff);
        } else {
            // Example: baseTime 1,000,000 recorded at elapsed 2,000; at elapsed 5,000 the date is
            // 1,003,000.
            return new Date(elapsedRealtime - this.elapsedAtSync + baseTime);
        }

    }

    public void startSync() {
        ExecutorManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SntpClient sntpClient = new SntpClient();
                for (String server : servers) {
                    // Servers are tried in order, and break stops at the first one that answers
                    // within 30 seconds.
                    if (sntpClient.requestTime(server, 30000)) { //try to sync with an sntp server with a timeout of 30 seconds
                        // This value, converted to seconds below, is used only for the debug log;
                        // the stored time comes from baseTime.
                        long responseTime = sntpClient.getNtpTime() + SystemClock.elapsedRealtime() - sntpClient.getResponseElapsedTime();
                        Date date = new Date(responseTime);
                        long currentTime = date.getTime();
                        currentTime = currentTime / 1000;
                        LogUtil.logDebug(TimeSync.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 36) + currentTime);
                        // getDate reads elapsedAtSync and baseTime together, so both are set
                        // before synced becomes true.
                        elapsedAtSync = SystemClock.elapsedRealtime();
                        baseTime = System.currentTimeMillis() + sntpClient.getClockOffset();
                        synced = true;
                        break;
                    }
                }
            }
        });

    }

    public long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

}
