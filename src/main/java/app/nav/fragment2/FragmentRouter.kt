/*
 * Builds ARouter postcards through the ArouterApi singleton, casts navigation results to fragment
 * types, and reads or writes RouteStore entries. The fragment-passing helpers obtain a Fragment,
 * put it into RouteStore under a decoded key, and only then navigate to the target path.
 * ArouterContext variants navigate with its base context, while the deprecated ArouterApi variants
 * pass no context.
 */
package app.nav.fragment2

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.codec.string.core.crypto.decodeAndDecrypt
import tasks.serial.RouteStore
import app.router.core.api.launcher.ArouterApi
import com.alibaba.android.arouter.facade.Postcard
import com.codec.text.util.StringDecoder

fun Fragment.arouterContext(): ArouterContext = ArouterContext(requireActivity())

fun Context.arouterContext(): ArouterContext = ArouterContext(this)

fun withRouteStore(block: (RouteStore) -> Unit) {
    block(RouteStore.get())
}

fun arouter(): ArouterApi = ArouterApi.getInstance()

inline fun <reified T : Fragment> ArouterApi.navigateForFragment(path: String, builder: Postcard.() -> Unit): T? {
    val postcard = ArouterApi.getInstance().build(path)
    postcard.builder()
    // The safe cast yields null when navigation returns nothing or an object that is not a T,
    // rather than throwing.
    return postcard.navigation() as? T
}

inline fun <reified T : Fragment> ArouterApi.navigateForFragment(path: String): T? {
    return ArouterApi.getInstance().build(path).navigation() as? T
}

inline fun <reified T> RouteStore.getValue(key: Any): T? {
    // Reads through RouteStore.get() rather than the receiver; a missing key or a value of another
    // type gives null.
    return RouteStore.get().get(key) as? T
}

// Reads the value stored under the key and stores it again when present
fun <T> RouteStore.refreshValue(key: Any): T? {
    val store = RouteStore.get()
    val value = store.get(key)
    if (value != null) {
        store.put(key, value)
    }
    // Unchecked cast: a wrong-typed value is not caught here but fails later, where the caller
    // uses it as T.
    return value as T?
}

fun Postcard.withExtras(block: Bundle.() -> Unit): Postcard {
    extras.block()
    return this
}

@Deprecated("使用[ArouterContext]来跳")
fun ArouterApi.navigateWithFragment(targetPath: String, fragmentPath: String) {
    // Stops silently, storing nothing and not navigating, when the fragment route does not yield a
    // Fragment.
    val targetFragment = ArouterApi.getInstance().build(fragmentPath).navigation() as? Fragment ?: return
    RouteStore.get().put(decodeAndDecrypt(byteArrayOf(), 78), targetFragment)
    ArouterApi.getInstance().build(targetPath).navigation()
}

@Deprecated("使用[ArouterContext]来跳")
fun ArouterApi.addFragmentAndNavigate(
    path: String,
    create: () -> Fragment
) {
    val targetFragment = create()
    RouteStore.get().put(StringDecoder.decode(byteArrayOf(), 232), targetFragment)
    ArouterApi.getInstance().build(path).navigation()
}

fun ArouterContext.navigateWithFragment(targetPath: String, fragmentPath: String) {
    val targetFragment = ArouterApi.getInstance().build(fragmentPath).navigation() as? Fragment ?: return
    RouteStore.get().put(decodeAndDecrypt(byteArrayOf(), 196), targetFragment)
    val postcard = router.build(targetPath)
    postcard.navigation(baseContext)
}

fun ArouterContext.addFragmentAndNavigate(
    path: String,
    create: () -> Fragment
) {
    val targetFragment = create()
    RouteStore.get().put(decodeAndDecrypt(byteArrayOf(), 254), targetFragment)
    val postcard = router.build(path)
    postcard.navigation(baseContext)
}
