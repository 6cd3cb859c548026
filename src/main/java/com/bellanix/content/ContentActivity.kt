/*
 * Opens a content route in its own full-screen page and passes each result the route reports to
 * the callback given at start. startActivity keeps that callback in a static map keyed by the
 * route's url and puts only the url in the intent. onCreate looks the callback up again, and a
 * closed or failed result removes it and finishes the page.
 */
package com.bellanix.content

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.filter.model.AdPredicate
import app.filter.model.DownloadTask2
import app.info.ResultCallback
import app.page.base.Tagged
import app.sdk.core.ads.service.RouteFactory
import java.io.Serializable

/** Full-screen host of a content route: opens the route in itself, reports each state and closes with it. */
class ContentActivity : FragmentActivity() {

    data class ContentParams(val url: String) : Serializable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = intent.getSerializableExtra(EXTRA_PARAMS) as? ContentParams
        // Without params there is no route to open, so the page closes at once.
        if (params == null) {
            finish()
            return
        }
        val callback = pending[params.url]
        RouteFactory.getInstance().openTab(params.url, this, this) { result ->
            callback?.accept(result)
            if (result.meta == AdPredicate.CLOSED || result.meta == AdPredicate.FAILED) {
                pending.remove(params.url)
                finish()
            }
        }
    }

    companion object {
        private const val EXTRA_PARAMS = "content_params"
        private val pending = HashMap<String, ResultCallback<Tagged<DownloadTask2>>>()

        fun startActivity(context: Context, params: ContentParams, callback: ResultCallback<Tagged<DownloadTask2>>) {
            // Two starts with the same url share one slot, so the later callback replaces the
            // earlier one.
            pending[params.url] = callback
            val intent = Intent(context, ContentActivity::class.java).putExtra(EXTRA_PARAMS, params)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
