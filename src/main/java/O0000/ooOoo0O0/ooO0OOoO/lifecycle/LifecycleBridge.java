package O0000.ooOoo0O0.ooO0OOoO.lifecycle;

import app.sdk.ads.manager.CacheManager;

import com.razerdp.annotations.modules.ServiceImpl;

import callback.ActivityLifecycleHooks;

@ServiceImpl
public class LifecycleBridge implements ActivityLifecycleHooks {
    @Override
    public void onActivityCreate(android.app.Activity a) {
        CacheManager.getInstance().activityOnCreate(a);
    }

    @Override
    public void onApplicationAttachBaseContext(android.app.Application a, android.content.Context c) {
        CacheManager.getInstance().applicationAttachBaseContext(a, c);
    }

    @Override
    public void onApplicationCreate(android.app.Application a) {
        CacheManager.getInstance().applicationOnCreate(a);
    }

    @Override
    public void onActivityPause(android.app.Activity a) {
        CacheManager.getInstance().activityOnPause(a);
    }

    @Override
    public void onActivityDestroy(android.app.Activity a) {
        CacheManager.getInstance().activityOnDestory(a);
    }

    @Override
    public void init(android.content.Context a) {
        CacheManager.getInstance().init();
    }

    @Override
    public void warmUp() {
        CacheManager.getInstance();
    }

    @Override
    public void onActivityResume(android.app.Activity a) {
        CacheManager.getInstance().activityOnResume(a);
    }
}
