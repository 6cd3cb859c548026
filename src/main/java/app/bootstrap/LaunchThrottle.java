package app.bootstrap;

import app.core.config.AppInfo;
import O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.database.PreferenceStore;
import app.strings.BuilderStringDecryptor.TextBuilder;
import app.codec.Base64DecoderKt;

/**
 * Tracks a launch counter incremented on {@link #recordLaunch()} and a launch
 * timestamp, both kept in {@link PreferenceStore}.
 */
public final class LaunchThrottle {

    private static final String KEY_COUNT;
    private static final String KEY_TIMESTAMP;

    public static final LaunchThrottle INSTANCE = new LaunchThrottle();

    private LaunchThrottle() {}

    /** Snapshot of the stored count and timestamp. */
    public static final class ThrottleState {
        private final int count;
        private final long timestamp;

        public ThrottleState(int count, long timestamp) {
            this.count = count;
            this.timestamp = timestamp;
        }

        public final int getCount() { return count; }

        public final long getTimestamp() { return timestamp; }

        /** True when no launches have been recorded yet. */
        public final boolean isEmpty() { return count <= 0; }

        /** True when no timestamp is stored or it lies within 3 seconds of now. */
        public final boolean isRecent() {
            if (timestamp < 3000L) return true;
            return Math.abs(System.currentTimeMillis() - timestamp) < 3000L;
        }

        public final long getTimestampValue() { return timestamp; }

        /** True when more than one launch has been recorded. */
        public final boolean isRepeated() { return count > 1; }

        public final int getCountValue() { return count; }

        public static ThrottleState copyDefault(ThrottleState receiver, int count, long timestamp, int mask, Object unused) {
            return receiver.copy((mask & 1) != 0 ? receiver.count : count,
                    (mask & 2) != 0 ? receiver.timestamp : timestamp);
        }

        public final ThrottleState copy(int count, long timestamp) {
            return new ThrottleState(count, timestamp);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ThrottleState)) return false;
            ThrottleState that = (ThrottleState) other;
            if (this.count != that.count) return false;
            return this.timestamp == that.timestamp;
        }

        @Override
        public int hashCode() {
            return (Integer.hashCode(count) * 31) + Long.hashCode(timestamp);
        }

        @Override
        public String toString() {
            return TextBuilder.appendAndClose(new StringBuilder()
                    .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 12))
                    .append(count)
                    .append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 178)), timestamp, ')');
        }
    }

    /** Snapshot of the currently stored throttle state. */
    public final ThrottleState readState() {
        PreferenceStore store = PreferenceStore.INSTANCE;
        return new ThrottleState(
                store.getInt3(KEY_COUNT, 0),
                store.getLong3(KEY_TIMESTAMP, 0L)
        );
    }

    /** Increments the launch counter; refreshes the timestamp unless a stored one is older than 3 seconds. */
    public final void recordLaunch() {
        ThrottleState previous = readState();
        PreferenceStore store = PreferenceStore.INSTANCE;
        store.putInt(KEY_COUNT, previous.getCount() + 1);
        long ts = previous.getTimestampValue();
        if (ts >= 3000L && Math.abs(System.currentTimeMillis() - ts) >= 3000L) {
            return;
        }
        store.putLong(KEY_TIMESTAMP, System.currentTimeMillis());
    }

    static {
        AppInfo info = AppInfo.INSTANCE;
        KEY_COUNT = info.getCountKey();
        KEY_TIMESTAMP = info.getTimestampKey();
    }
}
