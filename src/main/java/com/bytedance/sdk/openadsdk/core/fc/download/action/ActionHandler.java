/*
 * Drives the click-to-download flow for one ad model. Callers first set flags (ignore check, force
 * download, mode, tips) and bind a strategy, then call applyStrategy to run the strategy's check
 * and startDownload or startAction to launch the download. startAction may load a response on a
 * background task first. doAction then builds the action data and an extra-info JSON and passes
 * them to AppDownloadHelper with a dialog listener. The listener reports detail events, clears the
 * shared dialog-showing flag and fires a one-shot dismiss callback. Every report built here starts
 * from getBaseJson, which carries the strategy's status.
 */
package com.bytedance.sdk.openadsdk.core.fc.download.action;

import com.bytedance.sdk.openadsdk.core.download.control.callback.DismissCallback;
import app.codec.Base64DecoderKt;

import android.content.Context;
import android.view.View;

import com.codec.text.runtime.StringDecoder;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.PrefsStore;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;
import com.bytedance.sdk.openadsdk.core.device2.AppDownloadHelper;
import com.bytedance.sdk.openadsdk.core.device2.AppDownloadHelper.DownloadDialogListener;
import com.bytedance.sdk.openadsdk.core.click.AdActionUtils;
import com.bytedance.sdk.openadsdk.core.fc.download.callback.ActionCallback;
import com.bytedance.sdk.openadsdk.core.fc.download.callback.ActionListener;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdAssets;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdItem;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse2;
import com.bytedance.sdk.openadsdk.core.settings.DownloadTask2;
import com.bytedance.sdk.openadsdk.core.settings.SettingsConfig;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoConfigManager;
import com.bytedance.sdk.openadsdk.core.ugeno.base.TemplateResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionHandler {
    private Context context;
    private AdInfo4 adModel;
    /**
     * OR'ed with the per-call flag in applyStrategy, so setting it true ignores the check for
     * every later call.
     */
    private boolean ignoreCheck = false;
    private ActionCallback actionCallback;
    private ActionStrategy strategy;
    /**
     * forceDownload and mode are only forwarded when the bound strategy is a DownloadStrategy.
     */
    private boolean forceDownload = false;
    /**
     * Read only when a strategy is bound, so changing it afterwards does not affect an already
     * bound strategy.
     */
    private boolean showTips = true;

    private int mode = 0;


    public ActionHandler(Context context, AdInfo4 adModel) {
        this.context = context;
        this.adModel = adModel;
    }

    /**
     * Returns true when no strategy is bound, so callers go ahead. For a DownloadStrategy the
     * flags are pushed just before execute. For example, ignore=false with ignoreCheck=true still
     * sets ignore check to true.
     */
    public boolean applyStrategy(final boolean ignore) {
        if (this.strategy == null) {
            return true;
        }
        if (this.strategy instanceof DownloadStrategy) {
            ((DownloadStrategy) this.strategy).setIgnoreCheck(ignore || this.ignoreCheck);
            ((DownloadStrategy) this.strategy).setForceDownload(this.forceDownload);
            ((DownloadStrategy) this.strategy).setMode(this.mode);
        }
        return this.strategy.execute();
    }

    public void setIgnoreCheck(boolean mIgnoreCheck) {
        this.ignoreCheck = mIgnoreCheck;
    }


    public void setForceDownload(boolean mForceDownload) {
        this.forceDownload = mForceDownload;
    }

    /**
     * Returns null when there is no disk cache, otherwise the stored value with an empty-string
     * default.
     */
    private String getStringSettingCache(final String key) {
        DiskCache mDiskCache = PrefsStore.getDiskCache();
        return mDiskCache == null ? null : mDiskCache.get(key, "");
    }

    /**
     * Only in splash mode 4 does this register a callback on TTDelegateActivity. It reports status
     * 1 with the message on error or 0 on success, then unregisters itself so a later flow does
     * not reuse it. In other modes nothing is registered.
     */
    private void requestPermission(final String clickTag) {
        int splashMode = SettingsConfig.getSplashMode(adModel);
        if (splashMode != 4) {
            return;
        }

        TTDelegateActivity.setCallback(new TemplateResultCallback() {
            @Override
            public void onError(int code, String message) {
                reportStatus(clickTag, 1, message);
                TTDelegateActivity.setCallback(null);
            }

            @Override
            public void onSuccess(ViewComponent<View> component) {
                reportStatus(clickTag, 0, "");
                TTDelegateActivity.setCallback(null);
            }
        });
    }

    /**
     * Used only on the direct-download path through openDownload. It reports status 6 with the
     * error code and message, or status 5 on success, then unregisters itself.
     */
    private TemplateResultCallback createPermissionCallback(final String clickTag) {
        return new TemplateResultCallback() {
            @Override
            public void onError(int code, String message) {
                reportAction(adModel, clickTag, 6, code, message);
                TTDelegateActivity.setCallback(null);
            }
            @Override
            public void onSuccess(ViewComponent<View> component) {
                reportAction(adModel, clickTag, 5, 0, "");
                TTDelegateActivity.setCallback(null);
            }
        };
    }

    /**
     * All three dialog outcomes go through notifyDismiss, so the showing flag is reset and the
     * dismiss callback fires on no, yes or cancel.
     */
    private DownloadDialogListener createDialogListener(final String clickTag, final ActionListener listener) {
        return new DownloadDialogListener() {
            @Override
            public void onDialogBtnNo() {
                notifyDismiss();
            }

            @Override
            public void onDialogBtnYes() {
                // On confirm, the caller's listener runs before the action callback.
                if (listener != null) {
                    listener.onComplete();
                }
                if (actionCallback != null) {
                    actionCallback.execute();
                }

                // Shared flag set before dismissal so code reacting to the dismiss callback
                // already sees the confirmation.
                DownloadState.confirmed = true;
                notifyDismiss();
                EventReporter.reportDetailEvent(adModel, clickTag, Base64DecoderKt.decode(new byte[]{}, 141), getBaseJson());
            }

            @Override
            public void onDialogCancel() {
                notifyDismiss();
                EventReporter.reportDetailEvent(adModel, clickTag, Base64DecoderKt.decode(new byte[]{}, 255), getBaseJson());
            }
        };
    }
    public void setStrategy(ActionStrategy mStrategy) {

        // Binds using this handler's own ad model.
        this.bindStrategy(mStrategy, this.adModel);
    }

    /**
     * The strategy is stored even when null, so passing null unbinds it and applyStrategy then
     * returns true. A non-null strategy receives this handler's context, the given model and the
     * current showTips value.
     */
    public void bindStrategy(ActionStrategy mStrategy, AdInfo4 mAdModel) {
        this.strategy = mStrategy;
        if (this.strategy == null) {
            return;
        } else {
            this.strategy.setContext(this.context);
            this.strategy.setAdModel(mAdModel);
            this.strategy.setEnabled(this.showTips);
            return;
        }

    }

    public void setShowTips(boolean showTips) {
        this.showTips = showTips;
    }

    public void setActionCallback(ActionCallback mActionCallback) {
        this.actionCallback = mActionCallback;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }


    public void startDownload(final String clickTag, final ActionListener listener) {
        if (adModel == null) {
            return;
        }
        // Passing a null response makes doAction take the action data, id and URL from the ad
        // model.
        this.doAction(null, clickTag, listener);
    }

    public void startAction(final AdResponse2 response, final String clickTag, final String mAdId, final ActionListener listener) {
        if (this.adModel == null) {
            return;
        }

        // A response is loaded only when none is given, play mode is 2 and the strategy is not a
        // ConfigListener. In that case doAction runs on the executor thread with whatever
        // loadResponse returns, and this call returns at once.
        if (response == null && this.adModel.getPlayMode() == 2) {
            if (!(this.strategy instanceof ConfigListener)) {
                // Load the response off the calling thread before continuing
                TaskExecutor.submit(new NamedRunnable(Base64DecoderKt.decode(new byte[]{}, 33)) {
                    @Override
                    public void run() {
                        AdResponse2 db = SdkContext.getInstance().loadResponse(adModel, mAdId);
                        doAction(db, clickTag, listener);
                    }
                });
                return;
            }
        }

        this.doAction(response, clickTag, listener);
    }


    /**
     * Reads the data from the response, or from the ad model when the response is null. It reports
     * the click, builds extra info and sets the dialog-showing flag. It then chooses the direct
     * path, which adds a permission callback, or the plain AppDownloadHelper path. A JSONException
     * is logged and stops the flow.
     */
    private void doAction(final AdResponse2 response, final String clickTag, final ActionListener listener) {
        DownloadDialogListener mDialogListener = this.createDialogListener(clickTag, listener);

        try {
            String actionData = null;
            String adId = null;
            String downloadUrl = null;
            if (response != null) {
                AdAssets playerInfo = this.adModel.getPlayerInfo();
                if (playerInfo != null) {
                    // Copies player info into the response so that its JSON and download URL
                    // reflect the model's values.
                    response.setAppName(playerInfo.getAppName());
                    response.setDownloadUrl(playerInfo.getDownloadUrl());
                }

                actionData = response.toJson();
                adId = response.getAdId();
                downloadUrl = response.getDownloadUrl();
            } else {
                actionData = this.adModel.getAdTag();
                adId = AdActionUtils.getDisplayName(this.adModel);
                AdItem coverImage = this.adModel.getCoverImage();
                // With no cover image the URL becomes an empty string, never null.
                downloadUrl = coverImage != null ? coverImage.getUrl() : "";
            }

            if (UgenoConfigManager.isDirectDownload(adModel)) {
                if (UgenoConfigManager.canDownloadDirectly(context, adModel, adId) == false) {
                    // When direct download is configured but not possible, buildFallbackUrl's
                    // result is reported as the status value.
                    reportAction(this.adModel, clickTag, UgenoConfigManager.buildFallbackUrl(context, adModel, adId), 0, "");
                }
            } else {
                EventReporter.reportDetailEvent(this.adModel, clickTag, Base64DecoderKt.decode(new byte[]{}, 47), getBaseJson());
            }

            JSONObject extraInfo = new JSONObject();
            extraInfo.put(Base64DecoderKt.decode(new byte[]{}, 182), adId);
            extraInfo.put(Base64DecoderKt.decode(new byte[]{}, 94), downloadUrl);
            extraInfo.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 60), this.adModel.getPageTitle());

            // Mode-specific fields are added to the action data before it is handed to the
            // downloader.
            actionData = this.appendExtraInfo(actionData);
            requestPermission(clickTag);
            // Shared flag set before the download call and cleared only in notifyDismiss.
            com.bytedance.sdk.openadsdk.core.download.control.state.DialogState.showing = true;
            // canDownloadDirectly is checked again here whatever isDirectDownload returned above.
            if (UgenoConfigManager.canDownloadDirectly(context, adModel, adId)) {
                openDownload(clickTag, mDialogListener, actionData, downloadUrl, extraInfo);
            } else {
                AppDownloadHelper.download(context, adModel.getUniqueKey(), actionData, extraInfo.toString(), mDialogListener, adModel);
            }
        } catch (JSONException ex) {
            LogUtils.printException(ex);
        }
    }


    /**
     * Status 6 adds the error code and, when a model is given, the message and the cached setting
     * keyed by its video URL. The status is always added. Put failures are swallowed so the event
     * is still sent. The event is reported against this.adModel, while the parameter only feeds
     * fields.
     */
    private void reportAction(final AdInfo4 adModel, final String tag, final int status, final int errorCode, final String message) {
        JSONObject jsonData = getBaseJson();
        try {
            if (6 == status) {
                jsonData.put(Base64DecoderKt.decode(new byte[]{}, 184), errorCode);
                if (adModel != null) {
                    String videoUrl = adModel.getVideoUrl();
                    jsonData.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 218), message);
                    jsonData.put(Base64DecoderKt.decode(new byte[]{}, 7), getStringSettingCache(videoUrl));
                }
            }
            jsonData.put(Base64DecoderKt.decode(new byte[]{}, 77), status);
        } catch (Exception ignore) {
        }

        EventReporter.reportDetailEvent(this.adModel, tag, StringDecoder.decodeAndDecrypt(new byte[]{}, 42), jsonData);
    }


    /**
     * Status is 0 when no strategy is bound. Each call returns a new object, so callers may add
     * fields freely.
     */
    private JSONObject getBaseJson() {
        JSONObject dataJson = new JSONObject();
        try {
            int statusCode = 0;
            if (strategy != null) {
                statusCode = strategy.getStatus();
            }
            dataJson.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 220), statusCode);

        } catch (Exception ex) {
            LogUtils.printException(ex);
        }
        return dataJson;
    }


    /**
     * Put failures are ignored, so an event is sent even with partial data.
     */
    private void reportStatus(final String clickTag, final int status, final String message) {
        JSONObject jsonData = getBaseJson();
        try {
            jsonData.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 40), message);
            jsonData.put(Base64DecoderKt.decode(new byte[]{}, 34), status);
        } catch (Exception ignore) {
        }

        EventReporter.reportDetailEvent(adModel, clickTag, StringDecoder.decodeAndDecrypt(new byte[]{}, 31), jsonData);
    }

    /**
     * Mode 4 adds title, landing URL and formatted sequence, plus formatted size and progress only
     * when media info exists (an early return skips them). Mode 3 adds one fixed style pair. Other
     * modes leave the data unchanged. A JSONException, for example from non-JSON input, returns
     * the input unchanged because newData is assigned only after all puts succeed.
     */
    private String appendExtraInfo(final String data) {

        int splashMode = SettingsConfig.getSplashMode(adModel);
        String newData = data;
        try {
            if (splashMode == 4) {
                JSONObject result = new JSONObject(data);
                result.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 216), SettingsConfig.getTitle(adModel));
                result.put(Base64DecoderKt.decode(new byte[]{}, 220), SettingsConfig.getLandingUrl(adModel));
                result.put(Base64DecoderKt.decode(new byte[]{}, 164), formatCount(adModel.getSequence()));
                DownloadTask2 mediaInfo = adModel.getMediaInfo();
                if (mediaInfo == null) {
                    return result.toString();
                }
                result.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 23), formatSize(mediaInfo.getSize()));
                result.put(Base64DecoderKt.decode(new byte[]{}, 188), formatNumber(mediaInfo.getProgress()));
                newData = result.toString();
            } else if (splashMode == 3) {
                JSONObject styleJson = new JSONObject(data);
                styleJson.put(Base64DecoderKt.decode(new byte[]{}, 162), Base64DecoderKt.decode(new byte[]{}, 161));
                newData = styleJson.toString();
            }
        } catch (JSONException e) {
        }

        return newData;
    }

    /**
     * Rounds to the nearest unit. 15,000 gives round(1.5)=2 and 12,345 gives 1. 250,000,000 gives
     * round(2.5)=3. Zero and negative values give a fixed string.
     */
    public String formatCount(final long size) {
        if (size >= 100000000) {
            long c = Math.round(size / 100000000.0);
            return String.format(Base64DecoderKt.decode(new byte[]{}, 110), c);
        } else if (size >= 10000) {
            long c = Math.round(size / 10000.0);
            return String.format(Base64DecoderKt.decode(new byte[]{}, 252), c);
        } else if (size > 0) {
            return String.valueOf(size);
        } else {
            return StringDecoder.decodeAndDecrypt(new byte[]{}, 84);
        }
    }

    /**
     * Truncates instead of rounding, so 19,999 gives 1 and 250,000,000 gives 2.
     */
    public String formatNumber(final long size) {
        if (size >= 100000000) {
            long c = size / 100000000;
            return String.format(Base64DecoderKt.decode(new byte[]{}, 35), c);
        } else if (size >= 10000) {
            long c = size / 10000;
            return String.format(Base64DecoderKt.decode(new byte[]{}, 232), c);
        } else if (size > 0) {
            return String.valueOf(size);
        } else {
            return StringDecoder.decodeAndDecrypt(new byte[]{}, 251);
        }
    }


    /**
     * Converts bytes to mebibytes as a double, so 5,242,880 gives 5.0. Zero or negative sizes give
     * a fixed string.
     */
    public String formatSize(final long streamSize) {
        if (streamSize <= 0) {
            return Base64DecoderKt.decode(new byte[]{}, 96);
        } else {
            return String.format(Base64DecoderKt.decode(new byte[]{}, 60), (double) streamSize / 1024.0 / 1024.0);
        }
    }

    private void openDownload(final String clickTag, final DownloadDialogListener mDialogListener, final String actionData, final String downloadUrl, final JSONObject extraInfo) throws JSONException {
        // Mutates the caller's extraInfo object before it is serialized for the download.
        extraInfo.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 134), true);
        String replace = UgenoConfigManager.buildDownloadUrl(context, actionData, adModel, downloadUrl);
        // Unlike the plain path, this call also passes the permission callback.
        AppDownloadHelper.download(context, adModel.getUniqueKey(), replace, extraInfo.toString(), mDialogListener, createPermissionCallback(clickTag), adModel);
    }

    private DismissCallback dismissCallback;

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * The showing flag is cleared even without a callback. The callback is one-shot, so it must be
     * set again before the next flow.
     */
    private void notifyDismiss() {
        com.bytedance.sdk.openadsdk.core.download.control.state.DialogState.showing = false;
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
            dismissCallback = null;
        }
    }
}
