package app.navigation.model;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.didi.drouter.annotation.Service;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The route table: services under the interfaces their {@code @Service} names (kind {@link #SERVICE}),
 * interceptors by class or name, and uri routes (activities, fragments, views) by scheme, host and path.
 * Loaded once, from the service classes the build lists.
 */
public final class RouteRegistry {

    public static final int ACTIVITY = 1;
    public static final int FRAGMENT = 2;
    public static final int VIEW = 3;
    public static final int SERVICE = 6;

    /** The classes annotated with {@code @Service}, as the build lists them. */
    static final String[] SERVICE_CLASSES = {
            "almanac.ui.CalendarFragmentService",
            "app.animation.DrfService",
            "app.binding.cgs.CgsService",
            "app.binding.generated.LayoutServiceImpl",
            "app.binding.mapper2.RouteServiceImpl",
            "app.binding.mapper3.ContainerFragmentRoute",
            "app.binding3.BindingService",
            "app.card.service.CardServiceA",
            "app.card.service.CardServiceB",
            "app.city.launcher.CityLauncher",
            "app.core.service.id.IdServiceImpl",
            "app.core.service.impl.CacheServiceImpl",
            "app.databinding3.ServiceImpl2",
            "app.databinding4.BindingRouteService",
            "app.fragment.tabs.TabEntryProvider",
            "app.route.service2.RouteServiceImpl",
            "app.service2.LiveDataService",
            "app.tts.service.OpenableService",
    };

    /** Interceptors, by class or by name. */
    public static final Map<Object, DeepLinkRoute> loadedNames = new ConcurrentHashMap<>();
    /** Services, by the interface they are found under. */
    public static final Map<Class<?>, Set<DeepLinkRoute>> routesByClass = new ConcurrentHashMap<>();
    /** Uri routes, by scheme://host/path. */
    public static final Map<String, DeepLinkRoute> uriRoutes = new ConcurrentHashMap<>();

    private static volatile boolean loaded;

    private RouteRegistry() {
    }

    /** Loads the table for the host app, on a thread of its own when asked. */
    public static void register(String host, boolean async) {
        if (async) {
            new Thread(RouteRegistry::ensureLoaded).start();
        } else {
            ensureLoaded();
        }
    }

    public static void load() {
        ensureLoaded();
    }

    public static void ensureLoaded() {
        if (loaded) {
            return;
        }
        synchronized (RouteRegistry.class) {
            if (loaded) {
                return;
            }
            for (String name : SERVICE_CLASSES) {
                try {
                    addService(Class.forName(name));
                } catch (ClassNotFoundException | LinkageError e) {
                    // a service class not in this build
                }
            }
            loaded = true;
        }
    }

    /** Puts the class under each interface its {@code @Service} names. */
    public static void addService(Class<?> impl) {
        Service service = impl.getAnnotation(Service.class);
        if (service == null) {
            return;
        }
        for (Class<?> function : service.function()) {
            DeepLinkRoute route = DeepLinkRoute.create(SERVICE);
            route.targetClass = impl;
            route.routeName = "";
            route.scope = service.cache();
            Set<DeepLinkRoute> routes = routesByClass.get(function);
            if (routes == null) {
                routes = new CopyOnWriteArraySet<>();
                routesByClass.put(function, routes);
            }
            routes.add(route);
        }
    }

    @Nullable
    public static DeepLinkRoute findRoute(Uri uri) {
        ensureLoaded();
        return uriRoutes.get(uri.getScheme() + "://" + uri.getHost() + uri.getPath());
    }
}
