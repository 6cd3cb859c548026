/*
 * Fetches or reuses a plugin file for a LoadTask and reports the result through the callback held
 * by the task's storage. download signals the start, drops a finished task's stored copy, and
 * checks for cancellation and free space. Debug tasks then pass the checksum to
 * FileUtils.extractTo to fill an uncached cache file. Other tasks either reuse a cached file whose
 * hash matches or hand the file to the registered Listener through installPlugin. The cancel path
 * sets task state 0, the fail path sets 1, debug completion sets 3 and normal completion sets 4.
 */
package com.kwad.library.solder.lib;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.log.Logger2;
import com.OO.OOO.oo.O;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.task.Downloader;
import com.kwad.library.solder.lib.task.LoadTask;
import com.kwad.sdk.utils.HashUtils;
import com.kwad.sdk.utils.FileUtils;

import java.io.File;

public final class PluginInstaller implements Downloader {

    private Listener listener;
    /**
     * Application context, so keeping it for the installer's lifetime does not hold on to a
     * shorter-lived context.
     */
    private final Context mContext;

    public PluginInstaller(Context context) {
        mContext = context.getApplicationContext();
    }

    private static void notifyStarted(LoadTask task) {
        new StringBuilder(ooO0OOoO.ooO0OOoO(new byte[]{}, 244)).append(task.getState());
        task.getStorage().getCallback().onStarted(task);
    }

    private static void notifyCanceled(LoadTask task) {
        new StringBuilder(O.ooO0OOoO(new byte[]{}, 133)).append(task.getState());
        task.setState(0);
        task.getStorage().getCallback().onCanceled(task);
    }

    private static void notifyCompleted(LoadTask task) {
        new StringBuilder(O.ooO0OOoO(new byte[]{}, 218)).append(task.getState());
        task.getStorage().getCallback().onCompleted(task);
    }

    @Override
    public final Downloader setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public final boolean download(@NonNull LoadTask task) {
        new StringBuilder(O.ooO0OOoO(new byte[]{}, 25)).append(task.getPluginName());
        task.appendState(O.ooO0OOoO(new byte[]{}, 188));
        notifyStarted(task);

        // A task already marked finished has its stored plugin removed by name before this new
        // attempt.
        if (task.isFinished()) {
            task.getStorage().getStorage().deleteByName(task.getPluginName());
        }

        if (task.isCanceled()) {
            notifyCanceled(task);
            return false;
        }

        try {
            // Lack of space ends the attempt with 2005 before any cache file is created.
            task.getStorage().getStorage().checkFreeSpace();
        } catch (Throwable e) {
            SolderLog.e(ooO0OOoO.ooO0OOoO(new byte[]{}, 177), e);
            notifyFailed(task, new PluginError.UpdateError(e, 2005));
            return false;
        }

        if (task.isDebug()) {
            File file = null;
            try {
                // In debug mode the cache file is keyed by the checksum and caching is turned off;
                // a creation failure maps to 2003.
                file = task.getStorage().getStorage().createCacheFile(task.getChecksum(), false);
            } catch (Throwable e) {
                new StringBuilder(ooO0OOoO.ooO0OOoO(new byte[]{}, 134)).append(e.getLocalizedMessage());
                notifyFailed(task, new PluginError.UpdateError(e, 2003));
                return false;
            }
            // Cancellation is checked again after the file exists and before the copy starts.
            if (task.isCanceled()) {
                notifyCanceled(task);
                return false;
            }
            try {
                FileUtils.extractTo(mContext, task.getChecksum(), file);
                task.setErrorMessage(file.getAbsolutePath());
                task.setState(3);
                notifyCompleted(task);
            } catch (Throwable e) {
                SolderLog.e(O.ooO0OOoO(new byte[]{}, 214), e);
                notifyFailed(task, new PluginError.UpdateError(e, 2004));
            }
        } else {
            new StringBuilder(ooO0OOoO.ooO0OOoO(new byte[]{}, 153)).append(task.getPluginName())
                    .append(ooO0OOoO.ooO0OOoO(new byte[]{}, 179))
                    .append(task.getDownloadUrl());
            File file = null;
            try {
                // In normal mode the file is keyed by the download URL, and the config decides
                // whether it is cached.
                file = task.getStorage().getStorage().createCacheFile(task.getDownloadUrl(), task.getStorage().getConfig().shouldCache());
            } catch (Throwable e) {
                SolderLog.e(ooO0OOoO.ooO0OOoO(new byte[]{}, 209),
                        new StringBuilder(O.ooO0OOoO(new byte[]{}, 82)).append(e.getLocalizedMessage()).toString());
                notifyFailed(task, new PluginError.UpdateError(e, 2003));
                return false;
            }
            // When getPluginPath is non-null and the existing file's hash equals it, the task
            // completes with state 4 without calling the listener.
            if (task.getPluginPath() != null) {
                if (file.exists() && TextUtils.equals(HashUtils.getFileHash(file.getAbsolutePath()), task.getPluginPath())) {
                    task.setErrorMessage(file.getAbsolutePath());
                    task.setState(4);
                    notifyCompleted(task);
                    return true;
                }
            }
            try {
                // lets the CancelError handler below compile
                if (false) {
                    throw (PluginError.CancelError) null;
                }
                installPlugin(task, file);
                // The file path is recorded on the task through setErrorMessage on success as well
                // as in the debug branch.
                task.setErrorMessage(file.getAbsolutePath());
                task.setState(4);
                notifyCompleted(task);
            } catch (PluginError.UpdateError e) {
                SolderLog.e(O.ooO0OOoO(new byte[]{}, 71),
                        new StringBuilder(ooO0OOoO.ooO0OOoO(new byte[]{}, 66)).append(e.getLocalizedMessage()).toString());
                // notifyFailed sets the same error again and also moves the task to state 1.
                task.setError(e);
                notifyFailed(task, e);
                return false;
            } catch (PluginError.CancelError e) {
                notifyCanceled(task);
                return false;
            }
        }
        return true;
    }

    /**
     * Every failure reported through here sets state 1 and stores the error before the callback
     * runs, so the callback can read both from the task.
     */
    private static void notifyFailed(LoadTask task, PluginError.UpdateError error) {
        new StringBuilder(ooO0OOoO.ooO0OOoO(new byte[]{}, 3)).append(task.getState());
        task.setState(1);
        task.setError(error);
        task.getStorage().getCallback().onFailed(task, error);
    }

    /**
     * Reads the listener once into a local and fails with 2008 when none has been set through
     * setListener. Otherwise the real install is left to listener.onDownloaded, and an UpdateError
     * from it propagates to download. The milliseconds spent are measured around that call and
     * logged together with the plugin name.
     */
    private void installPlugin(LoadTask task, File file) throws PluginError.UpdateError {
        long startInstallTime = System.currentTimeMillis();
        Logger2.debug(O.ooO0OOoO(new byte[]{}, 184),
                new StringBuilder(O.ooO0OOoO(new byte[]{}, 195)).append(task.getPluginName()).toString());
        Listener listener = this.listener;
        if (listener == null) {
            throw new PluginError.UpdateError(O.ooO0OOoO(new byte[]{}, 93), 2008);
        }
        listener.onDownloaded(task, file);
        long installDuration = System.currentTimeMillis() - startInstallTime;
        Logger2.info(O.ooO0OOoO(new byte[]{}, 181),
                new StringBuilder(ooO0OOoO.ooO0OOoO(new byte[]{}, 254)).append(task.getPluginName())
                        .append(O.ooO0OOoO(new byte[]{}, 167)).append(installDuration).toString());
    }
}
