/*
 * Models a loaded value as one of three sealed states, Success, Error or Loading, each fixing its
 * flags so exactly one of them is true.
 */
package app.lifecycle.rx

sealed class Resource<T>(
    val value: T? = null,
    val name: String? = null,
) {
    /**
     * Derived from value alone, so Loading and Error can report a value too, and a Success holding
     * a null T reports none.
     */
    open val hasValue: Boolean
        get() = value != null

    abstract val isLoading: Boolean
    abstract val isError: Boolean
    abstract val isSuccess: Boolean

    class Success<T>(value: T) : Resource<T>(value) {
        override val isLoading: Boolean = false
        override val isError: Boolean = false
        override val isSuccess: Boolean = true
    }

    class Error<T>(name: String, value: T? = null) : Resource<T>(value, name) {
        override val isLoading: Boolean = false
        override val isError: Boolean = true
        override val isSuccess: Boolean = false
    }

    class Loading<T>(value: T? = null) : Resource<T>(value) {
        override val isLoading: Boolean = true
        override val isError: Boolean = false
        override val isSuccess: Boolean = false
    }
}
