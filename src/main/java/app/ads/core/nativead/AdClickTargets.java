/*
 * Holds one self-rendered ad's texts, images, media view and listeners, and forwards what the app
 * does with its views to the request item and the network's hooks. registerAdView and
 * registerViewGroup remember the click views and pass them to whichever registration hook is set.
 * Every template click variant funnels into click, which tells the view-click listener and the
 * item. Many getters are aliases over the same few fields, and destroy drops the hooks and views.
 */
package app.ads.core.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.manager.AdItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A self-rendered ad as the app draws it: its texts and images, the request it answers, and the hooks the
 * network's loader sets so that the views the app binds count shows and clicks.
 */
public class AdClickTargets {

    /** Lets the network register the bound views (with their binder) for shows and clicks. */
    public interface AdShowListener {
        /**
         * Used by registerAdView, which passes along the ViewBinder as well as the views.
         */
        void registerAd(ViewBinder binder, List<View> clickViews, FrameLayout.LayoutParams params);
    }

    /** Lets the network register the container and click views. */
    public interface AdRegistrar {
        /**
         * Used by registerViewGroup; getCallback returns it only when no AdShowListener is set.
         */
        void registerAd(ViewGroup container, List<View> clickViews, FrameLayout.LayoutParams params);
    }

    public interface RegisterViewClickListener {
        void onClick(View view);
    }

    public interface MediaListener {
        void onVideoLoad();

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdComplete();

        default void onVideoAdContinuePlay() {
        }

        default void onProgressUpdate(long current, long duration) {
        }

        default void onError(int code, String message) {
        }
    }

    /** Progress of the app download an ad offers. */
    public interface DownloadListener {
        void onStart();

        void onProgress(int progress);

        void onFinish();

        void onInstalled(int option, String appPkg);

        default void onFailed(int code, String message) {
        }
    }

    public interface DownloadCallback {
        void onStart();

        void onComplete();

        void onFailed(int code, String message);

        void onProgress(int progress);
    }

    /** Hears when the texts of the ad change after it was bound. */
    public interface Listener {
        void onTitleChanged();

        void onBodyChanged();

        void onAdvertiserChanged(int option, String advertiser);

        void onStateChanged(int state);
    }

    /** The parts of a banner template a click can land on. */
    public static final class ClickTarget {
        public enum Kind { PRIMARY, SECONDARY, TERTIARY }
    }

    public static final class Targets {
        public enum Kind { ACTION }
    }

    public static final class Click {
        public enum Target { HOST }
    }

    public static final class ClickEvent {
        public enum Target { FIRST_TAG, SECOND_TAG, THIRD_TAG }
    }

    public static final class TemplateClick {
        public enum Targets { FIRST, SECOND, THIRD }
    }

    /**
     * getMediaType returns MEDIA_VIDEO whenever a media view is set, and MEDIA_IMAGE otherwise.
     */
    public static final String MEDIA_IMAGE = "image";
    public static final String MEDIA_VIDEO = "video";

    protected final Context mContext;
    /**
     * The request this ad answers. Several getters return empty text when it is null, and click
     * and registerAdView skip it.
     */
    protected final AdItem mADParam;
    /**
     * This class gives no setters for the texts, image list, icon url or logo bitmap. They are
     * protected, so code in this package or in subclasses fills them; until then they read as
     * empty strings, an empty list or null.
     */
    protected final List<String> mImageList = new ArrayList<>();
    protected String renderType = "";
    protected String mButtonText = "";
    protected HashMap extInfo;
    protected String mIconUrl = "";
    /**
     * No setter here either; registerViewGroup only forwards to the network when this is set.
     */
    protected AdRegistrar mRegisterListener;
    protected Object data;
    protected View mediaView;
    protected Bitmap mLogoBitmap;
    protected Bitmap mImageBitmap;
    protected String mDesc = "";
    protected String mPackageName = "";
    protected MediaListener mMediaListener;
    protected DownloadListener mDownloadListener;
    protected DownloadCallback mDownloadCallback;
    protected RegisterViewClickListener mRegisterViewClickListener;
    protected String mTitle = "";
    protected AdShowListener mRegisterViewListener;
    protected View adView;
    /**
     * Filled by addUpdateListener and emptied by destroy.
     */
    protected final List<Listener> updateListeners = new ArrayList<>();
    /**
     * Holds only the views from the latest registration call.
     */
    protected final List<View> clickViews = new ArrayList<>();
    protected boolean destroyed;
    protected String adSource = "";

    public AdClickTargets(Context context, AdItem item) {
        this.mContext = context;
        this.mADParam = item;
    }

    // ---- the request

    /** The network the ad came from. */
    public void setAdSource(String source) {
        // A null source is stored as an empty string, so getAdSource never returns null.
        adSource = source == null ? "" : source;
    }

    public String getAdSource() {
        return adSource;
    }

    public AdItem getAdItem() {
        return mADParam;
    }

    public AdItem getItem() {
        return mADParam;
    }

    /** The templates read their sizes and switches from the request's placement config. */
    public String getConfigValue(String key) {
        // Sizes and switches come from the request item's placement config, read by key.
        return mADParam.getConfigValue(key);
    }

    public int getIntValue(String key) {
        return mADParam.getInt(key);
    }

    public void setExtra(String key, String value) {
        mADParam.putExtra(key, value);
    }

    public void reportAdEvent(String event, String value, String detail, String extra) {
        mADParam.reportAdEvent(event, value, detail, extra);
    }

    public AdItem getAdInfo() {
        return mADParam;
    }

    public AdItem getClickTargets() {
        return mADParam;
    }

    public String getPlace() {
        return mADParam == null ? "" : mADParam.getAdCategory();
    }

    public String getType() {
        return mADParam == null ? "" : mADParam.getType();
    }

    public String getTypeName() {
        return getType();
    }

    public String getStatusText() {
        return mADParam == null ? "" : mADParam.getStatusText();
    }

    public String getStatus() {
        return getStatusText();
    }

    // ---- texts

    public String getTitle() {
        return mTitle;
    }

    public String getHeadline() {
        return getTitle();
    }

    public String getDisplayName() {
        return getTitle();
    }

    public String getAppName() {
        return getTitle();
    }

    public String getBrandName() {
        // Uses the package name when one is set, else the title; for example, an empty package
        // name with title "Game" gives "Game".
        return TextUtils.isEmpty(mPackageName) ? getTitle() : mPackageName;
    }

    public String getAdvertiser() {
        return getBrandName();
    }

    public String getAdvertiserName() {
        return getBrandName();
    }

    public String getDesc() {
        return mDesc;
    }

    public String getBody() {
        return getDesc();
    }

    public String getDescription() {
        return getDesc();
    }

    public String getSubtitle() {
        return getDesc();
    }

    public String getSummary() {
        return getDesc();
    }

    public String getButtonText() {
        return mButtonText;
    }

    public String getCallToAction() {
        return getButtonText();
    }

    public String getLogoText() {
        return mADParam == null ? "" : mADParam.getPlatform();
    }

    /**
     * Reads the item's extra stored under AdItem.KEY_EXTRA.
     */
    public String getLink() {
        return mADParam == null ? "" : mADParam.getExtra(AdItem.KEY_EXTRA);
    }

    // ---- images and media

    public List<String> getImageUrls() {
        // Returns the ad's own list, so changes made by the caller change the ad's images.
        return mImageList;
    }

    public String getFirstImageUrl() {
        return mImageList.isEmpty() ? "" : mImageList.get(0);
    }

    public String getImageUrl() {
        return getFirstImageUrl();
    }

    public Bitmap getMainImage() {
        return mImageBitmap;
    }

    public Bitmap getMediaImage() {
        return mImageBitmap;
    }

    /** The image shown when the ad has none of its own: its icon. */
    public String getFallbackImageUrl() {
        // With no images, this gives the icon url; with images, it gives the first one, just like
        // getFirstImageUrl.
        return mImageList.isEmpty() ? mIconUrl : mImageList.get(0);
    }

    public String getMediaType() {
        return mediaView != null ? MEDIA_VIDEO : MEDIA_IMAGE;
    }

    public View getMediaView() {
        return mediaView;
    }

    /**
     * Returns the same view as getMediaView.
     */
    public View getAdChoicesView() {
        return mediaView;
    }

    public View getView() {
        return adView;
    }

    public View getContentView() {
        return adView;
    }

    public void setAdView(View view) {
        adView = view;
    }

    public void setBitmap(Bitmap bitmap) {
        mImageBitmap = bitmap;
    }

    public Bitmap getImageBitmap() {
        return mImageBitmap;
    }

    public Bitmap getImageView() {
        return mImageBitmap;
    }

    public Bitmap getIconBitmap() {
        // Prefers the main image and falls back to the logo bitmap when there is none.
        return mImageBitmap != null ? mImageBitmap : mLogoBitmap;
    }

    public Bitmap getLogoBitmap() {
        return mLogoBitmap;
    }

    public Object getCallback() {
        // Returns the show listener when set, else the registrar, else null.
        return mRegisterViewListener != null ? mRegisterViewListener : mRegisterListener;
    }

    // ---- binding

    public void setShowListener(AdShowListener listener) {
        mRegisterViewListener = listener;
    }

    /** The app bound the ad's views: the network now counts the show and hears clicks on them. */
    public void registerAdView(ViewBinder binder, List<View> views, FrameLayout.LayoutParams params) {
        // The views are remembered before forwarding. With a show listener, the network registers
        // them. With neither hook set, the item counts the show itself through onExposed. With
        // only a registrar set, nothing is reported here.
        rememberClickViews(views);
        if (mRegisterViewListener != null) {
            mRegisterViewListener.registerAd(binder, views, params);
        } else if (mADParam != null && mRegisterListener == null) {
            mADParam.onExposed();
        }
    }

    public void registerViewGroup(ViewGroup container, List<View> views, ViewGroup.LayoutParams params) {
        rememberClickViews(views);
        if (mRegisterListener != null) {
            // Only FrameLayout params are passed on; other kinds reach the registrar as null.
            FrameLayout.LayoutParams frameParams = params instanceof FrameLayout.LayoutParams
                    ? (FrameLayout.LayoutParams) params : null;
            mRegisterListener.registerAd(container, views, frameParams);
        }
    }

    public void registerViews(ViewGroup container, List<View> views, FrameLayout.LayoutParams params) {
        registerViewGroup(container, views, params);
    }

    private void rememberClickViews(List<View> views) {
        // Replaces rather than adds to the list; a null list leaves it empty.
        clickViews.clear();
        if (views != null) {
            clickViews.addAll(views);
        }
    }

    public void bindDownloadListener(DownloadListener listener) {
        mDownloadListener = listener;
    }

    public void setDownloadCallback(DownloadCallback callback) {
        mDownloadCallback = callback;
    }

    public void addUpdateListener(Listener listener) {
        if (listener != null) {
            updateListeners.add(listener);
        }
    }

    // ---- clicks on template parts: each counts as a click on the ad

    public void registerClickView(ClickTarget.Kind kind, View view) {
        // The kind, target or tag in these variants is ignored; each of them counts as one click
        // on the ad through click.
        click(view);
    }

    public void trackClick(TemplateClick.Targets target, View view) {
        click(view);
    }

    public void reportClick(ClickEvent.Target target, View view) {
        click(view);
    }

    public void handleClick(Targets.Kind kind, View view) {
        click(view);
    }

    public void handleClick(ClickTarget.Kind kind, View view) {
        click(view);
    }

    public void handleClick(Click.Target target, View view) {
        click(view);
    }

    /**
     * The view's listener runs first, then the item's onClick. Either step is skipped when its
     * object is absent.
     */
    protected void click(View view) {
        if (mRegisterViewClickListener != null) {
            mRegisterViewClickListener.onClick(view);
        }
        if (mADParam != null) {
            mADParam.onClick();
        }
    }

    public void destroy() {
        // Texts, images, bitmaps and the item stay. Because both registration hooks are cleared, a
        // later registerAdView with an item present makes the item count the show through
        // onExposed.
        destroyed = true;
        mRegisterListener = null;
        mRegisterViewListener = null;
        mDownloadListener = null;
        mDownloadCallback = null;
        updateListeners.clear();
        clickViews.clear();
        adView = null;
        mediaView = null;
    }
}
