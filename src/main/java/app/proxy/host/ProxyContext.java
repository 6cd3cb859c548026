/*
 * Plain ContextWrapper over the host Application that adds nothing beyond delegating to its base.
 */
package app.proxy.host;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * 包装宿主 Application 的 ContextWrapper
 */
public class ProxyContext extends ContextWrapper {
    public ProxyContext(Context base) {
        super(base);
    }

}
