/*
 * Every callback request answers at once through fail with one shared ReportParams, whose code is
 * CODE_UNAVAILABLE and whose name is the runtime class's simple name; getResult and getUserInfo
 * return that same object. The status checks all return false, and logout only calls the inherited
 * reset.
 */
package app.platform;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

/**
 * The WeChat channel in its plain form: the WeChat SDK is not part of this build, so the channel reports
 * itself unavailable and answers every sign-in or data request with a failure result.
 */
public class WeChatChannel extends BaseChannel {

    public static final int TYPE = 1;
    public static final int CODE_UNAVAILABLE = -1;

    /**
     * Created once, so every answer and every callback receive the same instance.
     */
    private final ReportParams result = new ReportParams();

    public WeChatChannel() {
        result.setCode(CODE_UNAVAILABLE);
        // getClass means a subclass reports its own name.
        result.setName(getClass().getSimpleName());
    }

    @Override
    public ReportParams getResult() {
        return result;
    }

    @Override
    public ReportParams getUserInfo() {
        return result;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public void logout() {
        reset();
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    private void fail(ResultCallback callback) {
        // A null callback is skipped, so requests may be made without one.
        if (callback != null) {
            callback.onResult(result);
        }
    }

    @Override
    public void requestLogin(ResultCallback callback) {
        fail(callback);
    }

    @Override
    public void requestData(ResultCallback callback) {
        fail(callback);
    }

    @Override
    public void requestPermissions(int code, String[] permissions, String title, String message, ResultCallback callback) {
        fail(callback);
    }

    @Override
    public void requestSession(ResultCallback callback, int type) {
        fail(callback);
    }

    @Override
    public void fetchData(HashMap<String, String> params, ResultCallback callback) {
        fail(callback);
    }
}
