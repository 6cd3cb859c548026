package common.serializer

import com.google.gson.Gson

/** The app's one JSON serializer. */
object SerializerProvider {
    private val gson by lazy { Gson() }

    @JvmStatic
    fun get(): Gson = gson
}
