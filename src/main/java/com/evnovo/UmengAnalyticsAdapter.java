/*
 * Adapts a generic analytics provider onto the Umeng SDK. Application start runs Umeng
 * pre-initialisation, and init runs the helper setup once. Most other hooks forward to
 * MobclickAgent for events, pages, profiles and lifecycle, or to UMGameAgent for levels, purchases
 * and rewards. Every event overload ends in the map overload, which builds parameters, may turn
 * one attribute into an Integer, sanitises the name and sends a plain or an object event. The
 * inited flag gates pause, resume and destroy, so those hooks do nothing until init has run.
 */
package com.evnovo;

import app.util2.LogUtil;
import app.util2.AndroidUtil;
import analytics.bridge.AnalyticsProvider;
import app.codec.Base64DecoderKt;
import app.text.builder.strings.BuilderStringDecryptor;
import com.shared.text.codec.StringDecoder;
import com.bellanix.device.DeviceInfo;
import com.app.bridge.AnalyticsHelper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class UmengAnalyticsAdapter extends AnalyticsProvider {

    /**
     * init sets this and nothing resets it; the pause, resume and destroy hooks check it before
     * calling MobclickAgent.
     */
    private boolean inited;
    public static final String TAG = StringDecoder.decode(new byte[]{}, 231);

    @Override
    public void applicationOnCreate(Application application) {
        // The app key is read from the application meta-data, and DeviceInfo.getDeviceId2() is
        // passed in Umeng's channel position.
        UMConfigure.preInit(application, AndroidUtil.getMetaData(application, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 22)), DeviceInfo.getDeviceId2());
    }

    // Maps the caller's pay type onto Umeng's source range; anything outside falls back to 1.
    private static int convertPayType(int payType) {
        int i;
        // For example, 5 gives 25, 29 gives 49, 120 gives 70 and 149 gives 99, while 0, 30 and 150
        // all give 1.
        int type = 1;
        if ((payType >= 1) && (payType <= 29)) {
            i = payType + 20;
        } else if ((payType >= 100) && (payType < 150)) {
            i = payType + 50 - 100;
        } else {
            i = 1;
        }
        if ((i > 0) && (i < 100)) {
            return i;
        }
        return type;
    }

    public static String[] getTestDeviceInfo(Context context) {
        // Both slots stay null when the context is null; if the MAC lookup throws, the device id
        // already read is kept.
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception ignored) {
            }
        }
        return deviceInfo;
    }

    @Override
    public void applicationAttachBaseContext(Application application) {
    }

    @Override
    public void bonus(double coin, int trigger) {
        UMGameAgent.bonus(coin, trigger);
    }

    @Override
    public void bonus(String item, int number, double price, int trigger) {
        UMGameAgent.bonus(item, number, price, trigger);
    }

    @Override
    public void buy(String item, int number, double price) {
        UMGameAgent.buy(item, number, price);
    }

    @Override
    public void event(Context context, String eventName) {
        // This delegates with a null attribute map and leaves buildBaseParams to produce the
        // parameters.
        event(context, eventName, (HashMap)null);
    }

    @Override
    public void event(Context context, String eventName, String value) {
        HashMap attributes = new HashMap();
        // The value is stored under the event name itself even when it is null or empty, unlike
        // AnalyticsReporter, which skips empty values.
        attributes.put(eventName, value);
        event(context, eventName, attributes);
    }

    @Override
    public void eventValue(Context context, String eventName, HashMap<String, String> attributes, int value) {
        MobclickAgent.onEventValue(context, eventName, attributes, value);
    }

    @Override
    public void failLevel(String level, String extra) {
        // The extra argument is not forwarded, so Umeng receives only the level name; finishLevel
        // does the same.
        UMGameAgent.failLevel(level);
    }

    @Override
    public void finishLevel(String level, String extra) {
        UMGameAgent.finishLevel(level);
    }

    @Override
    public boolean init(Context context) {
        // The helper setup runs only on the first call; later calls just set the flag again and
        // return true.
        if (!this.inited) {
            AnalyticsHelper.init(context);
        }
        this.inited = true;
        return true;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
        if (!this.inited) {
            return;
        }
        // After init, every activity destroy tells Umeng that the process is ending.
        MobclickAgent.onKillProcess(activity);
    }

    @Override
    public void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause(Activity activity) {
        if (!this.inited) {
            return;
        }
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        if (!this.inited) {
            return;
        }
        MobclickAgent.onResume(activity);
    }

    @Override
    public void pay(double money, double coin, int source) {
        // The caller's source is remapped before it reaches Umeng, e.g. 5 becomes 25 and 120
        // becomes 70.
        UMGameAgent.pay(money, coin, convertPayType(source));
    }

    @Override
    public void pay(double money, String item, int number, double price, int source) {
        UMGameAgent.pay(money, item, number, price, convertPayType(source));
    }

    @Override
    public void profileSignIn(String userId) {
        MobclickAgent.onProfileSignIn(userId);
    }

    @Override
    public void profileSignIn(String provider, String userId) {
        MobclickAgent.onProfileSignIn(provider, userId);
    }

    @Override
    public void profileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void setDebugMode(boolean debug) {
    }

    @Override
    public void setFirstLaunchEvent(Context context, List<String> events) {
        MobclickAgent.setFirstLaunchEvent(context, events);
    }

    @Override
    public void setOpenGLContext(GL10 gl) {
    }

    @Override
    public void setPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    @Override
    public void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    @Override
    public void use(String item, int number, double price) {
        UMGameAgent.use(item, number, price);
    }

    @Override
    public void event(Context context, String eventName, HashMap<String, String> attributes) {
        // AnalyticsHelper builds params from the attributes, and params is the map that is logged,
        // adjusted and sent below.
        HashMap params = AnalyticsHelper.buildBaseParams(attributes);
        String tag = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 58);
        StringBuilder builder = new StringBuilder();
        BuilderStringDecryptor.appendDecrypted(new byte[]{}, 250, builder, eventName);
        LogUtil.logDebug(tag, builder.append(StringDecoder.decode(new byte[]{}, 199)).append(params).toString());
        // For one specific event name, a string attribute is parsed into an Integer so that Umeng
        // receives a number. parseInt runs after the remove call, so a non-numeric value leaves
        // the map without the removed entry, and the error is only printed.
        if ((TextUtils.equals(eventName, StringDecoder.decode(new byte[]{}, 129))) && (params.containsKey(StringDecoder.decode(new byte[]{}, 37)))) {
            try {
                String value = (String)params.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 39));
                params.remove(StringDecoder.decode(new byte[]{}, 177));
                int number = Integer.parseInt(value);
                params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91), Integer.valueOf(number));
            }
            catch (Throwable throwable)
            {
                throwable.printStackTrace();
            }
        }
        // The name is sanitised only after the special case, so that check compares the raw name
        // the caller passed.
        eventName = AnalyticsHelper.sanitizeString(eventName);
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 1), StringDecoder.decode(new byte[]{}, 209) + eventName);
        // An empty map goes through the plain onEvent call; any entry switches to onEventObject,
        // which accepts the Integer value put above.
        if (params.size() == 0) {
            MobclickAgent.onEvent(context, eventName);
            return;
        }
        MobclickAgent.onEventObject(context, eventName, params);
    }
}
