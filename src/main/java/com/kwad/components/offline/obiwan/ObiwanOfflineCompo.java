/*
 * Singleton loader for the Obiwan offline component, enabled by the boolItem21 config item. initOC
 * hands the context to the inherited init, and onComponentLoaded initialises the loaded component
 * with an ObiwanInitConfig. On success the component is wrapped in an ObiwanComponent and
 * registered as the ObiwanApi service. An ObiwanLogger over its log is installed as the Logger2
 * logger and success is reported. A config listener is then registered; on every config load or
 * refresh it re-decides the logger from boolItem21 and pushes the new config into the component.
 */
package com.kwad.components.offline.obiwan;

import stringcodec.runtime.bytes.decode.impl.ByteStringDecoder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.stringcodec.runtime.decode.StringDecoder;
import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.components.core.offline.api.obiwan.ObiwanApi;
import com.kwad.components.core.offline.loader.AbstractOfflineComponentLoader;
import com.kwad.components.core.offline.loader.OfflineInvoker;
import com.kwad.components.core.request.ConfigUpdateRegistry;
import com.kwad.components.offline.api.IOfflineCompo;
import com.kwad.components.offline.api.InitCallBack;
import com.kwad.components.offline.api.obiwan.IObiwanOfflineCompo;
import com.kwad.sdk.components.ComponentManager;
import com.kwad.sdk.core.config.SdkConfigHolder;
import com.kwad.sdk.core.config.SdkConfigManager;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.service.ServiceProvider;

public final class ObiwanOfflineCompo extends AbstractOfflineComponentLoader {
	/**
	 * Holder idiom: the single instance is created, thread-safely, when this class is first
	 * initialised by a getInstance call.
	 */
	public static final class InstanceHolder {
		private static final ObiwanOfflineCompo instance = new ObiwanOfflineCompo();

		public static ObiwanOfflineCompo getInstance() {
			return instance;
		}
	}

	private ObiwanOfflineCompo() {
	}

	@InvokeBy(invokerClass = OfflineInvoker.class, methodId = "initOC")
	public static void initOC(Context context) {
		getInstance().init(context);
	}

	private static ObiwanOfflineCompo getInstance() {
		return InstanceHolder.getInstance();
	}

	@Override
	public final void onComponentLoaded(Context context, boolean success, IOfflineCompo offlineCompo) {
		// Throws ClassCastException if the loaded component is not an IObiwanOfflineCompo.
		initObiwan(context, (IObiwanOfflineCompo) offlineCompo);
	}

	@Override
	public final String getTag() {
		return StringDecoder.decode(new byte[]{}, 218);
	}

	@Override
	public final boolean isEnabled() {
		// The same item is read again by the config listener in initObiwan to decide whether
		// logging stays on.
		return SdkConfigManager.getItemValue(SdkConfigHolder.boolItem21);
	}

	@Override
	public final String getScene() {
		return StringDecoder.decode(new byte[]{}, 163);
	}

	@Override
	public final String getPluginId() {
		return StringDecoder.decode(new byte[]{}, 66);
	}

	@Override
	public final String getVersion() {
		return ByteStringDecoder.decode(new byte[]{}, 151);
	}

	@Override
	public final String getDomain() {
		return ByteStringDecoder.decode(new byte[]{}, 179);
	}

	@Override
	public final String getPluginName() {
		return ByteStringDecoder.decode(new byte[]{}, 18);
	}

	@Override
	public final String getPluginUrl() {
		return ByteStringDecoder.decode(new byte[]{}, 238);
	}

	@Override
	public final String getComponentClassName() {
		return ByteStringDecoder.decode(new byte[]{}, 212);
	}

	public static void notifyInitSuccess(ObiwanOfflineCompo compo) {
		compo.reportLoadSuccess();
	}

	public static void notifyInitError(ObiwanOfflineCompo compo, int errorCode) {
		compo.reportErrorCode(errorCode);
	}

	private void initObiwan(Context context, final IObiwanOfflineCompo obiwanCompo) {
		obiwanCompo.init(context, new ObiwanInitConfig(), new InitCallBack() {
			@Override
			public void onSuccess(boolean isSuccess) {
				try {
					// Declared final so the listener below can capture it; the service registry,
					// the logger and the listener all share this one instance.
					final ObiwanComponent component = new ObiwanComponent(obiwanCompo);
					ComponentManager.register(ObiwanApi.class, component);
					// Installed here without checking boolItem21; only later config events
					// re-evaluate the flag.
					Logger2.setLogger(new ObiwanLogger(component.getLog()));
					// Success is reported before the listener is registered, so if that
					// registration throws, success has already gone out and the throwable goes
					// only to the exception reporter.
					notifyInitSuccess(ObiwanOfflineCompo.this);
					ConfigUpdateRegistry.register(new ConfigUpdateRegistry.Listener() {
						private void updateConfigs() {
							// When a refresh sets boolItem21 to false, the logger is cleared to
							// null; when it is true, a new ObiwanLogger wrapping the same
							// component log replaces the old one on each update.
							Logger2.setLogger(SdkConfigManager.getBooleanConfig(SdkConfigHolder.boolItem21) ? new ObiwanLogger(component.getLog()) : null);
							// Runs after the logger change whatever the flag's value.
							component.updateConfigs();
						}

						@Override
						public void onConfigLoaded(@NonNull SdkConfigData sdkConfigData) {
							// Loading and refreshing are handled the same way.
							updateConfigs();
						}

						@Override
						public void onConfigRefreshed() {
							updateConfigs();
						}
					});
				} catch (Throwable throwable) {
					ServiceProvider.reportSdkCaughtException(throwable);
				}
			}

			@Override
			public void onError(int errorCode) {
				// The component's error code is forwarded unchanged.
				notifyInitError(ObiwanOfflineCompo.this, errorCode);
			}
		});
	}
}
