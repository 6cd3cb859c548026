/*
 * Loads the first image listed for an ad and records sizes in the ad's parameters. `loadAdImage`
 * looks up the item's click targets through the `AdManager2` singleton. If there are no targets,
 * it reports an error on the item. If there are no image URLs, it either writes the view's size
 * into params or reports an event. Otherwise it fetches the first URL asynchronously through
 * `ImageLoader`. On failure the callback reports an event, and on success it stores the bitmap on
 * the targets, writes its size into params and logs it.
 */
package app.box.ad;

import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.codec.Base64DecoderKt;
import app.sdk.core.common.imageloader2.ImageLoader;
import app.util2.LogUtil;
import app.codec.builder.decrypt.BuilderStringDecryptor;
import app.ads.core.nativead.AdClickTargets;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.text.codec.decode.StringDecoder;

import java.util.HashMap;

public class AdImageLoader {
    /**
     * A null item is ignored. Reports always go to the item passed in, while sizes go into the
     * params of the ad item held by the targets, which may be a different object.
     */
    public static void loadAdImage(final AdItem item) {
        if (item == null) {
            return;
        }
        AdManager2 adManager2 = AdManager2.getInstance();
        final AdClickTargets targets = adManager2.findAdSource(item);
        // Without targets nothing is fetched; the error is reported and the method ends.
        if (targets == null) {
            item.reportError(StringDecoder.decode(new byte[]{}, 83),
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 213), "", "");
            return;
        }
        // A null or empty URL list means there is nothing to fetch, so this branch always ends in
        // a return.
        if (targets.getImageUrls() == null || targets.getImageUrls().size() <= 0) {
            // The view's pixel size is recorded as strings, e.g. a view 720 wide stores "720"; a
            // view not yet laid out reports 0.
            if (targets.getView() != null) {
                AdItem adItem = targets.getAdItem();
                if (adItem != null) {
                    HashMap<String, String> params = adItem.getParams();
                    if (params != null) {
                        params.put(StringDecoder.decode(new byte[]{}, 80),
                                String.valueOf(targets.getView().getWidth()));
                        params.put(StringDecoder.decode(new byte[]{}, 72),
                                String.valueOf(targets.getView().getHeight()));
                    }
                }
            } else if (TextUtils.isEmpty(targets.getLink()) && targets.getCallback() == null
                    && !TextUtils.equals(targets.getStatus(),
                            Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 7))) {
                // Reached only when there is no view, the link is null or empty, there is no
                // callback, and the status differs from the decoded value.
                item.reportEvent(
                        Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 12),
                        StringDecoder.decode(new byte[]{}, 35), "", "");
            }
            return;
        }
        // Only the first URL is used; any others are ignored.
        String imageUrl = (String) targets.getImageUrls().get(0);
        ImageLoader imageLoader = ImageLoader.obtainInstance();
        // The result arrives later through the callback, so `loadAdImage` returns before any
        // bitmap is set.
        imageLoader.fetchBitmap(AdManager2.getInstance().getApplication(), imageUrl,
                new ImageLoader.LoadCallback() {
                    @Override
                    public void onLoadFail(String url, String errorMessage) {
                        // The failure message joins decoded text with the URL and the error text
                        // through one shared builder.
                        StringBuilder builder = new StringBuilder();
                        BuilderStringDecryptor.appendDecoded(new byte[]{}, 38, builder, url);
                        String message = BuilderStringDecryptor.appendDecodedAndBuild(
                                new byte[]{}, 45, builder, errorMessage);
                        item.reportEvent(StringDecoder.decode(new byte[]{}, 37),
                                message,
                                "", "");
                    }

                    @Override
                    public void onLoadSuccess(String url, Bitmap bitmap) {
                        // The bitmap is kept only for targets that have no view.
                        if (bitmap == null || targets.getView() != null) {
                            return;
                        }
                        // The bitmap is stored before the ad item and params checks, so it is kept
                        // even when there is nowhere to record its size.
                        targets.setBitmap(bitmap);
                        AdItem adItem = targets.getAdItem();
                        if (adItem == null) {
                            return;
                        }
                        HashMap<String, String> params = adItem.getParams();
                        if (params == null) {
                            return;
                        }
                        // Sizes are stored in pixels as strings, e.g. a 600x300 bitmap gives "600"
                        // and "300".
                        params.put(StringDecoder.decode(new byte[]{}, 81),
                                String.valueOf(bitmap.getWidth()));
                        params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 156),
                                String.valueOf(bitmap.getHeight()));
                        // Two log lines follow: one with the item's type and place, then one with
                        // the bitmap's width and height.
                        LogUtil.logMessage(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 79),
                                StringDecoder.decode(new byte[]{}, 181) + item.getType()
                                        + StringDecoder.decode(new byte[]{}, 97) + item.getPlace());
                        LogUtil.logMessage(StringDecoder.decode(new byte[]{}, 209),
                                StringDecoder.decode(new byte[]{}, 223) + bitmap.getWidth()
                                        + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 28)
                                        + bitmap.getHeight());
                    }
                });
    }
}
