package com.kwad.components.core.proxy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

/**
 * The SDK's dialogs: the content comes from {@link #createContentView()} or else from the layout of
 * {@link #getLayoutId()}, and {@link #initView(View)} binds it; a full-screen dialog fills its window.
 */
public abstract class DialogProxy extends Dialog {
    protected final Context mContext;

    public DialogProxy(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public abstract int getLayoutId();

    public abstract void initView(@NonNull View view);

    /** The content view, or null to inflate {@link #getLayoutId()}. */
    public ViewGroup createContentView() {
        return null;
    }

    public boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content = createContentView();
        if (content == null) {
            content = LayoutInflater.from(mContext).inflate(getLayoutId(), null, false);
        }
        setContentView(content);
        if (isFullScreen() && getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        initView(content);
    }
}
