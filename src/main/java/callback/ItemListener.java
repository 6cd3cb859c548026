/*
 * A single callback that delivers an ItemResult when work finishes.
 */
package callback;

import app.sdk.platform.core.registry.model.ItemResult;

public interface ItemListener {
    void onFinish(ItemResult result);
}
