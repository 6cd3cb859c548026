/*
 * Declares an init(Context) contract plus a start-up step that runs when the interface itself is
 * first initialised.
 */
package app.city.launcher.api;

import android.content.Context;

import app.codec.Base64DecoderKt;

public interface Bootstrap {
	void init(Context context);
	final class BootstrapHolder {
		public static final BootstrapHolder INSTANCE = new BootstrapHolder();

		static {
			Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 20);
		}
	}
	/**
	 * Set once at interface initialisation: begin touches the holder so its static block runs
	 * first, then makes its own decodeAndDecrypt call, and always returns true.
	 */
	final static boolean begun = begin();

	static boolean begin() {
		// Reading the holder runs its static initialiser.
		BootstrapHolder holder = BootstrapHolder.INSTANCE;
		Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 75);
		return true;
	}
}
