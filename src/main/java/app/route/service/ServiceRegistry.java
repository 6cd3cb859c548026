/*
 * Collects the kind-6 routes that RouteRegistry lists for one service class and orders them by
 * descending priority. resolveInstance turns a route into an object. It reuses a process-wide
 * strong or weak cache keyed by target class, and otherwise builds the object through the route's
 * factory or by reflection. matchesBinding filters routes by name and condition, ProxyHandler
 * adapts the Invoker function shapes to the single varargs call, and PriorityComparator supplies
 * the order.
 */
package app.route.service;

import static app.codec.Base64DecoderKt.decodeAndDecrypt;

import app.core.cache.Logger2;
import app.core.cache.ReflectUtils;
import app.navigation.model.DeepLinkRoute;
import app.navigation.model.RouteRegistry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceRegistry<T> {

    public final List<DeepLinkRoute> entries = new ArrayList<>();

    public final Class<T> serviceClass;

    /**
     * A route matches only when its routeName equals this value; the default selects routes
     * registered under an empty name.
     */
    @NonNull
    public String bindingName = "";

    public ServiceRegistry(Class<T> clazz) {
        this.serviceClass = clazz;
        // Loads the route tables before routesByClass is read; a class with no routes leaves
        // entries empty.
        RouteRegistry.ensureLoaded();
        final Set<DeepLinkRoute> classEntries = RouteRegistry.routesByClass.get(clazz);
        for (final DeepLinkRoute route : classEntries != null ? classEntries : Collections.<DeepLinkRoute>emptySet()) {
            if (route.kind == 6) {
                entries.add(route);
            }
        }
        // Collections.sort is stable, so routes of equal priority keep the set's iteration order.
        Collections.sort(entries, new PriorityComparator());
    }

    /**
     * Checks the caches without a lock first, then repeats the check under the class lock so only
     * one thread builds a missing instance; a cleared weak reference counts as missing. The
     * factory is tried only for a non-null empty argument array and is given a null Context.
     * Otherwise, or when the factory returns null, ReflectUtils.newInstance builds the object from
     * args. Since the cache key is the target class, routes sharing a target share one instance,
     * and later args are ignored once it is cached.
     */
    @Nullable
    public final Object resolveInstance(DeepLinkRoute route, Object... args) {
        Class targetType = route.targetClass;
        if (targetType == null) return null;
        Object obj = singletons.get(targetType);
        if (obj == null && weakSingletons.containsKey(targetType)) {
            obj = weakSingletons.get(targetType).get();
        }
        if (obj == null) {
            synchronized (ServiceRegistry.class) {
                obj = singletons.get(targetType);
                if (obj == null && weakSingletons.containsKey(targetType)) {
                    obj = weakSingletons.get(targetType).get();
                }
                if (obj == null) {
                    if (args != null && args.length == 0 && route.componentFactory != null) {
                        obj = route.componentFactory.create(null);
                    }
                    if (obj == null) {
                        obj = ReflectUtils.newInstance(targetType, args);
                    }
                    if (obj != null) {
                        // scope 2 keeps a strong instance, scope 1 a weakly held one
                        if (route.scope == 2) {
                            singletons.put(targetType, obj);
                        } else if (route.scope == 1) {
                            weakSingletons.put(targetType, new WeakReference<>(obj));
                        }
                    }
                }
            }
        }
        return obj;
    }

    /**
     * The condition receives null, so it can only decide from its own state.
     */
    public final boolean matchesBinding(String serviceName, Filter<Object> condition) {
        return bindingName.equals(serviceName)
                && (condition == null || condition.accept(null));
    }


    /**
     * Dispatch example: call("a", "b") on a TwoArgCall target gives args of length 2 and runs
     * call("a", "b"). The fixed-count shapes are tried in order before ArrayCall, which accepts
     * any count.
     */
    public static class ProxyHandler implements InvocationHandler {
        public Object target;

        public ProxyHandler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] p2) {
            // p2[0] is the varargs array passed to Invoker.call. A null array becomes one null
            // argument, which reaches OneArgCall.
            Object[] args = (Object[]) p2[0];
            if (args == null) args = new Object[]{null};
            if (target instanceof Invoker.NoArgCall && args.length == 0) {
                return ((Invoker.NoArgCall) target).call();
            } else if (target instanceof Invoker.OneArgCall && args.length == 1) {
                return ((Invoker.OneArgCall) target).call(args[0]);
            } else if (target instanceof Invoker.TwoArgCall && args.length == 2) {
                return ((Invoker.TwoArgCall) target).call(args[0], args[1]);
            } else if (target instanceof Invoker.ThreeArgCall && args.length == 3) {
                return ((Invoker.ThreeArgCall) target).call(args[0], args[1], args[2]);
            } else if (target instanceof Invoker.FourArgCall && args.length == 4) {
                return ((Invoker.FourArgCall) target).call(args[0], args[1], args[2], args[3]);
            } else if (target instanceof Invoker.FiveArgCall && args.length == 5) {
                return ((Invoker.FiveArgCall) target).call(args[0], args[1], args[2], args[3], args[4]);
            } else if (target instanceof Invoker.ArrayCall) {
                return ((Invoker.ArrayCall) target).call(args);
            }
            // Reached when the target has no shape for this count; the call yields null.
            Logger2.defaultLogger.error(decodeAndDecrypt(new byte[]{}, 196), target.getClass().getSimpleName(), args.length);
            return null;
        }
    }

    /**
     * Subtracts a's priority from b's, so higher priorities come first. For priorities 1 and 5,
     * compare returns 5 - 1 = 4, which places the priority-5 route ahead.
     */
    public static class PriorityComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            DeepLinkRoute a = (DeepLinkRoute) o1;
            DeepLinkRoute b = (DeepLinkRoute) o2;
            int r = b.priority;
            int l = a.priority;
            return r - l;
        }
    }

    /**
     * Shared by every registry in the process; nothing in this class removes entries, so scope-2
     * instances are reused on every later lookup.
     */
    public static final Map<Class<?>, Object> singletons = new ConcurrentHashMap<>();
    /**
     * Holds scope-1 objects weakly; once one is collected, the next resolveInstance builds and
     * stores a new one.
     */
    public static final Map<Class<?>, WeakReference<Object>> weakSingletons = new ConcurrentHashMap<>();
}
