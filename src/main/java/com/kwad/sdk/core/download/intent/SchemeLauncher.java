/*
 * Opens a URI string through an intent whose data is the parsed URI and whose action comes from a
 * decoded string, reporting each stage to a LaunchCallback. Intent flags come from
 * AppConfigService, keyed by the URI's scheme. If PackageManager finds no matching activity, the
 * callback decides whether to start the intent anyway. The result code is 1 after startActivity
 * returns, 0 when nothing is started, and -1 after any throwable.
 */
package com.kwad.sdk.core.download.intent;

import static app.codec.Base64DecoderKt.decodeAndDecrypt;
import static com.text.codec.internal.StringDecoder.decode;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;

import java.util.List;

public final class SchemeLauncher {

    /**
     * Hooks fire in a fixed order: onPreStart, then either onStart and onSuccess around
     * startActivity, or onPrepareFallback followed by canFallback. onError replaces the rest when
     * anything throws.
     */
    public interface LaunchCallback {
        void onPreStart();

        void onStart();

        void onSuccess();

        void onError(Throwable error);

        void onPrepareFallback();

        boolean canFallback();
    }

    /**
     * 默认实现（无操作）
     */
    public static class NoOpLaunchCallback implements LaunchCallback {
        @Override
        public final void onPreStart() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(Throwable error) {
        }

        @Override
        public final void onPrepareFallback() {
        }

        /**
         * Returning false means a scheme with no resolving activity ends with result 0 and is
         * never started.
         */
        @Override
        public final boolean canFallback() {
            return false;
        }
    }

    /**
     * 拉起指定的 Scheme
     *
     * @param context 上下文
     * @param scheme  Scheme
     * @return -1: 拉起过程中出现异常
     * 0: 拉起失败
     * 1: 拉起成功
     */
    public static int launch(Context context, String scheme) {
        return launch(context, scheme, new NoOpLaunchCallback());
    }

    /**
     * 拉起指定的 Scheme
     *
     * @param context  上下文
     * @param scheme   Scheme
     * @param callback 状态回调接口
     * @return -1: 拉起过程中出现异常
     * 0: 拉起失败
     * 1: 拉起成功
     */
    public static int launch(Context context, String scheme, @NonNull LaunchCallback callback) {
        // These early returns give 0 before any callback fires, so onPreStart is not called for an
        // empty scheme or a null context.
        if (TextUtils.isEmpty(scheme) || context == null) {
            return 0;
        }
        try {
            callback.onPreStart();
            Logger2.d(decodeAndDecrypt(new byte[]{}, 14), decodeAndDecrypt(new byte[]{}, 184) + scheme);
            Uri uri = Uri.parse(scheme);
            AppConfigService axeService = ServiceProvider.get(AppConfigService.class);
            int flag;
            if (axeService != null) {
                flag = axeService.getIntentFlags(uri.getScheme());
            } else {
                // -1 stands for "no configured flags" and falls into the default branch below.
                flag = -1;
            }
            Intent intent = new Intent();
            intent.setAction(decodeAndDecrypt(new byte[]{}, 155));
            intent.setData(uri);
            Logger2.d(decodeAndDecrypt(new byte[]{}, 52), decode(new byte[]{}, 108) + flag);
            // A configured positive value replaces all flags, so FLAG_ACTIVITY_NEW_TASK is set
            // only if the config includes it. A value of 0 or -1 uses FLAG_ACTIVITY_NEW_TASK
            // alone, which Android requires when the context is not an Activity.
            if (flag > 0) {
                intent.setFlags(flag);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            final PackageManager pm = context.getPackageManager();
            // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which are
            // the ones startActivity with an implicit intent can reach.
            final List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list != null && list.size() > 0) {
                // 存在可拉起的Activity
                callback.onStart();
                context.startActivity(intent);
                callback.onSuccess();
                return 1;
            }
            // 没有可拉起的 Activity，需要尝试 fallback
            callback.onPrepareFallback();
            if (!callback.canFallback()) {
                return 0;
            }
            // The same unresolved intent is started anyway. If nothing handles it, startActivity
            // throws, the catch calls onError, and the result is -1.
            callback.onStart();
            context.startActivity(intent);
            callback.onSuccess();
            return 1;
        } catch (Throwable t) {
            // context.startActivity抛异常时会捕获
            callback.onError(t);
            return -1;
        }
    }
}
