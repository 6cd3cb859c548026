/*
 * Clickable text span drawn underlined in a fixed color. A click opens its URL through PromoConfig
 * with the ads SDK's current activity, or retries once later when no activity exists yet.
 */
package app.remoteconfig;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.ads.core.AdsSdkManager;
import app.codec.Base64DecoderKt;
import app.util2.LogUtil;
import app.util2.MainThread2;

import com.guard.strings.runtime.StringDecoder;

public class LinkSpan extends ClickableSpan {

    public final String url;
    public final int color;

    /**
     * The PromoConfig argument is not stored or used.
     */
    public LinkSpan(PromoConfig routeFactory, String url, int color) {
        this.url = url;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Activity activity = AdsSdkManager.sharedInstance().getActivity();
        // Concatenating a null activity puts the text "null" in the log line.
        String content = StringDecoder.decode(new byte[]{}, 131) + url + StringDecoder.decode(new byte[]{}, 35) + activity;
        LogUtil.logDebugTagged(Base64DecoderKt.decode(new byte[]{}, 7), content);
        if (activity != null) {
            PromoConfig.openUrl(activity, url);
        } else {
            // No activity yet: retry shortly.
            MainThread2.postDelayed2(new ClickRetryTask(this), 500L);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The super call applies the paint's default link styling first, and the lines below then
        // override its color and underline.
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setUnderlineText(true);
    }
}
