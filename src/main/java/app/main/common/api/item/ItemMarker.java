/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package app.main.common.api.item;

public interface ItemMarker {}
