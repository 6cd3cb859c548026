/*
 * Hosts a web page screen made of two fragments, one in a top container and one in a bottom
 * container, and is opened through the "/pipe/page/web" route. onCreate first takes pending route
 * parameters from the shared RouteStore, applies them to this activity and stores them under a
 * second key. When no parameters are pending, it finishes the activity instead. Only after that
 * are both fragments looked up by route and shown. File chooser results reach the lazily created
 * WebViewModel through onActivityResult.
 */
package com.web

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.cxt.bdjyyb.R
import com.util.text.codec.StringDecoder
import lib.crypto.text.strings.impl.StringCipher
import app.core.BaseViewCacheFragment
import app.core.CachedViewActivity
import tasks.serial.RouteStore
import app.module.web.WebRouter
import app.module.web.WebViewModel
import app.router.core.api.launcher.ArouterApi

@Route(path = "/pipe/page/web")
class WebPageActivity : CachedViewActivity() {

    private val topContainerId = R.id.top_container
    private val bottomContainerId = R.id.bottom_container

    @JvmField var pageTitle: String = ""
    @JvmField var pageUrl: String = ""
    @JvmField var pageTag: String = ""
    @JvmField var sessionKey: String = StringDecoder.decode(byteArrayOf(), 244)
    @JvmField var loaded = false

    /**
     * Created on the first getViewModel() call and scoped to this activity, so the same instance
     * survives configuration changes. NewInstanceFactory needs WebViewModel to have a no-argument
     * constructor.
     */
    private val viewModel: Lazy<WebViewModel> = lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(WebViewModel::class.java)
    }
    private fun getViewModel() = viewModel.value


    private fun showFragment(fragment: BaseViewCacheFragment, containerId: Int) {
        // replace drops whatever fragment the container already held. commit only schedules the
        // transaction, so the fragment is attached later on the main thread, not before
        // showFragment returns.
        supportFragmentManager.beginTransaction().apply {
            replace(containerId, fragment)
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is handed on, whatever its request code, and the view model decides whether
        // it belongs to a file chooser.
        getViewModel().onFileChooserResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RouteStore.get()
        val routeKey = StringCipher.decodeAndDecrypt(byteArrayOf(), 9)
        // Without pending route parameters there is nothing to show.
        RouteStore.get().get(routeKey).let {
            if (it is WebRouter.RouteParams) it.applyToIntent(this)
            else {
                finish()
                // Returning here skips the fragment setup below, so a finishing activity never
                // builds its two panes.
                return
            }
            RouteStore.get().put(StringDecoder.decode(byteArrayOf(), 138), it)
        }
        // The navigation() result is cast with as, so a route that yields anything other than a
        // BaseViewCacheFragment throws ClassCastException here.
        val topFragment = ArouterApi.getInstance().build(StringDecoder.decode(byteArrayOf(), 87)).navigation() as BaseViewCacheFragment
        val bottomFragment = ArouterApi.getInstance().build(StringDecoder.decode(byteArrayOf(), 133)).navigation() as BaseViewCacheFragment
        showFragment(topFragment, topContainerId)
        showFragment(bottomFragment, bottomContainerId)
    }

    override fun initContent() {
        setContentView(R.layout.activity_web_page)
    }
}
