/*
 * Writes and reads long values in the shared preference store under keys decoded from byte arrays.
 * It reports running state by delegating to the bootstrap singleton's initialization check.
 */
package app.bootstrap;

import O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.database.PreferenceStore;
import app.util.codec.bytes.strings.ByteStringDecoder;

public final class UtilTimer {
    public static final UtilTimer INSTANCE = new UtilTimer();

    private UtilTimer() { }

    public static void recordDuration(long elapsedMs) {
        // The key is decoded on every call rather than cached.
        PreferenceStore.INSTANCE.putLong(ByteStringDecoder.decode(new byte[] {  }, 147), elapsedMs);
    }

    public final boolean isRunning() {
        return AppBootstrap.INSTANCE.isInitialized();
    }

    public final long getElapsed() {
        // Passes 0 as the fallback for when nothing is stored. The decode argument differs from
        // the one used when recording.
        return PreferenceStore.INSTANCE.getLong(ByteStringDecoder.decode(new byte[] {  }, 208), 0);
    }
}
