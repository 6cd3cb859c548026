/*
 * Tracks one ad view placement: the view, its attach and load flags, a slot id and a host frame.
 * Each new instance replaces the static instance, so the most recently constructed one is the
 * shared one.
 */
package app.ads.feed;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.util2.MainThread2;

/**
 * 广告容器
 */
public class AdContainer {

    public RelativeLayout adView = null;
    public boolean attached = false;
    public boolean loaded = false;
    public String slotId = "";
    public FrameLayout container;

    public static AdContainer instance;

    public AdContainer() {
        instance = this;
    }

    /**
     * The removal is posted to the main thread. It detaches adView from whatever parent currently
     * holds it and clears the field. It resets attached even when no view was set.
     */
    public void removeAdView() {
        MainThread2.post2(new Runnable() {
            @Override
            public void run() {
                if (adView != null) {
                    ViewGroup viewAdContainer = (ViewGroup) adView.getParent();
                    if (viewAdContainer != null) {
                        viewAdContainer.removeView(adView);
                    }
                    adView = null;
                }
                AdContainer.this.attached = false;
            }
        });
    }
}
