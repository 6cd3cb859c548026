package app.sync.backoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.background.systemjob.SystemJobService;

import app.background.sync.SyncTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ScheduledWorkTest {
    @Test
    public void theStartSchedulesTheConfigSyncAndTheWorkerRunsItWhenTheSystemStartsItsJob() throws Exception {
        // The app started from the manifest: its set-up (AppBootstrap) queued the config sync through DelegatingWorker
        // (30 s later, on a network), and WorkManager handed it to the system's job scheduler.
        Application app = RuntimeEnvironment.getApplication();
        WorkManager work = WorkManager.getInstance(app);
        String name = SyncTask.class.getName();
        WorkInfo info = info(work, name);
        assertEquals(WorkInfo.State.ENQUEUED, info.getState());
        JobInfo job = null;
        for (JobInfo pending : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            if (info.getId().toString().equals(pending.getExtras().getString("EXTRA_WORK_SPEC_ID"))) {
                job = pending;
            }
        }
        // its delay counts from the enqueue (real time has passed since)
        assertTrue(job.getMinLatencyMillis() > 20_000L && job.getMinLatencyMillis() <= 30_000L);

        // The system starts the job once its delay has passed; DelegatingWorker finds the task by its class name and runs it.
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
