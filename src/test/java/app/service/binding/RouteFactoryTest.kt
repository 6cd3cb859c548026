/*
 * Checks that calling RouteFactory.bind twice on one lifecycle, with the same session id and tag,
 * leaves a single added observer.
 */
package app.service.binding

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The widget a screen's lifecycle shows at each resume, as ContainerFragment binds it. */
@RunWith(RobolectricTestRunner::class)
class RouteFactoryTest {
    @Test
    fun bindingTheSameLifecycleAgainReplacesItsObserver() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val lifecycle = activity.lifecycle as LifecycleRegistry
        // The activity may already have observers of its own, so only the change from this count
        // is asserted.
        val before = lifecycle.observerCount
        // before + 1 after two binds means the second bind replaced the first observer.
        repeat(2) { RouteFactory.bind(lifecycle, RouteFactory.sessionId, RouteFactory.tag, null, 1) {} }
        assertEquals(before + 1, lifecycle.observerCount)
    }
}
