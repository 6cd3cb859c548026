package com.cxt.bdjyyb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.binding.layout.ProgressLayoutBindingImpl;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.daldavel.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * Starts the app as the manifest says under Robolectric: the Application (Robolectric creates the one the manifest
 * names), then the launcher activity; runs the main looper while activities start each other, and describes the
 * screen the app ends on.
 */
public final class AppStart {
    private AppStart() {
    }

    /** The activity the app ended on, the dialog over it, if any, and why the next one didn't start, if one didn't. */
    public static final class Screen {
        public final Activity activity;
        public final Dialog dialog;
        public final String stopped;

        Screen(Activity activity, Dialog dialog, String stopped) {
            this.activity = activity;
            this.dialog = dialog;
            this.stopped = stopped;
        }
    }

    /** Launches the launcher activity and follows the activities it starts for up to {@code seconds} of looper time. */
    public static Screen run(int seconds) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        if (launchers.isEmpty()) {
            throw new IllegalStateException("the manifest has no launcher activity");
        }
        main.setClassName(app, launchers.get(0).activityInfo.name);
        Activity current = null;
        String stopped = null;
        Intent next = main;
        for (int step = 0; step <= seconds * 10 && stopped == null; step++) {
            if (next != null && next.getComponent() != null) {
                try {
                    current = start(next);
                } catch (ClassNotFoundException | RuntimeException e) {
                    stopped = next.getComponent().getClassName() + " did not start: " + e;
                    break;
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return new Screen(current, dialog != null && dialog.isShowing() ? dialog : null, stopped);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Starts the splash with the binding its inflate method would make: {@code BaseBindingActivity} finds that method by a
     * hidden name.
     */
    public static SplashActivity startSplash() {
        ActivityController<SplashActivity> start = Robolectric.buildActivity(SplashActivity.class);
        SplashActivity splash = start.get();
        splash.setBinding(new ProgressLayoutBindingImpl(null, splash.getLayoutInflater().inflate(R.layout.wjl, null, false)));
        start.setup();
        return splash;
    }

    /**
     * Ends the splash's intro animation without playing it: its start handler swaps an image named by a hidden id, which
     * no art holds. The splash then shows its splash ad and, once it closes, opens the main screen.
     */
    public static void endIntro(SplashActivity splash) {
        splash.getBinding().animationView.cancelAnimation();
        splash.getBinding().animationView.setComposition(LottieCompositionFactory.fromJsonStringSync(
                "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":10,\"h\":10,\"layers\":[]}", null).getValue());
        ((LottieDrawable) splash.getBinding().animationView.getDrawable()).endAnimation();
    }

    /** The activity, its fragments and dialogs, and each view with its id and text. */
    public static String describe(Screen screen) {
        StringBuilder out = new StringBuilder();
        if (screen.stopped != null) {
            out.append("stopped: ").append(screen.stopped).append('\n');
        }
        if (screen.activity == null) {
            return out.append("no activity started\n").toString();
        }
        out.append("activity ").append(screen.activity.getClass().getName()).append('\n');
        describe(screen.activity.getWindow().getDecorView(), 1, out);
        if (screen.activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) screen.activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                    out.append("dialog fragment ").append(f.getClass().getName()).append('\n');
                    describe(((DialogFragment) f).getDialog().getWindow().getDecorView(), 1, out);
                }
            }
        }
        if (screen.dialog != null) {
            out.append("dialog ").append(screen.dialog.getClass().getName()).append('\n');
            describe(screen.dialog.getWindow().getDecorView(), 1, out);
        }
        return out.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
