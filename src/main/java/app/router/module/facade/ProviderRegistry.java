/*
 * A singleton that hands out router services. Each getter asks NavigationRouter.INSTANCE to
 * navigate to a fixed path and casts the result to the interface it returns. The four string key
 * constants are public for other code and are not read here.
 */
package app.router.module.facade;

import app.databinding.base.NavigationRouter;
import app.router.module.provider.ModuleService;
import app.router.module.provider.NavigationService;
import app.router.module.provider.RouteNavigator;
import app.util.codec.text.runtime.TextDecoder;

import com.guard.strings.codec.StringDecoder;

public final class ProviderRegistry extends Object {
    /**
     * Created eagerly when the class loads. The private constructor keeps this the only instance.
     */
    public static final ProviderRegistry INSTANCE = new ProviderRegistry();

    public static final String PROVIDER_KEY_MAIN = TextDecoder.decode(new byte[]{}, 138);

    public static final String PROVIDER_KEY_SERVICE = TextDecoder.decode(new byte[]{}, 40);

    public static final String PROVIDER_KEY_INTERCEPTOR = TextDecoder.decode(new byte[]{}, 121);

    public static final String PROVIDER_KEY_PROVIDER = StringDecoder.decode(new byte[]{}, 233);

    public final NavigationService getNavigationService() {
        // A result of another type throws ClassCastException at this cast. A null result passes
        // through as null, since casting null always succeeds in Java.
        return (NavigationService) NavigationRouter.INSTANCE.navigate(TextDecoder.decode(new byte[]{}, 5));
    }

    public final ModuleService getModuleService() {
        return (ModuleService) NavigationRouter.INSTANCE.navigate(TextDecoder.decode(new byte[]{}, 101));
    }

    public final RouteNavigator getRouteNavigator() {
        return (RouteNavigator) NavigationRouter.INSTANCE.navigate(TextDecoder.decode(new byte[]{}, 28));
    }

    private ProviderRegistry() {
    }
}
