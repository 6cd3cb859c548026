/*
 * Base class for event components built from JSON. The nested Factory parses the JSON into a
 * ComponentInfo and picks a concrete subclass. It then sets the root view and the info and calls
 * loadInfo, which copies the params, event name, style id, template id and source id into the
 * public fields. Subclasses read those fields in handleEvent and report through listener.onAction.
 * The fields are filled only after setComponentInfo and then loadInfo, so handleEvent depends on
 * that order.
 */
package com.bytedance.adsdk.ugeno.component.gesture;

import android.content.Context;
import android.text.TextUtils;

import com.protect.strings.codec.StringDecoder;
import com.bytedance.adsdk.ugeno.component.ActionListener;
import com.bytedance.adsdk.ugeno.component.ComponentCreator;
import com.bytedance.adsdk.ugeno.component.ComponentFactory;
import com.bytedance.adsdk.ugeno.component.ComponentInfo;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;

import java.util.Map;

import org.json.JSONObject;

import protect.strings.table.codec.decoder.TableDecoder;

public abstract class BaseComponent {
    public String templateId;
    public String sourceId;
    public String eventName;
    public String styleId;
    /**
     * Parameters from the parsed data; they stay null until loadInfo runs with data that is not
     * null.
     */
    public Map<String, String> params;
    public Context context;
    public ViewComponent rootView;
    public ActionListener listener;
    public ComponentInfo componentInfo;
    public ComponentInfo.ComponentData componentData;

    public String getTemplateId() {
        return this.templateId;
    }

    public String getEventName() {
        return this.eventName;
    }

    public void setRootView(ViewComponent viewComponent) {
        this.rootView = viewComponent;
    }

    /**
     * Copies the parsed data into the public fields and returns early, leaving them unchanged,
     * when the info's data is null.
     */
    public void loadInfo() {
        this.componentData = this.componentInfo.getData();
        ComponentInfo componentInfo = this.componentInfo;
        if (componentInfo == null) {
            return;
        }
        ComponentInfo.ComponentData data = componentInfo.getData();
        this.componentData = data;
        if (data == null) {
            return;
        }
        this.params = data.getParams();
        this.eventName = this.componentData.getEventName();
        this.styleId = this.componentData.getStyleId();
        this.templateId = this.componentData.getTemplateId();
        this.sourceId = this.componentData.getSourceId();
    }

    public void setComponentInfo(ComponentInfo componentInfo) {
        this.componentInfo = componentInfo;
    }

    public void setListener(ActionListener actionListener) {
        this.listener = actionListener;
    }

    public abstract boolean handleEvent(Object... objArr);

    public BaseComponent(Context context) {
        this.context = context;
    }

    public static class Factory {
        /**
         * Returns null when the view or the first JSON object is missing, when parsing yields no
         * info or no data, or when no creator is registered for the chosen key; otherwise it
         * returns a configured component.
         */
        public static BaseComponent create(final Context context, final ViewComponent viewComponent, JSONObject jSONObject, JSONObject jSONObject2) {
            if (viewComponent == null || jSONObject == null) {
                return null;
            }
            final ComponentInfo info = ComponentInfo.parse(jSONObject, jSONObject2);
            if (info == null) {
                return null;
            }
            final ComponentInfo.ComponentData data = info.getData();
            if (data == null) {
                return null;
            }
            String type = data.getStyleId();
            // A style id equal to this decoded constant selects the built-in component directly,
            // without using the factory registry.
            if (TextUtils.equals(type, StringDecoder.decode(new byte[]{}, 242))) {
                BaseComponent builtinComponent = new BuiltinComponent(context);
                builtinComponent.setRootView(viewComponent);
                builtinComponent.setComponentInfo(info);
                builtinComponent.loadInfo();
                return builtinComponent;
            }
            // Other types are looked up by source id, or by event name when the type is empty or the default one.
            ComponentCreator creator = (TextUtils.isEmpty(type) || TextUtils.equals(type, TableDecoder.decode(new byte[]{}, 4))) ? ComponentFactory.get(data.getEventName()) : ComponentFactory.get(data.getSourceId());
            if (creator == null) {
                return null;
            }
            // A component from the registry gets the same wiring as the built-in path and in the
            // same order, so loadInfo sees the info that was just set.
            BaseComponent component = creator.create(context);
            component.setRootView(viewComponent);
            component.setComponentInfo(info);
            component.loadInfo();
            return component;
        }
    }
}
