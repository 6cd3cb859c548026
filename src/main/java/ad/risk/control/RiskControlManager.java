/*
 * Increments a stored launch counter and accumulates elapsed seconds in the key-value store, then
 * compares both tallies against two thresholds read from RemoteConfig. recordLaunch adds one to
 * the stored integer. checkAllowed folds the seconds since a stored start time into a stored
 * total, and reports true while both tallies are still below their thresholds. A threshold of zero
 * or less disables the gate. Any exception thrown inside either method is logged and the method
 * returns true.
 */
package ad.risk.control;

import app.util2.KvStore;
import app.util2.LogUtil;
import app.box.ad.RemoteConfig;
import app.codec.text.decode.inner.ByteStringDecoder;

import com.text.codec.decode.StringDecoder;

public class RiskControlManager {
    private static String TAG = "RiskControlManager";
    private static RiskControlManager instance;

    private RiskControlManager() {
    }

    /**
     * Creates the single instance on the first call. The null check is repeated inside the class
     * lock so that two threads racing past the first check construct only one manager.
     */
    public static RiskControlManager getInstance() {
        if (instance == null) {
            synchronized (RiskControlManager.class) {
                if (instance == null) {
                    instance = new RiskControlManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false without touching storage when the remote launch threshold is zero or less.
     * Otherwise it reads the stored int, defaulting to 0, adds one and writes the result, so a
     * stored 4 becomes 5. When an error is caught it is logged and the method still returns true.
     */
    public boolean recordLaunch() {
        try {
            int minAppVersion = RemoteConfig.getMinAppVersion();
            if (minAppVersion <= 0) {
                return false;
            }

            LogUtil.logDebugTagged(TAG, ByteStringDecoder.decode(new byte[]{}, 134));
            int totalCount = KvStore.getInt4(ByteStringDecoder.decode(new byte[]{}, 144), 0);
            int launchtc = totalCount + 1;
            KvStore.putInt3(StringDecoder.decode(new byte[]{}, 49), launchtc);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.logDebugTagged(TAG, StringDecoder.decode(new byte[]{}, 191) + e);
        }
        return true;
    }

    /**
     * Returns true when either remote threshold is zero or less, or when anything inside throws.
     * Otherwise it returns false as soon as the accumulated seconds reach the time threshold or
     * the launch count reaches the launch threshold.
     */
    public boolean checkAllowed() {

        try {
            int debugLevel = RemoteConfig.getDebugLevel();
            int minAppVersion = RemoteConfig.getMinAppVersion();

            LogUtil.logDebugTagged(TAG, StringDecoder.decode(new byte[]{}, 71) + debugLevel
                    + StringDecoder.decode(new byte[]{}, 194) + minAppVersion);

            if (debugLevel <= 0 || minAppVersion <= 0) {
                return true;
            }

            // Whole seconds since the epoch; the integer division drops milliseconds, so
            // 1700000000999 ms becomes 1700000000.
            long currentTimeSec = System.currentTimeMillis() / 1000;
            long startTimeSec = KvStore.getLong4(StringDecoder.decode(new byte[]{}, 9), 0);
            long totalTimeSec = KvStore.getLong4(StringDecoder.decode(new byte[]{}, 144), 0);

            // A stored start of 0 means no start time has been recorded, so only the current time
            // is written and the total is left unchanged for this call.
            if (startTimeSec == 0) {
                KvStore.putLong3(StringDecoder.decode(new byte[]{}, 14), currentTimeSec);
            } else {
                // The gap since the stored start is added to the running total, and both the new
                // total and the current time are then written back.
                long elpased = (currentTimeSec - startTimeSec);
                totalTimeSec += elpased;
                KvStore.putLong3(StringDecoder.decode(new byte[]{}, 136), totalTimeSec);

                KvStore.putLong3(ByteStringDecoder.decode(new byte[]{}, 219), currentTimeSec);

                LogUtil.logDebugTagged(TAG, ByteStringDecoder.decode(new byte[]{}, 127) + elpased);
            }

            LogUtil.logDebugTagged(TAG, ByteStringDecoder.decode(new byte[]{}, 253) + currentTimeSec
                    + ByteStringDecoder.decode(new byte[]{}, 224) + startTimeSec
                    + StringDecoder.decode(new byte[]{}, 9) + totalTimeSec);

            // Defaults to 0 when nothing has been stored yet.
            int launchCount = KvStore.getInt4(StringDecoder.decode(new byte[]{}, 2), 0);

            LogUtil.logDebugTagged(TAG, ByteStringDecoder.decode(new byte[]{}, 23) + launchCount);

            // With a time threshold of 600, a stored total of 500, a start of 1000 and now 1200,
            // the elapsed time is 200 and the total becomes 700. Since 700 >= 600 the time limit
            // is reached and the method returns false.
            boolean timeLimitLeachBoolean = (totalTimeSec >= debugLevel);
            boolean versionConfigBoolean = (launchCount >= minAppVersion);

            LogUtil.logDebugTagged(TAG, ByteStringDecoder.decode(new byte[]{}, 240) + timeLimitLeachBoolean
                    + ByteStringDecoder.decode(new byte[]{}, 86) + versionConfigBoolean);

            // Allowed only while neither the time threshold nor the launch threshold is reached.
            return !(timeLimitLeachBoolean || versionConfigBoolean);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.logDebugTagged(TAG, ByteStringDecoder.decode(new byte[]{}, 233) + e);
        }
        return true;
    }
}
