/*
 * Gives the AdWaynePlayer offline component its init dependencies: a so-loader that hands
 * native-library loading to SoLoaderInitializer, and a SimpleOfflineCompoWrapper built from a
 * decoded string. Each call returns a new object.
 */
package com.kwad.components.offline.init;

import android.content.Context;

import androidx.annotation.NonNull;

import com.stringcodec.runtime.decode.StringDecoder;
import com.kwad.components.core.offline.loader.wrapper.SimpleOfflineCompoWrapper;
import com.kwad.components.offline.api.adWaynePlayer.IAdWaynePlayerOfflineCompoInitConfig;
import com.kwad.components.offline.api.core.api.IOfflineCompoWrapper;
import com.kwad.components.offline.api.core.soloader.ISoLoader;
import com.kwad.components.offline.api.core.soloader.SoLoadListener;
import com.kwad.components.offline.soloader.SoLoaderInitializer;

public final class AdWaynePlayerInitConfig implements IAdWaynePlayerOfflineCompoInitConfig {
	@Override
	public ISoLoader soLoader() {
		return new ISoLoader() {
			@Override
			public void loadSo(Context context, @NonNull SoLoadListener soLoadListener) {
				// The caller's listener is passed straight through, so completion is signalled
				// however SoLoaderInitializer signals it.
				SoLoaderInitializer.initialize(context, soLoadListener);
			}
		};
	}

	@Override
	public IOfflineCompoWrapper wrapper() {
		return new SimpleOfflineCompoWrapper(StringDecoder.decode(new byte[]{}, 173));
	}
}
