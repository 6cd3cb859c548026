/*
 * Tracks whether the device is on external power by listening for a broadcast and keeping the
 * result in a volatile flag that isPowerConnected reads. The flag starts false. Apart from direct
 * setPowerConnected calls, it only changes when the receiver added by register gets an intent.
 * Each intent's status extra is compared with the charging and full constants, a line is written
 * to the shared log sink, and the flag is set from the plug extra.
 */
package app.pkginfo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import app.codec.appendDecoded
import app.codec.decodeAndDecrypt
import app.util.log.Logger2.LogSink
import app.util.log.Logger2
import com.util.text.codec.StringDecoder

object StateReceiver {
    private val logSink = Logger2.createSink(StringDecoder.decode(byteArrayOf(), 23))
    /**
     * Volatile so a write made in onReceive is seen by any thread calling isPowerConnected.
     */
    @Volatile
    private var powerConnected = false
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // 检查设备是否处于充电状态
            when (intent.getIntExtra(decodeAndDecrypt(byteArrayOf(), 134), -1)) {
                // Charging and full both count. Any other value, including the -1 default for a
                // missing extra, goes to the else branch.
                BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_STATUS_FULL -> {
                    // 该设备处于充电状态
                    val plugged = intent.getIntExtra(decodeAndDecrypt(byteArrayOf(), 181), -1)
                    // Each boolean is true only for its exact plug constant, so any other plug
                    // source leaves both false.
                    val usbCharge = plugged == BatteryManager.BATTERY_PLUGGED_USB // USB连接充电
                    val acCharge = plugged == BatteryManager.BATTERY_PLUGGED_AC // AC连接充电
                    val tag = StringDecoder.decode(byteArrayOf(), 155)
                    val builder = StringBuilder()
                    // 将解码后的前缀和 usbCharge 追加到日志内容
                    appendDecoded(byteArrayOf(), 31, builder, usbCharge)
                    obtainLogSink().log(tag, builder.append(StringDecoder.decode(byteArrayOf(), 173)).append(acCharge).toString())
                    // The flag follows the plug value, not the status, so a plug value of 0 or a
                    // missing extra (-1) leaves it false even while the status reads charging.
                    setPowerConnected(plugged > 0)
                }
                else -> {
                    obtainLogSink().log(StringDecoder.decode(byteArrayOf(), 21), StringDecoder.decode(byteArrayOf(), 79))
                    setPowerConnected(false)
                }
            }
        }
    }

    /**
     * Returns the one sink created at object initialization, which both branches of onReceive use.
     */
    @JvmStatic
    fun obtainLogSink(): LogSink = logSink

    @JvmStatic
    fun setPowerConnected(connected: Boolean) {
        powerConnected = connected
    }

    fun register(context: Context) {
        val filter = IntentFilter(StringDecoder.decode(byteArrayOf(), 10))
        // runCatching discards any exception from registerReceiver, so a failed registration
        // leaves the flag untouched without notice.
        context.runCatching { registerReceiver(receiver, filter) }
    }

    fun isPowerConnected(): Boolean = powerConnected
}
