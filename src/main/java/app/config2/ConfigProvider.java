/*
 * Supplies configuration as a map of string keys to values of any type.
 */
package app.config2;

import java.util.Map;

public interface ConfigProvider {
  Map<String, Object> getConfig();
}
