/*
 * Runnable that, when run, attaches the registry's lifecycleObserver to the request's lifecycle,
 * on whichever thread runs it.
 */
package app.lifecycle.scope;

/**
 * 内部任务注册器。
 *
 * 职责：将 lifecycleObserver 注册到请求的 lifecycle 上。
 */
public final class ObserverRegistrar implements Runnable {

    public final LifecycleRequestRegistry holder;
    public final AdRequest request;

    @Override
    public final void run() {
        request.lifecycle.addObserver(holder.lifecycleObserver);
    }

    public ObserverRegistrar(LifecycleRequestRegistry holder, AdRequest request) {
        this.holder = holder;
        this.request = request;
    }
}
