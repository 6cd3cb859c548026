/*
 * Declares a player manager that is set up with init(context, value) and obtained through
 * getInstance. getInstance delegates to the Companion's create, which returns a new
 * AndroidFileOpener on each call, so callers never share an instance.
 */
package app.databinding.base;

import android.content.Context;

import com.shield.core.text.StringDecoder;

import kotlin.jvm.JvmStatic;

import app.codec.Base64DecoderKt;

public interface PlayerManager {

    Companion COMPANION = Companion.INSTANCE;

    String TAG = Base64DecoderKt.decodeAndDecrypt(new byte[]{

    }, 14);

    final class Companion {
        public static final String KEY = StringDecoder.decodeAndDecrypt(new byte[]{

        }, 101);

        private Companion() {
        }

        public static final Companion INSTANCE = new Companion();

        @JvmStatic
        public final PlayerManager create() {
            return new AndroidFileOpener();
        }
    }

    @JvmStatic
    static PlayerManager getInstance() {
        return PlayerManager.COMPANION.create();
    }

    void init(Context context, String value);
}
