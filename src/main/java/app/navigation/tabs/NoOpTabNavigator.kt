/*
 * Provides a TabNavigator that does no tab work. Every method writes one entry through Logger3
 * with SessionState and then answers at once with a fixed default. Boolean queries return false
 * and fragment lookups return null. Callback methods call back on the same thread before
 * returning, either with false or with a StatusResult from StatusResult.FACTORY.create that
 * carries only a message. No state is kept between calls, so call order does not matter.
 */
package app.navigation.tabs

import androidx.fragment.app.Fragment
import app.codec.decodeAndDecrypt
import app.info.ResultCallback
import app.info.StatusResult
import app.log.core.Logger3
import app.payload.model.TextMessage
import app.session.state.SessionState
import com.textguard.runtime.decoder.StringDecoder

/** Navigator whose calls only log and answer with a default value. */
class NoOpTabNavigator : TabNavigator {

    companion object {
        @JvmField
        val tag: String = StringDecoder.decode(byteArrayOf(), 215)
    }

    override fun isTabSelected(): Boolean {
        Logger3.log(
            SessionState,
            StringDecoder.decode(byteArrayOf(), 84),
            decodeAndDecrypt(byteArrayOf(), 21)
        )
        // Returning false reports that no tab is selected; isTabAvailable and hasTabChanges give
        // the same constant answer.
        return false
    }

    override fun loadTabs(callback: ResultCallback<StatusResult<List<Any>>>) {
        Logger3.log(
            SessionState,
            decodeAndDecrypt(byteArrayOf(), 0),
            StringDecoder.decode(byteArrayOf(), 88)
        )
        // The callback runs synchronously, before loadTabs returns, so callers must not assume it
        // fires later. Only message is passed to create; the result's other fields take whatever
        // defaults create declares.
        callback.accept(StatusResult.FACTORY.create(message = decodeAndDecrypt(byteArrayOf(), 192)))
    }

    override fun createTabFragment(id: String, message: String): Fragment? {
        Logger3.log(
            SessionState,
            StringDecoder.decode(byteArrayOf(), 19),
            decodeAndDecrypt(byteArrayOf(), 126)
        )
        return null
    }

    override fun isTabAvailable(): Boolean {
        Logger3.log(
            SessionState,
            decodeAndDecrypt(byteArrayOf(), 2),
            StringDecoder.decode(byteArrayOf(), 24)
        )
        return false
    }

    /**
     * The expression body makes reorderTab return whatever Logger3.log returns; also runs the
     * callback after logging and passes the log result through unchanged.
     */
    override fun reorderTab(
        tab: TextMessage,
        position: Int,
        callback: ResultCallback<StatusResult<List<Any>>>
    ) = Logger3.log(
        SessionState,
        StringDecoder.decode(byteArrayOf(), 145),
        decodeAndDecrypt(byteArrayOf(), 148)
    ).also {
        // tab and position are ignored, so the reply is the same for every input.
        callback.accept(StatusResult.FACTORY.create(message = StringDecoder.decode(byteArrayOf(), 232)))
    }

    override fun loadTabItems(
        tabId: Int,
        callback: ResultCallback<StatusResult<List<TextMessage>>>
    ) = Logger3.log(
        SessionState,
        StringDecoder.decode(byteArrayOf(), 239),
        StringDecoder.decode(byteArrayOf(), 253)
    ).also {
        callback.accept(StatusResult.FACTORY.create(message = StringDecoder.decode(byteArrayOf(), 180)))
    }

    override fun hasTabChanges(): Boolean {
        Logger3.log(
            SessionState,
            StringDecoder.decode(byteArrayOf(), 74),
            StringDecoder.decode(byteArrayOf(), 128)
        )
        return false
    }

    override fun checkTabReady(callback: ResultCallback<Boolean>) {
        Logger3.log(
            SessionState,
            StringDecoder.decode(byteArrayOf(), 199),
            StringDecoder.decode(byteArrayOf(), 231)
        )
        // Answers not ready at once, so a caller waiting on this callback resumes immediately with
        // false.
        callback.accept(false)
    }

    override fun getTabFragment(position: Int, name: String): Fragment? {
        Logger3.log(
            SessionState,
            decodeAndDecrypt(byteArrayOf(), 188),
            decodeAndDecrypt(byteArrayOf(), 70)
        )
        // Null means no fragment is available; callers must handle null for every position and
        // name.
        return null
    }

    override fun loadTabState(position: Int, callback: ResultCallback<StatusResult<List<Any>>>) {
        Logger3.log(
            SessionState,
            StringDecoder.decode(byteArrayOf(), 29),
            decodeAndDecrypt(byteArrayOf(), 52)
        )
        callback.accept(StatusResult.FACTORY.create(message = decodeAndDecrypt(byteArrayOf(), 165)))
    }
}
