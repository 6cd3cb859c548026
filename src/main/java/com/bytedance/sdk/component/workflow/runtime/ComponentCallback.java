/*
 * Holds one node run built by RequestBuilder: its name, data, values, listener and handler
 * factories. execute first calls the listener's onReady so it can add factories. It then looks the
 * name up once in Branch.INSTANCE's config. Each factory is asked for a fresh handler, which gets
 * onSuccess when the node exists and onFailure otherwise, always with the same values map.
 */
package com.bytedance.sdk.component.workflow.runtime;

import com.bytedance.sdk.component.workflow.callback.ResponseHandler;
import com.bytedance.sdk.component.workflow.callback.ResponseHandlerFactory;
import com.bytedance.sdk.component.workflow.callback.ResponseListener;
import com.bytedance.sdk.component.workflow.core.Branch;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// One run of a workflow node on the ad's data: the node succeeds when the workflow config holds it
public class ComponentCallback {
    public static class Info {
        private final String name;

        public Info(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private final Info info;
    private final JSONObject data;
    private final Map<String, Object> params;
    private final ResponseListener listener;
    private final List<ResponseHandlerFactory> factories = new ArrayList<>();

    public ComponentCallback(String name, JSONObject data, Map<String, Object> params, ResponseListener listener) {
        this.info = new Info(name);
        this.data = data;
        // A null map becomes an empty one, so handlers never receive null values.
        this.params = params == null ? new HashMap<String, Object>() : params;
        this.listener = listener;
    }

    public Info getInfo() {
        return info;
    }

    public JSONObject getData() {
        return data;
    }

    public void addHandlerFactory(ResponseHandlerFactory factory) {
        if (factory != null) {
            factories.add(factory);
        }
    }

    public void execute() {
        if (listener != null) {
            // Runs before the factories are read, so factories added in onReady take part in this
            // run.
            listener.onReady(this);
        }
        // Looked up once, so all handlers of a run see the same outcome even if Branch.load
        // replaces the config meanwhile.
        boolean found = Branch.INSTANCE.getNode(info.getName()) != null;
        for (ResponseHandlerFactory factory : factories) {
            ResponseHandler handler = factory.create();
            // A factory may return null to stay out of this run, and it is skipped.
            if (handler == null) {
                continue;
            }
            if (found) {
                handler.onSuccess(this, params);
            } else {
                handler.onFailure(this, params);
            }
        }
    }
}
