package common.serializer

import app.ui.util.GsonHolder
import com.google.gson.Gson

/** The app's one JSON serializer: the first commit's shared Gson ([GsonHolder]). */
object SerializerProvider {
    @JvmStatic
    fun get(): Gson = GsonHolder.gson
}
