/*
 * Hosts one fragment picked by a string extra on the launching intent, under a title bar whose
 * text, text and back-button tint, and background color come from other extras. onCreate reads
 * those extras and wires the back button to onBackPressed. Only on a fresh start (no saved state)
 * does it ask FragmentLoader for the fragment and add it to R.id.igu; if no fragment comes back,
 * popFragmentOrFinish runs. runWithCallback and runWithSecondaryCallback hand PreloadManager a
 * DispatchStub that runs the caller's callback. findCachedView memoizes view lookups in viewCache
 * until clearViewCache empties it.
 */
package com.ixdetec

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import app.codec.text.cipher.impl.decodeAndDecrypt
import app.dispatch.stub.DispatchStub
import app.lifecycle.bridge.PreloadManager
import app.databinding.layout.BindingMarker
import app.core.ui.viewmodel.BaseViewModel as AdResponseBase
import app.items.BaseBindingActivity
import app.filter.model.DownloadTask2
import app.ui.page.host.databinding.FragmentHostBinding
import app.fragment.FragmentLoader

import com.cxt.bdjyyb.R
import com.text.codec.core.StringDecoder

class FragmentHostActivity : BaseBindingActivity<FragmentHostBinding, AdResponseBase>(), BindingMarker {

    companion object {
        @JvmField
        val LoadCityCoroutine = StringDecoder.decode(byteArrayOf(), 130)
        @JvmField
        val powerConnected = StringDecoder.decode(byteArrayOf(), 34)
        @JvmField
        val spillDeferredD = StringDecoder.decode(byteArrayOf(), 43)
        @JvmField
        val spillDeferredA = decodeAndDecrypt(byteArrayOf(), 243)
        @JvmField
        val selfLaunchAd = StringDecoder.decode(byteArrayOf(), 59)

        private fun onCloseClicked(activity: FragmentHostActivity, view: View) {
            activity.onBackPressed()
        }
    }

    /**
     * The stub calls the callback from both onPause and onCreate, so it runs once per such call
     * and twice if both fire.
     */
    private fun runWithCallback(callback: Function0<Unit>) {
        PreloadManager.getLazyInstance().show(this, StringDecoder.decode(byteArrayOf(), 60), object : DispatchStub() {
            override fun onPause(task: DownloadTask2) {
                super.onPause(task)
                callback()
            }

            override fun onCreate(task: DownloadTask2) {
                super.onCreate(task)
                callback()
            }
        })
    }

    private fun runWithSecondaryCallback(callback: Function0<Unit>) {
        PreloadManager.getLazyInstance().show(this, decodeAndDecrypt(byteArrayOf(), 202), object : DispatchStub() {
            override fun onPause(task: DownloadTask2) {
                super.onPause(task)
                callback()
            }

            override fun onCreate(task: DownloadTask2) {
                super.onCreate(task)
                callback()
            }
        })
    }

    /**
     * In onCreate's fresh-start path nothing has been added yet, so the back stack is empty and
     * the activity finishes.
     */
    private fun popFragmentOrFinish() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            return
        }
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to an empty title when the extras bundle or the key is missing.
        binding.titleText.text = intent.extras?.getString(decodeAndDecrypt(byteArrayOf(), 97), "") ?: ""

        // getInt with a default never returns null, so the color is applied whenever extras exist;
        // the default -1 is 0xFFFFFFFF, opaque white.
        intent.extras?.getInt(decodeAndDecrypt(byteArrayOf(), 148), -1)?.let {
            binding.titleText.setTextColor(it)
            binding.backButton.imageTintList = ColorStateList.valueOf(it)
        }

        // Colors the first child of the content frame, which is the inflated layout root;
        // R.color.a5e is used when the key is absent.
        intent.extras?.getInt(decodeAndDecrypt(byteArrayOf(), 106), getColor(R.color.a5e))?.let {
            findViewById<View>(android.R.id.content)
                .let { root -> if (root is ViewGroup) root.getChildAt(0) else null }
                ?.setBackgroundColor(it)
        }

        binding.backButton.setOnClickListener { view: View -> onCloseClicked(this, view) }
        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a duplicate.
        if (savedInstanceState == null) {
            // The !! throws if this extra is missing, so every launcher must supply it.
            intent.getStringExtra(StringDecoder.decode(byteArrayOf(), 47))!!.let { type ->
                FragmentLoader.loadFragment(this, type)?.let {
                    supportFragmentManager.beginTransaction().add(R.id.igu, it).commit()
                } ?: run {
                    popFragmentOrFinish()
                }
            }
        }
    }

    @JvmField
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    // Caches view lookups by id
    override fun findCachedView(id: Int): View? {
        // When findViewById returns null, the inner return exits without storing anything, so
        // missing ids are looked up again on each call.
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }
}
