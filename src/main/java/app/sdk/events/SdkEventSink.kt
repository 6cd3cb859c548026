/*
 * Forwards level progress and named events to the EventDispatcher singleton. Named events carry
 * device info merged with the caller's parameters and are logged before dispatch.
 */
package app.sdk.events

import analytics.bridge.EventDispatcher
import app.crypto.support.ApplicationHolder
import app.log.core.Logger3
import app.log.transport.EventSink
import app.device.DeviceInfoCollector
import app.session.TokenHolder
import app.text.builder.support.BuilderStringDecryptor
import app.text.codec.cipher.impl.StringCipher

class SdkEventSink : EventSink {
    companion object {
        @JvmField
        val CHANNEL_NAME: String = StringCipher.decrypt(byteArrayOf(), 84)
    }

    override fun logFailure(
        level: Int
    ) {
        // Levels are passed as their decimal string, with an empty string as the second argument.
        EventDispatcher.getInstance().failLevel(level.toString(), "")
    }

    override fun logStart(
        level: Int
    ) {
        EventDispatcher.getInstance().startLevel(level.toString())
    }

    override fun logFinish(
        level: Int
    ) {
        EventDispatcher.getInstance().finishLevel(level.toString(), "")
    }

    override fun logEvent(
        eventName: String,
        params: Map<String, String>
    ) {
        val data = DeviceInfoCollector.collectDeviceInfo(false)

        if (params.isNotEmpty()) {
            // putAll lets a caller's parameter override a collected entry with the same key.
            data.putAll(params)
        }

        Logger3.spillDeferredF(
            TokenHolder.DEFAULT,
            StringCipher.decrypt(byteArrayOf(), 207),
            BuilderStringDecryptor.builderOf(eventName)
                .append(StringCipher.decrypt(byteArrayOf(), 192)).append(data).toString()
        )

        val context = ApplicationHolder.context

        EventDispatcher.getInstance().event(context, eventName, data)
    }

    override fun send(
        eventName: String
    ) {
        // Sends with device info alone, since the parameter map is empty.
        logEvent(eventName, HashMap())
    }
}
