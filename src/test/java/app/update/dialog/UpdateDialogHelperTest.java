/*
 * Drives the update check against a local HTTP file server. answerCheck serves the JSON the check
 * reads, the runnable fetches it off the main thread, and runUntil pumps the main looper until the
 * dialog or the awaited state appears. The first test covers a newer version in mode "1": the
 * dialog shows the notes, and its download fails. The second covers a version that is not newer
 * and a mode "0" answer, where no dialog shows.
 */
package app.update.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import app.remoteconfig.PromoConfig;

import com.cxt.bdjyyb.MainLooper;
import com.cxt.bdjyyb.R;

import localserver.HttpFileServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogHelperTest {
    /**
     * A new server each test, closed in tearDown, so served files and received requests never
     * carry over between tests.
     */
    private HttpFileServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new HttpFileServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private void answerCheck(long versionCode, String mode) {
        // Long.MAX_VALUE is newer than any installed version code, and 0 is not; the notes text is
        // what the dialog must show.
        String json = "{\"versionCode\":" + versionCode + ",\"mode\":\"" + mode + "\",\"notes\":\"Faster forecasts\"}";
        server.put("/update.json", json.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** Runs the main looper (the check answers from a worker thread) until the condition holds or 5 s pass. */
    private void runUntil(BooleanSupplier done) throws InterruptedException {
        // Always idles 2 s of looper time first, so delayed main-thread work has run before
        // polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainLooper.runUntil(5000, done);
    }

    @Test
    public void newerVersionShowsTheDialogAndTheForcedUpdateStartsTheDownloadWorker() throws Exception {
        answerCheck(Long.MAX_VALUE, "1");
        server.put("/app.apk", new byte[200_000], "application/vnd.android.package-archive");
        AppSettings settings = new AppSettings(server.url("/update.json"), server.url("/app.apk"), 0, false);
        UpdateDialogHelper helper = new UpdateDialogHelper();

        new UpdateDialogRunnable(helper, false, activity, settings).run();
        runUntil(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Faster forecasts", ((TextView) dialog.findViewById(R.id.zpl)).getText().toString());

        // The download runs as DownloadWorker's unique work; the worker's input keys are hidden (all one key), so the
        // address it reads is the folder, which OkHttp refuses: the work fails and the dialog tells it.
        TextView action = dialog.findViewById(R.id.hsh);
        // The click disables the button while the download runs; runUntil then waits for it to be
        // enabled again, which happens when the work ends.
        action.performClick();
        assertFalse(action.isEnabled());
        runUntil(action::isEnabled);
        assertEquals("FAILED", ((TextView) dialog.findViewById(R.id.koo)).getText().toString());
        assertTrue(dialog.isShowing());
        assertFalse(settings.isEnabled());
        // One request means the server saw only the check, never a fetch of the APK.
        assertEquals(1, server.received().size());
    }

    @Test
    public void noDialogWhenTheVersionIsNotNewerOrTheModeSaysNone() throws Exception {
        answerCheck(0, "2");
        AppSettings settings = new AppSettings(server.url("/update.json"), server.url("/app.apk"), 0, false);
        new UpdateDialogRunnable(new UpdateDialogHelper(), false, activity, settings).run();
        runUntil(() -> !server.received().isEmpty());
        // A condition that never holds just runs the looper for the full wait, so a late dialog
        // would have appeared before asserting there is none.
        runUntil(() -> false);
        assertNull(ShadowDialog.getLatestDialog());

        // Cleared first, so finding it set afterwards shows the mode "0" answer was handled.
        PromoConfig.getInstance().setShowDividerFlag(false);
        answerCheck(Long.MAX_VALUE, "0");
        UpdateDialogHelper helper = new UpdateDialogHelper();
        new UpdateDialogRunnable(helper, false, activity, settings).run();
        runUntil(() -> UpdateDialogHelper.getPendingInfo(helper) != null && PromoConfig.getInstance().isShowDividerFlag());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(PromoConfig.getInstance().isShowDividerFlag());
    }
}
