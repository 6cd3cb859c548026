/*
 * Builds and sends an express draw-feed ad request sized to the current activity's screen. The
 * width is the application's screen width in dp. The height starts from the display's real pixel
 * height and has a resource dimension subtracted when any check in a chain reports true: a display
 * cutout on API 28 and above, a reflectively read value, a reflected boolean method, or a system
 * feature lookup. Without a current activity, the item is failed at once and no request is made.
 */
package app.ads.feed;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import app.codec.text.strings.cipher.StringCipher;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.ads.core.AdsSdkManager;
import app.util2.LogUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.app.shell.HeadlineAdAdapter;
import com.shield.text.codec.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ExpressDrawFeedLoader {

    /**
     * 拉去广告
     */
    public void loadAd(AdItem adItem) {
        // The width is read from the application context before the activity check, so it does not
        // depend on which activity is current.
        float expressViewWidth = DisplayUtils.getScreenWidthDp(AdManager2.getInstance().getApplication());

        Activity mainActivity = AdsSdkManager.sharedInstance().getCurrentActivity();
        // The activity supplies the window, display metrics, insets and class loader used below,
        // so a null activity ends the request.
        if (mainActivity != null) {
            try {
                // Requests a fullscreen, immersive layout with the navigation bar hidden. Any
                // exception here is printed and loading continues.
                mainActivity
                        .getWindow()
                        .getDecorView()
                        .setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
                mainActivity.getWindow().addFlags(0x08000000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Failure is reported with an empty code and message, and no SDK request is made.
            adItem.reportFailure("", "");
            return;
        }

        Display display = ((WindowManager) mainActivity.getSystemService(StringCipher.decodeAndDecrypt(new byte[]{}, 15)))
                .getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        // getRealMetrics gives the full display height including system decorations, so any later
        // subtraction starts from the physical height.
        display.getRealMetrics(realDisplayMetrics);
        int realScreenHeight = realDisplayMetrics.heightPixels;

        boolean isCutout = false;
        boolean reduceHeight = false;

        // Window insets and DisplayCutout are only available from API 28. Older devices go
        // straight to the fallback checks, and insets may be null before the decor view is
        // attached.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                WindowInsets windowInsets = mainActivity.getWindow().getDecorView().getRootWindowInsets();
                if (windowInsets != null) {
                    DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                    if (displayCutout != null) {
                        isCutout = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each fallback runs only when the previous check left propertyFlag false. The first true
        // result makes reduceHeight true.
        if (!isCutout) {
            String str = StringDecoder.decode(new byte[]{}, 207);
            boolean propertyFlag = false;
            try {
                // Class.forName is used as a presence probe; if the class is missing, the
                // reflective read below is skipped.
                Class.forName(StringDecoder.decode(new byte[]{}, 187));
                propertyFlag = true;
            } catch (Exception e) {
                propertyFlag = false;
            }
            if (propertyFlag) {
                try {
                    Class c = mainActivity.getClassLoader().loadClass(StringDecoder.decode(new byte[]{}, 24));
                    Method m = c.getMethod(StringCipher.decodeAndDecrypt(new byte[]{}, 3), String.class, int.class);
                    // The reflected method is called with the key and a default of 0, and only a
                    // returned 1 counts as true. Every caught reflection failure sets the flag to
                    // false.
                    propertyFlag = ((int) (Integer) m.invoke(c, str, 0) == 1);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    propertyFlag = false;
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    propertyFlag = false;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    propertyFlag = false;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    propertyFlag = false;
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    propertyFlag = false;
                }
            }
            if (!propertyFlag) {
                boolean b = false;
                try {
                    Class c = mainActivity.getClassLoader().loadClass(StringCipher.decodeAndDecrypt(new byte[]{}, 230));
                    // Any Throwable from loading or invoking leaves b false, so this check can
                    // only turn the flag on.
                    b = (boolean) c.getMethod(StringDecoder.decode(new byte[]{}, 67)).invoke(c);
                } catch (Throwable th) {

                }
                if (b) {
                    propertyFlag = true;
                } else {
                    propertyFlag = false;
                }
            }

            if (!propertyFlag) {
                // featureName stays empty unless the decoded text is non-empty and contains one of
                // the two markers; in that case, one substring is replaced to form the name.
                String featureName = "";
                String string = StringCipher.decodeAndDecrypt(new byte[]{}, 139);
                if (!TextUtils.isEmpty(string)) {
                    String str1 = StringDecoder.decode(new byte[]{}, 175);
                    String str2 = StringDecoder.decode(new byte[]{}, 53);
                    if (string.contains(StringCipher.decodeAndDecrypt(new byte[]{}, 224))) {
                        featureName = string.replace(StringDecoder.decode(new byte[]{}, 23), str1);
                    } else if (string.contains(StringCipher.decodeAndDecrypt(new byte[]{}, 117))) {
                        featureName = string.replace(StringDecoder.decode(new byte[]{}, 223), str2);
                    }
                }
                // If the package manager does not report the feature,
                // DisplayUtils.isFeatureSupported makes the decision.
                if (mainActivity.getPackageManager().hasSystemFeature(featureName)) {
                    reduceHeight = true;
                } else {
                    reduceHeight = DisplayUtils.isFeatureSupported(mainActivity);
                }
            } else {
                reduceHeight = true;
            }
        } else {
            reduceHeight = true;
        }

        // For example, a real height of 2400 with a resource dimension of 80 gives 2320 when
        // reduceHeight is true, and 2400 otherwise. pxToDp then converts the result for the slot.
        float realHeight = reduceHeight ? (realScreenHeight - DisplayUtils.getResourceDimen(mainActivity)) : realScreenHeight;
        float expressViewHeight = DisplayUtils.pxToDp(mainActivity, realHeight);
        LogUtil.logDebug(HeadlineAdAdapter.TAG, StringCipher.decodeAndDecrypt(new byte[]{}, 243) + expressViewWidth + StringDecoder.decode(new byte[]{}, 124) + expressViewHeight);

        // One ad is requested at the computed dp size, using the preload load type.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(adItem.getCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.PRELOAD) // 可选值： TTAdLoadType.LOAD（及时加载广告）、TTAdLoadType.PRELOAD (预缓存加载广告)
                .build();

        // A new TTAdNative is created from the application context on each call. The listener
        // holds adItem, so all results are reported to it.
        TTAdSdk.getAdManager().createAdNative(AdManager2.getInstance().getApplication()).loadExpressDrawFeedAd(slot, new ExpressDrawFeedLoader$NativeExpressLoadListener(adItem));
    }
}
