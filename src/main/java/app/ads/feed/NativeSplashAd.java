/*
 * Shows a full-screen splash made from a native ad in two steps. showSplash inflates the layout
 * into the given ActivityHost, or into the AdManager2 ad layout when there is none. It fills the
 * background container with a promo card view and starts a countdown while the ad parts stay
 * invisible. bindAdContent then places the ad image, reveals those parts and registers the root
 * layout for click and show events. rootLayout is the shared state: a non-null value blocks a
 * second showSplash, a null one makes bindAdContent do nothing, and dismiss releases and clears
 * it. Shown, clicked and dismissed events go to callback when it is set, otherwise to
 * AdItem.reportEvent with slotId.
 */
package app.ads.feed;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.codec.Base64DecoderKt;
import app.codec.StringDecoder;
import app.ads.core.AdsSdkManager;
import app.ads.manager.ActivityHost;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.remoteconfig.PromoConfig;
import app.util2.LogUtil;
import app.view.AdReleaser;
import com.app.shell.HeadlineAdAdapter;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.cxt.bdjyyb.R;
import com.evnovo.CountdownArcView;

public class NativeSplashAd {

    /**
     * Shared instance; the constructor also assigns it, so the most recently constructed object
     * becomes the instance.
     */
    public static NativeSplashAd instance;
    /**
     * Set to true in onAdShow and reset to false in dismiss.
     */
    public boolean adShown = false;
    public RelativeLayout rootLayout;
    public CountdownArcView countDownView = null;
    /**
     * Receives the splash events; when null, the same events are reported statically with slotId
     * instead.
     */
    public AdItem callback = null;
    public RelativeLayout bgContainer;
    public ImageView logoView;
    public ImageView adLabel;
    public ImageView bgImage;
    public ImageView adImage;
    public ImageView adBadge;
    public ImageView appIcon;
    public TextView appNameText;
    /**
     * Decided in showSplash and used by bindAdContent to choose between the centered image and the
     * background image.
     */
    public boolean isLandscape;
    public String slotId;

    /**
     * Creates an object on the first call; there is no locking around the null check.
     */
    public static NativeSplashAd getInstance() {
        if (instance == null) {
            instance = new NativeSplashAd();
        }
        return instance;
    }

    /**
     * Shared by both click paths of the interaction listener: it notifies the given item, or
     * reports a CLICKED event with the splash's slotId when there is none.
     */
    public static void finishAd(NativeSplashAd splashAd, AdItem splashAd2) {
        LogUtil.logDebugTagged(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 51));
        if (splashAd2 != null) {
            splashAd2.notifyClicked();
        } else {
            AdItem.reportEvent(StringDecoder.decode(new byte[]{}, 31), AdItem.SplashAdEvent.CLICKED, splashAd.slotId);
        }
    }

    /**
     * True means the user closed the splash (notifyUserClosed); false reports a show failure with
     * empty code and message. Either way notifyDismissed follows, then the view is released, the
     * countdown is cancelled and rootLayout is cleared so showSplash can run again.
     */
    public final void dismiss(boolean userAction) {
        if (callback != null) {
            if (userAction) {
                callback.notifyUserClosed();
            } else {
                callback.notifyShowFailed("", "");
            }
            callback.notifyDismissed();
        } else {
            AdItem.reportEvent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 46), AdItem.SplashAdEvent.DISMISSED, this.slotId);
        }
        adShown = false;
        AdReleaser.release(rootLayout);
        if (countDownView != null) {
            countDownView.cancelCountdown();
        }
        rootLayout = null;
    }

    /**
     * Returns false without any change while a splash root exists, so only one splash is on screen
     * at a time; returns true once the layout is attached and the countdown is started.
     */
    public final boolean showSplash(Activity activity, ActivityHost activityHost) {
        if (this.rootLayout != null) {
            return false;
        }
        isLandscape = AdReleaser.isLandscape(activity);
        this.rootLayout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.tt_native_splash, null);
        if (activityHost != null) {
            activityHost.bindView(this.rootLayout, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 27));
        } else {
            // -1 for both sizes is MATCH_PARENT, so the splash fills the ad layout.
            AdManager2.getInstance().getAdLayout(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 157)).addView(this.rootLayout, new ViewGroup.LayoutParams(-1, -1));

        }
        bgContainer = this.rootLayout.findViewById(R.id.tt_native_splash_bg);
        View adViewResult = PromoConfig.getInstance().createCardView(AdsSdkManager.getInstance().getContext(), false);
        LogUtil.logDebug(HeadlineAdAdapter.TAG, "" + StringDecoder.decode(new byte[]{}, 144) + (this.rootLayout == null) + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208) + (adViewResult == null));
        // The promo card fills the background until bindAdContent hides the container.
        this.bgContainer.addView(adViewResult);
        logoView = this.rootLayout.findViewById(R.id.ybq);
        adLabel = this.rootLayout.findViewById(R.id.d6a);
        countDownView = this.rootLayout.findViewById(R.id.wrq);
        bgImage = this.rootLayout.findViewById(R.id.w0);
        adImage = this.rootLayout.findViewById(R.id.mv0);
        adBadge = this.rootLayout.findViewById(R.id.ikq);
        appIcon = this.rootLayout.findViewById(R.id.qyj);
        appNameText = this.rootLayout.findViewById(R.id.tv_app_name);
        // The countdown listener and the click forwarder both get this controller, which lets them
        // act on the current splash.
        countDownView.setCountDownTimerListener(new CountdownCallback(this));

        countDownView.setOnClickListener(new ClickForwarder(this));

        // The countdown starts while its view is hidden; bindAdContent restarts it and makes it
        // visible once the ad content arrives.
        countDownView.startCountdown();
        countDownView.bringToFront();
        countDownView.setVisibility(View.INVISIBLE);
        adLabel.setVisibility(View.INVISIBLE);
        logoView.setVisibility(View.INVISIBLE);
        return true;
    }

    public final void bindAdContent(Activity activity, TTNativeAd tTNativeAd, Bitmap bitmap) {
        // Does nothing if the splash was dismissed or never shown.
        if (rootLayout == null) {
            return;
        }

        countDownView.startCountdown();
        countDownView.bringToFront();

        // Landscape screen with an image that is not taller than wide:
        // show it centered together with the app icon and name
        if (isLandscape && bitmap.getHeight() <= bitmap.getWidth()) {
            rootLayout.setBackgroundResource(R.drawable.l70);
            WindowManager windowManager = activity.getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            // The width is 90% of the screen and the height keeps the image's aspect ratio with
            // integer division, e.g. screen 1920 gives 1728, and a 1200x600 bitmap then gives
            // 1728*600/1200 = 864.
            int showWidth = outMetrics.widthPixels * 9 / 10;
            int showHeight = showWidth * bitmap.getHeight() / bitmap.getWidth();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(showWidth, showHeight);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            adImage.setLayoutParams(params);
            adImage.setImageBitmap(bitmap);
            adBadge.setVisibility(View.VISIBLE);
            PackageManager packageManager = null;
            ApplicationInfo icon = null;
            try {
                // Looks up this app's own ApplicationInfo so its icon can be shown beside the ad.
                packageManager = activity.getPackageManager();
                icon = packageManager.getApplicationInfo(activity.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException unused) {
            }

            Drawable appdrawable = packageManager.getApplicationIcon(icon);
            Bitmap appBm;
            // Adaptive icons are not bitmap drawables, so draw them onto a bitmap
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && appdrawable instanceof AdaptiveIconDrawable) {
                appBm = Bitmap.createBitmap(appdrawable.getIntrinsicWidth(),
                        appdrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(appBm);
                appdrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                appdrawable.draw(canvas);
            } else {
                // Other icons are taken as BitmapDrawable and their bitmap is used directly.
                appBm = ((BitmapDrawable) appdrawable).getBitmap();
            }
            appIcon.setImageBitmap(appBm);
            PackageManager pm = null;
            ApplicationInfo ai = null;
            try {
                pm = activity.getPackageManager();
                ai = pm.getApplicationInfo(activity.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException unused) {
            }
            // The app label is shown next to the icon.
            String name = pm.getApplicationLabel(ai).toString();
            appNameText.setText(name);
        } else {
            // Portrait screens or images taller than wide go into the background image instead.
            bgImage.setImageBitmap(bitmap);
        }
        // Hides the promo card and reveals the label, logo and countdown that showSplash left
        // invisible.
        bgContainer.setVisibility(View.INVISIBLE);
        adLabel.setVisibility(View.VISIBLE);
        logoView.setVisibility(View.VISIBLE);
        countDownView.setVisibility(View.VISIBLE);

        // The root layout is both the container and the clickable view, so a tap anywhere on the
        // splash reports a click through finishAd.
        tTNativeAd.registerViewForInteraction(rootLayout, rootLayout, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd tTNativeAd) {
                finishAd(NativeSplashAd.this, callback);

            }

            @Override
            public void onAdShow(TTNativeAd tTNativeAd) {
                // callback is read once into a local, so the null check and the notification act
                // on the same object.
                AdItem splashadapterCallback = callback;
                LogUtil.logDebugTagged(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 70));
                NativeSplashAd.this.adShown = true;
                if (splashadapterCallback != null) {
                    splashadapterCallback.notifyShown();
                } else {
                    AdItem.reportEvent(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 21), AdItem.SplashAdEvent.SHOWN, NativeSplashAd.this.slotId);
                }
                LogUtil.logDebug(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 237));
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd tTNativeAd) {
                finishAd(NativeSplashAd.this, callback);

            }
        });
    }

    public NativeSplashAd() {
        // Registers each new object as the shared instance.
        instance = this;
    }

    /** Ends the splash when its countdown runs out. */
    public static class CountdownCallback implements CountdownArcView.CountdownListener {
        /**
         * Controller whose splash this listener belongs to, set when showSplash creates it.
         */
        public final NativeSplashAd controller;

        public CountdownCallback(NativeSplashAd controller) {
            this.controller = controller;
        }
    }

}
