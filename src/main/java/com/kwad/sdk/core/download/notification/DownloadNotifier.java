/*
 * Builds and posts the download notifications: a progress view while a DownloadTask runs, and an
 * install view once its APK is finished or an install starts. Each callback turns a task or cached
 * DownloadParams into a NotificationInfo, fills a notification view from it, and passes the built
 * Notification to buildNotification. buildNotification queues it on the static main-looper
 * NotificationHandler under the task id. The handler throttles updates, drops notifications whose
 * task is gone, and posts through showNotification, which registers the static
 * DownloadActionReceiver on first use. A static weak-reference cache shares decoded icon bitmaps
 * across all of this.
 */
package com.kwad.sdk.core.download.notification;

import app.codec.Base64DecoderKt;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obfuscation.strings.codec.StringDecoder;
import com.kwad.sdk.DownloadTask;
import com.kwad.sdk.ReportEventBuilder;
import com.kwad.sdk.ReportInfoFactory;
import com.kwad.sdk.api.push.KsNotificationCompat;
import com.kwad.sdk.core.DownloadParamsCache;
import com.kwad.sdk.core.download.DownloadParams;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ExceptionCollector;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;
import com.kwad.sdk.service.api.FileCacheService;
import com.kwad.sdk.utils.PendingIntentUtils;
import com.kwad.sdk.utils.ProgressUtils;
import com.kwad.sdk.utils.ResourceUtils;
import stringguard.runtime.text.builder.BuilderStringDecryptor;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class DownloadNotifier implements ReportInfoFactory {
    /**
     * One handler on the main looper is shared by every instance, so the per-id throttling state
     * is global rather than per notifier.
     */
    private static final Handler handler = new NotificationHandler();
    /**
     * One map holds icon bitmaps keyed by resource name or by absolute file path. The weak values
     * let the runtime reclaim bitmaps; a cleared or recycled entry is decoded again and replaced.
     */
    private static HashMap<String, WeakReference<Bitmap>> bitmapCache = new HashMap<>();
    /**
     * Set by the first registerReceiver2 call, so the receiver is registered at most once per
     * process.
     */
    private static DownloadActionReceiver receiver;
    /**
     * Guards a one-time read of the two progress options from AppConfigService.
     * onDownloadProgress, onDownloadFinished and onDownloadStatusChanged each perform the read if
     * it has not happened yet, then reuse the cached values for ProgressUtils.calculateProgress.
     */
    private boolean initialized = false;
    private boolean optionEnabled = false;
    private int optionValue = 0;

    /**
     * Looks up a drawable by name through ResourceUtils and reuses the cached bitmap while it is
     * still alive and not recycled. Otherwise it decodes again and overwrites the cache entry.
     */
    private static Bitmap loadResourceBitmap(Context context, String name) {
        Bitmap bitmap;
        WeakReference<Bitmap> weakReference = bitmapCache.get(name);
        if (weakReference != null) {
            bitmap = weakReference.get();
        } else {
            bitmap = null;
        }
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(ResourceUtils.getResources(context), ResourceUtils.getDrawableId(context, name));
            bitmapCache.put(name, new WeakReference<>(bitmap));
        }
        return bitmap;
    }

    /**
     * Called before every post; the null check makes each call after the first a no-op.
     */
    private static void registerReceiver2() {
        if (receiver != null) {
            return;
        }
        receiver = new DownloadActionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 9));
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, 79));
        // From API 33 the overload that takes a flags argument is used; older releases only have
        // the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            ServiceProvider.getContext().registerReceiver(receiver, intentFilter, 2);
        } else {
            ServiceProvider.getContext().registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * Any exception from channel creation or notify is logged and swallowed, so a failed post
     * never reaches the handler thread.
     */
    private static void postNotification(int id, Notification notification) {
        registerReceiver2();
        NotificationManager notificationManager = (NotificationManager) ServiceProvider.getContext().getSystemService(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165));
        try {
            // Notification channels exist only from API 26. The channel is created again on each
            // post with importance 3, and lights, vibration, sound and badge turned off so that
            // frequent progress updates stay quiet.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel notificationChannel = new NotificationChannel(StringDecoder.decode(new byte[]{}, 91), StringDecoder.decode(new byte[]{}, 66), 3);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                notificationChannel.setSound(null, null);
                notificationChannel.setShowBadge(false);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            notificationManager.notify(id, notification);
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
    }

    /**
     * Converts bytes to decimal megabytes by dividing by 1000 twice, then formats the float. For
     * example, 5,500,000 bytes is passed to the pattern as 5.5.
     */
    @SuppressLint({"DefaultLocale"})
    private static String formatMegabytes(long bytes) {
        return String.format(StringDecoder.decode(new byte[]{}, 247), Float.valueOf((((float) bytes) / 1000.0f) / 1000.0f));
    }

    public static String formatSize(long bytes) {
        return formatMegabytes(bytes);
    }

    public static void showNotification(int id, Notification notification) {
        postNotification(id, notification);
    }

    /**
     * Returns null only for a null task. When the task's tag is already a DownloadParams, that
     * same object is updated in place, so the size, id and path written here are also seen by
     * anyone holding the tag.
     */
    private static DownloadParams createParams(DownloadTask downloadTask) {
        if (downloadTask == null) {
            return null;
        }
        Object tag = downloadTask.getTag();
        DownloadParams params;
        if (tag instanceof DownloadParams) {
            params = (DownloadParams) tag;
        } else {
            params = new DownloadParams();
        }
        params.mAppSize = downloadTask.getSmallFileTotalBytes();
        params.mTaskId = downloadTask.getId();
        params.filePath = downloadTask.getTargetFilePath();
        return params;
    }

    /**
     * Same caching scheme as loadResourceBitmap, but keyed by absolute path. If decodeFile yields
     * null, the null reference is cached and the file is decoded again on the next call.
     */
    private static Bitmap loadFileBitmap(File file) {
        String absolutePath = file.getAbsolutePath();
        WeakReference<Bitmap> weakReference = bitmapCache.get(absolutePath);
        Bitmap bitmap = null;
        if (weakReference != null) {
            bitmap = weakReference.get();
        }
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeFile(absolutePath);
            bitmapCache.put(absolutePath, new WeakReference<>(bitmap));
        }
        return bitmap;
    }

    /**
     * Receives the broadcasts registered in registerReceiver2 and maps each one back to a
     * DownloadTask through the int id stored in the intent extras.
     */
    public static final class DownloadActionReceiver extends BroadcastReceiver {
        /**
         * Forwards the task id to ReportEventBuilder.handleNotificationAction; an unknown or zero
         * id does nothing.
         */
        private static void handleCancel(@NonNull Intent intent) {
            DownloadTask taskFromIntent = getTaskFromIntent(intent);
            if (taskFromIntent == null) {
                return;
            }
            ReportEventBuilder.getInstance().handleNotificationAction(taskFromIntent.getId());
        }

        /**
         * Marks the task so that onDownloadProgress and onDownloadStatusChanged stop posting
         * progress for it.
         */
        private static void handleRemoved(@NonNull Intent intent) {
            DownloadTask taskFromIntent = getTaskFromIntent(intent);
            if (taskFromIntent == null) {
                return;
            }
            taskFromIntent.setNotificationRemoved(true);
        }

        /**
         * A missing id reads as 0 and yields null. The caller must ensure extras are non-null,
         * because getExtras is dereferenced here without a check.
         */
        @Nullable
        private static DownloadTask getTaskFromIntent(Intent intent) {
            int taskId = intent.getExtras().getInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189), 0);
            if (taskId == 0) {
                return null;
            }
            return ReportEventBuilder.getInstance().getTask(taskId);
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // This extras check is what makes getTaskFromIntent's unchecked getExtras call safe;
            // intents without extras are ignored.
            if (intent.getExtras() != null) {
                String action = intent.getAction();
                if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 11).equals(action)) {
                    handleCancel(intent);
                } else if (Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 249).equals(action)) {
                    handleRemoved(intent);
                }
            }
        }
    }

    public static final class NotificationHandler extends Handler {
        /**
         * Time of the last successful post for each notification id, used for the 110 ms throttle.
         */
        private final SparseArray<Long> lastUpdateTimes = new SparseArray<>();

        public NotificationHandler() {
            // Bound to the main looper, so posting and all throttle bookkeeping run on the UI
            // thread whatever thread called buildNotification.
            super(Looper.getMainLooper());
        }

        // what = notification id, arg1 == 1 skips throttling,
        // arg2 == 1 cancels before posting, arg2 == 2 posts even without a live task
        @Override
        public final void handleMessage(Message message) {
            boolean immediate;
            int updateFlag = message.arg1;
            boolean cancelFirst = true;
            if (updateFlag == 1) {
                immediate = true;
            } else {
                immediate = false;
            }
            int postFlag = message.arg2;
            if (postFlag != 1) {
                cancelFirst = false;
            }
            boolean keepWithoutTask = postFlag == 2;
            Long l = this.lastUpdateTimes.get(message.what);
            NotificationManager notificationManager = (NotificationManager) ReportEventBuilder.getInstance().getContext().getSystemService(StringDecoder.decode(new byte[]{}, 150));
            if (notificationManager == null) {
                return;
            }
            // If the task is no longer known and the message lacks postFlag 2, the notification is
            // withdrawn along with any pending updates for that id. Install notifications pass 2
            // because their task may already be gone.
            if (ReportEventBuilder.getInstance().getTask(message.what) == null && !keepWithoutTask) {
                removeMessages(message.what);
                notificationManager.cancel(message.what);
            } else if (!immediate && l != null && System.currentTimeMillis() - l.longValue() < 110) {
                // The message is copied because the Looper recycles the one being handled once
                // handleMessage returns.
                sendMessageDelayed(Message.obtain(message), (l.longValue() + 110) - System.currentTimeMillis());
            } else {
                // postFlag 1, sent when a task is completed, clears the existing notification
                // first, so the new one replaces it rather than updating it.
                if (cancelFirst) {
                    notificationManager.cancel(message.what);
                }
                DownloadNotifier.showNotification(message.what, (Notification) message.obj);
                // Only actual posts reset the throttle clock; deferred and cancelled messages
                // leave it unchanged.
                this.lastUpdateTimes.put(message.what, Long.valueOf(System.currentTimeMillis()));
            }
        }
    }

    /**
     * Holds the display values for one notification. Instances come only from the two factory
     * methods: the task form fills progress and pause state, and the params form leaves progress
     * 0, paused false and progressText null.
     */
    public static final class NotificationInfo {
        private static String defaultIconName = StringDecoder.decode(new byte[]{}, 93);
        private String progressText;
        private String totalSizeText;
        private String installText;
        private String statusText;
        private String name;
        private int progress;
        private File iconFile = null;
        private boolean paused = false;

        private NotificationInfo() {
        }

        public static String getDefaultIconName() {
            return defaultIconName;
        }

        /**
         * Name and icon come only from a DownloadParams tag, and the icon is kept only if the
         * cached file exists. Size, progress and pause state come from the task itself.
         */
        private static NotificationInfo create(DownloadTask downloadTask, String status, String install, boolean enabled, int value) {
            NotificationInfo notificationInfo = new NotificationInfo();
            Object tag = downloadTask.getTag();
            if (tag instanceof DownloadParams) {
                DownloadParams params = (DownloadParams) tag;
                File cachedIcon = ServiceProvider.get(FileCacheService.class).getCachedFile(params.mAppIcon);
                if (cachedIcon != null && cachedIcon.exists()) {
                    notificationInfo.iconFile = cachedIcon;
                }
                notificationInfo.name = params.mAppName;
            }
            notificationInfo.paused = downloadTask.isPaused();
            notificationInfo.statusText = status;
            notificationInfo.installText = install;
            notificationInfo.totalSizeText = DownloadNotifier.formatSize(downloadTask.getSmallFileTotalBytes());
            // The progress is treated as a percentage: it is divided by 100 below, and
            // updateNotification shows it against a maximum of 100.
            notificationInfo.progress = ProgressUtils.calculateProgress(downloadTask.getSmallFileSoFarBytes(), downloadTask.getSmallFileTotalBytes(), enabled, value);
            // The downloaded figure is derived from the percentage, not from the byte count.
            // Example: progress 40 of 10,000,000 bytes gives fraction 0.4, so the text shows
            // formatSize(4,000,000), a separator, then formatSize(10,000,000).
            double fraction = (((double) notificationInfo.progress) * 1.0d) / 100.0d;
            notificationInfo.progressText = DownloadNotifier.formatSize((long) (((double) downloadTask.getSmallFileTotalBytes()) * fraction)) + StringDecoder.decode(new byte[]{}, 204) + DownloadNotifier.formatSize(downloadTask.getSmallFileTotalBytes());
            return notificationInfo;
        }

        public static NotificationInfo createFromTask(DownloadTask downloadTask, String status, String install, boolean enabled, int value) {
            return create(downloadTask, status, install, enabled, value);
        }

        public final String getProgressText() {
            return this.progressText;
        }

        public final String getTotalSizeText() {
            return this.totalSizeText;
        }

        public final String getStatusText() {
            return this.statusText;
        }

        public final File getIconFile() {
            return this.iconFile;
        }

        public final String getPercentText() {
            // Builds a prefix, the integer progress and a suffix appended by
            // BuilderStringDecryptor.
            StringBuilder builder = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 84)).append(this.progress);
            return BuilderStringDecryptor.decryptAppend(new byte[]{}, 120, builder);
        }

        public final String getInstallText() {
            return this.installText;
        }

        public final String getName() {
            String appName = this.name;
            // Returns an empty string when no DownloadParams supplied a name.
            return appName == null ? "" : appName;
        }

        public final int getProgress() {
            return this.progress;
        }

        public final boolean isPaused() {
            return this.paused;
        }

        public static NotificationInfo createFromParams(DownloadParams downloadParams, String status, String install) {
            return create(downloadParams, status, install);
        }

        /**
         * An empty icon URL skips the cache lookup, so the default resource icon will be used.
         */
        private static NotificationInfo create(DownloadParams downloadParams, String status, String install) {
            NotificationInfo notificationInfo = new NotificationInfo();
            notificationInfo.name = downloadParams.mAppName;
            if (!TextUtils.isEmpty(downloadParams.mAppIcon)) {
                File cachedIcon = ServiceProvider.get(FileCacheService.class).getCachedFile(downloadParams.mAppIcon);
                if (cachedIcon != null && cachedIcon.exists()) {
                    notificationInfo.iconFile = cachedIcon;
                }
            }
            notificationInfo.statusText = status;
            notificationInfo.totalSizeText = DownloadNotifier.formatSize(downloadParams.mAppSize);
            notificationInfo.installText = install;
            return notificationInfo;
        }
    }

    /**
     * Returns false instead of throwing, so updateNotification can fall back to the default
     * resource icon. Failures are also reported to ExceptionCollector.
     */
    private boolean setIconFromFile(DownloadProgressNotificationView progressView, File file) {
        try {
            progressView.setIcon(loadFileBitmap(file));
            return true;
        } catch (Exception e) {
            Logger2.printStackTrace(e);
            ExceptionCollector.gatherException(e);
            return false;
        }
    }

    /**
     * Last-resort icon path. A failure here leaves the view without an icon but still lets the
     * notification be built.
     */
    private boolean setIconFromResource(Context context, DownloadProgressNotificationView progressView, String name) {
        try {
            progressView.setIcon(loadResourceBitmap(context, name));
            return true;
        } catch (Exception e) {
            Logger2.printStackTrace(e);
            ExceptionCollector.gatherException(e);
            return false;
        }
    }

    private boolean setIconFromFile(InstallNotificationView installView, File file) {
        try {
            installView.setIcon(loadFileBitmap(file));
            return true;
        } catch (Exception e) {
            Logger2.printStackTrace(e);
            ExceptionCollector.gatherException(e);
            return false;
        }
    }

    private boolean setIconFromResource(Context context, InstallNotificationView installView, String name) {
        try {
            installView.setIcon(loadResourceBitmap(context, name));
            return true;
        } catch (Exception e) {
            Logger2.printStackTrace(e);
            ExceptionCollector.gatherException(e);
            return false;
        }
    }

    /**
     * Builds a low-priority, alert-once notification with the custom view and queues it on the
     * shared handler. Every caller passes updateFlag 1 except onDownloadStatusChanged, which
     * passes 0 when not immediate; that makes it the only path the handler throttles.
     */
    private void buildNotification(Context context, RemoteViews remoteViews, boolean ongoing, boolean deletable, @Nullable PendingIntent pendingIntent, int id, int updateFlag, int postFlag) {
        KsNotificationCompat.Builder builder = new KsNotificationCompat.Builder(context, StringDecoder.decode(new byte[]{}, 42));
        builder.setWhen(System.currentTimeMillis()).setOngoing(false).setAutoCancel(false).setOnlyAlertOnce(true).setPriority(-1).setContentIntent(pendingIntent).setSmallIcon(ResourceUtils.getAppIconId(context));
        setCustomViews(builder, remoteViews);
        // The delete intent carries the notification id as an int extra, which the receiver reads
        // back to find the task. Only progress notifications pass deletable as true.
        if (deletable) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 77));
            intent.putExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 105), id);
            builder.setDeleteIntent(PendingIntentUtils.createBroadcastIntent(context, id, intent));
        }
        // Drops any still-queued notification for this id, so only the newest one for the id
        // remains pending.
        handler.removeMessages(id);
        handler.obtainMessage(id, updateFlag, postFlag, builder.build()).sendToTarget();
    }

    /**
     * Tries the decorated custom style with both the normal and the expanded view. If the builder
     * throws, it falls back to the plain setContent call.
     */
    private static void setCustomViews(KsNotificationCompat.Builder builder, RemoteViews remoteViews) {
        try {
            builder.setDecoratedCustomStyle().setCustomBigContentView(remoteViews).setCustomContentView(remoteViews);
        } catch (Throwable ignored) {
            builder.setContent(remoteViews);
        }
    }

    /**
     * Fills the progress view. The icon comes from the cached file if it exists and decodes;
     * otherwise the default resource named by NotificationInfo is used.
     */
    private void updateNotification(Context context, DownloadProgressNotificationView progressView, NotificationInfo notificationInfo) {
        progressView.setName(notificationInfo.getName());
        File iconFile = notificationInfo.getIconFile();
        boolean hasIcon = true;
        if (iconFile == null || !iconFile.exists()) {
            hasIcon = false;
        }
        if (!hasIcon || !setIconFromFile(progressView, iconFile)) {
            setIconFromResource(context, progressView, NotificationInfo.getDefaultIconName());
        }
        progressView.setStatus(notificationInfo.getStatusText());
        progressView.setSize(notificationInfo.getProgressText());
        progressView.setPercentNum(notificationInfo.getPercentText());
        // Determinate bar with a maximum of 100, matching the percentage computed in
        // NotificationInfo.
        progressView.setProgress(100, notificationInfo.getProgress(), false);
        progressView.setControlBtnPaused(notificationInfo.isPaused());
    }

    /**
     * Install variant: it shows the total size instead of the progress text, and the install label
     * in place of the percent and pause controls.
     */
    private void updateNotification(Context context, InstallNotificationView installView, NotificationInfo notificationInfo) {
        installView.setName(notificationInfo.getName());
        File iconFile = notificationInfo.getIconFile();
        boolean hasIcon = true;
        if (iconFile == null || !iconFile.exists()) {
            hasIcon = false;
        }
        if (!hasIcon || !setIconFromFile(installView, iconFile)) {
            setIconFromResource(context, installView, NotificationInfo.getDefaultIconName());
        }
        installView.setStatus(notificationInfo.getStatusText());
        installView.setSize(notificationInfo.getTotalSizeText());
        installView.setInstallText(notificationInfo.getInstallText());
    }

    /**
     * Consumes the params stored by onDownloadFinished. It removes the entry under key, then the
     * one under the file path, so when key is the package name both stored entries are dropped.
     */
    @Override
    public final void onInstallStart(String key) {
        Context context = ServiceProvider.getContext();
        DownloadParams params = DownloadParamsCache.getInstance().getParams(key);
        DownloadParamsCache.getInstance().removeParams(key);
        if (context != null && params != null) {
            DownloadParamsCache.getInstance().removeParams(params.filePath);
            NotificationInfo info = NotificationInfo.createFromParams(params, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 178), StringDecoder.decode(new byte[]{}, 109));
            InstallNotificationView installView = InstallNotificationView.create(context);
            if (installView == null) {
                return;
            }
            updateNotification(context, installView, info);
            // The content intent launches the package. Flags 1 and 2 post the notification
            // immediately and keep it even after the task is gone.
            buildNotification(context, installView.build(), false, false, PendingIntentUtils.createLaunchIntent(context, params.mPkgname, params.mTaskId), params.mTaskId, 1, 2);
        }
    }

    /**
     * Cancels straight through NotificationManager and does not touch handler messages already
     * queued for the same id.
     */
    @Override
    public final void cancelNotification(int id) {
        Context context = ServiceProvider.getContext();
        if (context == null) {
            return;
        }
        ((NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 135))).cancel(id);
    }

    /**
     * Looks up, and removes, the params that onDownloadFinished stored under the file's absolute
     * path. Nothing is posted when there is no entry.
     */
    @Override
    public final void onApkDownloaded(File file) {
        Context context = ServiceProvider.getContext();
        if (context != null) {
            DownloadParams params = DownloadParamsCache.getInstance().getParams(file.getAbsolutePath());
            DownloadParamsCache.getInstance().removeParams(file.getAbsolutePath());
            if (params != null) {
                AdTemplate template = DownloadParamsCache.getInstance().getAdTemplate(params.mDownloadid);
                if (template != null) {
                    // Tags the ad template with an install-source value before the install
                    // notification is shown.
                    template.installFrom = StringDecoder.decode(new byte[]{}, 65);
                }
                NotificationInfo info = NotificationInfo.createFromParams(params, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 65), StringDecoder.decode(new byte[]{}, 63));
                InstallNotificationView installView = InstallNotificationView.create(context);
                if (installView == null) {
                    return;
                }
                updateNotification(context, installView, info);
                // The content intent installs this file, and the params decide whether install
                // permission is requested.
                buildNotification(context, installView.build(), false, false, PendingIntentUtils.createInstallIntent(context, file, params.mTaskId, params.requestInstallPermission), params.mTaskId, 1, 2);
            }
        }
    }

    /**
     * Starts a download of the app icon only when it is not already cached, so later
     * NotificationInfo builds can find the file.
     */
    @Override
    public final void prefetchAppIcon(DownloadTask downloadTask) {
        Object tag = downloadTask.getTag();
        if (tag instanceof DownloadParams) {
            String iconUrl = ((DownloadParams) tag).mAppIcon;
            if (!TextUtils.isEmpty(iconUrl)) {
                File cachedIcon = ServiceProvider.get(FileCacheService.class).getCachedFile(iconUrl);
                if (cachedIcon == null || !cachedIcon.exists()) {
                    ServiceProvider.get(FileCacheService.class).download(true, iconUrl, "", "");
                }
            }
        }
    }

    /**
     * Posts the progress notification for a running task, unless the user removed it (the flag set
     * by the receiver).
     */
    @Override
    public final void onDownloadProgress(DownloadTask downloadTask) {
        Context context = ServiceProvider.getContext();
        if (context == null) {
            return;
        }
        if (downloadTask.isNotificationRemoved()) {
            return;
        }
        String status;
        // Chooses one status text while either byte count is zero or unknown, and another once
        // both are positive.
        if (downloadTask.getSmallFileSoFarBytes() <= 0 || downloadTask.getSmallFileTotalBytes() <= 0) {
            status = StringDecoder.decode(new byte[]{}, 58);
        } else {
            status = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 226);
        }
        if (!this.initialized) {
            this.initialized = true;
            this.optionEnabled = ServiceProvider.get(AppConfigService.class).isProgressOptionEnabled();
            this.optionValue = ServiceProvider.get(AppConfigService.class).getProgressOptionValue();
        }
        Logger2.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 84), StringDecoder.decode(new byte[]{}, 74));
        NotificationInfo info = NotificationInfo.createFromTask(downloadTask, status, null, this.optionEnabled, this.optionValue);
        DownloadProgressNotificationView progressView = DownloadProgressNotificationView.create(context, downloadTask.getId(), downloadTask.downloadEnablePause);
        if (progressView == null) {
            return;
        }
        updateNotification(context, progressView, info);
        // Deletable with no content intent. Flag 1 skips throttling; postFlag 1 on a completed
        // task cancels the old notification before posting.
        buildNotification(context, progressView.build(), false, true, null, downloadTask.getId(), 1, downloadTask.isCompleted() ? 1 : 0);
    }

    /**
     * Switches the task's notification to the install view. It stores the params under both the
     * target file path and the package name, so onApkDownloaded and onInstallStart can find them
     * later.
     */
    @Override
    public final void onDownloadFinished(DownloadTask downloadTask) {
        Context context = ServiceProvider.getContext();
        if (context == null) {
            return;
        }
        // Reuses, and updates, the task's own DownloadParams tag when there is one.
        DownloadParams params = createParams(downloadTask);
        if (params == null) {
            return;
        }
        InstallNotificationView installView = InstallNotificationView.create(context);
        if (installView == null) {
            return;
        }
        if (!this.initialized) {
            this.initialized = true;
            this.optionEnabled = ServiceProvider.get(AppConfigService.class).isProgressOptionEnabled();
            this.optionValue = ServiceProvider.get(AppConfigService.class).getProgressOptionValue();
        }
        Logger2.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 8), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 35));
        updateNotification(context, installView, NotificationInfo.createFromTask(downloadTask, StringDecoder.decode(new byte[]{}, 252), StringDecoder.decode(new byte[]{}, 109), this.optionEnabled, this.optionValue));
        DownloadParamsCache.getInstance().putParams(downloadTask.getTargetFilePath(), params);
        DownloadParamsCache.getInstance().putParams(params.mPkgname, params);
        // The install intent targets the task's downloaded file and is also used as the
        // notification's content intent.
        PendingIntent installIntent = PendingIntentUtils.createInstallIntent(context, new File(downloadTask.getTargetFilePath()), params.mTaskId, params.requestInstallPermission);
        // postFlag 1 cancels the progress notification with the same id before the install view is
        // posted in its place.
        buildNotification(context, installView.build(), false, false, installIntent, downloadTask.getId(), 1, 1);
    }

    /**
     * Same progress view as onDownloadProgress, but with a fixed status text. Callers choose
     * whether the update may be throttled.
     */
    @Override
    public final void onDownloadStatusChanged(DownloadTask downloadTask, boolean immediate) {
        Context context = ServiceProvider.getContext();
        if (context == null) {
            return;
        }
        if (downloadTask.isNotificationRemoved()) {
            return;
        }
        DownloadProgressNotificationView progressView = DownloadProgressNotificationView.create(context, downloadTask.getId(), downloadTask.downloadEnablePause);
        if (progressView == null) {
            return;
        }
        if (!this.initialized) {
            this.initialized = true;
            this.optionEnabled = ServiceProvider.get(AppConfigService.class).isProgressOptionEnabled();
            this.optionValue = ServiceProvider.get(AppConfigService.class).getProgressOptionValue();
        }
        Logger2.d(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 124), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 44));
        updateNotification(context, progressView, NotificationInfo.createFromTask(downloadTask, StringDecoder.decode(new byte[]{}, 213), null, this.optionEnabled, this.optionValue));
        // immediate false sends updateFlag 0, so bursts of status changes are merged by the
        // handler's 110 ms throttle.
        buildNotification(context, progressView.build(), false, true, null, downloadTask.getId(), immediate ? 1 : 0, downloadTask.isCompleted() ? 1 : 0);
    }
}
