/*
 * Fires a named event handler. process reads an event name from params, asks the model's
 * ExtensionRegistry for a matching EventHandler, and calls fire with that same name.
 * BaseAction.dispatch builds and processes one of these for its target id.
 */
package com.bytedance.adsdk.ugeno.cy.action;

import com.text.codec.runtime.StringDecoder;
import com.bytedance.adsdk.ugeno.component.ComponentInfo.ComponentData;
import com.bytedance.adsdk.ugeno.event.handler.EventHandler;
import com.bytedance.adsdk.ugeno.event.handler.EventListener;
import com.bytedance.adsdk.ugeno.event.handler.ExtensionRegistry;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventAction extends BaseAction {

    private List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public EventAction(ViewComponent model, String name, ComponentData data) {
        super(model, name, data);
    }


    @Override
    public void process() {
        if (params != null && params.size() > 0) {
            // The name is null when the key is absent, and it is still passed to findHandler.
            String eventName = params.get(StringDecoder.decode(new byte[]{}, 205));
            ExtensionRegistry styleHolder = model.getStyleHolder();
            // A missing registry or a missing handler ends the call with no effect.
            if (styleHolder != null) {
                EventHandler eventHandler = styleHolder.findHandler(eventName);
                if (eventHandler !=null) {
                    eventHandler.fire(eventName);
                }
            }
        }
    }
}
