package com.web.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import app.notify.NotificationHelper;
import app.util2.RouteFactory;

/** Hears a tap on a download notification: opens the file that download finished with and clears its notification. */
public class FileActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String key = intent.getStringExtra(NotificationHelper.KEY);
        NotificationHelper helper = NotificationHelper.getInstance(context);
        File file = helper.getFile(key);
        if (file != null && file.exists()) {
            RouteFactory.openFile(context, file);
            helper.cancelByKey(key);
        }
    }
}
