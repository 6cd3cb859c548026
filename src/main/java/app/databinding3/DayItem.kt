/*
 * Holds one cell's optional date and label; toString wraps both in decrypted text fragments.
 */
package app.databinding3

import app.codec.text.string.cipher.StringCipher
import java.util.Date

data class DayItem(
    val date: Date?,
    val label: String
) {
    override fun toString(): String {
        return StringCipher.decrypt(byteArrayOf(),4) + date + StringCipher.decrypt(byteArrayOf(),157) + label + ')'
    }
}
