package com.kwad.sdk.crash.utils;

import app.crypto.support.FileStore;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

public final class StreamUtils {
    private StreamUtils() {
    }

    public static String readString(Reader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buffer = new char[4096];
        int n;
        while ((n = reader.read(buffer)) != -1) {
            sb.append(buffer, 0, n);
        }
        return sb.toString();
    }

    /** The stream's bytes as text (the default charset, UTF-8 on Android), read by the app's FileStore. */
    public static String readFully(InputStream in) throws IOException {
        String text = FileStore.INSTANCE.readStream(in);
        if (text == null) {
            throw new IOException();
        }
        return text;
    }
}
