/*
 * Gives access to a video Fragment: bind a lifecycle, observe or get the fragment, reload its data
 * with refresh, and release resources with destroy.
 */
package player.api;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;

/**
 * 视频数据Fragment访问器
 */
public interface FragmentController {

    /**
     * 绑定一个Lifecycle
     */
    void bind(LifecycleOwner lifecycle);

    /**
     * 订阅视频Fragment
     */
    Observable<Fragment> observeFragments();

    Fragment getFragment();

    /**
     * 重新加载数据
     */
    void refresh();

    /**
     * 释放资源
     */
    void destroy();
}
