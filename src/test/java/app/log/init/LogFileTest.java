package app.log.init;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.log.core.Logger2;
import app.log.transport.RemoteLogger;

import com.tencent.mars.xlog.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LogFileTest {
    @Test
    public void aLineLoggedAfterTheStartLandsInTheLogFile() throws Exception {
        // The app's start ran the log module, which put xlog under the app's log facade.
        Application app = RuntimeEnvironment.getApplication();
        Logger2.getInstance().log(4, "weather", "forecast refreshed", null);
        // the remote log's events (EventLogger → RemoteLogger → DefaultLogger) go through the tagged loggers to the same file
        RemoteLogger.getInstance().send("ad_event", Collections.singletonMap("place", "home_banner"));
        Log.appenderFlushSync(true);

        File base = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        StringBuilder logged = new StringBuilder();
        File[] files = base.listFiles((dir, name) -> name.endsWith(".xlog"));
        for (File f : files == null ? new File[0] : files) {
            logged.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        }
        assertTrue(logged.toString(), logged.toString().contains("forecast refreshed"));
        assertTrue(logged.toString(), logged.toString().contains("place=home_banner"));
    }
}
