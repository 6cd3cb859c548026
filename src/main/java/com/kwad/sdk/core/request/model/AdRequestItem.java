/*
 * A JSON model with no fields of its own; StatusInfo.requestItems holds a list of these.
 */
package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.response.json.BaseJsonModel;

public class AdRequestItem extends BaseJsonModel {
}
