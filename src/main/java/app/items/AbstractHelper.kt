package app.items

/** A loading state of a page: [EmptyItem], [UnsetItem] or a [TextItem] (the subclasses pass the marker null). */
abstract class AbstractHelper protected constructor(@Suppress("UNUSED_PARAMETER") marker: Any?) {}
