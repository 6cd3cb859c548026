package app.net.logging;

import app.codec.Base64DecoderKt;
import app.util.log.Logger2;

/**
 * Forwards messages to the {@link Logger2} sink of the given tag.
 */
public class CacheManager implements AbstractLogger {

    @Override
    public void log(int level, String tag, String msg) {
        Logger2.LogSink logger = Logger2.sinkFor(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 177) + tag);
        if (level == 4) {
            logger.info(msg);
        } else {
            logger.warn(msg);
        }
    }
}
