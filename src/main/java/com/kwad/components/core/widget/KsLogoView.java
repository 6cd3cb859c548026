/*
 * Shows a logo image fetched from the address KwaiLogoConfig gives and reports to one listener
 * when the attempt ends. loadLogo starts the fetch; each ending shown here (no address, failure,
 * cancellation or success) goes through notifyLoaded, and success sets the bitmap first so the
 * listener can read it back with getLogoBitmap. A listener set after the load ends hears nothing.
 */
package com.kwad.components.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.kwad.components.ad.config.KwaiLogoConfig;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.imageloader.core.assist.FailReason;
import com.kwad.sdk.core.imageloader.core.decode.DecodedResult;
import com.kwad.sdk.core.imageloader.core.listener.ImageLoadingListener;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.StringUtils2;

import java.io.InputStream;

/**
 * The logo of an ad's card: the picture at the config's logo address, loaded on demand; the listener hears when the
 * load is over (with or without a picture).
 */
public class KsLogoView extends ImageView {
    private LogoLoadListener logoLoadListener;

    public interface LogoLoadListener {
        void onLogoLoaded();
    }

    public KsLogoView(Context context, boolean inCard) {
        super(context);
    }

    public void setLogoLoadFinishListener(LogoLoadListener listener) {
        this.logoLoadListener = listener;
    }

    public void loadLogo(AdTemplate adTemplate) {
        String url = KwaiLogoConfig.getLogoUrl();
        // With no logo address there is nothing to load, so the listener is told right away and
        // the view keeps whatever image it had.
        if (StringUtils2.isNullString(url)) {
            notifyLoaded();
            return;
        }
        KSImageLoader.loadImage(url, adTemplate, KSImageLoader.IMGOPTION_NORMAL, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String u, View v) {
            }

            // Failure and cancellation still notify, leaving the current image in place, so a
            // listener waiting on the logo hears the end either way.
            @Override
            public void onLoadingFailed(String u, View v, FailReason failReason) {
                notifyLoaded();
            }

            @Override
            public void onLoadingCancelled(String u, View v) {
                notifyLoaded();
            }

            @Override
            public boolean onDecode(String u, InputStream inputStream, DecodedResult decodedResult) {
                return false;
            }

            @Override
            public void onLoadingComplete(String u, View v, DecodedResult decodedResult) {
                setImageBitmap(decodedResult.mBitmap);
                notifyLoaded();
            }
        });
    }

    /**
     * Does nothing when no listener is set; each loadLogo call can reach it, so calling loadLogo
     * twice can notify twice.
     */
    private void notifyLoaded() {
        if (logoLoadListener != null) {
            logoLoadListener.onLogoLoaded();
        }
    }

    /** The logo's picture, or null while it has none. */
    public static Bitmap getLogoBitmap(KsLogoView logoView) {
        // A null view, no drawable, or a drawable that isn't a BitmapDrawable all give null.
        Drawable drawable = logoView == null ? null : logoView.getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }
}
