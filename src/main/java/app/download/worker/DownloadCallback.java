/*
 * Bridges an OkHttp callback to a CallbackToFutureAdapter completer, so the worker's future fails
 * with the IOException passed to onFailure and succeeds with ListenableWorker.Result.success()
 * when onResponse is called.
 */
package app.download.worker;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadCallback implements Callback {

    public final DownloadWorker worker;
    private final CallbackToFutureAdapter.Completer completer;

    public DownloadCallback(DownloadWorker worker,CallbackToFutureAdapter.Completer completer) {
        this.worker = worker;
        this.completer = completer;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        completer.setException(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The response is not inspected here; DownloadWorker calls this only after the whole body
        // has been written.
        completer.set(ListenableWorker.Result.success());
    }
}
