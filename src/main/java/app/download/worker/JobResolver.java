package app.download.worker;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Starts the worker's download when WorkManager asks for its result; the download's callback completes it. */
public class JobResolver implements CallbackToFutureAdapter.Resolver<androidx.work.ListenableWorker.Result> {
    private final DownloadWorker worker;

    public JobResolver(DownloadWorker worker) {
        this.worker = worker;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<androidx.work.ListenableWorker.Result> completer) {
        return worker.runDownload(completer);
    }
}
