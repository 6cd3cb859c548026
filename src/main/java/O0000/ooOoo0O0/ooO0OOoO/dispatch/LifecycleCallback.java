/*
 * Abstract EventDispatcher subclass requiring open, resume and error handlers, each taking only
 * the AdItem.
 */
package O0000.ooOoo0O0.ooO0OOoO.dispatch;

import app.ads.manager.AdItem;

public abstract class LifecycleCallback extends EventDispatcher {

    abstract public void onOpen(AdItem i);

    abstract public void onResume(AdItem i);

    abstract public void onError(AdItem i);
}
