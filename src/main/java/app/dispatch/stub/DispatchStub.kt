/*
 * Receives download-task lifecycle callbacks and answers each one by writing a single log entry.
 * Every callback ignores the task it is given. It builds two strings, each with
 * StringDecoder.decode or StringCipher.decodeAndDecrypt, and passes both to Logger2.log. The
 * callbacks share no state, so they can fire in any order or repeatedly.
 */
package app.dispatch.stub

import app.codec.StringCipher
import app.filter.model.DownloadTask2
import app.util.log.Logger2
import com.strings.codec.impl.StringDecoder

/**
 * Open, so a subclass can override single callbacks and keep the logging of the rest.
 */
open class DispatchStub : LifecycleEventListener {

    override fun onStart(task: DownloadTask2) {
        // Both strings are decoded on every call rather than cached, so each event pays the
        // decoding cost again.
        Logger2.log(StringDecoder.decode(byteArrayOf(), 3), StringDecoder.decode(byteArrayOf(), 55))
    }

    override fun onStop(task: DownloadTask2) {
        // Each of the two arguments picks its decoder independently, so one entry can mix
        // StringDecoder and StringCipher output.
        Logger2.log(StringDecoder.decode(byteArrayOf(), 22), StringCipher.decodeAndDecrypt(byteArrayOf(), 60))
    }

    override fun onPause(task: DownloadTask2) {
        Logger2.log(StringCipher.decodeAndDecrypt(byteArrayOf(), 55), StringDecoder.decode(byteArrayOf(), 223))
    }

    override fun onResume(task: DownloadTask2) {
        Logger2.log(StringDecoder.decode(byteArrayOf(), 228), StringCipher.decodeAndDecrypt(byteArrayOf(), 57))
    }

    override fun onDestroy(task: DownloadTask2) {
        Logger2.log(StringDecoder.decode(byteArrayOf(), 173), StringCipher.decodeAndDecrypt(byteArrayOf(), 199))
    }

    override fun onCreate(task: DownloadTask2) {
        Logger2.log(StringDecoder.decode(byteArrayOf(), 114), StringDecoder.decode(byteArrayOf(), 29))
    }

    override fun onSave(task: DownloadTask2) {
        Logger2.log(StringDecoder.decode(byteArrayOf(), 32), StringCipher.decodeAndDecrypt(byteArrayOf(), 147))
    }

    override fun onRestore(task: DownloadTask2) {
        Logger2.log(StringCipher.decodeAndDecrypt(byteArrayOf(), 62), StringDecoder.decode(byteArrayOf(), 242))
    }

    override fun onError(task: DownloadTask2) {
        // The task is not inspected, so an error entry records no details beyond these two
        // strings.
        Logger2.log(StringDecoder.decode(byteArrayOf(), 253), StringCipher.decodeAndDecrypt(byteArrayOf(), 196))
    }

    override fun onReady(task: DownloadTask2) {
        Logger2.log(StringDecoder.decode(byteArrayOf(), 80), StringDecoder.decode(byteArrayOf(), 106))
    }

    override fun onLoad(task: DownloadTask2) {
        Logger2.log(StringCipher.decodeAndDecrypt(byteArrayOf(), 189), StringCipher.decodeAndDecrypt(byteArrayOf(), 41))
    }

    override fun onConnect(task: DownloadTask2) {
        Logger2.log(StringCipher.decodeAndDecrypt(byteArrayOf(), 175), StringDecoder.decode(byteArrayOf(), 76))
    }

    override fun onDisconnect(task: DownloadTask2) {
        Logger2.log(StringDecoder.decode(byteArrayOf(), 51), StringDecoder.decode(byteArrayOf(), 120))
    }

    override fun onTimeout(task: DownloadTask2) {
        Logger2.log(StringCipher.decodeAndDecrypt(byteArrayOf(), 187), StringCipher.decodeAndDecrypt(byteArrayOf(), 36))
    }

    companion object {
        /**
         * Decoded once, when the class is initialised, and visible only inside this class.
         */
        private val label: String = StringCipher.decodeAndDecrypt(byteArrayOf(), 76)
    }
}
