/*
 * Holds the fields of one navigation request. Only pending can change after construction, and it
 * starts false. The text form of extra comes from TypedValue2's own toString.
 */
package app.navigation.request

import android.content.Intent
import app.codec.decodeAndDecrypt
import com.strings.codec.util.StringDecoder

data class NavigationRequest(
    val action: String,
    val data: String,
    val title: String,
    val extra: TypedValue2,
    val intent: Intent,
    val clearStack: Boolean,
    val tag: String,
    val label: String,
    var pending: Boolean = false
) {
    override fun toString(): String {
        // A label decoded at call time goes before each field, and the output ends with a closing
        // parenthesis after pending.
        return "${decodeAndDecrypt(byteArrayOf(), 248)}$action" +
            "${decodeAndDecrypt(byteArrayOf(), 223)}$data" +
            "${StringDecoder.decode(byteArrayOf(), 120)}$title" +
            "${StringDecoder.decode(byteArrayOf(), 29)}$extra" +
            "${StringDecoder.decode(byteArrayOf(), 225)}$intent" +
            "${StringDecoder.decode(byteArrayOf(), 77)}$clearStack" +
            "${StringDecoder.decode(byteArrayOf(), 115)}$tag" +
            "${decodeAndDecrypt(byteArrayOf(), 69)}$label" +
            "${StringDecoder.decode(byteArrayOf(), 136)}$pending)"
    }
}
