/*
 * A single setter that registers a FinishListener with the implementation.
 */
package callback;

import app.sdk.platform.core.registry.model.FinishListener;

public interface ConfigListener {
    void setFinishListener(FinishListener listener);
}
