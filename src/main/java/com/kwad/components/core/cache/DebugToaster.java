/*
 * Shows a config's cache strategy as a toast, gated on the developer check and on SDK debug mode;
 * isDevelopEnabled returns false, so showToast returns at its first check.
 */
package com.kwad.components.core.cache;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.kwad.sdk.SdkEnvironment;
import com.kwad.sdk.components.ComponentManager;
import com.kwad.sdk.components.DevelopMangerComponents;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.ToastUtil;

public final class DebugToaster
{
	private static void showToast(final String s)
	{
		if (!isDevelopEnabled()) {
			return;
		}

		// Both gates must pass, the developer check first and then the debug flag.
		if (SdkEnvironment.getInstance().isDebugEnabled()) {
			ToastUtil.showToast(ServiceProvider.getContext(), s);
		}
	}

	public static void showEntry(final CacheConfig cacheConfig)
	{
		final int cacheStrategy = cacheConfig.getCacheStrategy();
		showToast(new StringBuilder(ooO0OOoO.ooO0OOoO(new byte[]{}, 53)).append(cacheStrategy).toString());
	}

	public static boolean isDevelopEnabled()
	{
		// The developer component is looked up, but the result never enables this path
		ComponentManager.get(DevelopMangerComponents.class);
		return false;
	}
}
