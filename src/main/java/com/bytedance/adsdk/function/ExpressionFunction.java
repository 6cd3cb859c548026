/*
 * Expression-callable function: given the JSON context and evaluated arguments, it returns a
 * value.
 */
package com.bytedance.adsdk.function;

import org.json.JSONObject;

public interface ExpressionFunction {
    Object evaluate(JSONObject jsonObject, Object[] objects);
}
