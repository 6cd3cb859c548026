package com.bytedance.adsdk.ugeno.animation;

import org.json.JSONObject;

/**
 * Supplies the data a template is bound to.
 */
public interface DataSource {

    JSONObject getData();
}
