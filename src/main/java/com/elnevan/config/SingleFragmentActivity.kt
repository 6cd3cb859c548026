package com.elnevan.config

import android.os.Bundle
import app.codec.strings.text.cipher.decodeAndDecrypt
import app.core.ads.listener.AdShowListener
import app.lifecycle.bridge.PreloadManager
import app.core.model.ad.info.data.entity.AdInfo
import app.core.page.host.databinding.ActivityContainerBinding
import app.fragment.launcher.FragmentLauncher
import app.core.ui.ActivityMarker
import app.core.ui.base.AdResponseBase
import app.items.BaseBindingActivity
import app.lifecycle2.AppManager
import com.qq.e.base.IBase
import com.text.decode.impl.StringDecoder

class SingleFragmentActivity : BaseBindingActivity<ActivityContainerBinding, AdResponseBase>(), IBase, ActivityMarker {

    companion object {
        @JvmField
        val fragmentTag: String = decodeAndDecrypt(byteArrayOf(), 78)
        @JvmField
        val extraKey = StringDecoder.decode(byteArrayOf(), 184)
    }

    // Shows the ad, then runs the given action whether it was dismissed or failed
    private fun showAdThen(function: () -> Unit) {
        PreloadManager.getLazyInstance().show(this, StringDecoder.decode(byteArrayOf(), 194), object : AdShowListener() {
            override fun onDismissed(ad: AdInfo) {
                super.onDismissed(ad)
                function()
            }

            override fun onFailed(ad: AdInfo) {
                super.onFailed(ad)
                function()
            }
        })
    }

    private fun popBackStackOrFinish() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            val tag = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), 228))
            val fragment = tag?.let { FragmentLauncher.createFragment(this, it) }
            if (fragment != null) {
                AppManager.showFragment(this, fragment)
            } else {
                popBackStackOrFinish()
            }
        }
    }
}
