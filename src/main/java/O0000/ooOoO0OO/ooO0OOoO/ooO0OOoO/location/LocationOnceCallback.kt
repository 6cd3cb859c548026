/*
 * Bridges a single location callback, such as AdReport's, into a suspended coroutine guarded by a
 * Handler timeout.
 */
package O0000.ooOoO0OO.ooO0OOoO.ooO0OOoO.location

import android.location.Location
import android.os.Handler
import app.common.codec.text.cipher.decodeAndDecrypt
import app.util.log.Logger2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// Cancels the pending timeout and resumes the waiting coroutine with the received location.
internal class LocationOnceCallback(
    private val handler: Handler,
    private val timeoutTask: Runnable,
    private val continuation: Continuation<Location>
) : (Location) -> Unit {
    override fun invoke(location: Location) {
        // Removing the timeout first keeps it from running once a location has arrived; a second
        // invoke would throw from resume.
        handler.removeCallbacks(timeoutTask)
        continuation.resume(location)
        Logger2.debug(decodeAndDecrypt(byteArrayOf(), 0x6d), decodeAndDecrypt(byteArrayOf(), 0xbe))
    }
}
