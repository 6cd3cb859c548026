package app.network.model

/**
 * List<String> 的TypeToken
 */
class StringListTypeToken : com.google.gson.reflect.TypeToken<List<String>>()
