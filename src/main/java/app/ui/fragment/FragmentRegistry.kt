/*
 * Builds a map from route id to RouteItem once, when the object is first used, and resolves a tag
 * to a Fragment by navigating to that item's route name. getFragment shares a reference object
 * with a FragmentLoadCallback, then casts whatever the callback stored.
 */
package app.ui.fragment

import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import app.fragment.FragmentLoader
import app.fragment.Log2
import app.main.common.route.RouteItem
import app.codec.text.cipher.strings.TextCipher
import app.core.context.AppFacade
import com.guard.strings.codec.StringDecoder
import kotlin.jvm.internal.Ref

object FragmentRegistry {
    @JvmField
    val cache = ArrayMap<Any, RouteItem>()

    init {
        AppFacade.forClass(RouteItem::class.java).getAll()
            .forEach {
                val tag = it.getId()
                cache[tag] = it
                Log2.logTaggedWarning(
                    StringDecoder.decrypt(byteArrayOf(), 142), StringDecoder.decrypt(byteArrayOf(), 104) + tag
                )
            }
        TextCipher.decodeAndDecrypt(byteArrayOf(), 203)
    }

    // Resolves the fragment registered under the tag by navigating to its route
    fun getFragment(tag: Any): Fragment? {
        val route = cache[tag]
        val fragment = route?.getRouteName()
        val result = Ref.ObjectRef<Any?>()
        try {
            // An unknown tag or an empty route name is logged and returns null without navigating.
            if (fragment.isNullOrEmpty()) {
                Log2.logTagged(
                    TextCipher.decodeAndDecrypt(byteArrayOf(), 237),
                    TextCipher.decodeAndDecrypt(byteArrayOf(), 249) + tag
                )
                return null
            }
            AppFacade.parseUri(fragment)
                .navigate(FragmentLoader.getApplication(), FragmentLoadCallback(tag, fragment, result))
            // This is null if the callback stored nothing, and a non-Fragment value throws
            // ClassCastException, which the catch below handles.
            return result.element as Fragment?
        } catch (it: Exception) {
            // Any exception from parsing, navigating or the cast is logged with its message, and
            // the method then falls through to return null.
            Log2.logTagged(
                StringDecoder.decrypt(byteArrayOf(), 205),
                StringDecoder.decrypt(byteArrayOf(), 189) + it.message
            )
        }
        return null
    }
}
