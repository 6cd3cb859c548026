/*
 * Builds the view shown for a native ad: inflates a layout and fills its media frame with the ad's
 * own media view or, failing that, a network image from one of its URLs. It then sets a default
 * image type on the icon widget and hides the text label when the request keywords contain a
 * decoded string. Finally it installs the inflated root as the ad's media view.
 */
package app.ads.nativeview;

import app.ads.core.nativead.NativeAdData;

import app.codec.Base64DecoderKt;
import app.ads.core.AdsSdkManager;
import app.util2.LogUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.protect.strings.decode.StringDecoder;
import com.app.shell.HeadlineAdAdapter;
import com.cxt.bdjyyb.R;
import com.elnevan.image.NetworkImageView;

import java.util.List;
import java.util.Random;

public class NativeAdViewBinder {

    public static void bind(NativeAdData ad,int defaultImageType) {
        View root = LayoutInflater.from(AdsSdkManager.sharedInstance().getContext()).inflate(R.layout.tt_native_shark_view,null);

        FrameLayout layout = root.findViewById(R.id.tt_media_layout);
        TextView widget = root.findViewById(R.id.tt_widget_tv);
        NetworkImageView imageWidget = root.findViewById(R.id.tt_widget_iv);

        View media = ad.getMediaView();

        if (media == null) {
            // 图片：有多张时随机选取一张
            String imageUrl;
            List<String> urls = ad.getImageUrls();
            // A null or empty list falls back to the single image URL; with three URLs, nextInt(3)
            // picks index 0, 1 or 2 with equal chance.
            if (urls != null && !urls.isEmpty()) {
                Random random = new Random();
                int index = random.nextInt(urls.size());
                LogUtil.logDebug(HeadlineAdAdapter.TAG, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 140) + urls.size() + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 133) + index);
                imageUrl = urls.get(index);
            } else {
                imageUrl = ad.getImageUrl();
            }

            NetworkImageView imageView = new NetworkImageView(AdsSdkManager.sharedInstance().getApplication());
            // FIT_XY stretches the image to the frame's bounds without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageUrl(imageUrl);
            media = imageView;
        }

        layout.addView(media);

        imageWidget.setImageType(defaultImageType);

        String keywords = ad.getAdRequest().getKeywords(StringDecoder.decode(new byte[]{}, 123));
        if (keywords.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 59))) {
            widget.setVisibility(View.INVISIBLE);
        }

        // After this, getMediaView returns the wrapper root rather than the original media, which
        // now sits inside its frame.
        ad.setMediaView(root);
    }


}
