/*
 * Records which view ids inside an ad layout hold the title, text, main image, media, icon, body,
 * privacy, advertiser, ad-choices and call-to-action parts, along with the root view that contains
 * them. A ViewBinderBuilder is created either from a layout resource, which it inflates
 * immediately, or from an existing view. Its setters chain, and build copies every value into a
 * new ViewBinder through the builder's static accessors. Any id left unset stays 0, and a builder
 * made from a view reports a layoutId of 0.
 */
package app.ads.core.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;

/** Create a binding relationship between view and data. */
public class ViewBinder {
    /**
     * Public final fields that can be read directly or through the matching getters; both give the
     * same value.
     */
    public final int layoutId;
    public final int titleId;
    public final int textId;
    public final int mainImageId;
    public final int mediaViewId;
    public final int iconImageId;
    public final int bodyId;
    public final int privacyId;
    public final int advertiserId;
    public final int adChoicesId;
    public final int callToActionId;
    /**
     * Set only in the constructor, so it points at the builder's inflated or supplied view.
     */
    private View rootView;

    /**
     * Only build can call this constructor. Each value is copied once, so later setter calls on
     * the builder do not change a binder that has already been built.
     */
    private ViewBinder(@NonNull ViewBinderBuilder builder) {
        this.layoutId = ViewBinderBuilder.layoutIdOf(builder);
        this.titleId = ViewBinderBuilder.titleIdOf(builder);
        this.textId = ViewBinderBuilder.textIdOf(builder);
        this.mainImageId = ViewBinderBuilder.mainImageIdOf(builder);
        this.iconImageId = ViewBinderBuilder.iconImageIdOf(builder);
        this.mediaViewId = ViewBinderBuilder.mediaViewIdOf(builder);
        this.callToActionId = ViewBinderBuilder.callToActionIdOf(builder);
        this.privacyId = ViewBinderBuilder.privacyIdOf(builder);
        this.rootView = ViewBinderBuilder.inflatedViewOf(builder);
        this.advertiserId = ViewBinderBuilder.advertiserIdOf(builder);
        this.bodyId = ViewBinderBuilder.bodyIdOf(builder);
        this.adChoicesId = ViewBinderBuilder.adChoicesIdOf(builder);
    }

    public int getBodyId() {
        return bodyId;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getMediaViewId() {
        return mediaViewId;
    }

    public int getMainImageId() {
        return mainImageId;
    }

    public int getTextId() {
        return textId;
    }

    public int getIconImageId() {
        return iconImageId;
    }

    public View getRootView() {
        return rootView;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getAdvertiserId() {
        return advertiserId;
    }

    public int getAdChoicesId() {
        return adChoicesId;
    }

    public int getCallToActionId() {
        return callToActionId;
    }

    public int getPrivacyId() { return privacyId; }

    /**
     * Collects the ids through chained setters before build. Any field that is never set remains
     * 0, and the view is fixed when the builder is constructed.
     */
    public static final class ViewBinderBuilder {
        /**
         * Final because it is fixed by whichever constructor runs: the given resource id, or 0 for
         * a supplied view.
         */
        private final int layoutId;
        private int titleId;
        private int textId;
        private int privacyId;
        private int mainImageId;
        private int mediaViewId;
        private int iconImageId;
        private int callToActionId;
        private View inflatedView;
        private int bodyId;
        private int advertiserId;
        private int adChoicesId;

        /**
         * Inflates with a null parent and attachToRoot false, so the view is standalone and the
         * root's layout_ attributes are not applied. The view is created once per builder, so
         * every binder built from this builder shares the same view.
         */
        public ViewBinderBuilder(Context context, int layoutId) {
            Collections.emptyMap();
            this.layoutId = layoutId;
            this.inflatedView = LayoutInflater.from(context).inflate(layoutId,null, false);
        }

        /**
         * Wraps a view the caller already has. layoutId is fixed at 0 because no resource is
         * inflated.
         */
        public ViewBinderBuilder(View view) {
            Collections.emptyMap();
            layoutId = 0;
            this.inflatedView = view;
        }

        /**
         * This and the other static accessors below are read by the ViewBinder constructor. Each
         * returns the raw builder field, which is 0 if it was never set.
         */
        public static int titleIdOf(ViewBinderBuilder builder) {
            return builder.titleId;
        }

        public static int adChoicesIdOf(ViewBinderBuilder builder) {
            return builder.adChoicesId;
        }

        public static int privacyIdOf(ViewBinderBuilder builder) {
            return builder.privacyId;
        }

        public static int mainImageIdOf(ViewBinderBuilder builder) {
            return builder.mainImageId;
        }

        public static int bodyIdOf(ViewBinderBuilder builder) {
            return builder.bodyId;
        }

        public static int advertiserIdOf(ViewBinderBuilder builder) {
            return builder.advertiserId;
        }

        public static int callToActionIdOf(ViewBinderBuilder builder) {
            return builder.callToActionId;
        }
        public static int mediaViewIdOf(ViewBinderBuilder builder) {
            return builder.mediaViewId;
        }
        public static int iconImageIdOf(ViewBinderBuilder builder) {
            return builder.iconImageId;
        }

        public static int layoutIdOf(ViewBinderBuilder builder) {
            return builder.layoutId;
        }

        public static View inflatedViewOf(ViewBinderBuilder builder) {
            return builder.inflatedView;
        }

        public static int textIdOf(ViewBinderBuilder builder) {
            return builder.textId;
        }

        /**
         * Each setter returns the same builder, so calls can be chained, for example new
         * ViewBinderBuilder(ctx, layout).setTitleId(a).setBodyId(b).build(). Setting the same id
         * twice keeps the last value.
         */
        @NonNull
        public final ViewBinderBuilder setTitleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

        @NonNull
        public final ViewBinderBuilder setTextId(int textId) {
            this.textId = textId;
            return this;
        }

        @NonNull
        public final ViewBinderBuilder setPrivacyId(int privacyId) {
            this.privacyId = privacyId;
            return this;
        }

        @NonNull
        public final ViewBinderBuilder setMainImageId(int mainImageId) {
            this.mainImageId = mainImageId;
            return this;
        }

        @NonNull
        public final ViewBinderBuilder setMediaViewId(int mediaViewId) {
            this.mediaViewId = mediaViewId;
            return this;
        }

        @NonNull
        public final ViewBinderBuilder setIconImageId(int iconImageId) {
            this.iconImageId = iconImageId;
            return this;
        }

        @NonNull
        public final ViewBinderBuilder setBodyId(int bodyId)
        {
            this.bodyId = bodyId;
            return this;
        }

        @NonNull
        public final ViewBinderBuilder setAdvertiserId(int advertiserId) {
            this.advertiserId = advertiserId;
            return this;
        }

        @NonNull
        public final ViewBinderBuilder setCallToActionId(int callToActionId){
            this.callToActionId = callToActionId;
            return this;
        }

        @NonNull
        public final ViewBinderBuilder setAdChoicesId(int adChoicesId){
            this.adChoicesId = adChoicesId;
            return this;
        }

        /**
         * Every call creates a new ViewBinder holding a snapshot of the current values, all of
         * them sharing the builder's single view.
         */
        @NonNull
        public final ViewBinder build() {
            return new ViewBinder(this);
        }
    }
}
