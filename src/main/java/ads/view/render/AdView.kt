package ads.view.render

import android.view.ViewGroup
import app.info.ResultCallback

/** Renders an ad into its host and tells whether it was shown. */
interface AdView {
    fun showConsumer(host: ViewGroup, consumer: ResultCallback<Boolean>)
}
