/*
 * Wraps a Context so route navigation goes through the shared ArouterApi instance, applying a
 * caller's Postcard configuration before launching with the wrapped context.
 */
package app.nav.fragment2

import android.content.Context
import android.content.ContextWrapper
import app.router.core.api.launcher.ArouterApi
import com.alibaba.android.arouter.facade.Postcard

class ArouterContext(context: Context) : ContextWrapper(context) {
    val router: ArouterApi = ArouterApi.getInstance()

    inline fun navigate(path: String, builder: Postcard.() -> Unit): Any? {
        val postcard = router.build(path)
        builder(postcard)
        return postcard.navigation(baseContext)
    }
}
