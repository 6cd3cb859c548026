/*
 * Holds the shared state of a component action, filled from its ComponentData when the action is
 * built. Subclasses implement process. The default run calls dispatch, which chains into an
 * EventAction aimed at a target id taken from params. ActionFactory picks the concrete class from
 * ActionRegistry, keyed by the data's call name, and falls back to DefaultAction.
 */
package com.bytedance.adsdk.ugeno.cy.action;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.text.codec.runtime.StringDecoder;
import com.bytedance.adsdk.ugeno.event.ActionCreator;
import com.bytedance.adsdk.ugeno.event.ActionRegistry;
import com.bytedance.adsdk.ugeno.component.ComponentInfo.ComponentData;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public abstract class BaseAction {

    public String category;

    public String callName;

    public String targetId;

    public String actionName;

    public Map<String,String> params;

    public ViewComponent model;

    public ComponentData config;

    public abstract void process();


    public static final HashSet<String> KNOWN_KEYS = new HashSet<>(Arrays.asList(new String[]{}));

    public BaseAction(ViewComponent model, String name, ComponentData config) {
        this.model = model;
        this.config = config;
        this.actionName = name;
        // The fields are filled inside the base constructor, so category, callName, params and
        // targetId are already set before any subclass constructor body runs.
        inflateBasicFields();
    }

    private void inflateBasicFields() {
        // With null config, every field except model and actionName stays null, and subclass
        // process methods then stop at their params null check.
        if (config == null) {
            return;
        }
        category = config.getCategory();
        callName = config.getCallName();
        params = config.getParams();
        if (params != null && !params.isEmpty()) {
            // targetId is set only when params contain the key tested here. Its value is read
            // under the key decoded on the next line.
            if (params.containsKey(StringDecoder.decode(new byte[]{}, 170))) {
                targetId =  params.get(StringDecoder.decode(new byte[]{}, 105));
            }
        }
    }


    // Runs an event action aimed at the target id, when one is configured.
    public void dispatch() {
        if (hasTargetId()) {
            // The new data carries only a type, a category and a one-entry params map holding
            // targetId. This action's callName is passed as the EventAction's name.
            ComponentData data = new ComponentData();
            data.setType(StringDecoder.decode(new byte[]{}, 229));
            data.setCategory(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 191));
            HashMap<String,String> params =  new HashMap<>();
            params.put(StringDecoder.decode(new byte[]{}, 140),targetId);
            data.setParams(params);
            EventAction eventAction = new EventAction(model,callName,data);
            // The event action is built and processed at once on the calling thread, sharing this
            // action's model.
            eventAction.process();
        }
    }

    public boolean hasTargetId() {
        // TextUtils.isEmpty counts both null and an empty string as no target.
        return !TextUtils.isEmpty(targetId);
    }


    public void run() {
        dispatch();
    }


    public static class ActionFactory {

        // Falls back to DefaultAction when no creator is registered or it yields none.
        public static BaseAction create(ViewComponent model, String name, ComponentData data) {
            if (data == null) {
                // Null data is the only case in which create returns null.
                return null;
            }
            ActionCreator creator = ActionRegistry.lookup(data.getCallName());
            if (creator == null) {
                return new DefaultAction(model, name, data);
            }
            BaseAction action = creator.create(model,name,data);
            // A registered creator that yields null still gets the DefaultAction fallback, so
            // non-null data always produces an action.
            if (action == null) {
                action = new DefaultAction(model, name, data);
            }
            return action;
        }

    }
}
