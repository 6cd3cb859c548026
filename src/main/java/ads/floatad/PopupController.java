/*
 * Shows config.view as a floating panel in the current activity's window through WindowManager.
 * open() looks for the activity's decor window token. With no token, it posts Run on the content
 * view to attach later; with a token, it attaches now. attachAndShow first creates the dragger,
 * then builds layoutParams, then wraps the view in a PopupContainer and adds it. The container
 * sends every touch to the dragger, which moves the window using the shared layoutParams. The
 * static accessors expose this state to the other helpers.
 */
package ads.floatad;

import app.util2.LogUtil;
import app.ads.core.AdsSdkManager;
import ad.view.callback.LayoutListener;
import ad.view.callback.TouchListener;
import app.widget.edge.AdViewHelper;
import app.widget.edge.PopupDragger;
import ads.floatad.view.Layoutable;
import app.codec.text.cipher.StringCipher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.protect.strings.codec.StringDecoder;

public class PopupController {

    /**
     * Set by attachView even when attaching fails; setVisibility and removeView check it for null
     * and for children.
     */
    private PopupContainer container;

    private PopupDragger dragger;//拖动类

    private Context context;

    private WindowManager windowManager;

    /**
     * Shared with the dragger, which repositions the window by changing these params in
     * handleTouch.
     */
    private WindowManager.LayoutParams layoutParams;

    private PopupConfig config;

    public PopupController(Context context, PopupConfig config) {
        this.context = context;
        this.config = config;
    }
    public static PopupContainer getContainer(PopupController popupController){
        return popupController.container;
    }

    private void setupLayoutParams() {
        windowManager = (WindowManager) context.getSystemService(StringCipher.decodeAndDecrypt(new byte[]{},152));
        layoutParams = new WindowManager.LayoutParams();

        layoutParams.type = 1000;
        // The decor view's token ties the panel to that activity's window; it is null when no
        // activity or window is found.
        layoutParams.token = getWindowToken2();
        layoutParams.format = 1;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // Key input stays with the activity, and touches outside the panel pass through to the
        // windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // With START|TOP gravity, x and y are offsets from the top-left corner; the config default
        // is (0,0).
        if (config.position != null) {
            layoutParams.x = config.position.first;
            layoutParams.y = config.position.second;
        }
    }

    private Activity getActivity() {
        // Falls back to the SDK's top activity when the context is not itself an activity.
        return  context instanceof Activity? (Activity) context: AdsSdkManager.sharedInstance().getTopActivity();
    }

    private IBinder getWindowToken2() {
        if(getActivity() != null){
            final Window window = getActivity().getWindow();
            if(window != null){
                final View decorView = window.getDecorView();
                return decorView.getWindowToken();
            }
        }
       return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean attachView() {
        Context context2 = config.view != null ? config.view.getContext() : context;
        container = new PopupContainer(context2, config);
        container.setTag(AdViewHelper.buildKey(config.key));

        View view = config.view;
        // The container is created and tagged before this check, so a failed attach leaves a
        // childless container that setVisibility then ignores.
        if(view == null){
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{},146),StringDecoder.decode(new byte[]{},158));
            return false;
        }
        view.setVisibility(View.INVISIBLE);
        container.addView(view);
        // An exception here, for example from a missing token, is caught in attachAndShow, which
        // then returns false.
        windowManager.addView(this.container, layoutParams);

        //设置view 拦截拖拽功能
        container.touchListener = new TouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                dragger.handleTouch(container, event, windowManager, layoutParams);
            }
        };

        //设置监听事件
        container.layoutListener = new LayoutListener() {
            // Runs once, after the first layout. A Layoutable view gets its callback, then the
            // window layout is refreshed with the current params.
            @Override
            public void onLayout() {
                if(view instanceof Layoutable){
                    ((Layoutable) view).onLayout();
                }
                config.view = view;
                windowManager.updateViewLayout(container,layoutParams);

                LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{},16),StringDecoder.decode(new byte[]{},40));
            }
        };
        return true;
    }

    private boolean attachAndShow() {
        try {
            // The dragger must exist before attachView, because the touch listener installed there
            // calls it.
            dragger = new PopupDragger(context, config);
            //窗口管理者初始化

            this.setupLayoutParams();
            // shown is set, and the listener told, only after the view was added to the window
            // manager.
            if (this.attachView()) {
                config.shown = true;
                if (config.listener != null) config.listener.onViewHidden(config.view);
                return true;
            }
        } catch (Exception e) {
            LogUtil.logDebugTagged(StringCipher.decodeAndDecrypt(new byte[]{},54), e.getMessage());
        }
        return false;
    }

    public void open() {
        // A missing token means the activity window is not attached yet. The attach is posted to
        // the content view and runs later on its thread, when setupLayoutParams fetches the token
        // again. With no activity, only a log is written.
        if (getWindowToken2() == null) {
            if(getActivity()!= null ){
                View contentView = getActivity().findViewById(android.R.id.content);
                if (contentView != null) {
                    contentView.post(new Run());
                } else {
                    LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{},216), StringCipher.decodeAndDecrypt(new byte[]{},20));
                }
            }else {
                LogUtil.logDebugTagged(StringCipher.decodeAndDecrypt(new byte[]{},227), StringCipher.decodeAndDecrypt(new byte[]{},90));
            }
        } else if (this.attachAndShow()) {
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{},171), StringDecoder.decode(new byte[]{},208));
        } else {
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{},141), StringCipher.decodeAndDecrypt(new byte[]{},101));
        }
    }

    public static boolean attach(PopupController popupController){
        return popupController.attachAndShow();
    }

    public static PopupDragger getDragger(PopupController popupController){
        return popupController.dragger;
    }

    public static PopupConfig getConfigOf(PopupController popupController){
        return popupController.config;
    }

    public static  WindowManager getWindowManager(PopupController popupController){
        return popupController.windowManager;
    }
    public static WindowManager.LayoutParams getLayoutParams(PopupController popupController){
        return popupController.layoutParams;
    }

    /**
     * Does nothing without a child or when the visibility is unchanged. Otherwise it updates shown
     * and notifies the listener with the wrapped view.
     */
    public void setVisibility(int visibility) {
        if (container == null || container.getChildCount() < 1) return;
        if (container.getVisibility() == visibility) return;
        container.setVisibility(visibility);

        View view = container.getChildAt(0);
        if (visibility == View.VISIBLE) {
            config.shown = true;
            if (config.listener != null) config.listener.onViewHidden(view);
        } else {
            config.shown = false;
            if (config.listener != null) config.listener.onViewShown(view);
        }
    }

    public PopupConfig getConfig() {
        return config;
    }

    public void removeView() {
        if (windowManager != null && container != null && container.isAttachedToWindow()) {
            // Removal detaches the container, whose onDetachedFromWindow then calls the listener's
            // dismiss.
            windowManager.removeViewImmediate(container);
        }
    }

    /**
     * Deferred attach posted by open; it logs the result and does not retry.
     */
    class Run implements Runnable{
        @Override
        public void run() {
            if (attach(PopupController.this)) {
                LogUtil.logDebugTagged(StringCipher.decodeAndDecrypt(new byte[]{},47), StringDecoder.decode(new byte[]{},79));
            } else {
                LogUtil.logDebugTagged(StringCipher.decodeAndDecrypt(new byte[]{},83), StringDecoder.decode(new byte[]{},234));
            }
        }
    }
}
