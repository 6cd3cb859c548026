/*
 * Holds an operation's state code, optional message and payload; companion factories build either
 * success results with data or data-less results with a chosen state, which is error by default.
 */
package app.info

import app.codec.builder.core.TextBuilder
import app.codec.text.core.TextDecoder
import com.strings.runtime.codec.StringDecoder

data class StatusResult<T>(
    var state : Int,
    var message:String? =null,
    var data:T?=null
){
    /**
     * True only when state is the success code 0; the error code 1 and any other value count as
     * failure.
     */
    val isSuccess:Boolean get() = state == STATE_SUCCESS

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.decode(byteArrayOf(), 14))
        builder.append(state)
        builder.append(TextDecoder.decode(byteArrayOf(), 122))
        builder.append(message)
        builder.append(StringDecoder.decode(byteArrayOf(), 2))
        builder.append(data)
        // The builder collects decoded separators between state, message and data, and is handed
        // to TextBuilder to produce the returned string.
        return TextBuilder.appendAndBuild(byteArrayOf(), 219, builder)
    }

    companion object FACTORY {
        private val STATE_SUCCESS = 0
        private val STATE_ERROR = 1

        val error: Int get() = STATE_ERROR

        val stateSuccess: Int get() = STATE_SUCCESS

        fun <T> success(data: T?): StatusResult<T> {
            return StatusResult(stateSuccess, TextDecoder.decode(byteArrayOf(), 40), data)
        }

        fun <T> create(state: Int = error, message: String? = TextDecoder.decode(byteArrayOf(), 228)): StatusResult<T> {
            return StatusResult(state, message)
        }

    }
}
