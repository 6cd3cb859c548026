/*
 * Maps compass bearings and numeric values to text labels and formats dates, all from static
 * tables. getCompassName binary-searches bearingRanges and indexes the parallel nine-entry
 * compassExtraNames, so the two lists must stay aligned and sorted.
 */
package app.location.geo

import android.annotation.SuppressLint
import app.common.codec.text.cipher.decodeAndDecrypt
import com.common.strings.codec.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.ranges.ClosedFloatingPointRange

object Compass {

    /**
     * Each of these three lists holds one decoded entry.
     */
    @JvmField
    val compassSectorLabels: List<String> = listOf(decodeAndDecrypt(byteArrayOf(), 0x93))

    @JvmField
    val compassSectorLabels_B: List<String> = listOf(decodeAndDecrypt(byteArrayOf(), 0xe5))
    @JvmField
    val compassSectorLabels_C: List<String> = listOf(decodeAndDecrypt(byteArrayOf(), 0x68))

    /**
     * Throws NumberFormatException when the formatted text is not a plain integer or exceeds Int
     * range.
     */
    fun formatDateAsInt(date: Date): Int {
        val format = StringDecoder.decode(byteArrayOf(), 0xa9)
        return formatDate(date, format).toInt()
    }

    /**
     * A new SimpleDateFormat per call uses the default locale and time zone and shares no
     * formatter state.
     */
    @SuppressLint("SimpleDateFormat")
    fun formatDate(date: Date, pattern: String): String {
        return SimpleDateFormat(pattern).format(date)
    }

    @JvmField
    val compassExtraNames = listOf(
        StringDecoder.decode(byteArrayOf(), 0xcb),
        decodeAndDecrypt(byteArrayOf(), 0x6d),
        decodeAndDecrypt(byteArrayOf(), 0x37),
        decodeAndDecrypt(byteArrayOf(), 0x71),
        decodeAndDecrypt(byteArrayOf(), 0xd4),
        decodeAndDecrypt(byteArrayOf(), 0x5c),
        decodeAndDecrypt(byteArrayOf(), 0x73),
        decodeAndDecrypt(byteArrayOf(), 0xcd),
        StringDecoder.decode(byteArrayOf(), 0x5e)
    )

    @JvmField
    val compassShortNames: Array<String> = arrayOf(
        StringDecoder.decode(byteArrayOf(), 0xf7),
        StringDecoder.decode(byteArrayOf(), 0x3f),
        decodeAndDecrypt(byteArrayOf(), 0x66),
        decodeAndDecrypt(byteArrayOf(), 0x8c),
        decodeAndDecrypt(byteArrayOf(), 0xd1),
        decodeAndDecrypt(byteArrayOf(), 0x33),
        StringDecoder.decode(byteArrayOf(), 0xc6)
    )

    @JvmField
    val bearingRanges: List<ClosedFloatingPointRange<Float>> = listOf(
        0.0f..15.0f,
        15.0f..75.0f,
        75.0f..105.0f,
        105.0f..165.0f,
        165.0f..195.0f,
        195.0f..255.0f,
        255.0f..285.0f,
        285.0f..345.0f,
        345.0f..360.0f
    )

    // Picks one of six labels by value band; anything outside 0..300 gets the last one.
    fun getCategoryLabel(degrees: Int): String {
        val labels: Array<String> = compassShortNames
        // Example: 120 falls in 101..150 giving index 2; negative values and values above 300 give
        // 5, so the seventh entry of compassShortNames is never chosen.
        val index = when (degrees) {
            in 0..50 -> 0
            in 51..100 -> 1
            in 101..150 -> 2
            in 151..200 -> 3
            in 201..300 -> 4
            else -> 5
        }
        return labels[index]
    }

    // Binary search over the sorted bearing ranges.
    fun getCompassName(bearing: Float): String {
        var start = 0
        var end: Int = bearingRanges.lastIndex
        while (start <= end) {
            // Midpoint without overflow. Neighbouring ranges share endpoints, so 15.0 first probes
            // index 4 (165..195), moves end to 3, then hits index 1 (15..75) rather than 0.
            val i = ((end - start) shr 1) + start
            val range = bearingRanges.get(i)
            when {
                range.contains(bearing) -> return "${compassExtraNames[i]}风"
                bearing < range.start -> end = i - 1
                else -> start = i + 1
            }
        }
        // Reached for bearings outside 0..360 and for NaN, which matches no range and fails every
        // less-than test.
        return StringDecoder.decode(byteArrayOf(), 0x09)
    }
}
