/*
 * UGen view component that hosts an InteractWebView. createView builds a fresh web view, and
 * setAttribute captures a URL from one attribute name. render gives the web view the UGen context
 * and extra map, initializes its settings, applies its transforms and attaches a MaterialMeta when
 * data exists, then loads the URL. Two fallbacks keep the URL non-empty: a rejected attribute
 * value, and a URL that was never set, each get a fixed default.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.sdk.component.widget.material.MaterialMeta;

import java.util.Map;

import org.json.JSONObject;

public class InteractWebComponent extends ViewComponent {

    private Map<String, Object> extraMap;
    private String url;

    public InteractWebComponent(Context context) {
        super(context);
    }

    public void setupHelpers() {
        // The URL is empty when the URL attribute was never set.
        if (TextUtils.isEmpty(url)) {
            url = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 128);
        }
        ((InteractWebView) webView).loadUrl(url);

    }

    @Override
    public void render() {
        super.render();

        extraMap = uGenContext.getExtraMap();
        ((InteractWebView) webView).setUGenExtraMap(extraMap);
        ((InteractWebView) webView).setUGenContext(uGenContext);

        ((InteractWebView) webView).initSettings();
        ((InteractWebView) webView).applyTransforms();
        JSONObject mData = getData();
        if (mData != null) {
            MaterialMeta meta = new MaterialMeta();
            // The meta value defaults to 0 when the data lacks the key.
            meta.setValue(mData.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 221), 0));
            ((InteractWebView) webView).setMaterialMeta(meta);
        }

        // Loading happens last, after the context, settings and material meta are in place.
        setupHelpers();
    }

    public InteractWebView applyTransforms() {
        // Each call replaces the webView field with a new instance, so the casts in render act on
        // the most recently created view.
        return (InteractWebView) (webView = new InteractWebView(context));
    }

    @Override
    public View createView() {
        return applyTransforms();
    }

    @Override
    public void setAttribute(String attrName, String attrValue) {
        super.setAttribute(attrName, attrValue);
        // Every attribute reaches super.setAttribute first. attrName must be non-null, since
        // equals is called on it.
        if (attrName.equals(StringDecoder.decode(new byte[]{}, 60))) {
            // A value that is empty or lacks the required prefix is replaced with a fixed default
            // rather than kept.
            if (TextUtils.isEmpty(attrValue) || !attrValue.startsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 198))) {
                url = StringDecoder.decode(new byte[]{}, 130);
            } else {
                url = attrValue;
            }
        }
    }

}
