/*
 * Mutable latitude and longitude pair with value-based equality and copy.
 */
package app.location.model2

data class LatLng(var latitude: Double, var longitude: Double)
