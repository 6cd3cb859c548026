package com.kwad.components.core.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * The ad dialog's content: the web page of its address, filling the dialog; tells its listener when it closes.
 */
public final class DialogContentView extends FrameLayout {
    private final AdDialog mDialog;
    private ChangeListener mChangeListener;

    public interface ChangeListener {
        void onClose();
    }

    public DialogContentView(@NonNull Context context, AdDialog dialog, AdDialog.AdDialogConfig config) {
        super(context);
        mDialog = dialog;
        WebView webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!TextUtils.isEmpty(config.url)) {
            webView.loadUrl(config.url);
        }
    }

    public void setChangeListener(ChangeListener listener) {
        mChangeListener = listener;
    }

    /** The page asked to close. */
    public void close() {
        if (mChangeListener != null) {
            mChangeListener.onClose();
        }
    }

    public AdDialog getDialog() {
        return mDialog;
    }
}
