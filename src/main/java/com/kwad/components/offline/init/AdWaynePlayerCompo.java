/*
 * Singleton loader for the AdWaynePlayer offline component. initOC is reached through
 * OfflineInvoker under the method id "initOC" and passes the context to the inherited init. The
 * loaded component then comes back through onComponentLoaded and is initialised with a fresh
 * AdWaynePlayerInitConfig. On success an AdWaynePlayerComponent wrapping it is registered as the
 * AdWaynePlayerApi service and a load success is reported; on error the code is reported.
 * isEnabled requires both a minimum Android SDK level read from config and a boolean config item.
 */
package com.kwad.components.offline.init;

import stringcodec.runtime.bytes.decode.impl.ByteStringDecoder;

import android.content.Context;
import android.os.Build;

import com.stringcodec.runtime.decode.StringDecoder;
import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.components.core.offline.api.adwayneplayer.AdWaynePlayerApi;
import com.kwad.components.core.offline.loader.AbstractOfflineComponentLoader;
import com.kwad.components.core.offline.loader.OfflineInvoker;
import com.kwad.components.offline.api.IOfflineCompo;
import com.kwad.components.offline.api.InitCallBack;
import com.kwad.components.offline.api.adWaynePlayer.IAdWaynePlayerOfflineCompo;
import com.kwad.sdk.components.ComponentManager;
import com.kwad.sdk.core.config.SdkConfigHolder;
import com.kwad.sdk.core.config.SdkConfigManager;
import com.kwad.sdk.service.ServiceProvider;

/**
 * AdWaynePlayer 的组件管理类
 */
public final class AdWaynePlayerCompo extends AbstractOfflineComponentLoader {
	/**
	 * Holder idiom: the JVM creates the single instance when this class is first initialised, on
	 * the first getInstance call, and class initialisation makes that creation thread-safe.
	 */
	public static final class InstanceHolder {
		private static final AdWaynePlayerCompo instance = new AdWaynePlayerCompo();

		public static AdWaynePlayerCompo getInstance() {
			return instance;
		}
	}

	/**
	 * Private, so the holder's field is the only instance.
	 */
	private AdWaynePlayerCompo() {
	}

	@InvokeBy(invokerClass = OfflineInvoker.class, methodId = "initOC")
	public static void initOC(Context context) {
		getInstance().init(context);
	}

	private static AdWaynePlayerCompo getInstance() {
		return InstanceHolder.getInstance();
	}

	@Override
	public final void onComponentLoaded(Context context, boolean success, IOfflineCompo offlineCompo) {
		// Throws ClassCastException if the loaded component is not an IAdWaynePlayerOfflineCompo.
		initPlayer(context, (IAdWaynePlayerOfflineCompo) offlineCompo);
	}

	@Override
	public final String getTag() {
		return ByteStringDecoder.decode(new byte[]{}, 53);
	}

	@Override
	public final boolean isEnabled() {
		// If intItem78 is 21, a device on API 19 is disabled and the && short-circuits, so
		// boolItem41 is never read; on API 21 or higher the result is boolItem41.
		int minVersion = SdkConfigManager.getIntConfig(SdkConfigHolder.intItem78);
		return Build.VERSION.SDK_INT >= minVersion && SdkConfigManager.getItemValue(SdkConfigHolder.boolItem41);
	}

	@Override
	public final String getScene() {
		return ByteStringDecoder.decode(new byte[]{}, 212);
	}

	@Override
	public final String getPluginId() {
		return ByteStringDecoder.decode(new byte[]{}, 81);
	}

	@Override
	public final String getVersion() {
		return ByteStringDecoder.decode(new byte[]{}, 96);
	}

	@Override
	public final String getDomain() {
		return ByteStringDecoder.decode(new byte[]{}, 241);
	}

	@Override
	public final String getPluginName() {
		return ByteStringDecoder.decode(new byte[]{}, 2);
	}

	@Override
	public final String getPluginUrl() {
		return StringDecoder.decode(new byte[]{}, 181);
	}

	@Override
	public final String getComponentClassName() {
		return StringDecoder.decode(new byte[]{}, 227);
	}

	/**
	 * These static helpers let the anonymous callback reach the inherited reporting methods on the
	 * outer instance.
	 */
	public static void notifyInitSuccess(AdWaynePlayerCompo compo) {
		compo.reportLoadSuccess();
	}

	public static void notifyInitError(AdWaynePlayerCompo compo, int errorCode) {
		compo.reportErrorCode(errorCode);
	}

	private void initPlayer(Context context, final IAdWaynePlayerOfflineCompo playerOfflineCompo) {
		playerOfflineCompo.init(context, new AdWaynePlayerInitConfig(), new InitCallBack() {
			@Override
			public void onSuccess(boolean isSuccess) {
				// 注册到组件服务
				try {
					// Registration comes before the success report. If it throws, no success is
					// reported and the throwable goes to the SDK exception reporter instead of
					// back into the component's callback.
					ComponentManager.register(AdWaynePlayerApi.class, new AdWaynePlayerComponent(playerOfflineCompo));
					notifyInitSuccess(AdWaynePlayerCompo.this);
				} catch (Throwable throwable) {
					ServiceProvider.reportSdkCaughtException(throwable);
				}
			}

			@Override
			public void onError(int errorCode) {
				// The component's error code is forwarded unchanged.
				notifyInitError(AdWaynePlayerCompo.this, errorCode);
			}
		});
	}
}
