/*
 * Shows a queue of splash ads, one for each place named in the start intent, and finishes once the
 * queue is empty. Navigator builds the intent. showNext takes the next place and hands it to
 * PreloadManager, and both callbacks it overrides call showNext again.
 */
package com.ads.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.dispatch.stub.DispatchStub
import app.filter.model.DownloadTask2
import app.lifecycle.bridge.PreloadManager

/** Shows the splash ads of the places it is started for, one after another, and closes after the last. */
class AdSplashActivity : AppCompatActivity() {

    private val pending = ArrayDeque<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringArrayExtra(EXTRA_PLACES)?.let { pending.addAll(it) }
        showNext()
    }

    private fun showNext() {
        val place = pending.removeFirstOrNull()
        // An empty queue, which includes a start without the extra, or an activity that is already
        // finishing ends the page instead of showing another ad.
        if (place == null || isFinishing) {
            finish()
            return
        }
        PreloadManager.getInstance().show(this, place, object : DispatchStub() {
            // closed
            override fun onCreate(task: DownloadTask2) = showNext()

            // not shown
            override fun onPause(task: DownloadTask2) = showNext()
        })
    }

    object Navigator {
        fun startActivity(context: Context, places: Array<out String>) {
            val intent = Intent(context, AdSplashActivity::class.java).putExtra(EXTRA_PLACES, arrayOf(*places))
            // A start from a context that is not an Activity needs the new-task flag.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    companion object {
        private val EXTRA_PLACES = AdSplashActivity::class.java.name + ".places"

        @JvmField
        val navigator = Navigator
    }
}
