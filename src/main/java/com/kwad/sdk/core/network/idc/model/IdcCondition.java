/*
 * A JSON model that adds no fields to BaseJsonModel.
 */
package com.kwad.sdk.core.network.idc.model;

import com.kwad.sdk.core.response.json.BaseJsonModel;

public class IdcCondition extends BaseJsonModel {
}
