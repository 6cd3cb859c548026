/*
 * Turns the extra info of an SDK native ad into a custom view and copies the ad's picture size
 * into click parameters. renderAd logs every extra-info entry, then reads a nested map for an
 * image source string and an integer type flag. It inflates a widget layout and fills its media
 * slot with the ad's own media view, or with a remote image from a random listed URL. It then
 * stores the inflated view as the ad's media view. reportPictureSize adds dp sizes only when both
 * pixel sizes are positive.
 */
package ad.nativead;

import static app.codec.Base64DecoderKt.decodeAndDecrypt;
import static app.ads.core.AdsSdkManager.sharedInstance;
import static app.screen.DensityUtil.pxToDp;
import static com.text.codec.decoder.StringDecoder.decode;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.codec.builder.text.BuilderStringDecryptor;
import app.util2.LogUtil;
import app.ads.core.nativead.NativeAdData;

import com.cxt.bdjyyb.R;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import ad.bidding.express.RemoteImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class NativeAdRenderer {

    /**
     * 渲染广告
     */
    public static void renderAd(NativeAdData mAdInfo, NativeUnifiedADData ad) {
        // When the extra info is null, the method only logs, and mAdInfo keeps its current media
        // view.
        Map<String, Object> info = ad.getExtraInfo();
        if (info == null) {
            // 没有附加信息
            LogUtil.logDebugTagged(decodeAndDecrypt(new byte[]{},200), decode(new byte[]{},2));
        } else {
            // Each key is logged with its value; this loop has no effect on what gets rendered.
            for (String key : info.keySet()) {
                StringBuilder builder = new StringBuilder();
                BuilderStringDecryptor.appendDecodedString(new byte[]{}, 123, builder, key);
                String message = builder.append(decodeAndDecrypt(new byte[]{},150))
                        .append(info.get(key))
                        .toString();
                LogUtil.logDebugTagged(decode(new byte[]{},28), message);
            }
            Object v = info.get(decodeAndDecrypt(new byte[]{},61));
            // The nested entry must be a Map; any other value, null included, is logged and
            // nothing is built.
            if (!(v instanceof Map)) {
                // 附加信息不是 Map
                String message = BuilderStringDecryptor.appendDecodedObject(new byte[]{}, 118, new StringBuilder(), v);
                LogUtil.logDebugTagged(decodeAndDecrypt(new byte[]{},201), message);
            } else {
                Map map = (Map) v;

                Object value = map.get(decode(new byte[]{},188));
                // A missing or non-String source returns before any view is inflated, so mAdInfo
                // is left unchanged.
                if (!(value instanceof String)) {
                    String message = BuilderStringDecryptor.appendDecodedValue(new byte[]{}, 236, new StringBuilder(), value);
                    LogUtil.logDebugTagged(decode(new byte[]{},223), message);
                    return;
                }
                String source = (String) value;

                // Unboxing throws NullPointerException if the entry is absent and
                // ClassCastException if it is not an Integer; a value of 2 gives image type 1, and
                // any other value, such as 1, gives 0.
                int width = (Integer) map.get(decodeAndDecrypt(new byte[]{},185));
                int imageType = (width == 2) ? 1 : 0;

                // With a null parent, the layout's root params are not applied until the view is
                // attached somewhere.
                View view = LayoutInflater.from(sharedInstance().getApplication()).inflate(R.layout.gdt_native_render_widget, null);

                FrameLayout mediaLayout = view.findViewById(R.id.gdt_media_layout);
                RemoteImageView imageView = view.findViewById(R.id.gdt_widget_iv);

                View mediaView = mAdInfo.getMediaView();

                // An existing media view is reused inside the new layout; a remote image is built
                // only when there is none.
                if (mediaView == null) {
                    String url = null;
                    List<String> list = mAdInfo.getImageUrls();

                    // 随机一个 url 展示
                    if (list != null && !list.isEmpty()) {
                        Random r = new Random();
                        // nextInt(size) yields 0 to size-1, so with 3 URLs the index is 0, 1 or 2.
                        int index = r.nextInt(list.size());
                        StringBuilder builder = new StringBuilder()
                                .append(decodeAndDecrypt(new byte[]{},79))
                                .append(list.size());
                        String message = BuilderStringDecryptor.appendDecodedInt(new byte[]{}, 13, builder, index);
                        LogUtil.logDebug(decodeAndDecrypt(new byte[]{},223), message);
                        url = list.get(index);
                    } else {
                        // Used when the image list is null or empty.
                        url = mAdInfo.getFallbackImageUrl();
                    }

                    RemoteImageView riv = new RemoteImageView(sharedInstance().getApplication());
                    riv.setScaleType(ImageView.ScaleType.FIT_XY);
                    riv.setImageUrl(url);
                    mediaView = riv;
                }

                // addView throws IllegalStateException if mediaView is already attached to another
                // parent.
                mediaLayout.addView(mediaView);

                imageView.setImageType(imageType);
                imageView.setImageUrl(source);

                // The wrapper replaces the media view, so later getMediaView calls return the
                // layout holding the original media plus the overlay image.
                mAdInfo.setMediaView(view);
            }
        }
    }


    //设置图片大小参数
    public static void reportPictureSize(NativeAdData mAdInfo, NativeUnifiedADData ad) {
        int imgWidth = ad.getPictureWidth();
        int imgHight = ad.getPictureHeight();
        // Both sides must be positive; for example, width 600 with height 0 skips the parameters
        // and only logs the raw values.
        if (imgHight > 0 && imgWidth > 0) {
            // The map returned by getClickTargets is filled in place, so later click reporting
            // sees the sizes; a null map skips that but still logs.
            HashMap<String, String> params = mAdInfo.getClickTargets().getParams();
            if (params != null) {
                // Both sizes go through pxToDp with the application context before being stored as
                // strings.
                params.put(decode(new byte[]{},69), String.valueOf(pxToDp(sharedInstance().getApplication(), imgWidth)));
                params.put(decode(new byte[]{},193), String.valueOf(pxToDp(sharedInstance().getApplication(), imgHight)));
            }
            StringBuilder builder = new StringBuilder();
            // Width and height are appended to the same builder, so one message carries both.
            BuilderStringDecryptor.appendDecodedNumber(new byte[]{}, 95, builder, imgWidth);
            String message = BuilderStringDecryptor.appendDecodedInt(new byte[]{}, 141, builder, imgHight);
            LogUtil.logDebug(decode(new byte[]{},115), message);
        } else {
            StringBuilder builder = new StringBuilder();
            BuilderStringDecryptor.appendDecodedNumber(new byte[]{}, 99, builder, imgWidth);
            String message = BuilderStringDecryptor.appendDecodedInteger(new byte[]{}, 188, builder, imgHight);
            LogUtil.logDebug(decodeAndDecrypt(new byte[]{},250), message);
        }
    }
}
