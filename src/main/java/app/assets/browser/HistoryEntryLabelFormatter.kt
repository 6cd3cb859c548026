/*
 * Turns an ad scene into a one-line text label built from its name, value and type, with its tags
 * added when it has any. The object is itself the function from scene to text, so it can be passed
 * wherever such a mapping is expected. Both branches build the label with buildString.
 */
package app.assets.browser

import app.ads.config.AdSettings
import app.codec.StringCipher
import com.strings.codec.core.StringDecoder

object HistoryEntryLabelFormatter : (AdSettings.AdScene) -> CharSequence {

    /**
     * Returns each tag unchanged, so joinToString can take this object as its transform.
     */
    object IdentityStringMapper : (String) -> CharSequence {

        override fun invoke(value: String): CharSequence {
            return value
        }
    }


    override fun invoke(scene: AdSettings.AdScene): CharSequence {
        val tags = scene.tags
        // A null tag list and an empty one both take this branch, so neither adds a tag section.
        return if (tags.isNullOrEmpty()) {
            buildString {
                append(scene.name)
                append(":")
                append(scene.value)
                append(StringCipher.decodeAndDecrypt(byteArrayOf(), 44))
                append(scene.type)
                append("]")
            }
        } else {
            buildString {
                append(scene.name)
                append(':')
                append(scene.value)
                append(StringDecoder.decode(byteArrayOf(), 131))
                append(scene.type)
                append(StringDecoder.decode(byteArrayOf(), 24))
                append(
                    tags.joinToString(
                        separator = StringCipher.decodeAndDecrypt(byteArrayOf(), 171),
                        transform = IdentityStringMapper
                    )
                )
                append(')')
            }
        }
    }

}
