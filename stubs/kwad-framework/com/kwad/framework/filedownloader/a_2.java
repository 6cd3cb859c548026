// Stand-in for the closed SDK file-download framework's download task (obfuscated names as called): downloads its URL
// to its path on a thread of its own, then tells its listener.
package com.kwad.framework.filedownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a_2 {
    public static final byte STATUS_PENDING = 1;
    public static final byte STATUS_COMPLETED = -3;
    public static final byte STATUS_ERROR = -1;

    private final String url;
    private Object tag;
    private String path;
    private m listener;
    private volatile byte status = 0;

    a_2(String url) {
        this.url = url;
    }

    /** Sets the task's tag. */
    public a_2 f(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Sets the file the download goes to; a relative path is taken in the app's files dir. */
    public a_2 aY(String path) {
        this.path = path;
        return this;
    }

    /** A switch the caller sets; its meaning isn't named by the caller, so it changes nothing here. */
    public a_2 bd(boolean flag) {
        return this;
    }

    /** Sets the listener. */
    public a_2 a(m listener) {
        this.listener = listener;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    /** The task's status: {@link #STATUS_COMPLETED} when done, {@link #STATUS_ERROR} when failed. */
    public byte vW() {
        return status;
    }

    public int start() {
        status = STATUS_PENDING;
        Thread thread = new Thread(this::download, "file-download");
        thread.setDaemon(true);
        thread.start();
        return url.hashCode();
    }

    private File target() {
        File file = new File(path == null ? "" : path);
        if (!file.isAbsolute() && r.context != null) {
            file = new File(r.context.getFilesDir(), path == null ? String.valueOf(url.hashCode()) : path);
        }
        return file;
    }

    private void download() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            File file = target();
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            status = STATUS_COMPLETED;
            if (listener != null) {
                listener.c(this);
            }
        } catch (Throwable e) {
            status = STATUS_ERROR;
            if (listener != null) {
                listener.a(this, e);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
