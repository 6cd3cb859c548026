/*
 * Looks up implementations of one service type through a ServiceRegistry built for that type,
 * whose routes are already sorted by descending priority. getAll resolves every route whose name
 * equals the registry's bindingName and whose condition passes, and drops those that yield no
 * instance; getFirst returns the first such instance instead. Instances come from resolveInstance,
 * so objects cached by scope are shared with every other locator.
 */
package app.route.service;

import static app.codec.Base64DecoderKt.decodeAndDecrypt;

import app.core.cache.Logger2;
import app.navigation.model.DeepLinkRoute;

import androidx.annotation.NonNull;

import com.text.codec.core.StringDecoder;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class ServiceLocator<T> {

    public final ServiceRegistry<T> registry;

    public ServiceLocator(Class<T> clazz) {
        this.registry = new ServiceRegistry<>(clazz);
    }

    @NonNull
    public List<T> getAll(Object... args) {
        ServiceRegistry<T> registry = this.registry;
        ArrayList<T> list = new ArrayList<>();
        // With no service class the result stays an empty list.
        if (registry.serviceClass != null) {
            for (DeepLinkRoute route : registry.entries) {
                // Routes are visited in priority order, so the list runs from highest to lowest
                // priority.
                if (registry.matchesBinding(route.routeName, (Filter) route.condition)) {
                    Object instance = registry.resolveInstance(route, args);
                    if (instance != null) {
                        list.add((T) instance);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns null, after a warning, when no route both matches and produces an instance.
     */
    public T getFirst(Object... args) {
        ServiceRegistry<T> registry = this.registry;
        Object instance;
        for (DeepLinkRoute route : registry.entries) {
            if (!registry.matchesBinding(route.routeName, (Filter) route.condition)) {
                continue;
            }
            instance = registry.resolveInstance(route, args);
            if (instance == null) {
                continue;
            }
            // Functional implementations of Invoker are wrapped in a proxy that dispatches by argument count
            if (registry.serviceClass == Invoker.class && (instance instanceof Invoker.NoArgCall
                    || instance instanceof Invoker.OneArgCall || instance instanceof Invoker.TwoArgCall
                    || instance instanceof Invoker.ThreeArgCall || instance instanceof Invoker.FourArgCall
                    || instance instanceof Invoker.FiveArgCall || instance instanceof Invoker.ArrayCall)) {
                Logger2.defaultLogger.debug(decodeAndDecrypt(new byte[]{}, 200),
                        registry.serviceClass.getSimpleName(), instance.getClass().getSimpleName());
                // The proxy implements Invoker, so a call(...) on it reaches ProxyHandler with the
                // varargs array as its only argument.
                instance = Proxy.newProxyInstance(ServiceRegistry.class.getClassLoader(), new Class[]{registry.serviceClass},
                        new ServiceRegistry.ProxyHandler(instance));
            } else {
                Logger2.defaultLogger.debug(StringDecoder.decode(new byte[]{}, 97),
                        registry.serviceClass.getSimpleName(), instance.getClass().getSimpleName());
            }
            // Any other instance is returned as resolved, through an unchecked cast to T.
            return (T) instance;
        }
        Logger2.defaultLogger.warn(decodeAndDecrypt(new byte[]{}, 182), registry.serviceClass.getSimpleName(),
                null);
        return null;
    }
}
