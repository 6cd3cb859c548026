package com.bytedance.sdk.openadsdk.core.config;

import app.codec.strings.decoder.DecoderUtils;

import com.app.text.codec.StringDecoder;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.component.reward.control.RewardRenderHelper;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class SdkSettings implements ConfigStore {
    private int upperLimit = Integer.MAX_VALUE;
    private AdResponse bizConfig;
    private String configKey;
    private int adCount = Integer.MAX_VALUE;
    private int requestLimit = Integer.MAX_VALUE;
    private int firstRequestInterval = Integer.MIN_VALUE;
    private int concurrency2 = Integer.MIN_VALUE;
    private int errorCode2 = -1;
    private int retryLimit = Integer.MAX_VALUE;
    private boolean configEnabled = true;
    private volatile int batchSize5 = Integer.MAX_VALUE;
    private Map<String, Object> extras = new HashMap<>();

    @Override
    public void applyConfig(JSONObject object) {
        if (object == null) {
            return;
        }
        JSONObject bizObj = object.optJSONObject(DecoderUtils.decodeAndDecrypt(new byte[]{}, 32));
        if (bizObj != null) {
            configEnabled = bizObj.optBoolean(DecoderUtils.decodeAndDecrypt(new byte[]{}, 48), true);
        }
        if (configEnabled) {
            JSONObject configObj = object.optJSONObject(StringDecoder.decode(new byte[]{}, 50));
            if (configObj != null) {
                bizConfig = AdResponse.fromJson(configObj);
                LiveManager.getInstance().refreshConfig();
            }
        }
    }

    public void setStatus(int status) {
        if (this.batchSize5 == status) {
            return;
        }
        this.batchSize5 = status;
        getSettingsStore().put(StringDecoder.decode(new byte[]{}, 75), this.batchSize5);
    }

    public <T> T getExtra(String key, T defaultValue) {
        try {
            if (!this.extras.containsKey(key)) {
                return defaultValue;
            }
            Object value = this.extras.get(key);
            if (value == null) {
                return defaultValue;
            }
            return (T) value;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public void setRetryLimit(int limit) {
        retryLimit = limit;
    }

    public boolean isClickable(String adId) {
        AdConfigRecord record = getSlotConfig(adId);
        return record.clickable;
    }

    public int getLevel(int adId) {
        AdConfigRecord record = getSlotConfig(String.valueOf(adId));
        int level = record.level;

        if(level>0&&level<=5){
            return level;
        }
        else{
            return 1;
        }
    }

    public int getDelaySetting(String key) {
        AdConfigRecord record = getRecord(key);
        return record.delay;
    }

    public boolean isShowable(AdInfo4 ad, int adType) {
        AdConfigRecord record = SdkContext.getSettings().getSlotConfig(String.valueOf(adType));
        int renderMode = RewardRenderHelper.getRenderType(ad);

        if (renderMode == 4) {
            return record.preloadFlag == 1;
        }

        return record.showFlag == 1;
    }

    public int getTimeout(String adId) {
        if (adId==null){
            return 1500;
        }
        AdConfigRecord record = SdkContext.getSettings().getSlotConfig(adId);
        return record.timeout;
    }

    public int getMode(int adType) {
        AdConfigRecord record = getRecord(String.valueOf(adType));
        int mode = record.mode;

        if(mode==0||mode==1||mode==2||mode==3||mode==4){
            return mode;
        }
        else{
            return 2;
        }
    }

    public boolean isSwitchOn(String key) {
        AdConfigRecord record = getSlotConfig(String.valueOf(key));
        return record.switchFlag == 1;
    }

    // Types 0 and 9 read the integer setting, all others the fallback one
    public int getValueByType(String adId, int configType) {
        switch (configType) {
            case 0:
            case 9:
                return getIntSetting(adId);
            default:
                return getFallbackSetting(adId);
        }
    }

    public boolean isBlocked(String adId) {
        if (adId == null) {
            return true;
        }

        AdConfigRecord record = SdkContext.getSettings().getRecord(adId);
        return record.status == 0;
    }

    public int getInterval(String adId) {
        AdConfigRecord record = getSlotConfig(adId);
        return record.interval;
    }

    public boolean isActive(int adType) {
        return getMode(adType) != 0;
    }

    public boolean isVisible(int adId) {
        AdConfigRecord record = getSlotConfig(String.valueOf(adId));
        return record.visible;
    }

    public boolean isOpenable(String adId) {
        AdConfigRecord record = getSlotConfig(adId);
        return record.openable;
    }

    public boolean isPreloaded(String adId) {
        AdConfigRecord record = getSlotConfig(adId);
        return record.getPreloadType() == 1;
    }

    public int getCount(int adId) {
        AdConfigRecord record = getSlotConfig(String.valueOf(adId));
        return Math.max(record.count, 0);
    }

    public int getLimit(int adId) {
        AdConfigRecord record = getSlotConfig(String.valueOf(adId));
        return Math.max(record.limit, 0);
    }

    public boolean isPreloadEnabled(int adId) {
        AdConfigRecord record = getSlotConfig(String.valueOf(adId));
        return record.preloadFlag == 1;
    }

    // Mode 1 requires Wi-Fi, mode 2 requires any network connection
    public boolean isNetworkAllowed(String adId) {
        AdConfigRecord record = SdkContext.getSettings().getSlotConfig(String.valueOf(adId));
        switch (record.networkMode) {
            case 1:
                return DeviceUtils.isWifiConnected(SdkContext.getContext());
            case 2:
                return DeviceUtils.getNetworkType(SdkContext.getContext()) != 0;
            default:
                return false;
        }
    }

    public int getOffset(int adId) {
        AdConfigRecord record = getSlotConfig(String.valueOf(adId));
        return record.offset;
    }

    public long getTimestamp(String adId) {
        AdConfigRecord record = getSlotConfig(adId);
        return record.timestamp;
    }

    private static boolean isValidType(int type) {
        return type == 0 || type == 1 || type == 2;
    }
}
