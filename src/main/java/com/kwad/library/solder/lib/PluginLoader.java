/*
 * Loads plugins and keeps each loaded one cached by plugin name. load() first checks the cache,
 * then uses a stored copy of the requested version or asks the storage's downloader for one. It
 * then calls installPlugin() to load the file into a Plugin2. Each outcome is reported through
 * task.getStorage().getCallback(), and the task's state is set before each callback. The cache is
 * shared by every call, so a plugin loaded once is returned directly for later tasks with the same
 * name.
 */
package com.kwad.library.solder.lib;

import obfuscation.strings.codec.primary.decoder.TextDecoder;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obfuscation.strings.secondary.StringDecoder;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.model.PluginInfo;
import com.kwad.library.solder.lib.model.PluginVersion;
import com.kwad.library.solder.lib.task.LoadTask;
import com.kwad.library.solder.lib.task.Loader;
import com.kwad.library.solder.lib.task.Plugin2;
import com.kwad.library.solder.lib.task.Storage;
import com.kwad.sdk.utils.FileUtils;
import com.kwad.sdk.utils.NetworkUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class PluginLoader implements Loader {
    private final Context mContext;
    /**
     * Keyed by plugin name; cachePlugin only stores plugins whose isLoaded() is true, and
     * getLoadedPlugin hides entries that no longer report loaded.
     */
    private final ConcurrentHashMap<String, Plugin2> loadedPlugins = new ConcurrentHashMap<>();

    public PluginLoader(Context context) {
        // Holds the application context rather than the caller's context, and that context is what
        // every Plugin2.load call receives.
        this.mContext = context.getApplicationContext();
    }

    private synchronized void cachePlugin(String pluginName, Plugin2 plugin) {
        if (plugin != null && plugin.isLoaded()) {
            loadedPlugins.put(pluginName, plugin);
        }
    }

    /**
     * Sets state 7 before calling onRemoved; installPlugin calls this first, so a successful
     * install moves through state 7, then 8 in notifyCompleted, then 5 in load.
     */
    private static void notifyRemoved(LoadTask task) {
        new StringBuilder(TextDecoder.decode(new byte[]{}, 67)).append(task.getState());
        task.setState(7);
        task.getStorage().getCallback().onRemoved(task);
    }

    private static void notifyStarted(LoadTask task) {
        new StringBuilder(TextDecoder.decode(new byte[]{}, 137)).append(task.getState());
        task.getStorage().getCallback().onStarted(task);
    }

    /**
     * Resets state to 0 and reports onCanceled; load checks cancellation before any work and again
     * just before installing.
     */
    private static void notifyCanceled(LoadTask task) {
        new StringBuilder(TextDecoder.decode(new byte[]{}, 157)).append(task.getState());
        task.setState(0);
        task.getStorage().getCallback().onCanceled(task);
    }

    /**
     * Turns the file named by the task into a loaded Plugin2, with three outcomes: a plugin
     * already cached under the task's name is returned as is; a stored copy that storage verifies
     * for this name, version and plugin path is loaded in place; otherwise storage installs the
     * file and the returned path is loaded. Each success ends in notifyCompleted, while errors
     * propagate to load.
     */
    private Plugin2 installPlugin(LoadTask task)
            throws PluginError.InstallError, PluginError.LoadError {
        notifyRemoved(task);
        // The task's error-message field carries the source file path here; load sets it to the
        // stored path when a matching version already exists.
        Plugin2 createPlugin = task.createPlugin(task.getErrorMessage()).setInfo(task.getConfig());
        String pluginName = createPlugin.getPluginName();
        // The created plugin's getPluginName() is used as a file path, so a missing file fails
        // with LoadError 3001 before anything is installed.
        File file = new File(pluginName);
        new StringBuilder(TextDecoder.decode(new byte[]{}, 193)).append(task.getPluginName()).append(StringDecoder.decode(new byte[]{}, 187)).append(pluginName);
        Storage storage = task.getStorage();
        if (!file.exists()) {
            throw new PluginError.LoadError(StringDecoder.decode(new byte[]{}, 34), 3001);
        }
        String pluginName2 = task.getPluginName();
        String version = task.getVersion();
        // A plugin loaded in the meantime under the task's name takes precedence, and the newly
        // created Plugin2 is dropped without being loaded.
        Plugin2 loadedPlugin = getLoadedPlugin(pluginName2);
        if (loadedPlugin != null) {
            new StringBuilder(StringDecoder.decode(new byte[]{}, 106)).append(version);
            notifyCompleted(task);
            return loadedPlugin;
        }
        createPlugin.setId(pluginName2);
        createPlugin.setVersion(version);
        if (storage.getStorage().verifyPluginFile(pluginName2, version, task.getPluginPath())) {
            String storedPath = storage.getStorage().getPluginFilePath(pluginName2, version);
            if (FileUtils.isValidFile(storedPath)) {
                new StringBuilder(TextDecoder.decode(new byte[]{}, 7)).append(pluginName2);
                createPlugin.setLoadName(storedPath);
                createPlugin.load(this.mContext, storedPath);
                cachePlugin(pluginName2, createPlugin);
                notifyCompleted(task);
                return createPlugin;
            }
        }
        new StringBuilder(StringDecoder.decode(new byte[]{}, 115)).append(
                pluginName2);
        String save = storage.getStorage().installPlugin(createPlugin);
        createPlugin.setLoadName(save);
        createPlugin.load(this.mContext, save);
        cachePlugin(pluginName2, createPlugin);
        // Only a source file whose name ends with the configured plugin suffix is deleted after
        // installation; the stored-copy branch above leaves the source file in place.
        if (pluginName.endsWith(storage.getConfig().getPluginSuffix())) {
            FileUtils.delete(pluginName);
        }
        notifyCompleted(task);
        return createPlugin;
    }

    @Override
    public final synchronized Plugin2 getLoadedPlugin(String str) {
        Plugin2 plugin2 = this.loadedPlugins.get(str);
        if (plugin2 == null || plugin2.isLoaded()) {
            return plugin2;
        }
        return null;
    }

    @Override
    public final void load(@NonNull LoadTask task) {
        new StringBuilder(TextDecoder.decode(new byte[]{}, 170)).append(task.getPluginName());

        task.appendState(StringDecoder.decode(new byte[]{}, 210));
        notifyStarted(task);
        if (task.isCanceled()) {
            notifyCanceled(task);
            return;
        }
        Plugin2 plugin2 = this.loadedPlugins.get(task.getPluginName());
        if (plugin2 == null || !plugin2.isLoaded()) {
            PluginInfo config = task.getConfig();
            if (config == null) {
                notifyFailed(task, new PluginError.LoadError(StringDecoder.decode(new byte[]{}, 54),
                        2006));
                return;
            }
            List<PluginVersion> pluginList = task.getPluginList();
            PluginVersion pluginEntry = null;
            // Keeps the entry whose version equals the task's version (the last one if several
            // match) and deletes every other listed version of this plugin from storage.
            if (pluginList != null && !pluginList.isEmpty()) {
                Iterator<PluginVersion> it = pluginList.iterator();
                while (it.hasNext()) {
                    PluginVersion next = it.next();
                    if (task.getVersion().equals(next.version)) {
                        pluginEntry = next;
                    } else {
                        task.getStorage().getStorage().deletePluginVersion(task.getPluginName(), next.version);
                    }
                }
            }
            if (pluginEntry == null) {
                // Downloads are refused off Wi-Fi when config.wifiOnly is set, or when
                // wifiOnlyOnRetry is set and the retry count is above 0. For example,
                // wifiOnlyOnRetry true, retry count 1 and no Wi-Fi gives NotWifiDownloadError
                // 2007.
                if (!NetworkUtils.isWifiConnected(this.mContext) &&
                        (config.wifiOnly || (config.wifiOnlyOnRetry && task.getRetryCount() > 0))) {
                    notifyFailed(task, new PluginError.NotWifiDownloadError(
                            TextDecoder.decode(new byte[]{}, 128), 2007));
                    return;
                }
                try {
                    // A false result ends load here without notifyFailed or notifySuccess; a
                    // thrown error becomes UpdateError 2006.
                    if (!task.getStorage().getDownloader().download(task)) {
                        return;
                    }
                } catch (Throwable th) {
                    notifyFailed(task, new PluginError.UpdateError(th, 2006));
                    return;
                }
            } else {
                // A stored version is reused without downloading: its file path goes into both
                // message fields and state 2 is set, so the check below proceeds to install.
                String a2 = task.getStorage().getStorage().getPluginFilePath(pluginEntry.pluginName, pluginEntry.version);
                new StringBuilder(TextDecoder.decode(new byte[]{}, 187)).append(a2);
                task.setErrorMessage(a2);
                task.setFallbackMessage(a2);
                task.setState(2);
                task.setVersion(pluginEntry.version);
            }
            // Only states 2, 3 and 4 lead to installation; any other state left after the download
            // step ends in InstallError 2002.
            if (task.getState() == 2 || task.getState() == 3 || task.getState() == 4) {
                String errorMessage = task.getErrorMessage();
                new StringBuilder(StringDecoder.decode(new byte[]{}, 24)).append(
                        task.getPluginName()
                ).append(TextDecoder.decode(new byte[]{}, 235)).append(errorMessage);
                // An empty path leaves nothing to install and gives LoadError 2009.
                if (TextUtils.isEmpty(errorMessage)) {
                    notifyFailed(task, new PluginError.LoadError(StringDecoder.decode(new byte[]{}, 21), 2009));
                } else if (task.isCanceled()) {
                    notifyCanceled(task);
                } else {
                    try {
                        Plugin2 installPlugin = installPlugin(task);
                        task.setPlugin(installPlugin);
                        new StringBuilder(StringDecoder.decode(new byte[]{}, 40)).append(
                                task.getPluginName()
                        ).append(TextDecoder.decode(new byte[]{}, 3)).append(errorMessage);
                        notifySuccess(task, installPlugin);
                    } catch (PluginError.LoadError e) {
                        notifyFailed(task, e);
                    } catch (PluginError.InstallError e2) {
                        notifyFailed(task, e2);
                    } catch (Throwable th2) {
                        // Any other throwable is logged and wrapped as InstallError 4004 with its
                        // message appended.
                        SolderLog.e(TextDecoder.decode(new byte[]{}, 236), new StringBuilder(TextDecoder.decode(new byte[]{}, 142)).append(errorMessage).toString(), th2);
                        notifyFailed(task, new PluginError.InstallError(new StringBuilder(StringDecoder.decode(new byte[]{}, 104)).append(th2.getMessage()).toString(), 4004));
                    }
                }
            } else {
                notifyFailed(task, new PluginError.InstallError(
                        TextDecoder.decode(new byte[]{}, 4), 2002));
            }
        } else {
            // On a cache hit, success is reported directly with state 5, skipping config checks,
            // storage and the network.
            task.setPlugin(plugin2);
            new StringBuilder(TextDecoder.decode(new byte[]{}, 209)).append(task.getPluginName()).append(TextDecoder.decode(new byte[]{}, 136)).append(plugin2.getPluginName());
            notifySuccess(task, plugin2);
        }
    }

    /**
     * State 8 is set on each successful path of installPlugin, before load moves the task to state
     * 5 in notifySuccess.
     */
    private static void notifyCompleted(LoadTask task) {
        new StringBuilder(StringDecoder.decode(new byte[]{}, 131)).append(task.getState());
        task.setState(8);
        task.getStorage().getCallback().onCompleted(task);
    }

    /**
     * State 6 and the error are stored on the task before onFailed, so the callback can read both
     * from the task.
     */
    private static void notifyFailed(LoadTask task, PluginError pluginError) {
        new StringBuilder(TextDecoder.decode(new byte[]{}, 33)).append(task.getState());
        task.setState(6);
        task.setError(pluginError);
        task.getStorage().getCallback().onFailed(task, pluginError);
    }

    private static void notifySuccess(LoadTask task, Plugin2 plugin) {
        new StringBuilder(StringDecoder.decode(new byte[]{}, 199)).append(task.getState());
        task.setState(5);
        task.getStorage().getCallback().onSuccess(task, plugin);
    }
}
