/*
 * Downloads an offline web package described by an ApkPackage and passes the outcome to a
 * DownloadCallback2. startDownload calls onStart right away, stamps the package with the current
 * time, reports state 1, then builds and starts a download task. The task's listener calls
 * onCompleted when the task status is -3 and onFailed otherwise, and reports each failure through
 * WebViewStatsReporter.
 */
package com.kwad.sdk.core.webview.download;

import app.codec.Base64DecoderKt;

import androidx.annotation.NonNull;

import com.strings.codec.decode.StringDecoder;
import com.kwad.framework.filedownloader.a_2;
import com.kwad.framework.filedownloader.m;
import com.kwad.framework.filedownloader.r;
import com.kwad.sdk.context.ContextUtils2;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.webview.offline.WebViewStatsReporter;
import com.kwad.sdk.apppackage.ApkPackage;

public final class OfflinePackageDownloader {

    public static void startDownload(final ApkPackage apkPackage, @NonNull final DownloadCallback2 callback) {
        Logger2.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 178),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 44)).append(apkPackage.packageUrl).toString());
        callback.onStart(apkPackage);
        // setFileSize stores a start timestamp here, not a size. The WebViewStatsReporter methods
        // subtract getFileSize from the current time, so this has to run before the state report
        // below.
        apkPackage.setFileSize(System.currentTimeMillis());
        WebViewStatsReporter.reportHybridLoadState(apkPackage, 1);
        r.ac(ContextUtils2.getApplication2());
        r.wV();
        r.ba(apkPackage.packageUrl).f(apkPackage).aY(apkPackage.appName).bd(true).a(new m() {
            @Override
            public final void c(a_2 task) {
                super.c(task);
                // -3 is the completed status
                if (task.vW() == -3) {
                    callback.onCompleted(apkPackage);
                    return;
                }
                // Any other status counts as a failure, and the status number is appended to the
                // reported reason.
                callback.onFailed(apkPackage);
                WebViewStatsReporter.reportHybridLoadFailure(apkPackage, 0, 1,
                        new StringBuilder(StringDecoder.decode(new byte[]{}, 75)).append(task.vW()).toString());
            }

            @Override
            public final void a(a_2 task, Throwable e) {
                super.a(task, e);
                WebViewStatsReporter.reportHybridLoadFailure(apkPackage, 0, 1, e.getMessage());
                // This error path gives the callback the package read back from the task, not the
                // captured apkPackage.
                callback.onFailed(((ApkPackage) task.getTag()));
            }
        }).start();
    }

    public interface DownloadCallback2 {
        void onStart(ApkPackage apkPackage);

        void onCompleted(ApkPackage apkPackage);

        void onFailed(ApkPackage apkPackage);
    }
}
