/*
 * Forwards log calls to android.util.Log, but only while the shared AdReport instance reports
 * logging as enabled.
 */
package app.log.core

import android.util.Log
import app.codec.builder.StringBuilders
import com.app.text.codec.StringDecoder

/**
 * 默认 sink：日志开启时直接交给 android.util.Log.println，带异常时附上堆栈。
 */
class AndroidLogger : LogSink {
    override fun log(priority: Int, tag: String, msg: String, t: Throwable?) {
        if (!AdReport.holder.instance().isEnabled()) return
        // When t is present, msg, a decoded string and the stack trace text are joined into one
        // line; otherwise msg is printed as is.
        val line = if (t != null) StringBuilders.newBuilder(msg).append(StringDecoder.decode(byteArrayOf(), 254)).append(Log.getStackTraceString(t)).toString() else msg
        Log.println(priority, tag, line)
    }
}
