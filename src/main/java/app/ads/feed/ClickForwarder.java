/*
 * Click listener that dismisses its owning splash ad and passes along that ad's own adShown flag.
 */
package app.ads.feed;

import android.view.View;

/**
 * 将点击转交给所属广告处理
 */
public class ClickForwarder implements View.OnClickListener {

    public final NativeSplashAd owner;

    public ClickForwarder(NativeSplashAd owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.dismiss(owner.adShown);
    }
}
