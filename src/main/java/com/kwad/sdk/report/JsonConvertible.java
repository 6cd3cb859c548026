package com.kwad.sdk.report;

import org.json.JSONObject;

/**
 * A report item that writes itself as JSON.
 */
public interface JsonConvertible {
    JSONObject toJson();
}
