/*
 * Hosts a single fragment resolved during the permission check. loadFragment first asks
 * RouteStore.router for it by a decoded key. If that fails, it instantiates a class named in this
 * activity's manifest meta-data and logs how long that fallback took. onCreate routes both the
 * toolbar and system back to goBack, closes the page when hasPermission is false, and otherwise
 * puts currentFragment into containerId, so nothing is shown unless loadFragment has already set
 * it.
 */
package com.app.shell

import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.codec.builder.impl.BuilderStringDecryptor
import app.codec.text.cipher.impl.StringCipher
import app.core.CachedViewActivity
import tasks.serial.RouteStore
import app.util.log.Logger2
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.main.R
import com.common.text.codec.StringDecoder

@Route(path = "/base/page/container")
open class BasePageContainerActivity : CachedViewActivity() {
    /**
     * Readable by anyone, but only loadFragment assigns it; it stays null until a lookup yields a
     * Fragment.
     */
    var currentFragment: Fragment? = null
        private set

    companion object {
        @JvmField
        val pageKey = StringCipher.decodeAndDecrypt(byteArrayOf(), 103)
        @JvmField
        val fragmentKey = StringDecoder.decode(byteArrayOf(), 22)
    }

    /**
     * Defaults to the window's content root. Change it before onCreate commits, or the fragment
     * lands in the default container.
     */
    var containerId: Int = android.R.id.content

    override fun checkPermissions(): Boolean {
        loadFragment()
        // True only when one of the two lookups produced a Fragment. A router result of another
        // type becomes null through the as? cast.
        return currentFragment != null
    }

    private fun loadFragment() {
        // Read once on its own before the lookup below.
        RouteStore.router
        currentFragment = RouteStore.router.find(StringDecoder.decode(byteArrayOf(), 226)) as? Fragment

        if (currentFragment == null) {
            val tag = StringDecoder.decode(byteArrayOf(), 165)
            val start = System.currentTimeMillis()
            val pkgManager = this.packageManager
            // Any failure to read the activity info becomes null, so the fallback ends with no
            // fragment instead of throwing.
            val activityInfo: ActivityInfo? = try {
                val componentName = ComponentName(this, this::class.java)
                pkgManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
            } catch (e: Exception) {
                null
            }
            val cls = activityInfo?.metaData?.getString(StringDecoder.decode(byteArrayOf(), 238))
            if (!cls.isNullOrEmpty()) {
                try {
                    // Needs a public no-argument constructor. A reflection error or a class that
                    // is not a Fragment leaves currentFragment null.
                    currentFragment = Class.forName(cls).getConstructor()?.newInstance() as? Fragment
                } catch (e: Exception) {}
            }
            // Milliseconds spent on the fallback, logged whether or not it found a fragment. The
            // message is '[', the tag, decrypted text carrying the elapsed time, and a decoded
            // suffix.
            val elapsed = System.currentTimeMillis() - start
            val logger = Logger2.forTag(StringDecoder.decode(byteArrayOf(), 246))
            val builder = StringBuilder()
            builder.append('[')
            builder.append(tag)
            BuilderStringDecryptor.appendDecrypted(byteArrayOf(), 248, builder, elapsed)
            logger.write(builder.append(StringDecoder.decode(byteArrayOf(), 147)).toString())
        }
    }

    override fun initContent() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<Toolbar>(R.id.doz)?.setNavigationOnClickListener { goBack() }
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })

        if (!hasPermission) {
            closePage()
            return
        }

        currentFragment?.let { fragment ->
            supportFragmentManager.beginTransaction().apply {
                // The fragment's class name serves as its tag, and commit schedules the
                // transaction rather than running it at once.
                replace(containerId, fragment, fragment::class.java.name)
                commit()
            }
        }
    }

    private fun goBack() {
        // Back pops one fragment entry while any are stacked and finishes the activity only when
        // none remain.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

}
