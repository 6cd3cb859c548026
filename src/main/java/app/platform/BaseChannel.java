/*
 * Abstract base for a channel that serves login, data, permission and session requests and
 * delivers outcomes through ResultCallback. Subclasses must supply the state checks, result and
 * user info as ReportParams, a type code, logout, onActivityResult and the core request methods.
 * Every other hook is empty or returns a fixed default, so a subclass overrides only what it
 * needs. The lifecycle hooks take the Activity from the host, and showToast is the only method
 * with a real body.
 */
package app.platform;

import app.ads.core.AdsSdkManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import java.util.HashMap;

/**
 * 渠道基类
 */
public abstract class BaseChannel {
    public void prepareParams(HashMap<String, String> map) {
    }

    public void authorize(String paramA, String paramB, ResultCallback paramC) {
    }

    public void appendParams(HashMap<String, String> paramMap) {
    }

    /**
     * Returns null unless overridden, so callers must check for a null map before using it.
     */
    public HashMap<String, String> getParams() {
        return null;
    }

    public void addParam(String key, String value) {
    }

    public abstract ReportParams getResult();

    public abstract ReportParams getUserInfo();

    public abstract int getType();

    public abstract void logout();

    /**
     * Returns a boxed Boolean that is false by default, so a channel counts as disabled unless a
     * subclass says otherwise.
     */
    public Boolean isEnabled() {
        return false;
    }

    public void reset() {
    }

    /**
     * Returns null by default, so code that shows or compares channel names must handle a missing
     * name.
     */
    public String getChannelName() {
        return null;
    }

    public abstract boolean isSupported();

    public abstract boolean isReady();

    public abstract boolean isAvailable();


    // 生命周期方法
    public void onActivityCreated(Activity paramActivity, Bundle paramBundle) {
    }

    public void onActivityConfigChanged(Activity paramActivity, Configuration paramConfiguration) {
    }

    public void onActivityStarted(Activity paramActivity) {
    }

    public abstract void onActivityResult(Activity paramActivity, int paramA, int paramB, Intent paramIntent);

    public void onActivityRestarted(Activity paramActivity) {
    }

    public void onActivityPaused(Activity paramActivity) {
    }

    // 核心业务方法
    public abstract void requestLogin(ResultCallback paramCallback);

    public abstract void requestData(ResultCallback paramCallback);

    public abstract void requestPermissions(int paramA, String[] paramArrayB, String paramC, String paramD, ResultCallback paramCallback);

    public abstract void requestSession(ResultCallback paramCallback, int paramA);

    public void sendParams(HashMap<String, String> paramHashMap, ResultCallback paramCallback) {
    }

    public void reportParams(HashMap<String, String> paramHashMap, ResultCallback paramCallback) {
    }

    public void requestWithCode(int paramA, ResultCallback paramCallback) {
    }

    public abstract void fetchData(HashMap<String, String> paramHashMap, ResultCallback paramCallback);

    public void onActivityFinish(Activity paramActivity) {
    }

    public void onActivitySaveState(Activity paramActivity) {
    }

    public void postOnInit(Context paramContext, Runnable paramRunnable) {
    }

    public void onActivityStopped(Activity paramActivity) {
    }

    public void onActivityNewIntent(Activity paramActivity, Intent paramIntent) {
    }

    public void onActivityBackPressed(Activity paramActivity) {
    }

    // 通用方法
    public void showToast(String str) {
        // Takes its context from the AdsSdkManager shared instance, so that manager must hold a
        // context first. Toast.makeText needs a thread with a Looper, usually the main thread.
        Toast.makeText(AdsSdkManager.sharedInstance().getContext(), str, Toast.LENGTH_SHORT).show();
    }

}
