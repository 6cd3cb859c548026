/*
 * Keeps an egid, its timestamp and a device id, each cached in a field and persisted through
 * TimeUtils, and hands them out as a ComponentProvider. init stores the context and asks the
 * KWEGIDDFP instance for an egid by callback. On success the callback first wipes all three values
 * if the saved system build info differs, then saves the id it was given as the device id. The
 * getters fall back to the saved values while a field is empty or zero, and each setter does
 * nothing until init has set the context.
 */
package com.kwad.components.core.egid;

import app.codec.builder.runtime.TextBuilder;
import app.codec.Base64DecoderKt;

import android.content.Context;
import android.text.TextUtils;

import com.obfuscation.strings.codec.StringDecoder;
import com.kwad.sdk.components.AbstractComponents;
import com.kwad.sdk.components.ComponentProvider;
import com.kwad.sdk.core.config.SdkConfigHolder;
import com.kwad.sdk.core.config.SdkConfigManager;
import com.kwad.sdk.core.crypto.RequestCrypto;
import com.kwad.sdk.core.crypto.RequestEncryptor;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.utils.StringUtils2;
import com.kwad.sdk.utils.SystemInfoUtils;
import com.kwad.sdk.utils.TimeUtils;
import com.yxcorp.kuaishou.addfp.KWEGIDDFP;
import com.yxcorp.kuaishou.addfp.ResponseDfpCallback;

import org.json.JSONObject;

public final class EgidComponent extends AbstractComponents implements ComponentProvider {

    /**
     * Set only by init and null before it, which turns the setters into no-ops.
     */
    private Context mContext;

    /**
     * Zero means not loaded yet, so getEgidTimestamp reads the saved value again on each call
     * while it stays zero.
     */
    private long egidTimestamp = 0L;
    private String egid;
    private String deviceId;

    /**
     * Static entry used by the success callback to run the build-change check on the outer
     * instance.
     */
    public static void checkDeviceChange(EgidComponent egidComponent) {
        egidComponent.resetIfDeviceChanged();
    }

    private void requestEgid(Context context) {
        Logger2.i(StringDecoder.decode(new byte[]{}, 176), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 131));
        try {
            // Builds the policy JSON handed to KWEGIDDFP before the request; the second key is
            // added, with value 1, only when the enableEgidPolicyItem config flag is on.
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 149), 0);
            if (SdkConfigManager.getBooleanConfig(SdkConfigHolder.enableEgidPolicyItem)) {
                jSONObject.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 214), 1);
            }
            KWEGIDDFP.handlePolicy(jSONObject);
        } catch (Throwable th2) {
            Logger2.printStackTrace(th2);
        }
        KWEGIDDFP.instance().getEGidByCallback(context, false, new ResponseDfpCallback() {
            @Override
            public final void onFailed(int i, String str) {
                StringBuilder sb = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 248));
                sb.append(i);
                sb.append(StringDecoder.decode(new byte[]{}, 151));
                sb.append(str);
                Logger2.e(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 178), sb.toString());
            }

            @Override
            public final void onSuccess(String str, String str2) {
                String suffix = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 226);
                TextBuilder.appendAll(new StringBuilder(StringDecoder.decode(new byte[]{}, 85)), str2, suffix);
                // The reset runs before the save, so an id received just after a build change is
                // stored into the wiped state rather than erased by it.
                EgidComponent.checkDeviceChange(EgidComponent.this);
                // Only the second callback argument is kept, as the device id; the first is not
                // used here.
                EgidComponent.updateDeviceId(EgidComponent.this, str2);
            }
        });
    }

    private void saveDeviceId(String str) {
        if (this.mContext != null && !StringUtils2.isNullString(str)) {
            // Skips the write when the id equals the cached or saved one, so a repeated callback
            // with the same id costs no storage write.
            if (!StringUtils2.isEquals(getDeviceId(), str)) {
                this.deviceId = str;
                TimeUtils.saveDeviceId(this.mContext, str);
            }
        }
    }

    public static void updateDeviceId(EgidComponent egidComponent, String str) {
        egidComponent.saveDeviceId(str);
    }

    // Clears the cached values when the stored system info no longer matches the current one
    private void resetIfDeviceChanged() {
        String cr = TimeUtils.getSavedSystemBuildInfo(this.mContext);
        String QX = SystemInfoUtils.getSystemBuildInfo();
        if (!TextUtils.isEmpty(cr)) {
            if (!TextUtils.equals(cr, QX)) {
                // Both the fields and their saved copies are blanked, and the timestamp is saved
                // as 0.
                this.egid = "";
                this.egidTimestamp = 0;
                this.deviceId = "";
                TimeUtils.saveEgid(this.mContext, "");
                TimeUtils.saveEgidTimestamp(this.mContext, this.egidTimestamp);
                TimeUtils.saveDeviceId(this.mContext, this.deviceId);
                // Recording the new build info means the wipe happens once per change, not on
                // every later callback.
                TimeUtils.saveSystemBuildInfo(this.mContext, QX);
                return;
            }
            return;
        }
        // With no saved build info yet, the current one is just recorded and nothing is cleared.
        TimeUtils.saveSystemBuildInfo(this.mContext, QX);
    }

    private String getEgid() {
        // An empty field causes a storage read on every call until a non-empty egid is found.
        if (TextUtils.isEmpty(this.egid)) {
            this.egid = TimeUtils.getSavedEgid(this.mContext);
        }
        return this.egid;
    }

    private long getEgidTimestamp() {
        if (this.egidTimestamp == 0) {
            this.egidTimestamp = TimeUtils.getSavedEgidTimestamp(this.mContext);
        }
        return this.egidTimestamp;
    }

    private String getDeviceId() {
        if (TextUtils.isEmpty(this.deviceId)) {
            this.deviceId = TimeUtils.getSavedDeviceId(this.mContext);
        }
        return this.deviceId;
    }

    @Override
    public final void setEgidTimestamp(long j) {
        // Rejects zero or negative times and the value already stored; calling with 1000 twice
        // writes only once.
        if (this.mContext != null && j > 0 && j != getEgidTimestamp()) {
            this.egidTimestamp = j;
            TimeUtils.saveEgidTimestamp(this.mContext, j);
        }
    }

    @Override
    public final void setEgid(String str) {
        if (this.mContext != null && !StringUtils2.isNullString(str) && !StringUtils2.isEquals(getEgid(), str)) {
            try {
                // The field and saved copy change before the KWEGIDDFP call, so if that call
                // throws they keep the new egid and the error is only logged.
                this.egid = str;
                TimeUtils.saveEgid(this.mContext, str);
                KWEGIDDFP.instance().setEgid(this.mContext, str);
            } catch (Throwable th2) {
                StringBuilder sb = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 64));
                sb.append(th2);
                Logger2.e(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 138), sb.toString());
            }
        }
    }

    @Override
    public final Class getComponentsType() {
        return ComponentProvider.class;
    }

    @Override
    public final void init(Context context) {
        try {
            this.mContext = context;
            // A throw from the request setup is caught and logged instead of leaving init.
            requestEgid(context);
        } catch (Throwable th2) {
            Logger2.e(StringDecoder.decode(new byte[]{}, 214), new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 37)).append(th2).toString());
        }
    }

    @Override
    public final int priority() {
        return -200;
    }

    @Override
    public final String getCurrentDeviceId() {
        // With this config on, the egid timestamp check below is skipped entirely.
        if (SdkConfigManager.alwaysUseDeviceId()) {
            return getDeviceId();
        }
        // While the timestamp lies in the future and an egid is known, no device id is returned
        if (System.currentTimeMillis() < getEgidTimestamp() && !TextUtils.isEmpty(getEgid())) {
            // For example, a timestamp one minute ahead with an egid set yields an empty string
            // until that minute passes, after which the device id is returned.
            return "";
        }
        return getDeviceId();
    }

    @Override
    public final RequestCrypto createRequestCrypto() {
        return new RequestEncryptor();
    }
}
