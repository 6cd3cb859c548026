package shared.json.holder

import com.google.gson.Gson

/** The Gson instance shared across the app (first the UI's, [app.ui.util.GsonHolder]); the start-up replaces it with its configured one. */
object GsonHolder {
    @JvmStatic
    var gson: Gson = app.ui.util.GsonHolder.gson
}
