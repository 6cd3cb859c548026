/*
 * Activity whose title, header and footer visibility, back-icon tint and background colour come
 * from page settings read from its launching intent. Its body is a fragment loaded from the
 * settings' subtitle and added to its container on first creation; if none loads, it pops its back
 * stack or finishes.
 */
package com.evnovo

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.codec.strings.text.cipher.decodeAndDecrypt
import app.core.page.host.databinding.ToolbarBinding
import app.fragment.FragmentLoader
import app.pageconfig.fromIntent
import app.core.ui.viewmodel.BaseViewModel as AdResponseBase
import app.items.BaseBindingActivity
import com.cxt.bdjyyb.R

class ToolbarActivity : BaseBindingActivity<ToolbarBinding, AdResponseBase>() {

    companion object {
        @JvmField
        val keyName = decodeAndDecrypt(byteArrayOf(), 185)
    }

    /**
     * Lazy, so the settings are read from the intent on first use in onCreate, once the activity
     * holds its intent.
     */
    private val presenter by lazy { fromIntent() }

    private fun popBackStackOrFinish() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(binding) {
            title.text = presenter.title
            footer.isVisible = presenter.showFooter
            navIcon.isVisible = presenter.showHeader
            navIcon.imageTintList = ColorStateList.valueOf(presenter.backgroundColor)
            // The toolbar's back icon takes the same path as the system back action.
            navIcon.setOnClickListener { onBackPressed() }
            // Colours the root view of the activity's content
            (findViewById<View>(android.R.id.content) as? ViewGroup)
                ?.getChildAt(0)?.setBackgroundColor(presenter.foregroundColor)
        }


        // Only on a fresh start; on recreation the fragment manager brings back the fragment added
        // earlier.
        if (savedInstanceState == null) {
            val fragment = FragmentLoader.loadFragment(this, presenter.subtitle)
            if (fragment != null) {
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.igu, fragment)
                    .commit()
            } else {
                // With no fragment to show, the back stack is popped or, when empty, the activity
                // closes.
                popBackStackOrFinish()
            }
        }
    }
}
