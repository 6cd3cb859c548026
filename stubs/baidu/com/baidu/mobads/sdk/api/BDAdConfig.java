// Stand-in for the Baidu Mobads SDK public API: loads answer with a plain placeholder ad; no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class BDAdConfig {

    /** Code of the error a load answers with while loads are switched to fail. */
    public static final int NO_FILL = 200000;
    public static final String IMAGE_URL = "https://placeholder.invalid/bd.png";

    private static volatile boolean failLoads;
    private static boolean initialized;

    public interface BDAdInitListener {
        void success();

        void fail();
    }

    private final Context context;
    private final String appsid;
    private final String appName;
    private final BDAdInitListener initListener;

    /**
     * Only appsid, appName and the init listener reach the built config, and in this stub nothing
     * reads any of them; the dialog params, WeChat app id, https flag and extra params stay in the
     * Builder. The SDK, by contrast, identifies the app to its ad server by the appsid.
     */
    private BDAdConfig(Builder b, Context context) {
        this.context = context;
        this.appsid = b.appsid;
        this.appName = b.appName;
        this.initListener = b.initListener;
    }

    /** Starts the SDK: always succeeds. */
    public void init() {
        initialized = true;
        if (initListener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    initListener.success();
                }
            });
        }
    }

    /** Test switch: while on, every load answers with NO_FILL. */
    public static void setLoadFailure(boolean fail) {
        failLoads = fail;
    }

    public static boolean isLoadFailure() {
        return failLoads;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static String title(String adPlaceId) {
        return "Ad " + (adPlaceId == null ? "" : adPlaceId);
    }

    static TextView placeholder(Context context, String adPlaceId) {
        TextView view = new TextView(context);
        view.setText(title(adPlaceId));
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinimumHeight(100);
        return view;
    }

    public static class Builder {
        private String appsid = "";
        private String appName = "";
        private BDAdInitListener initListener;
        private BDDialogParams dialogParams;
        private boolean https = true;
        private String wxAppId = "";
        private final java.util.Map<String, String> extra = new java.util.HashMap<>();

        public Builder setAppsid(String id) {
            appsid = id == null ? "" : id;
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener l) {
            initListener = l;
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            dialogParams = params;
            return this;
        }

        /** The WeChat app id the SDK opens mini-program ads with. */
        public Builder setWXAppid(String id) {
            wxAppId = id == null ? "" : id;
            return this;
        }

        public Builder putExtraParam(String key, String value) {
            extra.put(key, value);
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this, context);
        }
    }
}
