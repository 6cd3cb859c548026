/*
 * Abstract EventDispatcher subclass where only open and close must be implemented. Start, pause,
 * resume, error, attach and finish default to empty bodies that subclasses may override.
 */
package O0000.ooOoo0O0.ooO0OOoO.dispatch;

import app.ads.manager.ActivityHost;
import app.ads.manager.AdItem;

public abstract class StepCallback extends EventDispatcher {

    abstract public void onOpen(AdItem i);

    abstract public void onClose(AdItem i);

    public void onStart(AdItem i){};

    public void onPause(AdItem i){};
    public void onResume(AdItem i){};
    public void onError(AdItem i){};
    public void onAttach(AdItem i, ActivityHost j){};
    public void onFinish(AdItem i){};
}
