/*
 * Exposes two held objects, typed FeatureFlags and ActivityRouter, through getters.
 */
package app.gate.routing;

public interface ModuleHolder {
  public abstract FeatureFlags getLiveHolder();

  public abstract ActivityRouter getConfigHolder();
}
