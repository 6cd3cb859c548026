/*
 * JS handler that answers each call with a freshly built snapshot of app, SDK, device and display
 * details. handle ignores the request params and passes the result of DeviceInfo.create straight
 * to onSuccess. The handler keeps no state, so onDestroy has nothing to release. create reads
 * every value at call time from AppContextService, the component registry and several utility
 * classes.
 */
package com.kwad.sdk.core.webview.jsapi;

import app.codec.Base64DecoderKt;

import android.content.Context;

import androidx.annotation.NonNull;

import com.textguard.strings.decode.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.components.ComponentManager;
import com.kwad.sdk.components.ComponentProvider;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.core.webview.handler.JsCallback;
import com.kwad.sdk.core.webview.handler.JsHandler;
import com.kwad.sdk.screen.util.DisplayUtils;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppContextService;
import com.kwad.sdk.utils.AppInfoUtils;
import com.kwad.sdk.utils.DeviceIdUtils;
import com.kwad.sdk.utils.NetworkUtils;
import com.kwad.sdk.utils.SystemInfoUtils;
import com.kwad.sdk.utils.TimeUtils;

/**
 * js调用获取设备信息
 */
public final class DeviceInfoHandler implements JsHandler {
    @Override
    public final void handle(String params, @NonNull JsCallback callback) {
        // A new snapshot per call means values such as network type reflect the moment of the
        // request, not when the handler was registered.
        callback.onSuccess(DeviceInfo.create());
    }

    @NonNull
    @Override
    public final String getKey() {
        // The JS method name this handler answers to is produced by a runtime decoder call rather
        // than written as a literal.
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 187);
    }

    @Override
    public final void onDestroy() {
    }

    /**
     * Plain field-per-value model; any field create does not set, such as deviceId when no
     * component is found, keeps its Java default of null, 0 or false.
     */
    @KsJson
    public static final class DeviceInfo extends BaseJsonModel {

        public int platform;
        public int sdkType;
        public String appVersion;
        public int sdkVersionCode;
        public String appPackageName;
        public String appId;
        public String appName;
        public String sdkVersion;
        public String apiVersion;
        public int apiVersionCode;
        public String pageUrl;
        public String networkType;
        public String model;
        public String cpuAbi;
        public String osVersion;
        public int osApiLevel;
        public String language;
        public String locale;
        public boolean isDebug;
        public String deviceId;
        public String deviceIdentifier;
        public String bootId;
        public int screenWidth;
        public int screenHeight;
        public String imei;
        public String oaid;
        public String manufacturer;
        public String wifiSsid;
        public int statusBarHeight;
        public int bottomBarHeight;
        public String timeZone;
        public String extra;

        /**
         * Calls each source once in sequence; an exception from any source propagates out to
         * handle, so onSuccess is then not reached.
         */
        public static DeviceInfo create() {
            final DeviceInfo bean = new DeviceInfo();
            bean.appPackageName = StringDecoder.decode(new byte[]{}, 234);
            // The SDK version code is a fixed constant here, not looked up at runtime.
            bean.sdkVersionCode = 3037605;
            bean.sdkVersion = StringDecoder.decode(new byte[]{}, 175);
            bean.pageUrl = StringDecoder.decode(new byte[]{}, 92);
            bean.apiVersion = ServiceProvider.get(AppContextService.class).getApiVersion();
            bean.apiVersionCode = ServiceProvider.get(AppContextService.class).getApiVersionCode();
            // sdkType and, further down, platform are both fixed at 1 for every snapshot.
            bean.sdkType = 1;
            // This context is reused by every later lookup that needs one, so it has to be fetched
            // before appVersion, networkType, screen size and the identifier calls.
            Context context = ServiceProvider.get(AppContextService.class).getContext();
            bean.appVersion = AppInfoUtils.getAppVersion(context);
            bean.appName = ServiceProvider.get(AppContextService.class).getAppName();
            bean.appId = ServiceProvider.get(AppContextService.class).getAppId();
            // extra is always an empty string rather than null.
            bean.extra = "";
            bean.timeZone = TimeUtils.getTimeZone();

            ComponentProvider componentProvider = ComponentManager.get(ComponentProvider.class);
            // The component may be absent; deviceId then stays null, while deviceIdentifier below
            // comes from DeviceIdUtils independently.
            if (componentProvider != null) {
                bean.deviceId = componentProvider.getCurrentDeviceId();
            }

            // The numeric network type is stored as its decimal string, so 4 becomes "4".
            bean.networkType = String.valueOf(NetworkUtils.getNetworkType(context));

            bean.manufacturer = SystemInfoUtils.getManufacturer();
            bean.model = SystemInfoUtils.getModel();
            bean.cpuAbi = SystemInfoUtils.getCpuAbi();
            bean.platform = 1;
            bean.osVersion = SystemInfoUtils.getOsVersion();
            bean.osApiLevel = SystemInfoUtils.getOsApiLevel();
            bean.language = SystemInfoUtils.getLanguage();
            bean.locale = SystemInfoUtils.getLocale();
            bean.isDebug = ServiceProvider.get(AppContextService.class).isDebug();
            bean.deviceIdentifier = DeviceIdUtils.getDeviceId();

            bean.screenWidth = SystemInfoUtils.getScreenWidth(context);
            bean.screenHeight = SystemInfoUtils.getScreenHeight(context);
            bean.bootId = DeviceIdUtils.getBootId(context);

            bean.oaid = DeviceIdUtils.getOaid();
            bean.imei = DeviceIdUtils.getImei(context);

            bean.wifiSsid = DeviceIdUtils.getWifiSsid(context);

            bean.statusBarHeight = DisplayUtils.getStatusBarHeight(context);
            // The bottom bar height is not measured from the device; it is always a fixed 50
            // passed through DisplayUtils.dp2px for this context.
            bean.bottomBarHeight = DisplayUtils.dp2px(context, 50.0f);

            return bean;
        }
    }
}
