/*
 * Declares an ARouter provider whose single operation clears its cache.
 */
package app.module.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface CacheProvider extends IProvider {
    void clear();
}
