package app.data.service.route.resolve.mode

/**
 * The hot start's "show the prompt first" mode. The mode name a link carries for it is not in the tree
 * (the links come from outside and the app's names are hidden), so no mode selects it: [key] is null.
 */
object PromptMode {
    @JvmStatic
    fun key(): String? = null
}
