package common.serializer

import com.google.gson.Gson
import shared.json.holder.GsonHolder

/** The app's one JSON serializer: the shared Gson ([GsonHolder]) the first commit's AppProvider sets at start-up. */
object SerializerProvider {
    @JvmStatic
    fun get(): Gson = GsonHolder.gson
}
