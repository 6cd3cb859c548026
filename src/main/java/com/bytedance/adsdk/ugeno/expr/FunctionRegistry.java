/*
 * Each instance has its own map of named functions, and each function takes the template data as
 * JSON and returns any value. A null name or function is skipped, registering a name again
 * replaces the old function, and find returns null for a null or unknown name.
 */
package com.bytedance.adsdk.ugeno.expr;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The functions a template's attribute expressions may call, by name.
 */
public class FunctionRegistry {

    public interface Function {
        Object invoke(JSONObject data);
    }

    private final Map<String, Function> functions = new ConcurrentHashMap<>();

    public void register(String name, Function function) {
        if (name != null && function != null) {
            functions.put(name, function);
        }
    }

    public Function find(String name) {
        return name == null ? null : functions.get(name);
    }
}
