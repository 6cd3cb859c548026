package app.model

data class NamedValue(
    var name: String = "",
    var value: String = "",
    var tag: String = ""
) {
    // Not part of equals, hashCode, toString or copy.
    var payload: Any? = null
}
