/*
 * Abstract EventDispatcher subclass whose subclasses handle open, error, and resume with an
 * ActivityHost, each for an AdItem.
 */
package O0000.ooOoo0O0.ooO0OOoO.dispatch;

import app.ads.manager.ActivityHost;
import app.ads.manager.AdItem;

public abstract class ActionCallback extends EventDispatcher {

    abstract public void onOpen(AdItem i);

    abstract public void onResume(AdItem i, ActivityHost data);

    abstract public void onError(AdItem i);
}
