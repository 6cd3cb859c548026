package app.network.model

/**
 * List<String> 的TypeToken
 */
class StringListTypeToken : O0000.oO00O000.O0000.O0000.ooO0OOoO<List<String>>()
