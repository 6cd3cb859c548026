/*
 * Forwards each call to a wrapper c built from a listener, passing a distinct decoded name per
 * method plus any arguments. The interface getters and setTarget delegate to it directly.
 * a(IAdInterListener) must run first with a non-null listener, because every other method
 * dereferences the field and would throw NullPointerException while it is null.
 */
package com.baidu.mobads.sdk.internal.a;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.strings.codec.core.StringDecoder;
import com.baidu.mobads.sdk.api.IAdInterListener;

import java.util.Map;

public class e implements a {
    /**
     * Created with this object passed alongside the listener; stays null if a() gets a null
     * listener, and a later non-null call replaces it.
     */
    private c a;

    public void a(IAdInterListener listener) {
        if (listener != null) {
            this.a = c.a(listener, this);
        }
    }

    public void b(@Nullable Bundle savedInstanceState) {
        // The Bundle is passed through as the single argument and may be null.
        this.a.a(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57), savedInstanceState);
    }

    public void c() {
        this.a.a(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 177));
    }

    public void d() {
        this.a.a(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 35));
    }

    public void e() {
        this.a.a(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 181));
    }

    public void f() {
        this.a.a(StringDecoder.decode(new byte[]{}, 161));
    }

    public void g() {
        this.a.a(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 52));
    }

    @Override
    public int getCode() {
        return this.a.getCode();
    }

    @Override
    public Map<String, Object> getData() {
        return this.a.getData();
    }

    @Override
    @NonNull
    public IAdInterListener getDelegator() {
        return this.a.getDelegator();
    }

    @Override
    public String getMessage() {
        return this.a.getMessage();
    }

    @Override
    public Object getTarget() {
        return this.a.getTarget();
    }

    @Override
    public String getType() {
        return this.a.getType();
    }

    @Override
    public void setTarget(Object target) {
        this.a.setTarget(target);
    }

    public void a(Context context) {
        this.a.a(StringDecoder.decode(new byte[]{}, 95), context);
    }

    public void b() {
        this.a.a(StringDecoder.decode(new byte[]{}, 49));
    }

    public void a(@Nullable Bundle outState) {
        this.a.a(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 196), outState);
    }

    @Nullable
    public View a(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Only a View result is returned; any other value, including null, becomes null.
        Object res = this.a.a(StringDecoder.decode(new byte[]{}, 246), inflater, container, savedInstanceState);
        if (res instanceof View) {
            return (View) res;
        }
        return null;
    }

    public void a() {
        this.a.a(StringDecoder.decode(new byte[]{}, 29));
    }

    @Override
    public Object handleEvent(String eventCode, String eventType, Object[] args) {
        return null;
    }
}
