/*
 * An ARouter provider contract for a module. It holds a module name, is initialised with a
 * Context, reports enabled and debug flags, and lists its routes and interceptors as
 * NavigationRequest lists.
 */
package app.router.module.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import app.navigation.request.NavigationRequest;

import java.util.List;

public interface ModuleService extends IProvider {

    void setModuleName(final String moduleName);

    boolean initModule(final Context context);

    boolean isEnabled();

    boolean isDebug();

    String getModuleName();

    List<NavigationRequest> getModuleRoutes(final Context context);

    List<NavigationRequest> getModuleInterceptors(final Context context);
}
