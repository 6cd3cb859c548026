package app.sync.backoff;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobParameters;
import android.os.Looper;
import android.os.PersistableBundle;

import androidx.work.WorkInfo;
import androidx.work.NetworkType;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.background.systemjob.SystemJobService;

import app.background.sync.SyncTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ScheduledWorkTest {
    @Test
    public void theStartSchedulesTheConfigSyncAndTheWorkerRunsItWhenTheSystemStartsItsJob() throws Exception {
        // The app started from the manifest: its set-up (AppBootstrap) queued the config sync through DelegatingWorker
        // (30 s later, on a network).
        Application app = RuntimeEnvironment.getApplication();
        WorkManagerImpl work = WorkManagerImpl.getInstance(app);
        String name = SyncTask.class.getName();
        WorkInfo info = info(work, name);
        assertEquals(WorkInfo.State.ENQUEUED, info.getState());
        WorkSpec spec = CompletableFuture.supplyAsync(() -> // Room refuses reads on the main thread
                work.getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString())).get();
        assertEquals(30_000L, spec.initialDelay);
        assertEquals(NetworkType.CONNECTED, spec.constraints.getRequiredNetworkType());

        // The system starts the job once its delay has passed, handing back the extras WorkManager gave the job;
        // DelegatingWorker finds the task by its class name and runs it.
        PersistableBundle extras = new PersistableBundle();
        extras.putString("EXTRA_WORK_SPEC_ID", spec.id);
        SystemJobService service = Robolectric.setupService(SystemJobService.class);
        service.onStartJob(new JobParameters(null, null, 1, extras, null, null, 0,
                false, false, false, null, null, null));
        WorkInfo.State state = info.getState();
        for (int i = 0; i < 100 && !state.isFinished(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            state = info(work, name).getState();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);
    }

    private static WorkInfo info(WorkManager work, String name) throws Exception {
        List<WorkInfo> infos = work.getWorkInfosForUniqueWork(name).get(10, TimeUnit.SECONDS);
        assertEquals(1, infos.size());
        return infos.get(0);
    }
}
