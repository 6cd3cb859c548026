/*
 * Immutable place fields with defaults, plus a mutable sequence counter that, being declared in
 * the body, stays out of equals, hashCode and copy.
 */
package app.location.model.place

data class PlaceRecord(
    val label: String = "",
    val address: String = "",
    val category: String = "",
    val note: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
) {

    var sequence = 0
}
