/*
 * Base for click-action strategies. ActionHandler injects the context, ad model and enabled flag,
 * then calls execute, which runs the subclass's onHandle only when enabled and marks shared
 * DownloadState flags when it handles the click. needsConfirmation decides from a settings value
 * and the network type whether to ask first. The status field feeds the report JSON through
 * getStatus.
 */
package com.bytedance.sdk.openadsdk.core.fc.download.action;

import android.content.Context;

import com.codec.text.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.DownloadTask2;
import com.bytedance.sdk.openadsdk.core.settings.SettingsConfig;

public abstract class ActionStrategy implements com.bytedance.sdk.openadsdk.core.fc.download.callback.ActionCallback {
	
	public Context context;
	public AdInfo4 adModel;
	public int status;
	public boolean enabled;
	
	{
		// Defaults to true so a strategy not bound through ActionHandler still runs.
		this.enabled = true;
	}
	
	public abstract boolean onHandle();
	
	/**
	 * A null model gives false. The settings value -1 asks unless the network is blocked, 2 asks
	 * unless the network type is 4, 0 never asks and 3 always asks. Any other value asks when the
	 * network is not blocked and the file size exceeds the cache limit. For example, an unknown
	 * size counts as 104,857,600 bytes, which exceeds a 50 MB limit.
	 */
	public boolean needsConfirmation() {
		boolean netBlocked = false;
		int netType = DeviceUtils.getNetworkType(this.context);
		if (this.adModel == null) {
			return false;
		} else {
			int confirm = SettingsConfig.getOrientation(this.adModel);
			boolean needsConfirmation;
			switch (confirm) {
				case -1:
					needsConfirmation = !AdSdkManager.getNetworkPolicy().isNetworkBlocked(netType);
					break;
				case 2:
					needsConfirmation = netType != 4;
					break;
				case 0:
					needsConfirmation = false;
					break;
				case 3:
					needsConfirmation = true;
					break;
				default:
					netBlocked = AdSdkManager.getNetworkPolicy().isNetworkBlocked(netType);
					if (netBlocked) {
						needsConfirmation = false;
					} else {
						DownloadTask2 loadTask = this.adModel.getMediaInfo();
						// 100 MB when the size is unknown
						long fileSize = 104857600;
						if (loadTask != null && loadTask.getSize() > 0) {
							fileSize = loadTask.getSize();
						}
						needsConfirmation = fileSize > SettingsConfig.getCacheSizeBytes(this.adModel);
					}
					break;
			}
			return needsConfirmation;
		}
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setContext(final Context ctx) {
		this.context = ctx;
	}
	
	public void setAdModel(final AdInfo4 adModel) {
		this.adModel = adModel;
	}
	
	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * A missing model or context returns true so callers go ahead, and a disabled strategy returns
	 * false. Network type 0 only shows a toast, and toast failures are ignored. onHandle still
	 * runs.
	 */
	public boolean execute() {
		if (this.adModel != null && this.context != null) {
			if (!this.enabled) {
				return false;
			}
			int netType = DeviceUtils.getNetworkType(this.context);
			if (netType == 0) {
				try {
					ToastUtils.show(this.context, ResourceUtils.getString(this.context, StringDecoder.decodeAndDecrypt(new byte[]{}, 86)), 0);
				} catch (Throwable ignored) {
				}
			}
			boolean handle = this.onHandle();
			if (handle) {
				// Both shared flags are set only when onHandle reports the click as handled.
				DownloadState.shown = true;
				DownloadState.handled = true;
			}
			
			return handle;
		} else {
			return true;
		}
	}
}
