/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package app.main.common.api.module;

public interface ModuleMarker {}
