/*
 * Maps a menu key to a ready-to-show MenuEntry built from app resources. Each recognized key pairs
 * a fixed icon with a localized title and subtitle.
 */
package app.agreement.dialog

import app.core.AppHolder
import app.support.codec.text.cipher.StringCipher
import com.cxt.bdjyyb.R
import com.textguard.runtime.decoder.StringDecoder

object MenuItemFactory {
    fun createItem(key: String): MenuEntry {
        val app = AppHolder.getApplication()
        // Branches are compared top to bottom and the first decoded key equal to the input wins.
        // Any other key still gets an entry, with icon 0 and blank texts, carrying the same key.
        return when (key) {
            StringDecoder.decode(byteArrayOf(), 61) -> MenuEntry(R.mipmap.c9h, app.getString(R.string.qqg), app.getString(R.string.saj), key)
            StringCipher.decodeAndDecrypt(byteArrayOf(), 181) -> MenuEntry(R.drawable.ghg, app.getString(R.string.d20), app.getString(R.string.wu0), key)
            StringDecoder.decode(byteArrayOf(), 220) -> MenuEntry(R.drawable.px6, app.getString(R.string.j_), app.getString(R.string.ok7), key)
            else -> MenuEntry(0, "", "", key)
        }
    }
}
