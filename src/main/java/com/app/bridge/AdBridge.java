package com.app.bridge;

import registry.ServiceRegistry;
import callback.NativeBridge;
import app.util2.DeviceInfo;
import app.util2.DeviceUtils;
import app.util2.EventReporter;
import app.util2.KvStore;
import app.util2.LogUtil;
import app.util2.MainThread2;
import app.ads.core.AdsSdkManager;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager;
import app.ads.manager.AdManager2;
import app.ads.manager.AdParams;
import sdk.text.builder.decrypt.BuilderStringDecryptor;
import app.codec.Base64DecoderKt;

import android.content.Intent;
import android.os.Looper;

import com.strings.decode.util.StringDecoder;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告SDK对外接口桥
 */
public final class AdBridge {
	
	/**
	 * 打开广告
	 * @param adId
	 */
	public static void openAd(final String adId) {
        if (AdManager.getInstance().getActivity() == null) {
			StringBuilder builder = new StringBuilder();
			BuilderStringDecryptor.appendString(new byte[]{}, 8, builder, adId);
			String message = BuilderStringDecryptor.build(new byte[]{}, 246, builder);
			LogUtil.logWarn(Base64DecoderKt.decodeAndDecrypt(new byte[]{},67), message);
        	return;
        }

        MainThread2.post2(new Runnable() {
            @Override
            public void run() {
            	AdManager.getInstance().openAD(adId);
            }
        });

		String message = BuilderStringDecryptor.appendBuild(new byte[]{},144,new StringBuilder(),adId);
		LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{},179), message);
    }
    
    public static void destroyAd(String adId) {
    	AdManager2.getInstance().onAdLoadFailed(adId);
    }
    
	/**
	 * 隐藏广告
	 */
    public static void hideAd(String adId) {
    	AdManager2.getInstance().checkAdInfo(adId); 
    }
    
    public static void  closeAd(String adId) {
    	AdManager2.getInstance().closeAD(adId);
    }
    
	/**
	 * 添加广告
	 */
    public static void preloadAd(String adId) {
    	AdManager2.getInstance().registerAdInfo(adId);
    }
    
    public static void loadAd(String adId, boolean preload) {
    	AdManager2.getInstance().updateAdInfo(adId, preload, 0);
    }
    
    public static void loadAdWithPriority(String adId, boolean preload, int sequence) {
    	AdManager2.getInstance().updateAdInfo(adId, preload, sequence);
    }
    
    public static void setAdPriority(String adId, int priority) {
    	AdManager2.getInstance().updateAdInfo(adId, false, priority);
    }
    
	/**
	 * 启用广告
	 */
    public static void enableAds() {
    	AdManager2.getInstance().setEnabled(true);
    }
    
    public static void discardAd(String adId) {
    	AdManager2.getInstance().discardAd(adId);
    }
    
    public static void initAds() {
    	AdManager.getInstance().init();
    }
    
    public static void onAdEvent(int type) {
    	
    }
    
    public static void setAdExtra(String key, String value) {
    	
    }
    
	/**
	 * 上报开屏结果
	 */    
    public static void reportSplashResult(int type, int result) {
		AdManager.getInstance().coldSplashOpenResult(type, result);
	}
    
    public static int tryLoadAd(String adInfo) {
    	final AdParams adParams = new AdParams();
    	
    	if (adParams.parse(adInfo)) {
    		return AdManager2.getInstance().tryLoadAd(adParams) ? 1:0;
    	}
    	return 0;
    }
    
    public static void clearAdCache() {
    	AdManager2.getInstance().resetAdState();
    }
    
    public static int getCurrentAdState() {
    	return AdManager2.getInstance().getState();
    }
    
    public static int getAdState(int adType) {
    	return AdManager2.getInstance().getAdStatus(adType);
    }
    
    public static int getAdEcpm(int adType) {
    	return AdManager2.getInstance().getAdInfoById(adType).getEcpm(adType);
    }
    
    public static boolean isMainThread() {
    	return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
    
    /**
     * 上报自定义事件
     * @param event
     * @param data
     * @return
     */
    public static int reportCustomEvent(String event, String data) {
    	NativeBridge bridge = ServiceRegistry.nativeBridge;
		if (bridge != null) {
			boolean resolved = bridge.resolve(event);
			return ServiceRegistry.nativeBridge.dispatch(resolved,event,data) ? 1 : 0;
		}
		return 0;
    }
    
    public static int getAdSdkVersion() {
    	return KvStore.getInt4(StringDecoder.decode(new byte[]{}, 168),0);
    }
    
    public static HashMap<String, String> getAdEnvInfo() {
    	DeviceInfo info = DeviceUtils.getScreenSize(AdsSdkManager.sharedInstance().getContext());
		HashMap<String, String> adEnv = new HashMap<String, String>();
		adEnv.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{},216),String.valueOf(info.getWidth()));
		adEnv.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{},129), String.valueOf(info.getHeight()));
		return adEnv;
	}

    public static void handleLoadEnd(int adUniqueId, String result) {
		AdItem ADInfo = null;
    	result = result.replaceAll(StringDecoder.decode(new byte[]{}, 165),"");
		result = result.replaceAll(Base64DecoderKt.decodeAndDecrypt(new byte[]{},80), "");
		StringBuilder builder = new StringBuilder();
		BuilderStringDecryptor.appendInt(new byte[]{},171,builder,adUniqueId);
		String message = BuilderStringDecryptor.appendBuildWith(new byte[]{},34,builder,result);
		LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{},53), message);

		try {
			JSONObject jsonObj = new JSONObject(result);
			if (jsonObj.has(StringDecoder.decode(new byte[]{}, 230))) {
				int id = Integer.valueOf(jsonObj.getString(StringDecoder.decode(new byte[]{}, 127)));
				ADInfo = AdManager2.getInstance().getAdInfoById(id);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ADInfo = null;
		}

		// 找到广告信息时以其广告ID作为结果
		if (ADInfo != null) {
			result = ADInfo.getIdentifier();
		}
    	
    	AdManager.getInstance().onLoadEnd(adUniqueId, result, ADInfo);
    }

	public static void openAdActivity(String pid) {
		String message = BuilderStringDecryptor.appendBuildWith(new byte[]{},218,new StringBuilder(),pid);
		LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{},52), message);
		Intent intent = new Intent(AdsSdkManager.sharedInstance().getContext(), AdActivity.class);
		intent.putExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{},124), pid);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AdsSdkManager.sharedInstance().getTopActivity().startActivity(intent);
	}

	public static void showAdAfterDelay(final String all) {
		int delayMs = 0;
		if (all.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{},210))) {
			delayMs = 100;
		}
		MainThread2.postDelayed2(new Runnable() {

			@Override
			public void run() {
				AdItem adItem = null;
				List<AdItem> list = AdManager2.getInstance().findAdInfos(all);
				if (list != null && list.size() > 0 && list.get(0) != null) {
					adItem = list.get(0);
					String eventName = adItem.getEventName();
					EventReporter.reportEvent(AdsSdkManager.sharedInstance().getContext(), eventName);
				}
				AdManager2.getInstance().loadAdInfo(all);
			}
			
		}, delayMs);	
	}
}
