package app.download.worker;

import app.codec.Base64DecoderKt;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.strings.codec.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.IOException;

/**
 * The app's running downloads, each kept under a name: the download worker fetches an address into a folder as
 * unique work of that name (it stores the file's path and opens it); its events (on the event bus) and its work's failure are told on the main thread; cancels by name.
 */
public class DownloadTasks {

    /** What a download tells, on the main thread. */
    public interface Listener {
        void onProgress(int percent);

        void onDone(File file);

        void onFailed(IOException e);
    }

    /** One download's listener on the worker's events and its work's state. */
    public static class Task implements Observer<WorkInfo> {
        private final Listener listener;
        private LiveData<WorkInfo> live;

        Task(Listener listener) {
            this.listener = listener;
        }

        private boolean finish() {
            if (!EventBus.getDefault().isRegistered(this)) {
                return false;
            }
            EventBus.getDefault().unregister(this);
            return true;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(DownloadEvent event) {
            if (event.state == 1) {
                listener.onProgress(event.progress);
            } else if (event.state == 2 && finish()) {
                listener.onDone(new File(event.text));
            } else if (event.state == 3 && finish()) {
                listener.onFailed(new IOException(event.text));
            }
        }

        @Override
        public void onChanged(WorkInfo info) {
            if (info != null && info.getState() == WorkInfo.State.FAILED && finish()) {
                listener.onFailed(new IOException(info.getState().name()));
            } else if (info != null && info.getState() == WorkInfo.State.CANCELLED) {
                finish();
            }
            if (info != null && info.getState().isFinished()) {
                live.removeObserver(this);
            }
        }
    }

    private WorkManager work;

    public void download(Context context, String name, String url, File directory, Listener listener) {
        work = WorkManager.getInstance(context);
        Data data = new Data.Builder()
                .putString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 206), url)
                .putString(StringDecoder.decode(new byte[]{}, 196), directory.getPath())
                .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DownloadWorker.class).setInputData(data).build();
        Task task = new Task(listener);
        EventBus.getDefault().register(task);
        work.enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, request);
        task.live = work.getWorkInfoByIdLiveData(request.getId());
        task.live.observeForever(task);
    }

    public void cancelByName(String name) {
        if (work != null) {
            work.cancelUniqueWork(name);
        }
    }
}
