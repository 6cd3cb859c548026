/*
 * Declares an ARouter provider that receives one untyped result object per call.
 */
package app.module.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface CallbackProvider extends IProvider {
    void onResult(Object result);
}
