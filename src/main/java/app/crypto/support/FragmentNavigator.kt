/*
 * Runs fragment transactions on a given FragmentManager and logs each one through Logger3 with the
 * fragment and, for replacements, the container id. Plain replacement delegates to
 * replaceFragmentAnimated, which shows a fragment that is already added instead of replacing it.
 * Commits use commitAllowingStateLoss, so they do not throw after state is saved, but the change
 * may be lost if that state is restored.
 */
package app.crypto.support

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.codec.decodeAndDecrypt
import app.decrypt.BuilderStringDecryptor
import app.log.core.Logger3
import com.runtime.strings.codec.StringDecoder

object FragmentNavigator {

    @JvmField
    val TAG = StringDecoder.decode(byteArrayOf(), 21)

    fun replaceFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        containerId: Int,
        tag: String = ""
    ) {
        val builder = StringBuilder()
            .append(StringDecoder.decode(byteArrayOf(), 250))
            .append(fragment)
        Logger3.log(
            TokenStore.instance,
            decodeAndDecrypt(byteArrayOf(), 228),
            BuilderStringDecryptor.TextBuilder.finishWithInt(byteArrayOf(), 253, builder, containerId)
        )
        // Zero animation ids skip setCustomAnimations, so this replacement runs without animation.
        replaceFragmentAnimated(fragmentManager, fragment, containerId, tag, 0, 0)
    }

    fun replaceFragmentAnimated(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        containerId: Int,
        tag: String = "",
        enterAnim: Int = 0,
        exitAnim: Int = 0
    ) {
        val builder = StringBuilder()
            .append(StringDecoder.decode(byteArrayOf(), 232))
            .append(fragment)
        Logger3.log(
            TokenStore.instance,
            StringDecoder.decode(byteArrayOf(), 71),
            BuilderStringDecryptor.TextBuilder.buildWithInt(byteArrayOf(), 12, builder, containerId)
        )
        val transaction = fragmentManager.beginTransaction()
        // Animations only apply to operations added after this call
        if (enterAnim != 0 && exitAnim != 0) {
            // Set only when both ids are nonzero; passing 5 and 0 gives no animation at all.
            transaction.setCustomAnimations(enterAnim, exitAnim)
        }
        when {
            // An already-added fragment is just shown; its container and tag stay as they were,
            // and other fragments in the container are not hidden.
            fragment.isAdded -> transaction.show(fragment)
            // An empty tag replaces without registering a tag, so findFragmentByTag cannot find
            // this fragment later.
            tag.isEmpty() -> transaction.replace(containerId, fragment)
            else -> transaction.replace(containerId, fragment, tag)
        }
        transaction.commitAllowingStateLoss()
    }

    fun removeFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        Logger3.log(
            TokenStore.instance,
            decodeAndDecrypt(byteArrayOf(), 120),
            StringDecoder.decode(byteArrayOf(), 190) + fragment
        )
        val transaction = fragmentManager.beginTransaction()
        // A fragment that is not added produces no commit, and the begun transaction is dropped.
        if (fragment.isAdded) {
            transaction.remove(fragment)
            transaction.commitAllowingStateLoss()
        }
    }
}
