/*
 * Abstract EventDispatcher subclass declaring six AdItem callbacks, open, close, pause, resume,
 * error and finish, that every concrete subclass must implement.
 */
package O0000.ooOoo0O0.ooO0OOoO.dispatch;

import app.ads.manager.AdItem;

public abstract class EventCallback extends EventDispatcher {

    abstract public void onOpen(AdItem i);

    abstract public void onClose(AdItem i);

    abstract public void onPause(AdItem i);

    abstract public void onResume(AdItem i);

    abstract public void onError(AdItem i);

    abstract public void onFinish(AdItem i);

}
