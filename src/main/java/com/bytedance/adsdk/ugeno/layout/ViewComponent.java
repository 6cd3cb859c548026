/*
 * Holds one rendered node: its Android view, the attributes and data it is bound to, the listeners
 * the tree builder sets, and named effects. Attribute values pass through setAttribute, then
 * setProperty, then applyAttribute, and the last step records them in properties. finishBind
 * stamps lastEventTime, requests a layout and then tells the render callback. The find and match
 * methods look only at this component and return it or null. findRoot and findTarget climb the
 * parent links to the top.
 */
package com.bytedance.adsdk.ugeno.layout;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.adsdk.ugeno.animation.ClickHandler;
import com.bytedance.adsdk.ugeno.animation.ClickListener;
import com.bytedance.adsdk.ugeno.animation.ComponentBinder;
import com.bytedance.adsdk.ugeno.animation.DataSource;
import com.bytedance.adsdk.ugeno.animation.ExposureTracker;
import com.bytedance.adsdk.ugeno.animation.LayoutTree;
import com.bytedance.adsdk.ugeno.animation.LifecycleHook;
import com.bytedance.adsdk.ugeno.animation.RenderCallback;
import com.bytedance.adsdk.ugeno.animation.TouchListener;
import com.bytedance.adsdk.ugeno.event.handler.ExtensionRegistry;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A component of a rendered template: one node of the layout tree, its view, its attributes and the
 * listeners the tree builder gives it. Containers ({@link FlexContainer}) hold child components.
 */
public class ViewComponent<T extends View> {

    public Context context;
    /**
     * Starts out as the same context as context; no method of this class changes either one later.
     */
    public Context hostContext;
    public T view;
    public FlexContainer parent;
    public String name;
    public String tag;
    public String text;
    public String contentDesc;
    public JSONObject attributes = new JSONObject();
    public JSONObject data;
    public LayoutTree.LayoutNode node;
    public DataSource dataSource;
    public ExtensionRegistry extensionRegistry;
    public ViewGroup.LayoutParams layoutParams;
    public LifecycleHook lifecycleHook;
    public RenderCallback callback;
    public ClickListener clickListener;
    public TouchListener touchListener;
    public ExposureTracker exposureTracker;
    public ClickHandler clickHandler;
    public boolean nested;
    public boolean excluded;
    public int index = -1;
    /**
     * Set to System.currentTimeMillis() by finishBind and by every handleEvent call.
     */
    public long lastEventTime;
    /**
     * Holds the last applied value for each attribute key, filled by applyAttribute.
     */
    public final Map<String, String> properties = new HashMap<>();
    /**
     * Effects by name, read by findEffect, bind and findByEffect; no method of this class adds to
     * it.
     */
    public final Map<String, ComponentBinder> effects = new HashMap<>();

    /**
     * These animated values are returned by the getRubIn2, getStretch2, getRippleValue, getShine2
     * and getCornerRadius getters, and they stay 0 unless something assigns them.
     */
    public float rubIn;
    public float stretch;
    public float rippleValue;
    public float shine;
    public float cornerRadius;

    public ViewComponent(Context context) {
        this(context, null);
    }

    public ViewComponent(Context context, FlexContainer parent) {
        this.context = context;
        this.hostContext = context;
        this.parent = parent;
        // createView runs inside this constructor, before any subclass constructor body, so an
        // override must not read fields that its own class sets in its constructor.
        this.view = (T) createView();
    }

    /** The view of this component; a container's is a frame the children are added to. */
    public View createView() {
        return new View(context);
    }

    public T getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }

    public String getText() {
        return text;
    }

    /** When this component was bound or last got an event (wall clock, ms). */
    public long getLastEventTime() {
        return lastEventTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
        // The description is kept even without a view, but then no view receives it.
        if (view != null) {
            view.setContentDescription(contentDesc);
        }
    }

    public JSONObject getAttributes() {
        return attributes;
    }

    public void setAttributes(JSONObject attributes) {
        this.attributes = attributes == null ? new JSONObject() : attributes;
    }

    public void setNode(LayoutTree.LayoutNode node) {
        this.node = node;
    }

    public LayoutTree.LayoutNode getNode() {
        return node;
    }

    /** The width its layout gives it (a size in pixels, or MATCH_PARENT / WRAP_CONTENT). */
    public int getWidthInt() {
        // Without layout params the width reads as WRAP_CONTENT (-2); with params of width 100 it
        // reads 100.
        return layoutParams != null ? layoutParams.width : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** The height its layout gives it (a size in pixels, or MATCH_PARENT / WRAP_CONTENT). */
    public int getHeightInt() {
        return layoutParams != null ? layoutParams.height : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** Shows or hides the view together with its parent container's view. */
    public void setVisibilityWithParent(int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
        // The parent container's view gets the same visibility, so hiding one child also hides
        // every sibling in that container.
        if (parent != null && parent.getView() != null) {
            parent.getView().setVisibility(visibility);
        }
    }

    public JSONObject getData() {
        return data;
    }

    /** Binds the template data this component evaluates its attributes against. */
    public void applyData(JSONObject data) {
        this.data = data;
    }

    public void refreshData(JSONObject data) {
        // A refresh works like a first bind here: the data object is replaced, not merged.
        applyData(data);
    }

    public void setNested(boolean nested) {
        this.nested = nested;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setExtensionRegistry(ExtensionRegistry registry) {
        this.extensionRegistry = registry;
    }

    public ExtensionRegistry getStyleHolder() {
        return extensionRegistry;
    }

    public FlexContainer getParent() {
        return parent;
    }

    public void setParent(FlexContainer parent) {
        this.parent = parent;
    }

    /**
     * An evaluated attribute from the template. The tree builder and actions call this; components that
     * show an attribute override it (or {@link #setProperty}) and call super.
     */
    public void setAttribute(String key, String value) {
        // Each stage only forwards to the next one, so an override that skips super stops the
        // value before properties records it.
        setProperty(key, value);
    }

    public void setProperty(String key, String value) {
        applyAttribute(key, value);
    }

    /** Records an attribute as applied to this component. */
    public void applyAttribute(String key, String value) {
        // A null or empty key is dropped; a null value is stored, and a repeated key keeps only
        // its latest value.
        if (!TextUtils.isEmpty(key)) {
            properties.put(key, value);
        }
    }

    public void setLayoutParams(ViewGroup.LayoutParams params) {
        this.layoutParams = params;
        if (view != null && params != null) {
            view.setLayoutParams(params);
        }
    }

    /** Re-applies the recorded size after an attribute change (width and/or height). */
    public void applySize(boolean width, boolean height) {
        // Nothing happens unless at least one flag is true and params exist. Setting the same
        // params object again makes the view lay itself out anew.
        if (view != null && layoutParams != null && (width || height)) {
            view.setLayoutParams(layoutParams);
        }
    }

    public void render() {
        if (view != null) {
            view.requestLayout();
        }
    }

    /** Called once the tree builder has bound everything to this component. */
    public void finishBind() {
        // Stamped before render and the callback, so the callback already sees the bind time.
        lastEventTime = System.currentTimeMillis();
        render();
        if (callback != null) {
            callback.onRender(this);
        }
    }

    public boolean isAttachable() {
        // isExcluded always returns the opposite of this, so a component with no view counts as
        // excluded even when excluded is false.
        return view != null && !excluded;
    }

    public boolean isExcluded() {
        return excluded || view == null;
    }

    public int getIndex() {
        return index;
    }

    public boolean isBindable() {
        return false;
    }

    public Binding getBinding() {
        return null;
    }

    public boolean isFixedSize() {
        // Both sizes must be non-negative pixel values: width 100 with height 50 gives true, but
        // width 100 with a WRAP_CONTENT (-2) height gives false, and so do missing params.
        return layoutParams != null && layoutParams.width >= 0 && layoutParams.height >= 0;
    }

    public void setLifecycleHook(LifecycleHook hook) {
        this.lifecycleHook = hook;
    }

    public void setCallback(RenderCallback callback) {
        this.callback = callback;
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public void setTouchListener(TouchListener listener) {
        this.touchListener = listener;
    }

    public void setExposureTracker(ExposureTracker tracker) {
        this.exposureTracker = tracker;
    }

    public void setClickHandler(ClickHandler handler) {
        this.clickHandler = handler;
    }

    public boolean handleEvent(String eventName, Object... args) {
        // The time is recorded even though the base component handles no event and returns false.
        lastEventTime = System.currentTimeMillis();
        return false;
    }

    public ComponentBinder findEffect(String effectName) {
        return effectName == null ? null : effects.get(effectName);
    }

    public ComponentBinder bind(String effectName) {
        return findEffect(effectName);
    }

    /**
     * Returns this component when its own effects map has a binder for the name.
     */
    public ViewComponent findByEffect(String effectName) {
        return findEffect(effectName) != null ? this : null;
    }

    public ViewComponent<View> findByEffectName(String effectName) {
        return (ViewComponent<View>) findByEffect(effectName);
    }

    public ViewComponent matchTag(String tagName) {
        // An empty or null name never matches, even when tag is empty too; otherwise the name must
        // equal tag exactly.
        return !TextUtils.isEmpty(tagName) && TextUtils.equals(tagName, tag) ? this : null;
    }

    public ViewComponent<View> findByTag(String tagName) {
        return (ViewComponent<View>) matchTag(tagName);
    }

    public ViewComponent matchText(String textName) {
        return !TextUtils.isEmpty(textName) && TextUtils.equals(textName, text) ? this : null;
    }

    public ViewComponent<View> findByText(String textName) {
        return (ViewComponent<View>) matchText(textName);
    }

    public ViewComponent findById(String id) {
        return findByTag(id);
    }

    /** The root of the tree this component is in. */
    public ViewComponent findRoot(ViewComponent component) {
        // A null argument starts from this component, and a component with no parent is its own
        // root.
        ViewComponent current = component == null ? this : component;
        while (current.getParent() != null) {
            current = current.getParent();
        }
        return current;
    }

    public ViewComponent getRootComponent(ViewComponent component) {
        return findRoot(component);
    }

    /** The component an action works on: the root of the tree. */
    public ViewComponent findTarget(ViewComponent component) {
        // Whichever node the call starts from, every component of one tree gets the same target,
        // its root.
        return findRoot(component);
    }

    public float getRubIn2() {
        return rubIn;
    }

    public float getStretch2() {
        return stretch;
    }

    public float getRippleValue() {
        return rippleValue;
    }

    public float getShine2() {
        return shine;
    }

    public float getTranslateX() {
        // Without a view these getters return neutral values: 0 for translation and 1 for scale.
        return view == null ? 0 : view.getTranslationX();
    }

    public float getTranslateY() {
        return view == null ? 0 : view.getTranslationY();
    }

    public float getScaleX() {
        return view == null ? 1 : view.getScaleX();
    }

    public float getScaleY() {
        return view == null ? 1 : view.getScaleY();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    /** The value a bindable component holds (an input's text). */
    public static class Binding {
        private final Object value;

        public Binding(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }
}
