package app.image.glide

import android.widget.ImageView
import app.image.transition.ImageTransitions
import com.cxt.bdjyyb.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LifecycleInitializerTest {

    @Test
    fun theAppStartRegistersTheGlideLoaderWhichLoadsIntoAnImageView() {
        // The app, started from the manifest, ran its module initializers: the image module set its loader.
        val transitions = ImageTransitions.instance
        assertTrue(transitions.getValue() is GlideImageLoader)

        val view = ImageView(RuntimeEnvironment.getApplication())
        assertTrue(transitions.applyTransition(view, R.mipmap.ic_launcher))
        // The request shows its placeholder at once.
        assertNotNull(view.drawable)
    }
}
