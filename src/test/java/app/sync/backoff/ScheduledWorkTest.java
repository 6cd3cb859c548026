package app.sync.backoff;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.os.Looper;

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

        // WorkManager handed the job to the system's job scheduler, naming the job service the manifest declares for
        // the system to bind.
        JobInfo job = work.getApplicationContext().getSystemService(JobScheduler.class).getAllPendingJobs().stream()
                .filter(j -> spec.id.equals(j.getExtras().getString("EXTRA_WORK_SPEC_ID"))).findFirst().get();
        assertEquals(Manifest.permission.BIND_JOB_SERVICE,
                app.getPackageManager().getServiceInfo(job.getService(), 0).permission);

        // The system starts the job once its delay has passed, handing back the job's extras; DelegatingWorker
        // finds the task by its class name and runs it.
        SystemJobService service = Robolectric.setupService(SystemJobService.class);
        service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0,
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
