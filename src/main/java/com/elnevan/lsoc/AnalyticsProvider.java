/*
 * Sends analytics to the Umeng SDK. init sets up AnalyticsHelper, and pay calls go straight to
 * UMGameAgent. The map-based event overload picks a label from the event name and copies the
 * extras into an object map, turning numeric values into Integers. It then adds device
 * identifiers, logs the result, and reports either one or two labelled event names built from
 * extra values, or the raw event name when no label matched.
 */
package com.elnevan.lsoc;

import O0000.ooOoo0O0.event.AnalyticsAdapter;
import app.util2.LogUtil;
import core.text.format.builder.TextBuilder;

import app.codec.Base64DecoderKt;

import com.shared.text.codec.StringDecoder;
import com.app.bridge.AnalyticsHelper;
import com.bellanix.device.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;

public class AnalyticsProvider extends AnalyticsAdapter {

    private static final String TAG = StringDecoder.decodeAndDecrypt(new byte[]{}, 123);

    @Override
    public boolean init(Context context) {
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184), StringDecoder.decodeAndDecrypt(new byte[]{}, 36));
        AnalyticsHelper.init(context);
        return true;
    }

    /**
     * The lifecycle callbacks and the two shorter event overloads are left empty, so only the map
     * overload reports anything.
     */
    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void event(Context context, String event) {
    }

    @Override
    public void event(Context context, String event, String data) {
    }

    @Override
    public void event(Context context, String event, HashMap<String, String> extra) {
        HashMap<String, Object> params = new HashMap<>();
        // Stays empty when the event matches none of the six names below, which later sends the
        // event under its own name.
        String label = "";
        if (event.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 112))) {
            label = StringDecoder.decodeAndDecrypt(new byte[]{}, 74);
        } else if (event.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 245))) {
            label = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145);
        } else if (event.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 45))) {
            label = StringDecoder.decodeAndDecrypt(new byte[]{}, 251);
        } else if (event.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 153))) {
            label = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 207);
        } else if (event.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 88))) {
            label = StringDecoder.decodeAndDecrypt(new byte[]{}, 208);
        } else if (event.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 15))) {
            label = StringDecoder.decodeAndDecrypt(new byte[]{}, 138);
        }

        // Every extra key is copied except one decoded key, which is skipped. extra must not be
        // null, or keySet throws.
        for (String key : extra.keySet()) {
            if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 225).equals(key)) {
                continue;
            }
            String str = extra.get(key);
            // For keys containing a given substring, non-empty values are parsed as Integer. A
            // parse failure, e.g. "12a", falls back to the raw string, so a bad value never drops
            // the key.
            if (key.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 11)) && !TextUtils.isEmpty(str)) {
                try {
                    params.put(key, Integer.valueOf(str)); //防止非法输入
                } catch (Exception e) {
                    params.put(key, str);
                }
            } else {
                params.put(key, str);
            }
        }
        // Device identifiers are put after the extras, so they overwrite any extra that shares one
        // of these keys.
        params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 37), DeviceInfo.getDeviceId());
        params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 144), DeviceInfo.getDeviceToken());
        params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76), DeviceInfo.getDeviceId2());

        // The IMEI and the stored string are added only when non-empty, and each is fetched a
        // second time for the put.
        String imei = DeviceInfo.getDeviceImei();
        if (!TextUtils.isEmpty(imei)) {
            params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 16), DeviceInfo.getDeviceImei());
        }
        String wifiMac = DeviceInfo.getStoredString();
        if (!TextUtils.isEmpty(wifiMac)) {
            params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 10), DeviceInfo.getStoredString());
        }

        String logTag = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 15);
        StringBuilder logBuilder = new StringBuilder();
        // The debug line holds the event, the label and the full params map before anything is
        // sent.
        TextBuilder.appendLabeled(new byte[]{}, 231, logBuilder, event);
        TextBuilder.appendSeparated(new byte[]{}, 244, logBuilder, label);
        LogUtil.logDebug(logTag, logBuilder.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 173)).append(params).toString());

        // The map passed to Umeng is the one AnalyticsHelper builds from params, not params
        // itself.
        HashMap<String, Object> paramMap = AnalyticsHelper.buildObjectParams(params);


        if (label.length() > 0) {
            // For three specific events an extra name is sent first: a prefix, one extra value and
            // a separator, then the label. A missing extra becomes the text "null" through string
            // concatenation.
            if (event.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 108))
                    || event.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 122))
                    || event.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 48))) {
                MobclickAgent.onEventObject(context, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208) + ((String) extra.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 166))) + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 21) + label, paramMap);
            }
            String lvl = extra.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 140));
            // A label containing a given substring replaces the level value read from extra with a
            // fixed value.
            if (label.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 195))) {
                lvl = StringDecoder.decodeAndDecrypt(new byte[]{}, 167);
            }
            StringBuilder eventName = new StringBuilder();
            eventName.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 193));
            eventName.append(extra.get(StringDecoder.decodeAndDecrypt(new byte[]{}, 214)));
            TextBuilder.appendSeparated(new byte[]{}, 103, eventName, lvl);
            // Every labelled event also sends this name: a prefix, an extra value, a separator and
            // the level appended by TextBuilder, then a separator and the label.
            MobclickAgent.onEventObject(context, eventName.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 17)).append(label).toString(), paramMap);
        } else {
            // Unlabelled events keep their own name, with the same enriched parameter map.
            MobclickAgent.onEventObject(context, event, paramMap);
        }
    }

    @Override
    public void pay(double money, double virtualCoin, int payType) {
        // Both pay overloads pass their arguments through unchanged.
        UMGameAgent.pay(money, virtualCoin, payType);
    }

    @Override
    public void pay(double money, String item, int count, double price, int payType) {
        UMGameAgent.pay(money, item, count, price, payType);
    }

}
