package com.sydario.trl

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import androidx.fragment.app.FragmentActivity
import app.about.fragment.AboutFragment
import app.core.AppHolder
import app.provider.ContextProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareFileProviderTest {

    // The app's holder keeps the process's first application; the share runs through it, so this test's start is put
    // there for the test and the first one put back after.
    private val holderField = AppHolder::class.java.getDeclaredField("provider").apply { isAccessible = true }
    private var kept: ContextProvider? = null

    @Before
    fun holdThisStart() {
        val app = RuntimeEnvironment.getApplication()
        val first = holderField.get(AppHolder) as ContextProvider
        kept = first
        holderField.set(AppHolder, object : ContextProvider {
            override fun getApplication(): Application = app
            override fun getContext(): Context = app
            override fun getGson() = first.gson
        })
    }

    @After
    fun putTheFirstBack() = holderField.set(AppHolder, kept)

    @Test
    fun theAboutPagesShareEntryHandsTheAppIconOnThroughTheManifestsFileProvider() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AboutFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.binding.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()

        // the first of the last three entries (share icon, version, info) shares the app's icon
        list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 3)!!.itemView.performClick()

        val chooser = shadowOf(activity.application).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.cxt.bdjyyb.fileprovider", uri.authority)
        // the provider finds the file the share wrote (name and size)
        activity.contentResolver.query(uri, null, null, null, null)!!.use { row ->
            assertTrue(row.moveToFirst())
            assertEquals("share_icon.png", row.getString(row.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
            assertTrue(row.getLong(row.getColumnIndexOrThrow(OpenableColumns.SIZE)) > 0)
        }
    }
}
