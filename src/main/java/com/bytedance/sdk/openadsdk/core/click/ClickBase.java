package com.bytedance.sdk.openadsdk.core.click;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.core.download.event.callback.EventCallback;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import java.util.Map;

import org.json.JSONObject;

// An ad's click and download controller as its views drive it: life cycle, listeners and the click's action
public abstract class ClickBase {

    // The scene the controller's ad is shown in, handed to the host with its requests
    protected int sceneType;

    public int getSceneType() {
        return sceneType;
    }

    public abstract boolean isSupported();

    public abstract void onStart();

    public abstract void onStateChanged(boolean enabled);

    public abstract void onDestroy();

    public abstract void setEnabled(boolean enabled);

    public abstract void setStatus(int status);

    public abstract void addDownloadListener(TTAppDownloadListener listener);

    public abstract void registerDownloadListener(TTAppDownloadListener listener, boolean syncRemote);

    public abstract void attachActivity(Activity activity);

    public abstract Map<String, Object> getParams();

    public abstract void onPendingType(int type, EventCallback callback);

    public abstract void loadAd(AdInfo4 model, boolean flag);

    // The click's action on the ad's JSON (download, pause, resume or open, as the state is)
    public abstract void showDialog(JSONObject json, boolean show);

    public abstract boolean isRunning();

    public abstract void stop();

    public abstract void load(AdInfo4 adInfo, boolean hasDeeplink);

    public abstract void setMuted(boolean muted);

    public abstract void setIndex(int index);

    public abstract void setRecycled(boolean recycled);
}
