/*
 * Abstract EventDispatcher subclass with open, pause, resume and four-string error handlers,
 * holding a public Task that callers may assign.
 */
package O0000.ooOoo0O0.ooO0OOoO.dispatch;

import app.ads.manager.AdItem;
import app.ads.manager.ActivityHost;

public abstract class TaskCallback extends EventDispatcher {

    abstract public void onOpen();

    abstract public void onPause(AdItem i, ActivityHost host);

    abstract public void onResume(AdItem i);

    abstract public void onError(String s, String s1, String s2, String s3);

    public Task task;
}
