/*
 * Service implementation of ActivityLifecycleHooks that forwards each Application and Activity
 * hook to the AdManager singleton. setup maps to applicationAttachBaseContext, attach to
 * applicationOnCreate and init to init. The Activity hooks go to the matching activity methods,
 * with onStart mapped to activityOnCreate and onStop to activityOnDestory.
 */
package O0000.ooOoo0O0.ooO0OOoO.lifecycle;

import app.ads.manager.AdManager;

import com.razerdp.annotations.modules.ServiceImpl;

import callback.ActivityLifecycleHooks;

@ServiceImpl
public class LifecycleBridge implements ActivityLifecycleHooks {
    @Override
    public void onStart(android.app.Activity a) {
        AdManager.getInstance().activityOnCreate(a);
    }

    @Override
    public void setup(android.app.Application a, android.content.Context c) {
        AdManager.getInstance().applicationAttachBaseContext(a, c);
    }

    @Override
    public void attach(android.app.Application a) {
        AdManager.getInstance().applicationOnCreate(a);
    }

    @Override
    public void onPause(android.app.Activity a) {
        AdManager.getInstance().activityOnPause(a);
    }

    @Override
    public void onStop(android.app.Activity a) {
        AdManager.getInstance().activityOnDestory(a);
    }

    @Override
    public void init(android.content.Context a) {
        AdManager.getInstance().init();
    }

    @Override
    public void release() {
        // Only obtains the singleton; no AdManager method is called.
        AdManager.getInstance();
    }

    @Override
    public void onResume(android.app.Activity a) {
        AdManager.getInstance().activityOnResume(a);
    }
}
