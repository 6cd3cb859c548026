package app.navigation.model;

import com.didi.drouter.annotation.Service;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The router's tables, as DRouter's generated loader fills them: each {@link Service} class of the app under
 * every function its annotation names, made by the factory generated for it. Classes are named rather than
 * referenced, so one not in the build is left out.
 */
public final class RouteRegistry {
    /** Service routes (kind 6) by the function class they serve. */
    public static final Map<Class<?>, Set<DeepLinkRoute>> routesByClass = new ConcurrentHashMap<>();
    /** Routes registered by name. */
    public static final Map<Object, DeepLinkRoute> loadedNames = new ConcurrentHashMap<>();

    /** Each service class with the generated factory that makes it (null: made by its constructor). */
    private static final String[][] SERVICES = {
            {"app.core.service.impl.CacheServiceImpl", "app.core.factory.AnalyticsFactory"},
            {"app.core.service.id.IdServiceImpl", "app.core.factory.CodecFactory"},
            {"app.binding.mapper3.ContainerFragmentRoute", "app.core.factory.ConfigFactory"},
            {"app.binding.cgs.CgsService", "app.core.factory.HandlerFactory"},
            {"app.service2.LiveDataService", "app.core.factory.ImageFactory"},
            {"app.fragment.tabs.TabEntryProvider", "app.core.factory.LoggerSinkFactory"},
            {"app.databinding4.BindingRouteService", "app.core.factory.NetworkFactory"},
            {"almanac.ui.CalendarFragmentService", "app.core.factory.PreferenceFactory"},
            {"app.route.service2.RouteServiceImpl", "app.core.factory.ResourceFactory"},
            {"app.city.launcher.CityLauncher", "app.core.factory.SchedulerFactory"},
            {"app.tts.service.OpenableService", "app.core.factory.SerializerFactory"},
            {"app.binding3.BindingService", "app.core.factory.SessionFactory"},
            {"app.binding.generated.LayoutServiceImpl", "app.core.factory.StorageFactory"},
            {"app.binding.mapper2.RouteServiceImpl", null},
            {"app.databinding3.ServiceImpl2", null},
            {"app.animation.DrfService", null},
            {"app.card.service.CardServiceA", null},
            {"app.card.service.CardServiceB", null},
    };

    private static volatile boolean loaded;

    private RouteRegistry() {
    }

    /** Loads the tables once. */
    public static void ensureLoaded() {
        if (!loaded) {
            load();
        }
    }

    /** Loads the tables of the module {@code name}; this app has one module, loaded once. */
    public static void register(String name, boolean async) {
        ensureLoaded();
    }

    public static synchronized void load() {
        if (loaded) {
            return;
        }
        for (String[] entry : SERVICES) {
            addService(entry[0], entry[1]);
        }
        loaded = true;
    }

    private static void addService(String className, String factoryName) {
        Class<?> type;
        ComponentFactory factory = null;
        try {
            type = Class.forName(className);
            if (factoryName != null) {
                factory = (ComponentFactory) Class.forName(factoryName).getDeclaredConstructor().newInstance();
            }
        } catch (ReflectiveOperationException | LinkageError e) {
            return;
        }
        Service service = type.getAnnotation(Service.class);
        if (service == null) {
            return;
        }
        for (Class<?> function : service.function()) {
            DeepLinkRoute route = DeepLinkRoute.create(6);
            route.configure("", "", "", type, factory, null, null, 0, 0, false);
            route.routeName = "";
            route.scope = service.cache();
            Set<DeepLinkRoute> routes = routesByClass.get(function);
            if (routes == null) {
                routes = Collections.synchronizedSet(new LinkedHashSet<DeepLinkRoute>());
                routesByClass.put(function, routes);
            }
            routes.add(route);
        }
    }

    /** The route registered for {@code uri}, or null (the app's page routes are not in these tables). */
    public static DeepLinkRoute findByUri(String uri) {
        ensureLoaded();
        return uri == null ? null : loadedNames.get(uri);
    }
}
