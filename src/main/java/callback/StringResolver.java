/*
 * A key-value resolver: put supplies pairs, setDefault and setOptions adjust it, and resolve takes
 * its own fallback on each lookup.
 */
package callback;

import app.sdk.platform.core.registry.model.ResolverOptions;

public interface StringResolver {
    void put(String key, String value);

    void setDefault(String value);

    void setOptions(ResolverOptions options);

    String resolve(String key, String defaultValue);
}
