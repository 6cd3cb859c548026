/*
 * Holds one shared, mutable static long with no synchronisation around it.
 */
package app.weather.core.base.main.tracking;

public final class AdReport {
	public static long value;
}
