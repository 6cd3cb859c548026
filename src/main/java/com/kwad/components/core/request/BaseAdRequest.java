package com.kwad.components.core.request;

import com.kwad.sdk.core.network.BaseRequest;
import com.kwad.sdk.core.request.model.RequestModel;

/**
 * A request whose body carries a request model.
 */
public abstract class BaseAdRequest extends BaseRequest {
    public BaseAdRequest(RequestModel requestModel) {
        putBody("requestModel", requestModel.toJson());
    }
}
