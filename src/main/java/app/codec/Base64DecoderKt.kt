/*
 * Decodes Base64-style text bytes into raw bytes through a lookup table indexed by byte value,
 * then passes those bytes and the integer key to StringDecoder.decrypt and returns its result.
 * Table values from zero up are six-bit digits, -1 marks a character to skip, -2 marks padding,
 * and any other negative value marks malformed input. A step counter tracks the position inside
 * the current group of four. Whole groups take a fast path, and everything else is handled one
 * character at a time.
 */
package app.codec

import app.codec.table.RouteFactory
import com.app.crypto.strings.StringDecoder

fun decodeAndDecrypt(src: ByteArray, str: Int): String {
    val srcLen = src.size
    val offset = 0
    var byteOffset = 0
    var state = 0
    // Four characters give at most three bytes, so srcLen 8 reserves 6; skipped or padding
    // characters leave the tail unused, and it is trimmed at the end.
    val length = (srcLen * 3) / 4
    val result = ByteArray(length)
    val chars = RouteFactory.decodeTable
    // sixBits counts digits in the current group (0 to 3), while 4 and 5 mean padding has been
    // seen; slotCount accumulates the digit bits.
    var sixBits = 0
    var slotCount = 0
    // false marks malformed input
    var errorState: Boolean? = null
    loop@ while (byteOffset < srcLen + offset) {
        val d: Int
        // Fast path: a whole group of four characters holding no padding or skipped character
        if (sixBits == 0 && byteOffset + 4 <= srcLen + offset) {
            slotCount = chars[src[byteOffset].toInt() and 255] shl 18 or
                    (chars[src[byteOffset + 1].toInt() and 255] shl 12) or
                    (chars[src[byteOffset + 2].toInt() and 255] shl 6) or
                    chars[src[byteOffset + 3].toInt() and 255]
            // A negative table value keeps the sign bit after shifting, so any skip, pad or
            // invalid character makes the sum negative and falls through to the slow path.
            if (slotCount >= 0) {
                result[state + 2] = slotCount.toByte()
                result[state + 1] = (slotCount shr 8).toByte()
                result[state] = (slotCount shr 16).toByte()
                state += 3
                byteOffset += 4
                continue
            }
        }
        var b = byteOffset + 1
        d = chars[src[byteOffset].toInt() and 255]
        var idx: Int
        when (sixBits) {
            0 -> if (d >= 0) {
                sixBits++
                slotCount = d
            } else if (d != -1) {
                errorState = false
                break@loop
            }

            1 -> if (d >= 0) {
                sixBits++
                slotCount = d or (slotCount shl 6)
            } else if (d != -1) {
                errorState = false
                break@loop
            }

            2 -> {
                if (d >= 0) {
                    sixBits++
                    slotCount = d or (slotCount shl 6)
                } else {
                    if (d != -2) {
                        if (d != -1) {
                            errorState = false
                            break@loop
                        }
                    } else {
                        sixBits = 4
                        // Two digits hold 12 bits, and shifting right by 4 keeps the 8 data bits:
                        // digits 16 and 16 give 1040, which becomes byte 65.
                        result[state] = (slotCount shr 4).toByte()
                        state++
                    }
                }
            }

            3 -> if (d >= 0) {
                slotCount = slotCount shl 6 or d
                sixBits = slotCount
                result[state + 2] = sixBits.toByte()
                result[state + 1] = (sixBits shr 8).toByte()
                result[state] = (sixBits shr 16).toByte()
                state += 3
                sixBits = 0
            } else if (d == -2) {
                idx = state + 1
                // Three digits hold 18 bits, and shifts of 10 and 2 give the two data bytes; state
                // 5 then accepts only skipped characters.
                result[state] = (slotCount shr 10).toByte()
                state = idx + 1
                result[idx] = (slotCount shr 2).toByte()
                sixBits = 5
            } else if (d != -1) {
                errorState = false
                break@loop
            }

            // One pad after two digits must be followed by a second pad.
            4 -> if (d == -2) {
                sixBits++
            } else if (d != -1) {
                errorState = false
                break@loop
            }

            5 -> if (d != -1) {
                errorState = false
                break@loop
            }
        }
        byteOffset = b
    }

    // When input ends without padding, two or three leftover digits still emit one or two bytes,
    // while a lone digit or a missing second pad is malformed.
    if (errorState == null) {
        when (sixBits) {
            1, 4 -> errorState = false

            2 -> {
                var idx = state + 1
                result[state] = (slotCount shr 4).toByte()
                state = idx
            }

            3 -> {
                var idx = state + 1
                result[state] = (slotCount shr 10).toByte()
                state = idx + 1
                result[idx] = (slotCount shr 2).toByte()
            }
        }
    }
    if (errorState == false) {
        throw IllegalArgumentException("")
    }

    // copyOf trims the buffer to the bytes actually written.
    return StringDecoder.decrypt(if (state != result.size) result.copyOf(state) else result, str)
}
