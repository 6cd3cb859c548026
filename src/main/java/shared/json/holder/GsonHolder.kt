package shared.json.holder

import com.google.gson.Gson

/** The Gson instance shared across the app; the start-up replaces it with its configured one. */
object GsonHolder {
    @JvmStatic
    var gson: Gson = Gson()
}
