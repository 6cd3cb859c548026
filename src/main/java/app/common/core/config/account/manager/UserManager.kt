package app.common.core.config.account.manager

/** The signed-in account; stand-in for the sign-in service: no account is signed in. */
class UserManager private constructor() {

    /** A signed-in user and its account settings. */
    class User(private val settings: Settings?) {
        fun getSettings(): Settings? = settings
    }

    class Settings(private val enabled: Boolean) {
        fun isEnabled(): Boolean = enabled
    }

    fun getCurrentUser(): User? = null

    companion object {
        private val instance = UserManager()

        @JvmStatic
        fun getInstance(): UserManager = instance
    }
}
