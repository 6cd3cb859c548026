/*
 * A keyed string source with an int version, an enabled switch and a ConfigSink. getCount and
 * getString read from it, clear and reset act on the whole set, and request sends a key and value
 * whose answer arrives through the RequestCallback.
 */
package callback;

import android.content.Context;

import app.sdk.platform.core.registry.model.RequestCallback;
import app.sdk.platform.core.registry.model.user.ConfigSink;

public interface ConfigProvider {
    void setVersion(int version);

    void setConfigSink(ConfigSink configSink);

    void setEnabled(boolean enabled);

    void clear();

    void init(Context context);

    int getCount();

    String getString(String key);

    void reset();

    void request(String key, String value, RequestCallback callback);
}
