package app.ui.page.state

/** One row of a settings-style list: icon, title, an optional value text, an arrow, and its click action. */
data class PageState(
    val pageNumber: Int,
    val title: String,
    val label: String = "",
    val source: String = "",
    val isPlayDeliveringFlag: Boolean = false,
    val onClick: () -> Unit,
)
