/*
 * Declares an ARouter provider exposing mutable boolean state, size updates, tick listener
 * registration and a suspending fetch of a long delay.
 */
package app.module.live;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.facade.template.IProvider;

import kotlin.coroutines.Continuation;

public interface ConfigProvider extends IProvider {
    MutableLiveData<Boolean> stateLiveData();

    void updateSize(int w, int h);

    void registerListener(TickListener listener);

    /**
     * This is a Kotlin suspend function seen from Java. The continuation receives the Long result,
     * and the return value is either that result or the suspended marker.
     */
    Object fetchDelay(Continuation<? super Long> continuation);
}
