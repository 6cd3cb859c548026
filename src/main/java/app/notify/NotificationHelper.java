/*
 * Posts and updates one ongoing notification per string key, such as a download, with an optional
 * custom layout and a progress bar. show hashes the key to a numeric id, records key to id, builds
 * a standard or custom builder, and posts it. updateTitle, updateProgress, updateIcon and
 * completeDownload then edit the shared builder or layout and repost under the id recorded for
 * their key. Tapping the notification sends a broadcast to FileActionReceiver carrying the type,
 * id and key, and files passed to completeDownload are kept per key for getFile.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.codec.Base64DecoderKt;
import app.text.BuilderStringDecryptor.TextBuilder;
import com.codec.strings.util.StringDecoder;
import com.web.receiver.FileActionReceiver;
import com.cxt.bdjyyb.R;

import java.io.File;
import java.util.HashMap;

public class NotificationHelper {
    /**
     * Shared helper, created on the first getInstance call.
     */
    private static NotificationHelper instance = null;
    public static final String KEY = StringDecoder.decode(new byte[]{}, 221);
    public static final int MODE_CUSTOM = 2;
    public static final int MODE_DEFAULT = 1;
    public static final int MODE_PROGRESS = 3;
    public static final int STYLE_CUSTOM = 2;
    public static final int STYLE_DEFAULT = 1;
    public static final int STYLE_DONE = 4;
    public static final int STYLE_PROGRESS = 3;
    /**
     * Last notification built by show, returned by getNotification.
     */
    private Notification notification;
    private NotificationManager notificationManager;
    /**
     * One builder serves every key: each show replaces it, and the update methods edit whichever
     * builder show made last.
     */
    private NotificationCompat.Builder builder;
    /**
     * Only the custom path sets this and nothing clears it, so once a custom notification has been
     * built, every update edits the layout instead of the builder's text.
     */
    private RemoteViews remoteViews;
    private Context context;
    private int smallIcon = R.drawable.q5c;
    /**
     * Maps each key to its notification id as a decimal string, which the update methods turn back
     * into an int with Integer.parseInt.
     */
    private HashMap<String, String> notificationIds;
    /**
     * Files recorded by completeDownload, one per key.
     */
    private HashMap<String, File> files;


    private NotificationHelper(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 204));
        this.context = context;
        this.notificationIds = new HashMap<>();
        this.files = new HashMap<>();
    }

    /**
     * Builds the standard-layout builder. The channel id and the PendingIntent request code both
     * come from the id, so each key gets its own channel and its own broadcast intent instead of
     * overwriting another key's extras.
     */
    private NotificationCompat.Builder buildLegacyNotification(Context context, int id, String title, String text, String key, int icon, int type) {
        Intent intent = new Intent(context, FileActionReceiver.class);
        intent.setAction(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 9));
        intent.putExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 71), type);
        intent.putExtra(StringDecoder.decode(new byte[]{}, 215), id);
        intent.putExtra(StringDecoder.decode(new byte[]{}, 78), key);
        // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT, so building again for the same id
        // replaces the extras of the existing pending intent.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, id, intent, 134217728);
        // Channels exist only from API 26 on; importance 1 is the minimum level, and sound and
        // vibration are turned off so that frequent progress reposts stay silent.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(id), title, 1);
            notificationChannel.setDescription(text);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationChannel.setVibrationPattern(null);
            this.notificationManager.createNotificationChannel(notificationChannel);
        }
        // Priority -1 is low and visibility 1 is public; ongoing keeps the notification from being
        // swiped away, and onlyAlertOnce stops reposts from alerting again.
        return new NotificationCompat.Builder(context, String.valueOf(id)).setContentTitle(title).setContentText(text).setSmallIcon(icon).setWhen(System.currentTimeMillis()).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon)).setContentIntent(broadcast).setPriority(-1).setDefaults(8).setVisibility(1).setOngoing(true).setOnlyAlertOnce(true).setAutoCancel(true);
    }

    /**
     * Works like buildLegacyNotification but uses the custom layout as the content view, and keeps
     * that layout in remoteViews so later updates can change its title, text and progress bar.
     */
    private NotificationCompat.Builder buildCustomNotification(Context context, int id, String title, String text, String key, int icon, int type) {
        this.remoteViews = new RemoteViews(context.getPackageName(), R.layout.rxa);
        this.remoteViews.setImageViewResource(R.id.iau, icon);
        this.remoteViews.setTextViewText(R.id.lfk, title);
        this.remoteViews.setTextViewText(R.id.f9a, text);
        Intent intent = new Intent(context, FileActionReceiver.class);
        intent.setAction(StringDecoder.decode(new byte[]{}, 15));
        intent.putExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 226), type);
        intent.putExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 11), id);
        intent.putExtra(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 185), key);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, id, intent, 134217728);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(id), title, 1);
            notificationChannel.setDescription(text);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationChannel.setVibrationPattern(null);
            this.notificationManager.createNotificationChannel(notificationChannel);
        }
        return new NotificationCompat.Builder(context, String.valueOf(id)).setContentTitle(title).setContentText(text).setSmallIcon(icon).setWhen(System.currentTimeMillis()).setChannelId(String.valueOf(id)).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon)).setContentIntent(broadcast).setPriority(-1).setCustomContentView(this.remoteViews).setContent(this.remoteViews).setVisibility(1).setOngoing(true).setAutoCancel(true);
    }

    /**
     * Turns a key into a notification id. computeHash keeps its result below 2^28, so the cast to
     * int never gives a negative id; for example "AB" gives (65 << 4) + 66 = 1106. Different keys
     * can still map to the same id.
     */
    private int hashId(String str) {
        return (int) (computeHash(str.getBytes()) & ~0L);
    }

    /**
     * Returns the shared helper and keeps the context from the first call; contexts passed on
     * later calls are ignored.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    /**
     * Sets the title in the layout if one exists, otherwise on the builder, then reposts. Nothing
     * happens before the first show, and nothing is posted when the key has no recorded id.
     */
    public void updateTitle(String title, String key) {
        if (this.notificationManager != null && this.builder != null) {
            RemoteViews views = this.remoteViews;
            if (views != null) {
                views.setTextViewText(R.id.lfk, title);
            } else {
                this.builder.setContentTitle(title);
            }
            String id = this.notificationIds.get(key);
            if (!TextUtils.isEmpty(id)) {
                this.notificationManager.notify(Integer.parseInt(id), this.builder.build());
            }
        }
    }

    public void completeDownload(File file, String key) {
        if (this.notificationManager != null && this.builder != null) {
            RemoteViews views = this.remoteViews;
            if (views != null) {
                // 8 is View.GONE and 0 is View.VISIBLE: the progress bar is hidden and the text
                // line is shown again, which reverses what updateProgress does.
                views.setViewVisibility(R.id.s_f, 8);
                this.remoteViews.setTextViewText(R.id.lfk, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42));
                this.remoteViews.setViewVisibility(R.id.f9a, 0);
                this.remoteViews.setProgressBar(R.id.s_f, 100, 100, false);
            } else {
                this.builder.setContentText(StringDecoder.decode(new byte[]{}, 79));
                this.builder.setProgress(100, 100, false);
            }
            // Fallback id, used when the key is empty or has no recorded id; it is replaced by the
            // recorded id whenever one exists.
            String id = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 134);
            if (!(this.notificationIds == null || TextUtils.isEmpty(key) || !this.notificationIds.containsKey(key))) {
                id = this.notificationIds.get(key);
            }
            if (!TextUtils.isEmpty(id)) {
                this.notificationManager.notify(Integer.parseInt(id), this.builder.build());
            }
            // The file is recorded even when nothing was reposted, so once show has run, getFile
            // returns it for any key passed here.
            this.files.put(key, file);
        }
    }

    public void updateIcon(Bitmap bitmap, String key) {
        if (this.notificationManager != null && this.builder != null) {
            this.builder.setLargeIcon(bitmap);
            String id = this.notificationIds.get(key);
            if (!TextUtils.isEmpty(id)) {
                this.notificationManager.notify(Integer.parseInt(id), this.builder.build());
            }
        }
    }

    public File getFile(String key) {
        return this.files.get(key);
    }

    public void setSmallIcon(int icon) {
        this.smallIcon = icon;
    }

    // ELF-style hash over the bytes
    public long computeHash(byte[] bytes) {
        // Each byte shifts the hash four bits left and is added to it. Any bits at position 28 or
        // above are folded into bits 4 to 7 and then cleared, so the result always stays in the
        // range 0 to 2^28 - 1; for example, "A" alone gives 65.
        long hash = 0;
        for (byte b : bytes) {
            hash = (hash << 4) + ((long) (b & 255));
            // The int literal is sign-extended to a long, so this mask selects every bit from 28
            // up. Because the previous value is below 2^28, only bits 28 to 31 can be set here.
            long high = -268435456 & hash;
            if (high != 0) {
                hash = (hash ^ (high >> 24)) ^ high;
            }
        }
        return hash;
    }

    /**
     * Shows progress out of 100. With the custom layout it shows the bar and hides the text line;
     * otherwise it writes the number plus a suffix as text and sets the bar, for example 40 gives
     * a bar at 40 of 100, and replaces the text with a final message once progress reaches 100.
     * Progress is not clamped.
     */
    public void updateProgress(int progress, String key) {
        if (this.notificationManager != null && this.builder != null) {
            RemoteViews views = this.remoteViews;
            if (views != null) {
                views.setViewVisibility(R.id.s_f, 0);
                this.remoteViews.setViewVisibility(R.id.f9a, 8);
                this.remoteViews.setProgressBar(R.id.s_f, 100, progress, false);
            } else {
                this.builder.setContentText(TextBuilder.of(progress).append(StringDecoder.decode(new byte[]{}, 223)).toString());
                this.builder.setProgress(100, progress, false);
                if (progress >= 100) {
                    this.builder.setContentText(StringDecoder.decode(new byte[]{}, 196));
                }
            }
            String id = this.notificationIds.get(key);
            if (!TextUtils.isEmpty(id)) {
                this.notificationManager.notify(Integer.parseInt(id), this.builder.build());
            }
        }
    }

    /**
     * Cancels the posted notification and removes the map entry whose key is the id's decimal
     * string.
     */
    public void cancel(int id) {
        NotificationManager manager = this.notificationManager;
        if (manager != null) {
            manager.cancel(id);
            this.notificationIds.remove(String.valueOf(id));
        }
    }

    /**
     * Cancels the notification recorded for the key and forgets the key's file.
     */
    public void cancelByKey(String key) {
        if (this.notificationManager != null) {
            String id = this.notificationIds.get(key);
            if (!TextUtils.isEmpty(id)) {
                this.notificationManager.cancel(Integer.parseInt(id));
                this.notificationIds.remove(id);
            }
            this.files.remove(key);
        }
    }

    /**
     * Does nothing for a null or empty key. Style 2 builds the custom layout, style 3 keeps the
     * builder from the previous call, and any other style builds the standard one. Showing the
     * same key again reuses its id and its channel.
     */
    public void show(String title, String text, String key, int type, int style) {
        if (!TextUtils.isEmpty(key)) {
            int id = hashId(key);
            this.notificationIds.put(key, String.valueOf(id));
            if (style == 2) {
                this.builder = buildCustomNotification(this.context, id, title, text, key, this.smallIcon, type);
            } else if (style != 3) {
                this.builder = buildLegacyNotification(this.context, id, title, text, key, this.smallIcon, type);
            }
            this.notification = this.builder.build();
            // Cancelling first clears whatever is shown under this id, so the notification is
            // posted fresh rather than updated in place.
            cancel(id);
            this.notificationManager.notify(id, this.notification);
        }
    }

    public Notification getNotification() {
        return this.notification;
    }
}
