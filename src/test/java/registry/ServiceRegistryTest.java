/*
 * Checks that the app's service lookups resolve to the expected implementation classes once the
 * Robolectric app has started. The first test reads ServiceRegistry's static fields directly. The
 * second asks AppFacade twice for a Bootstrap and expects the very same object both times.
 */
package registry;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import O0000.ooOoo0O0.event.AppLifecycleService;
import O0000.ooOoo0O0.ooO0OOoO.lifecycle.LifecycleBridge;
import analytics.bridge.AnalyticsServiceImpl;
import app.city.launcher.CityLauncher;
import app.city.launcher.api.Bootstrap;
import app.core.context.AppFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceRegistryTest {
    @Test
    public void theServiceImplClassesAreFoundUnderTheInterfacesTheirCallersRead() {
        // The app started from the manifest; the registry fills its fields from the generated provider tables.
        assertTrue(String.valueOf(ServiceRegistry.activityLifecycleHooks), ServiceRegistry.activityLifecycleHooks instanceof LifecycleBridge);
        // As in each assertion here, String.valueOf gives the failure message the object found, or
        // "null" if the field was never filled.
        assertTrue(String.valueOf(ServiceRegistry.activityCallbacks), ServiceRegistry.activityCallbacks instanceof AnalyticsServiceImpl);
        assertTrue(String.valueOf(ServiceRegistry.appCallbacks), ServiceRegistry.appCallbacks instanceof AppLifecycleService);
    }

    @Test
    public void aServiceIsFoundByItsInterfaceAndKeptWhenItsRouteCachesIt() {
        // as the city screen finds its launcher (SelectionFragment.helper): @Service(cache = 2) keeps one instance
        Bootstrap first = AppFacade.forClass(Bootstrap.class).getFirst();
        assertTrue(String.valueOf(first), first instanceof CityLauncher);
        // assertSame compares identity, so a second, equal but new instance would fail.
        assertSame(first, AppFacade.forClass(Bootstrap.class).getFirst());
    }
}
