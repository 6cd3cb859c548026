/*
 * Checks that padding set only on the left and right comes back from getPadding unchanged, with
 * getPadding answering true.
 */
package app.view.layout.drawable

import android.graphics.Color
import android.graphics.Rect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rounded background the binding dialogs draw behind their content. */
@RunWith(RobolectricTestRunner::class)
class RoundRectDrawableTest {
    @Test
    fun paddingOnTheSidesOnlyIsTheDrawablesPadding() {
        val drawable = RoundRectDrawable(RuntimeEnvironment.getApplication(), Color.WHITE)
        // Zero top and bottom with nonzero sides must still count as padding and be reported
        // exactly.
        drawable.setPadding(8, 0, 8, 0)
        val padding = Rect()
        assertTrue(drawable.getPadding(padding))
        assertEquals(Rect(8, 0, 8, 0), padding)
    }
}
