/*
 * Singleton that shows one floating ad panel on the app's home activity and feeds records into the
 * panel's list. show checks a remote config value and a stored device flag. It then requires the
 * main process and an activity whose class name equals the home page name found through
 * PromoConfig and IpCityDatabase. Only then does it build a FloatAdView, anchor a dialog to it
 * with a listener, and set shown. addItem depends on that order: before a successful show it only
 * logs and drops the record, because floatAdView is still null.
 */
package ads.floatad;

import app.util2.IpCityDatabase;
import app.util2.LogUtil;
import app.util2.ProcessUtils;
import app.remoteconfig.PromoConfig;
import ad.view.callback.AdInteractionListener;
import app.widget.edge.AdViewHelper;
import app.widget.edge.ViewSnapHelper;
import app.widget.model.Record;
import ads.floatad.view.FloatAdView;
import app.text.builder.codec.BuilderStringDecryptor;
import app.text.simple.codec.StringCipher;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.cxt.bdjyyb.R;
import com.guard.text.codec.StringDecoder;
import com.bellanix.device.DeviceInfo;

public class FloatAdManager {

    /**
     * INSTANCE is built when InstanceHolder is first loaded, which happens on the first call here.
     */
    public static FloatAdManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Set only at the end of a successful show; it stops a second show and gates addItem.
     */
    private boolean shown;

    public void addItem(Record record) {
        if (!shown) {
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 12), StringCipher.decode(new byte[]{}, 79));
            return;
        }
        // A null record skips the log but is still passed to the list.
        if (record != null) {
            String msg = StringDecoder.decode(new byte[]{}, 55) + record;
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 161), msg);
        }
        floatAdView.getFloatAdLayout().addItemData(record);
    }

    public void show(Activity activity) {
        // After a success this returns at once; any early return below leaves shown false, so a
        // later call can try again.
        if (shown) return;
        String value = AdViewHelper.getConfigValue(StringDecoder.decode(new byte[]{}, 49));
        int isone = DeviceInfo.getStoredInt();
        StringBuilder builder = new StringBuilder();
        BuilderStringDecryptor.appendPrefix(new byte[]{}, 153, builder, value);
        String msg = BuilderStringDecryptor.appendIntAndBuild(new byte[]{}, 3, builder, isone);
        LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 157), msg);
        // All three must hold: the value is non-empty, it equals the expected config string, and
        // the stored int is exactly 1. For example, a stored 0 ends the method with no view
        // created.
        if (!TextUtils.isEmpty(value) && value.equals(StringCipher.decode(new byte[]{}, 157)) && isone == 1) {
            if (activity == null) return;
            if (!ProcessUtils.isMainProcess(activity)) return;
            String currentActivityName = activity.getClass().getName();
            String key = PromoConfig.getInstance().getHomePage();
            // The home page name is the value stored under the PromoConfig key, and it is compared
            // with the activity's fully qualified class name.
            String homePage = IpCityDatabase.getInstance(activity).getValue(key);
            StringBuilder infoBuilder = new StringBuilder();
            BuilderStringDecryptor.appendPrefix(new byte[]{}, 188, infoBuilder, currentActivityName);
            BuilderStringDecryptor.appendMiddle(new byte[]{}, 247, infoBuilder, key);
            String logInfo = BuilderStringDecryptor.appendAndBuild(new byte[]{}, 129, infoBuilder, homePage);
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 240), logInfo);
            // Any other activity returns without setting shown, so a later call from the home
            // activity can still succeed.
            if (!TextUtils.equals(currentActivityName, homePage)) return;
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 16), StringCipher.decode(new byte[]{}, 80));
            floatAdView = new FloatAdView(activity);
            AdUtils.builderFor(activity).setMessage(StringCipher.decode(new byte[]{}, 204)).setCallback(new AdInteractionListener() {

                @Override
                public void onViewShown(View adView) {
                    LogUtil.logDebugTagged(StringCipher.decode(new byte[]{}, 184), StringCipher.decode(new byte[]{}, 156));
                }

                @Override
                public void onViewHidden(View adView) {
                    LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 2), StringCipher.decode(new byte[]{}, 222));
                }

                @Override
                public void dismiss() {
                    LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 19), StringDecoder.decode(new byte[]{}, 139));
                }

                @Override
                public void onViewClicked(View adView) {
                    // A click hands the ad view to ViewSnapHelper.snapToEdge.
                    ViewSnapHelper.snapToEdge(adView);
                }

                @Override
                public void onViewTouched(View adView, MotionEvent event) {
                    // A touch swaps the drawable of the child with id n1n, the same id FloatAdView
                    // uses for its close button.
                    AdViewHelper.setChildDrawable(adView, R.id.n1n, R.drawable.qu4);
                }
            }).setAnchor(floatAdView).show();
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 17), StringDecoder.decode(new byte[]{}, 47));
            // Set last, so an exception while building or showing the dialog leaves shown false.
            shown = true;
        }
    }

    /**
     * Created in show; it stays null until then, which is why addItem checks shown first.
     */
    private FloatAdView floatAdView;

    private FloatAdManager() {
    }

    public static final class InstanceHolder {
        public static final FloatAdManager INSTANCE = new FloatAdManager();
    }
}
