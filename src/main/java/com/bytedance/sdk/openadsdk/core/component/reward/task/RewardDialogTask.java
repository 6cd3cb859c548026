/*
 * Base for the reward popups: it loads a template, renders it into a DialogWidget and turns taps
 * into RewardCallback events. showAndWait checks canShow and starts TemplateLoader.load, then
 * blocks the calling thread for up to 500 ms on a latch. The loader callback renders the dialog
 * and stores result; once the wait ends the finished flag makes a later callback do nothing.
 * Subclasses supply buildJson, canShow, getTaskType and getWidthRatio. Template parameters come
 * from getTemplateJson, and the view is attached and shown in a Runnable posted to the activity's
 * decor view.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.task;

import app.codec.Base64DecoderKt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.app.strings.codec.StringDecoder;
import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.animation.ClickListener;
import com.bytedance.adsdk.ugeno.animation.NodeTreeBuilder;
import com.bytedance.adsdk.ugeno.component.ComponentInfo;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.sdk.component.workflow.core.Branch;
import com.bytedance.sdk.component.workflow.runtime.builder.RequestBuilder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.TemplateInfo;
import com.bytedance.sdk.openadsdk.core.ugeno.loader.TemplateLoader;
import com.bytedance.sdk.openadsdk.core.ugeno.model.TemplateData2;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.device2.DisplayUtils;
import com.bytedance.sdk.openadsdk.core.widget.DialogWidget;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RewardDialogTask {

    /**
     * A new renderer is created by each renderTemplate call; it is kept so the dismiss listener
     * can detach its click listener.
     */
    public NodeTreeBuilder renderer;

    public Activity activity;

    public AdInfo4 adSlot;

    public TemplateInfo adMaterial;

    public String title;
    public String subtitle;

    public Map<String, Object> extraParams;

    /**
     * When non-empty, this string replaces buildJson as the source of template parameters.
     */
    public String templateJson;

    /**
     * Starts as a failure. showAndWait returns whatever is here when the wait ends, so it stays a
     * failure if the loader has not answered in time.
     */
    public RewardResult result = new RewardResult(false, 0, "");

    /**
     * Set once showAndWait stops waiting; the loader callback checks it first and returns without
     * rendering when it is set.
     */
    public AtomicBoolean finished = new AtomicBoolean(false);

    public RewardDialogTask(Activity activity, AdInfo4 adSlot, TemplateInfo adMaterial) {
        this(activity, adSlot);
        this.adMaterial = adMaterial;
    }

    public RewardDialogTask(Activity activity, AdInfo4 adSlot) {
        this.activity = activity;
        this.adSlot = adSlot;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * The base version reports failure without showing anything; each subclass in this package
     * overrides it to call showAndWait.
     */
    public RewardResult execute(RewardCallback callback) {
        return new RewardResult(false, 0, "");
    }

    public String getTemplateJson() {

        if (!TextUtils.isEmpty(templateJson)) {
            return templateJson;
        }

        return buildJson();
    }

    public abstract String buildJson();

    public RewardResult executeDefault(RewardCallback callback) {
        return new RewardResult(false, 0, "");
    }

    /**
     * Returns a success holding the dialog only if the loader delivers a non-null config within
     * 500 ms; otherwise it returns the failure already stored in result.
     */
    public RewardResult showAndWait(RewardCallback callback) {
        if (!canShow()) {
            return new RewardResult(false, 0, "");
        }
        DialogWidget dialog = new DialogWidget(activity);

        setTransparentWindow(dialog);

        FrameLayout container = new FrameLayout(activity);

        // Clearing the click listener on dismiss stops the rendered nodes from firing callbacks
        // after the dialog is gone.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (renderer != null) {
                    renderer.setClickListener((ClickListener) null);
                }
            }
        });

        // The material name is used as both the template name and its id.
        TemplateData2 vm = new TemplateData2();
        vm.setName(adMaterial.getName());
        vm.setContent(adMaterial.getContent());
        vm.setId(adMaterial.getName());

        CountDownLatch latch;

        latch = new CountDownLatch(1);

        TemplateLoader.load(vm, new TemplateLoader.Callback() {
            @Override
            public void onResult(JSONObject jsonObject) {

                if (finished.get()) {
                    return;
                }

                if (jsonObject != null) {

                    showDialog(dialog, container, callback, jsonObject);

                    // On success the code is the task type and the message is the material name.
                    // The dialog is carried along so the caller can later dismiss it or check
                    // isDialogShowing.
                    RewardResult temp = new RewardResult(true, getTaskType(), adMaterial.getName(), dialog);

                    RewardDialogTask.this.result = temp;

                } else {

                    RewardResult temp = new RewardResult(false, 0, "");

                    RewardDialogTask.this.result = temp;
                }

                latch.countDown();

            }
        });

        try {
            // The boolean from await is ignored. For example, if the loader answers at 700 ms,
            // finished is already true, the callback returns early, and the caller has received
            // the failure result.
            latch.await(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            LogUtils.error(e);
        }

        finished.set(true);

        return result;
    }

    public void onPrepare() {

    }


    public boolean canShow() {
        return true;
    }


    public void setTransparentWindow(DialogWidget dialog) {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    public void onShow() {

    }

    public int getTaskType() {
        return 0;
    }

    public float getWidthRatio() {
        return 0.55f;
    }

    public void onClose() {

    }

    public boolean isSkipped() {
        return false;
    }

    public void notifyComplete(RewardCallback callback) {
        if (callback != null) {
            callback.onComplete();
        }
    }

    public void showDialog(DialogWidget dialog, ViewGroup container, RewardCallback callback,
                              JSONObject config) {

        JSONObject param;
        try {
            // A parameter string that fails to parse falls back to an empty object, so rendering
            // still goes ahead without parameters.
            param = new JSONObject(getTemplateJson());
        } catch (JSONException e) {
            param = new JSONObject();
        }

        View view = renderTemplate(config, param, new ClickListener() {
            @Override
            public void dispatch(AnimationNode node, ViewComponent source, ViewComponent target) {
                // Nodes that carry no JSON are ignored.
                JSONObject json = node.getJson();

                if (json == null) {
                    return;
                }

                // optString returns "" for a missing key, so the equals checks below cannot hit
                // null.
                String type = json.optString(StringDecoder.decode(new byte[]{}, 46));

                JSONObject jsonObject = config.optJSONObject(StringDecoder.decode(new byte[]{}, 141));

                boolean playable = json.optBoolean(StringDecoder.decode(new byte[]{}, 233), false);

                // This branch needs three things: a nested object in the loaded config, the node
                // flagged true, and an ad slot. It then dismisses the dialog, registers the JS
                // bridge handlers and loads the nested object into Branch. Finally it runs a
                // request named by the node's type, passing the ad slot JSON and the callback.
                if (jsonObject != null && playable && RewardDialogTask.this.adSlot != null) {
                    dialog.dismiss();

                    AdUtils.registerJsBridgeHandlers();

                    Branch.INSTANCE.load(jsonObject);

                    Map<String, Object> param = new HashMap<>();

                    param.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 96), callback);

                    new RequestBuilder(type).setData(RewardDialogTask.this.adSlot.toJson()).setParams(param).build().execute();

                    return;
                }

                // Only two type values end the dialog here, one as completion and one as skip; any
                // other type leaves the dialog open.
                if (type.equals(StringDecoder.decode(new byte[]{}, 112))) {
                    dialog.dismiss();
                    notifyComplete(callback);
                } else if (type.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 88))) {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onSkip();
                    }
                }
            }

            @Override
            public void dispatch(ViewComponent vueComponent, String name, ComponentInfo.ComponentData data) {

            }
        });

        if (view == null) {
            return;
        }

        // Adding the view and showing the dialog run later on the UI thread through the posted
        // Runnable, so the dialog may not be visible yet when showAndWait returns.
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {

                container.addView(view);

                adjustLayout(dialog, view, getWidthRatio());

                dialog.setContainer(container);

                dialog.show();
            }
        });
    }


    public View renderTemplate(JSONObject param, JSONObject vm, ClickListener listener) {
        // The click listener and parameter refresh are applied before the null check, so renderer
        // is kept even when rendering yields no component.
        renderer = new NodeTreeBuilder(activity);

        ViewComponent<View> view = renderer.renderFromJson(param);

        renderer.setClickListener(listener);

        renderer.refresh(vm);

        ViewComponent<View> component = view;

        if (component == null) {
            return null;
        }

        return component.getView();
    }

    public void adjustLayout(Dialog dialog, View view, float ratio) {


        if (dialog == null) {
            return;
        }

        if (view == null) {
            return;
        }


        // Orientation value 1 moves the dialog window up by 20 dp.
        if (adSlot.getAdOrientation() == 1) {

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

            params.y = DisplayUtils.dp2px(activity, -20.0f);

            dialog.getWindow().setAttributes(params);
        }

        // Orientation value 2 scales the view around its top edge and sets its margins. The left
        // margin is measuredWidth × (1 − ratio). The top margin is the larger of (screenHeight −
        // measuredHeight × ratio) / 2 − statusBar and statusBar. Example: width 1000, height 800,
        // ratio 0.5, screen 1080, status bar 60 gives a left margin of 500 and a top margin of
        // max(280, 60) = 280.
        if (adSlot.getAdOrientation() == 2) {

            view.setScaleX(ratio);
            view.setScaleY(ratio);

            // 设置中心点为顶部
            view.setPivotY(0.0f);

            // 测量视图
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            FrameLayout.LayoutParams param =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            view.getMeasuredHeight());

            param.leftMargin = (int) (view.getMeasuredWidth() * (1 - ratio));

            param.topMargin = (int) Math.max((DisplayUtils.getScreenHeight((Context) activity) - view.getMeasuredHeight() * ratio) / 2.0f
                    - DisplayUtils.getStatusBarHeight(activity), DisplayUtils.getStatusBarHeight(activity));

            view.setLayoutParams(param);
        }
    }

    public void setTemplateJson(String templateJson) {
        this.templateJson = templateJson;
    }


    public void addExtraParams(Map<String, Object> extraParams) {


        if (extraParams == null) {
            return;
        }

        // The first map is stored by reference and later maps are merged into it, so the caller's
        // first map is itself changed.
        if (this.extraParams == null) {
            this.extraParams = extraParams;
        } else {
            this.extraParams.putAll(extraParams);
        }
    }

    /**
     * Result of a show attempt. code and message are 0 and "" for failures; for a success they
     * hold the task type and the material name. dialog is set only on success.
     */
    public static class RewardResult {

        private boolean success;
        private int code;
        private String message;

        private Dialog dialog;

        public RewardResult(boolean success, int code, String message) {
            this(success, code, message, null);
        }

        public RewardResult(boolean success, int code, String message, Dialog dialog) {
            this.success = success;
            this.code = code;
            this.message = message;
            this.dialog = dialog;
        }

        public void dismissDialog() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        public boolean isSuccess() {
            return success;
        }

        /**
         * Reports false when no dialog was attached, as in every failure result.
         */
        public boolean isDialogShowing() {

            if (dialog == null) {
                return false;
            }

            return dialog.isShowing();
        }

        public String getMessage() {
            return message;
        }

        public int getCode() {
            return code;
        }
    }

}
