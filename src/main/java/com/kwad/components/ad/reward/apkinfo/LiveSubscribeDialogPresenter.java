/*
 * Builds the content view of the live-subscribe dialog and routes its buttons to a dialog fragment
 * and a `RewardBarHolder.Callback`. The constructor picks one of two layouts by
 * `isUniverseLiveAd`, binds views, and hides the close button for the origin layout. `bindData`
 * fills the icon, a title with two coloured spans, the content texts and the detail text.
 * `onClick` dismisses the dialog and reports continue or leave; the detail view reports an item
 * click and leaves the dialog open.
 */
package com.kwad.components.ad.reward.apkinfo;

import app.codec.Base64DecoderKt;

import android.app.DialogFragment;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.text.decode.runtime.StringDecoder;
import com.kwad.components.ad.reward.RewardBarHolder;
import com.kwad.sdk.R;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * live订阅样式弹框
 */
public final class LiveSubscribeDialogPresenter extends DialogPresenter implements View.OnClickListener {

    /**
     * This class's own field, set once in the constructor and returned by `getContentView`.
     */
    private ViewGroup rootView;
    private View closeButton;
    private TextView titleView;
    private ImageView iconView;
    private TextView contentTxtView;
    private TextView contentView;
    private View continueButton;
    private View denyButton;

    private DialogFragment dialogFragment;
    private TextView videoDetailView;
    private RewardBarHolder.Callback callback;

    public LiveSubscribeDialogPresenter(DialogFragment dialogFragment, AdTemplate adTemplate, LayoutInflater inflater,
                                        ViewGroup fragmentRoot, RewardBarHolder.Callback callback) {
        this.dialogFragment = dialogFragment;
        this.callback = callback;

        AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
        if (AdInfoHelper.isUniverseLiveAd(adInfo)) {
            // With `attachToRoot` false, `fragmentRoot` only supplies layout params; the view is
            // attached by whoever calls `getContentView`.
            rootView = (ViewGroup) inflater.inflate(R.layout.ksad_live_origin_dialog, fragmentRoot, false);
            bindViews(true);
        } else {
            rootView = (ViewGroup) inflater.inflate(R.layout.ksad_live_subscribe_dialog, fragmentRoot, false);
            bindViews(false);
        }
    }

    private void bindViews(boolean hideCloseBtn) {
        // Both dialog layouts must contain all eight ids, because the listener calls below do not
        // check for null.
        closeButton = rootView.findViewById(R.id.ksad_live_subscribe_dialog_btn_close);
        titleView = rootView.findViewById(R.id.ksad_live_subscribe_dialog_title);
        iconView = rootView.findViewById(R.id.ksad_live_subscribe_dialog_icon);
        contentTxtView = rootView.findViewById(R.id.ksad_live_subscribe_dialog_content_txt);
        contentView = rootView.findViewById(R.id.ksad_live_subscribe_dialog_content);
        continueButton = rootView.findViewById(R.id.ksad_live_subscribe_dialog_btn_continue);
        denyButton = rootView.findViewById(R.id.ksad_live_subscribe_dialog_btn_deny);
        videoDetailView = rootView.findViewById(R.id.ksad_live_subscribe_dialog_vide_detail);

        if (hideCloseBtn) {
            closeButton.setVisibility(View.GONE);
        }
        closeButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        denyButton.setOnClickListener(this);
        videoDetailView.setOnClickListener(this);
    }

    public void bindData(RewardBarHolder.PageBarInfo pageBarInfo) {
        // set user icon
        String iconUrl = pageBarInfo.getIconUrl();
        Resources resources = rootView.getContext().getResources();
        Drawable defaultIcon = resources.getDrawable(R.drawable.ksad_ic_default_user_avatar);
        KSImageLoader.loadCircleIcon(iconView, iconUrl, defaultIcon);
        // set title
        String title = pageBarInfo.getTitle();
        // A null title or missing title view skips the title, spans included.
        if (titleView != null && title != null) {
            SpannableString spannableString = new SpannableString(title);
            int color = getContentView().getResources().getColor(R.color.ksad_reward_main_color);
            // The first span's start and end come from `indexOf` on decoded constant strings, not
            // on `title`. Both must fall within the title's length, or `setSpan` throws.
            spannableString.setSpan(
                    new ForegroundColorSpan(color),
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 117).indexOf(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 3)) + 2,
                    StringDecoder.decodeAndDecrypt(new byte[]{}, 254).indexOf(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 123)),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Colours the last two characters: for the title "abcde" the span covers indices 3 to
            // 5, which is "de". A title shorter than 2 gives a negative start.
            spannableString.setSpan(
                    new ForegroundColorSpan(color),
                    title.length() - 2,
                    title.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            titleView.setText(spannableString);
        }

        contentView.setText(pageBarInfo.getContent());
        contentTxtView.setText(pageBarInfo.getContentText());

        // Reads the public `detail` field directly and inserts it into a decoded format pattern.
        videoDetailView.setText(String.format(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 26), pageBarInfo.detail));
    }


    @Override
    public ViewGroup getContentView() {
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Close and continue act alike: dismiss, then `onContinue`. Deny dismisses and calls
        // `onLeave(false)`. The detail view sends `onItemClick(131, 2)` without dismissing. A null
        // callback only skips the notification.
        if (view.equals(closeButton)) {
            dialogFragment.dismiss();
            if (callback != null) {
                callback.onContinue();
            }
        } else if (view.equals(continueButton)) {
            dialogFragment.dismiss();
            if (callback != null) {
                callback.onContinue();
            }
        } else if (view.equals(denyButton)) {
            dialogFragment.dismiss();
            if (callback != null) {
                callback.onLeave(false);
            }
        } else if (view.equals(videoDetailView)) {
            if (callback != null) {
                callback.onItemClick(131, 2);
            }
        }
    }

}
