/*
 * Declares an ARouter provider that returns a web view binder for a URL and may throw
 * Resources.NotFoundException.
 */
package app.module.web;

import android.content.res.Resources;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface WebProvider extends IProvider {
    WebViewBinder getWebBinder(String url) throws Resources.NotFoundException;
}
