package app.items

abstract class AbstractHelper protected constructor(@Suppress("UNUSED_PARAMETER") marker: Any?) {}
