/*
 * A single callback that hands a ModelData to the listener.
 */
package callback;

import app.sdk.platform.core.registry.model.ModelData;

public interface ModelListener {
    void onModel(ModelData bean);
}
