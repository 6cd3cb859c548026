package app.download.worker;

import app.util2.MainThread2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The app's running downloads, each kept under a name: fetches an address into a file, telling progress on the main thread; cancels by name. */
public class CacheManager {

    /** What a download tells, on the main thread. */
    public interface Listener {
        void onProgress(int percent);

        void onDone(File file);

        void onFailed(IOException e);
    }

    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, Call> calls = new ConcurrentHashMap<>();

    public void download(final String name, String url, final File file, final Listener listener) {
        Call call = client.newCall(new Request.Builder().url(url).build());
        calls.put(name, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                calls.remove(name);
                MainThread2.post2(() -> listener.onFailed(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    long done = 0;
                    int shown = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (percent != shown) {
                                shown = percent;
                                final int p = percent;
                                MainThread2.post2(() -> listener.onProgress(p));
                            }
                        }
                    }
                    calls.remove(name);
                    MainThread2.post2(() -> listener.onDone(file));
                } catch (IOException e) {
                    calls.remove(name);
                    MainThread2.post2(() -> listener.onFailed(e));
                }
            }
        });
    }

    public void cancelByName(String name) {
        Call call = calls.remove(name);
        if (call != null) {
            call.cancel();
        }
    }
}
