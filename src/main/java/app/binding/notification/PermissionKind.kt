package app.binding.notification

/** The push service a notification channel talks to. */
enum class PermissionKind {
    HEYTAP
}
