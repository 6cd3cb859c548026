/*
 * Shows a coupon dialog for an ad that fills the screen with a transparent, undimmed window. show
 * packs the template as a JSON string, together with the start location, into the fragment
 * arguments. onCreate reads them back into mAdTemplate and startLocation, and createView builds a
 * CouponDialogView from that data and returns its root. The view calls back into onActionClick,
 * which dismisses and then notifies the caller's listener, or into onCloseRequested, which only
 * dismisses.
 */
package com.kwad.components.ad.reward.coupon;

import app.codec.Base64DecoderKt;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import com.strings.codec.decode.StringDecoder;
import com.kwad.components.ad.reward.apkinfo.RewardPageData;
import com.kwad.components.core.proxy.ProxyDialogFragment;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONObject;

public final class CouponDialogFragment extends ProxyDialogFragment implements CouponDialogView.CouponDialogCallback {
    /**
     * Supplied to show and run after a tap on the action button has dismissed the dialog.
     */
    public interface DialogClickListener {
        void onClick();
    }

    private CouponDialogView couponView;
    private AdTemplate mAdTemplate;
    private DialogClickListener listener;
    /**
     * Screen point read from the arguments; it stays null when absent, which the view accepts.
     */
    private int[] startLocation;

    /**
     * Returns without showing anything when the template or the activity is null. The template
     * travels as a JSON string because arguments carry only bundle values, while the listener is
     * set directly on the new instance.
     */
    public static void show(Activity activity, AdTemplate template, DialogClickListener listener, int[] startLocation) {
        if (template == null || activity == null) {
            return;
        }
        String json = template.toJson().toString();
        Bundle extras = new Bundle();
        extras.putString(StringDecoder.decodeAndDecrypt(new byte[0], 237), json);
        extras.putIntArray(Base64DecoderKt.decodeAndDecrypt(new byte[0], 189), startLocation);

        CouponDialogFragment fragment = new CouponDialogFragment();
        fragment.setListener(listener);
        fragment.setArguments(extras);
        fragment.show(activity.getFragmentManager(), StringDecoder.decodeAndDecrypt(new byte[0], 225));
    }

    @Override
    public final void onActionClick() {
        // Dismiss is requested before the listener runs, so the listener sees the dialog already
        // closing.
        dismiss();
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public final void onCloseRequested() {
        dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The template is rebuilt only when this key is present. A parse failure, including a
            // null string, is caught and logged, and mAdTemplate is left as the freshly created
            // AdTemplate.
            if (bundle.containsKey(Base64DecoderKt.decodeAndDecrypt(new byte[0], 8))) {
                try {
                    String jsonStr = bundle.getString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 234));
                    mAdTemplate = new AdTemplate();
                    mAdTemplate.parseJson(new JSONObject(jsonStr));
                } catch (Exception e) {
                    Logger2.printStackTraceOnly(e);
                }
            }
            // startLocation keeps its null value unless this key is present.
            if (bundle.containsKey(Base64DecoderKt.decodeAndDecrypt(new byte[0], 106))) {
                this.startLocation = bundle.getIntArray(StringDecoder.decodeAndDecrypt(new byte[0], 12));
            }
        }
    }

    private void setListener(DialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        couponView = new CouponDialogView(inflater.getContext(), container, startLocation);
        couponView.setListener(this);

        // Cleared padding and a -1, -1 (MATCH_PARENT) layout make the window fill the screen. Zero
        // dim and a transparent background keep the content behind it visible, and outside touches
        // do not cancel the dialog.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            getDialog().setCanceledOnTouchOutside(false);
            window.setLayout(-1, -1);
            window.setDimAmount(0.0F);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        // mAdTemplate is still null here if onCreate found no template argument.
        couponView.setupWithData(RewardPageData.fromAdTemplate(mAdTemplate));
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returns true only for a back-key down event, which consumes it. Every other
                // event, back key-up included, returns false and goes to the dialog's default
                // handling.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
            }
        });

        return couponView.getContentView();
    }
}
