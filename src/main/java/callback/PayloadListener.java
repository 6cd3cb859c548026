/*
 * A single callback that receives an Offer object.
 */
package callback;

import app.sdk.platform.core.registry.model.Offer;

public interface PayloadListener {
    void onOffer(Offer offer);
}
