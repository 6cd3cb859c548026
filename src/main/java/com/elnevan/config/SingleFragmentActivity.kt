/*
 * Hosts one fragment picked by a string extra in the launching intent. On a first creation it
 * reads the extra, asks FragmentLoader for the matching fragment and passes it to AppManager to
 * attach to this activity. If the extra is missing or no fragment comes back, the activity pops
 * its back stack or finishes.
 */
package com.elnevan.config

import android.os.Bundle
import app.codec.strings.text.cipher.decodeAndDecrypt
import app.dispatch.stub.DispatchStub as AdShowListener
import app.lifecycle.bridge.PreloadManager
import app.filter.model.DownloadTask2 as AdInfo
import app.core.page.host.databinding.ActivityContainerBinding
import app.fragment.FragmentLoader
import app.info.TrackedActivity as ActivityMarker
import app.core.ui.viewmodel.BaseViewModel as AdResponseBase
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

    // Shows the ad, then runs the given action whether it was dismissed (onCreate) or failed (onPause)
    private fun showAdThen(function: () -> Unit) {
        PreloadManager.getLazyInstance().show(this, StringDecoder.decode(byteArrayOf(), 194), object : AdShowListener() {
            override fun onCreate(ad: AdInfo) {
                super.onCreate(ad)
                function()
            }

            override fun onPause(ad: AdInfo) {
                super.onPause(ad)
                function()
            }
        })
    }

    /**
     * Pops the top back-stack entry when there is one; otherwise nothing is left to show, so the
     * activity closes.
     */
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

        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // earlier fragment itself and adding another would duplicate it.
        if (savedInstanceState == null) {
            val tag = intent.getStringExtra(StringDecoder.decode(byteArrayOf(), 228))
            // A missing extra leaves tag null, so the loader is skipped and fragment stays null.
            val fragment = tag?.let { FragmentLoader.loadFragment(this, it) }
            if (fragment != null) {
                AppManager.addFragment(this, fragment)
            } else {
                // Reached when no fragment could be built, so the activity does not stay open with
                // an empty container.
                popBackStackOrFinish()
            }
        }
    }
}
