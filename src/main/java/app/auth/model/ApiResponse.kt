package app.auth.model

/** A server answer: its code, message and data (data only when it succeeded). */
class ApiResponse<T>(val code: Int, val message: String?, val data: T?) {
    val isSuccess: Boolean get() = code == CODE_SUCCESS

    fun getDataOrNull(): T? = if (isSuccess) data else null

    /** Kotlin callers read it as a property too. */
    val dataOrNull: T?
        @JvmName("dataOrNullValue") get() = getDataOrNull()

    companion object {
        const val CODE_SUCCESS = 0

        @JvmStatic
        fun <T> success(data: T): ApiResponse<T> = ApiResponse(CODE_SUCCESS, null, data)

        @JvmStatic
        fun <T> error(code: Int, message: String?): ApiResponse<T> = ApiResponse(code, message, null)
    }
}
