package com.qq.e.ads;

import app.codec.Base64DecoderKt;
import app.util.strings.builder.TextBuilder;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.common.text.decode.StringDecoder;
import com.qq.e.comm.managers.ManagerCenter;
import com.qq.e.comm.pi.ACTD;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

public class ADActivity extends Activity {

    public static final String NOTCH_CONTAINER_TAG = StringDecoder.decode(new byte[]{}, 105);

    public ACTD activityDelegate;
    public FrameLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String activityDelegatePath = null;
        try {
            POFactory poFactory = ManagerCenter.getInstance().getPluginManager().getPOFactory();
            if (poFactory != null) {
                Intent intent = getIntent();
                intent.setExtrasClassLoader(poFactory.getClass().getClassLoader());
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    activityDelegatePath = bundle.getString(StringDecoder.decode(new byte[]{}, 210));
                    String jarPath = bundle.getString(StringDecoder.decode(new byte[]{}, 74));
                    if (!TextUtils.isEmpty(activityDelegatePath) && !TextUtils.isEmpty(jarPath) && ManagerCenter.getInstance()
                            .isInitialized()) {

                        activityDelegate = poFactory.getActivityDelegate(activityDelegatePath, this);
                        if (null == activityDelegate) {
                            GDTLogger.e(StringDecoder.decode(new byte[]{}, 213)
                                    + activityDelegatePath + StringDecoder.decode(new byte[]{}, 255));
                        }
                    }

                }
            }
        } catch (Throwable e) {
            StringBuilder builder = new StringBuilder();
            TextBuilder.appendDecoded(new byte[]{}, 151, builder, activityDelegatePath);
            GDTLogger.e(builder.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 146)).toString(), e);
        }
        if (null != activityDelegate) {
            activityDelegate.onBeforeCreate(savedInstanceState);
        } else {
            try {
                finish();
            } catch (Throwable e) {
                GDTLogger.e(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 221), e);
            }
        }
        try {
            super.onCreate(savedInstanceState);
        } catch (Throwable e) {
            com.qq.e.comm.managers.plugin.ExceptionReporter.report(e, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 109));
            GDTLogger.e(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 34), e);
        }
        if (null != activityDelegate) {
            activityDelegate.onAfterCreate(savedInstanceState);
        }

    }

    @Override
    public void setContentView(int layoutResID) {
        initContainer();
        LayoutInflater.from(this).inflate(layoutResID, container, true);
    }

    @Override
    public void setContentView(View view) {
        initContainer();
        container.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        initContainer();
        container.addView(view, params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != activityDelegate) {
            activityDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (null != activityDelegate) {
            activityDelegate.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != activityDelegate) {
            activityDelegate.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != activityDelegate) {
            activityDelegate.onDestroy();
        }

    }

    @Override
    public void onPause() {
        if (null != activityDelegate) {
            activityDelegate.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != activityDelegate) {
            activityDelegate.onResume();
        }
    }

    @Override
    public void onStop() {
        if (null != activityDelegate) {
            activityDelegate.onStop();
        }
        super.onStop();
    }

    public final void initContainer() {
        LinearLayout root = new LinearLayout(this);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.setOrientation(LinearLayout.VERTICAL);
        super.setContentView(root);

        FrameLayout notchContainer = new FrameLayout(this);
        notchContainer.setTag(StringDecoder.decode(new byte[]{}, 89));
        notchContainer.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(notchContainer);

        container = new FrameLayout(this);
        LinearLayout.LayoutParams containerLP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(containerLP);
        root.addView(container);
    }

}
