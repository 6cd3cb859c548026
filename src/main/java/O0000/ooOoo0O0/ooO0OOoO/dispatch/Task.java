/*
 * Abstract unit of work run with AdParams, reporting its start and stop through a Listener.
 */
package O0000.ooOoo0O0.ooO0OOoO.dispatch;

import app.ads.manager.AdParams;

public abstract class Task {
    public boolean done = false;

    abstract public void run(AdParams i, Listener listener);

    public interface Listener {
        void onStop();

        void onStart();
    }
}
