package app.ads.manager;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.ads.core.AdsSdkManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The ad tests' set-up: the ad SDKs started as the app starts them, and a screen whose container takes the ad views. */
public final class TestAdHost implements ActivityHost {
    public final FragmentActivity activity;
    public final FrameLayout container;

    public TestAdHost() {
        AdsSdkManager.sharedInstance().attach(RuntimeEnvironment.getApplication());
        AdManager2.getInstance().applicationOnCreate(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void bindView(View view, String label) {
        container.addView(view);
    }
}
