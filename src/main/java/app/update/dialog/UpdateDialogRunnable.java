/*
 * Builds and shows the update prompt from the helper's pending info. When checkNow is false, it
 * posts a DelayedShowRunnable that calls scheduleCheckFor two seconds later. Otherwise it parses
 * an action code: 0 only sets the promo flag, and a resolvable custom resource goes to the
 * helper's showDialog. Failing both, a built-in layout is inflated. Action 1 wires
 * ConfirmClickListener and ExitClickListener, and action 2 wires DownloadActionListener and
 * CancelClickListener. The listeners read helper, activity and settings back from this object.
 */
package app.update.dialog;

import app.codec.io.BuilderStringDecryptor.TextBuilder;
import app.codec.Base64DecoderKt;
import app.screen.DensityUtil;
import app.util2.MainThread2;
import app.util2.PrefsStore;
import app.remoteconfig.PromoConfig;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cxt.bdjyyb.R;
import com.guard.text.codec.StringDecoder;
import com.tracking.core.AnalysisManager;

import java.util.HashMap;

public class UpdateDialogRunnable implements Runnable {
    /**
     * Shared with every listener built here. They reach the task service and the update methods
     * through this field.
     */
    public final UpdateDialogHelper helper;

    /**
     * Chooses between building the dialog now and deferring to scheduleCheckFor;
     * DelayedShowRunnable passes it on unchanged.
     */
    public final boolean checkNow;

    public final Activity activity;

    /**
     * Supplies the app name used as a preferences key, the verbose flag that picks texts and event
     * names, and the retry count the confirm listeners read. Its enabled flag is written here.
     */
    public final AppSettings settings;

    public UpdateDialogRunnable(UpdateDialogHelper helper, boolean checkNow, Activity activity, AppSettings settings) {
        this.helper = helper;
        this.checkNow = checkNow;
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public void run() {
        if (checkNow) {
            // If either the pending info or its locale is null, nothing happens at all, not even
            // the promo flag.
            if (UpdateDialogHelper.getPendingInfo(helper) != null && UpdateDialogHelper.getPendingInfo(helper).getLocale() != null) {
                // The locale string is parsed as the action code, so a non-numeric value throws
                // NumberFormatException out of run(). For example, "2" selects the
                // suggested-update branch.
                final int action = Integer.parseInt(UpdateDialogHelper.getPendingInfo(helper).getLocale());
                // Action 0 shows no dialog and sets the same flag that the dismiss listener sets
                // after a shown dialog closes.
                if (action == 0) {
                    PromoConfig.getInstance().setShowDividerFlag(true);
                    return;
                }
                Resources resources = activity.getResources();

                String packageName = activity.getPackageName();

                int resId;
                // getIdentifier returns 0 when no resource of that name and type exists in this
                // package. That selects the built-in layout below.
                resId = resources.getIdentifier(
                        Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 132),
                        StringDecoder.decode(new byte[]{}, 216),
                        packageName);
                if (resId > 0) {
                    UpdateDialogHelper.showDialog(helper, activity, resId, settings, action);
                } else {
                    LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity)
                            .inflate(R.layout.n82, null);
                    ImageView icon_img = (ImageView) linearLayout.findViewById(
                            R.id.ph0);
                    TextView title_tv = (TextView) linearLayout.findViewById(
                            R.id.koo);
                    TextView content_tv = (TextView) linearLayout.findViewById(
                            R.id.zpl);
                    TextView confirm_btn = (TextView) linearLayout.findViewById(
                            R.id.hsh);
                    TextView exit_btn = (TextView) linearLayout.findViewById(
                            R.id.ybb);
                    ProgressBar firewallActivity = (ProgressBar) linearLayout
                            .findViewById(R.id.pvg);

                    Dialog dialog = new Dialog(activity, R.style.k6x);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Back presses and outside touches cannot close it. It closes only through
                    // code calling dismiss(), as the cancel and download listeners do.
                    dialog.setCancelable(false);
                    // The width starts at 300dp and drops to 90% of the display width on narrower
                    // screens. For example, if dpToPx yields 900px on a 720px-wide display, the
                    // width becomes 720*9/10 = 648.
                    int width = DensityUtil.dpToPx(activity, 300.0f);
                    Window win = dialog.getWindow();
                    if (win != null) {
                        DisplayMetrics disp = new DisplayMetrics();
                        win.getWindowManager().getDefaultDisplay().getMetrics(disp);
                        int winWidth = disp.widthPixels;
                        if (width > winWidth) {
                            width = winWidth * 9 / 10;
                        }
                    }
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.CENTER;
                    dialog.setContentView(linearLayout, lp);
                    icon_img.setImageDrawable(activity.getPackageManager()
                            .getApplicationIcon(activity.getApplicationInfo()));
                    title_tv.setText(Base64DecoderKt
                            .decodeAndDecrypt(new byte[]{}, 130));
                    content_tv.setMovementMethod(ScrollingMovementMethod.getInstance());
                    // The scrolling movement method set just above lets a long region text scroll
                    // inside the content view.
                    content_tv.setText(UpdateDialogHelper.getPendingInfo(helper).getRegion());
                    if (action == 1) {
                        // 强制更新
                        String value;
                        String appName = settings.getAppName();
                        value = PrefsStore.getString(StringDecoder.decode(new byte[]{}, 5), appName, "");
                        // A non-empty stored value that TextBuilder.isValid accepts shows a full
                        // progress bar. The value is also put on the button as its tag, and
                        // settings is marked enabled; otherwise settings is marked disabled.
                        if (!TextUtils.isEmpty(value)
                                && TextBuilder.isValid(value)) {
                            settings.setEnabled(true);
                            confirm_btn.setText(Base64DecoderKt
                                    .decodeAndDecrypt(new byte[]{}, 132));
                            confirm_btn.setTag(value);
                            firewallActivity.setProgress(100);
                        } else {
                            if (settings.isVerbose()) {
                                confirm_btn.setText(StringDecoder.decode(new byte[]{}, 36));
                            } else {
                                confirm_btn.setText(StringDecoder.decode(new byte[]{}, 239));
                            }
                            settings.setEnabled(false);
                        }
                        confirm_btn
                                .setOnClickListener(new ConfirmClickListener(this, confirm_btn, title_tv,
                                        firewallActivity, action));
                        exit_btn.setText(Base64DecoderKt
                                .decodeAndDecrypt(new byte[]{}, 132));
                        // In this branch neither button dismisses the dialog. Exit ends the
                        // process, and confirm hands work to the helper.
                        exit_btn.setOnClickListener(new ExitClickListener(this, action));
                    } else if (action == 2) {
                        // 建议更新
                        String version;
                        String value;
                        String appName = settings.getAppName();
                        version = Base64DecoderKt
                                .decodeAndDecrypt(new byte[]{}, 178);
                        value = PrefsStore.getString(version, appName, "");
                        if (!TextUtils.isEmpty(value)
                                && TextBuilder.isValid(value)) {
                            firewallActivity.setProgress(100);
                            confirm_btn.setText(Base64DecoderKt.decodeAndDecrypt(
                                    new byte[]{}, 174));
                            settings.setEnabled(true);
                            confirm_btn.setTag(value);
                        } else {
                            if (settings.isVerbose()) {
                                confirm_btn.setText(StringDecoder.decode(
                                        new byte[]{}, 175));
                            } else {
                                confirm_btn.setText(Base64DecoderKt.decodeAndDecrypt(
                                        new byte[]{}, 73));
                            }
                            settings.setEnabled(false);
                        }
                        // DownloadActionListener dismisses the dialog before acting, and
                        // CancelClickListener dismisses it after cancelling, so both buttons close
                        // it.
                        confirm_btn.setOnClickListener(
                                new DownloadActionListener(this, dialog, confirm_btn, firewallActivity,
                                        action));
                        exit_btn.setText(StringDecoder.decode(
                                new byte[]{}, 0));
                        exit_btn.setOnClickListener(new CancelClickListener(this, action, dialog));
                    } else {
                        // Other action codes leave the dialog built but never shown. No event is
                        // logged, and no dismiss listener is registered.
                        return;
                    }
                    HashMap<String, Object> values = new HashMap<>();
                    values.put(Base64DecoderKt.decodeAndDecrypt(
                            new byte[]{}, 98), action);
                    AnalysisManager.trackEvent(StringDecoder.decode(
                            new byte[]{}, 8), values);
                    dialog.show();

                    // Whenever the dialog closes, the promo divider flag is set, which is the same
                    // end state as action 0.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            PromoConfig.getInstance().setShowDividerFlag(true);
                        }
                    });
                }
            }
        } else {
            // Nothing is shown now. DelayedShowRunnable calls scheduleCheckFor with the same
            // arguments 2000 ms later.
            MainThread2.postDelayed2(new DelayedShowRunnable(this), 2000L);
        }
    }
}
