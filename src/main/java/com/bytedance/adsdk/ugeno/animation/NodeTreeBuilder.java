/*
 * Turns a parsed LayoutTree into a tree of ViewComponents and keeps that tree bound to a data
 * JSON. render is the full path: it parses the layout, builds nodes with buildNode while feeding
 * attributes to the ExposureTracker, and computes the tracker's threshold. It then runs
 * applyNodeData to re-evaluate attributes and install listeners, with LifecycleHook calls around
 * each phase. renderFromJson and renderNode use the lighter createChildNode path with no binding
 * pass, while refresh, applyData, applyStyles and dispatchEvent walk an existing tree through
 * applyTransforms. Listener setters take effect at the next applyNodeData pass, and renderFromJson
 * reads the data that bindTemplate supplied.
 */
package com.bytedance.adsdk.ugeno.animation;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.strings.runtime.codec.StringDecoder;
import com.bytedance.adsdk.ugeno.event.handler.ExtensionRegistry;
import com.bytedance.adsdk.ugeno.expr.ExpressionEvaluator;
import com.bytedance.adsdk.ugeno.ImageManager;
import com.bytedance.adsdk.ugeno.animation.delegate.DelegateFactory;
import com.bytedance.adsdk.ugeno.base.DelegatingComponent;
import com.bytedance.adsdk.ugeno.layout.FlexContainer;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Builds a component tree from a JSON layout.
 * - Parses the input JSON tree (LayoutTree)
 * - Creates ViewComponents via ComponentRegistry
 * - Resolves attribute values against the data JSON (ExpressionEvaluator)
 * - Binds listeners and data to the constructed view tree
 */
public class NodeTreeBuilder {
    private Context context;
    private DataSource dataSource;
    private EventHandler zoomHelper;
    private RenderCallback callback;
    private ClickListener viewObserver;
    private float scaleFactor;
    private float baseWidth;
    private ClickHandler clickHandler;
    private NodeListener nodeListener;
    private TouchListener touchListener;
    /**
     * Overwritten by every buildNode or createChildNode call that reaches its end; children finish
     * first, so after a build the outermost call's value remains, and render and renderFromJson
     * assign the returned root anyway.
     */
    private ViewComponent<View> rootNode;

    private LifecycleHook lifecycleHook;
    private ExposureTracker exposureTracker;
    private ExtensionRegistry eventSender;
    private LayoutTree jsonTree;
    /**
     * Data that every expression is evaluated against; render, refresh and bindTemplate replace
     * it, and storeNodeData writes into it during binding.
     */
    private JSONObject dataJson;
    private boolean enabled = true;
    private JSONObject extraConfig;
    private boolean strictMode = false;
    private boolean hasMissing;
    /**
     * Null until the first missing factory; each miss appends the node name, duplicates included.
     */
    private List<String> missingTemplates;
    private String templateName;

    public NodeTreeBuilder(Context context) {
        this.context = context;
    }

    /**
     * Wraps the binding value of a bindable node in a new object and stores it in dataJson under
     * one fixed key, so each call overwrites the previous node's entry; any exception, including
     * one from a null dataJson, is swallowed so binding continues.
     */
    private void storeNodeData(ViewComponent component) {
        try {
            if (component.isBindable() && component.getBinding() != null && component.getBinding().getValue() != null) {
                JSONObject object = new JSONObject();
                object.put(StringDecoder.decode(new byte[]{}, 250), component.getBinding().getValue());
                dataJson.put(StringDecoder.decode(new byte[]{}, 220), object);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a component and its children; nodes without a registered factory are recorded and skipped.
     */
    public ViewComponent<View> createChildNode(LayoutTree.LayoutNode node, ViewComponent<View> parent) {
        // A node without attributes produces no component, and the caller skips it.
        if (!LayoutTree.hasAttributes(node)) return null;

        if (nodeListener != null) nodeListener.onCreateNode(node);

        String nodeName = node.getNodeId();
        ComponentFactory factory = ComponentRegistry.get(nodeName);
        // Unlike buildNode there is no fallback: the name is recorded and the whole subtree is
        // dropped.
        if (factory == null) {
            hasMissing = true;
            if (this.missingTemplates == null) this.missingTemplates = new ArrayList<>();
            this.missingTemplates.add(nodeName);
            return null;
        }

        ViewComponent<View> component = factory.create(context);
        if (component == null) return null;

        component.setContentDesc(ExpressionEvaluator.evaluate(node.getTag(), dataJson));
        component.setName(nodeName);
        component.setAttributes(node.getData());
        component.setNode(node);
        component.setDataSource(dataSource);

        FlexContainer.ContainerLayoutParams flexHelper = null;

        // The parent's helper collects layout attributes from the loop below so they can become
        // this child's layout params.
        if (parent instanceof FlexContainer) {
            FlexContainer parentFlex = (FlexContainer) parent;
            component.setParent(parentFlex);
            flexHelper = parentFlex.setupHelpers();
        }

        // Apply attributes using Expression Engine
        Iterator<String> keys = node.getData().keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String val = node.getData().optString(key);
            // Evaluate expression/binding
            String resolvedVal = ExpressionEvaluator.evaluate(val, dataJson); 
            
            component.setAttribute(key, resolvedVal);
            if (flexHelper != null) {
                flexHelper.setAttribute(context, key, resolvedVal);
            }
        }

        if (component instanceof FlexContainer) {
            // Recursively create children and add them
            List<LayoutTree.LayoutNode> childNodes = node.getChildren();
            if (childNodes != null && childNodes.size() > 0) {
                // Only logs when this named container has other than one child; all children are
                // still built.
                if (TextUtils.equals(component.getName(), StringDecoder.decode(new byte[]{}, 6))) {
                    if (childNodes.size() != 1) {
                        LogUtils.log(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 169), StringDecoder.decode(new byte[]{}, 177));
                    }
                }
                for (LayoutTree.LayoutNode childNode : childNodes) {
                    ViewComponent<View> child = createChildNode(childNode, component);
                    // Children that are null or not attachable are left out of the container.
                    if (child != null && child.isAttachable()) {
                        ((FlexContainer) component).addChild(child);
                    }
                }
            } else {
                // A childless container with this name is filled from the tree's top-level child
                // nodes; this reads jsonTree, which render or renderFromJson set.
                if (TextUtils.equals(component.getName(), StringDecoder.decode(new byte[]{}, 77))) {
                    List<LayoutTree.LayoutNode> effectChildren = this.jsonTree.getChildren();
                    if (effectChildren != null && effectChildren.size() > 0) {
                        for (LayoutTree.LayoutNode child : effectChildren) {
                            ViewComponent<View> view = createChildNode(child, component);
                            if (view != null && view.isAttachable()) {
                                ((FlexContainer) component).addChild(view);
                            }
                        }
                    }
                }
                // Returning here skips both the layout params from flexHelper and the rootNode
                // assignment below.
                return component;
            }
        }

        // Here layout params are applied only after the children are built, whereas buildNode
        // applies them before.
        if (flexHelper != null) {
            component.setLayoutParams(flexHelper.toLayoutParams()); 
        }

        this.rootNode = component;
        return component;
    }

    /**
     * dataJson is replaced only when a data source is given; a null source keeps the previous data
     * but still overwrites the stored source.
     */
    public void bindTemplate(String templateName, DataSource dataSource) {
        this.dataSource = dataSource;
        this.templateName = templateName;

        if (this.dataSource != null) {
            this.dataJson = this.dataSource.getData();
        }
    }

    /**
     * Builds and binds a full tree from layoutJson and data; the returned root is also kept in
     * rootNode for refresh and later walks.
     */
    public ViewComponent<View> render(final JSONObject layoutJson, JSONObject data, JSONObject configJson) {
        this.dataJson = data;
        if (this.lifecycleHook != null) {
            this.lifecycleHook.onBuildStart();
        }

        this.jsonTree = new LayoutTree(layoutJson, data, configJson);
        this.jsonTree.setSize(baseWidth, scaleFactor);
        // A fresh ExtensionRegistry is created for each render and handed to every node built
        // below through setExtensionRegistry.
        this.eventSender = new ExtensionRegistry();

        ClickListener observer = this.viewObserver;
        // A wrapped click listener gets the layout type as its key once the tree is parsed.
        if (observer instanceof DelegatingComponent) {
            ((DelegatingComponent) observer).setKey(this.jsonTree.getType());
        }

        // Build the entire tree based on Expression-aware parsing
        this.rootNode = buildNode(this.jsonTree.getRootNode(), null);

        // The threshold is computed after buildNode because countMatchingEvent raises the limit
        // while attributes are resolved; the handler is attached only when the threshold is above
        // zero.
        if (this.exposureTracker != null) {
            this.exposureTracker.computeThreshold();
            if (this.exposureTracker.hasPending()) {
                this.exposureTracker.setHandler(this.zoomHelper);
            }

            this.exposureTracker.setCounterListener(this.lifecycleHook);
        }

        if (this.lifecycleHook != null) {
            this.lifecycleHook.onBuildFinish();
            if (this.rootNode != null) this.rootNode.setLifecycleHook(this.lifecycleHook);
            this.lifecycleHook.onBindStart();
        }

        // Binding runs after onBindStart and before the code-0 event, so the dispatched event
        // carries a fully bound root.
        applyNodeData(this.rootNode);

        if (this.lifecycleHook != null) {
            RenderEvent renderEvent = new RenderEvent();
            renderEvent.setCode(0);
            renderEvent.setComponent(this.rootNode);
            this.lifecycleHook.dispatch(renderEvent);
        }

        return this.rootNode;
    }

    /**
     * Recursively builds the tree; a node without a registered factory is renamed and built with a fallback factory.
     */
    public ViewComponent<View> buildNode(LayoutTree.LayoutNode jsonNode, ViewComponent<View> parent) {
        if (!LayoutTree.hasAttributes(jsonNode)) return null;

        if (this.nodeListener != null) this.nodeListener.onBuildNode(jsonNode);

        String nodeName = jsonNode.getNodeId();
        ComponentFactory factory = ComponentRegistry.get(nodeName);
        // A missing factory is recorded, then the node is renamed in place and built with a
        // fallback factory; only when that factory is also absent does the subtree drop out.
        if (factory == null) {
            this.hasMissing = true;
            if (this.missingTemplates == null) this.missingTemplates = new ArrayList<>();
            this.missingTemplates.add(nodeName);
            nodeName = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250);
            jsonNode.setNodeId(nodeName);

            factory = ComponentRegistry.get(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 40));
            if (factory == null) {
                return null;
            }
        }

        ViewComponent<View> viewComponent = factory.create(this.context);
        if (viewComponent == null) return null;

        JSONObject rawAttrs = jsonNode.getData();
        viewComponent.setContentDesc(ExpressionEvaluator.evaluate(jsonNode.getTag(), dataJson));
        viewComponent.setName(nodeName);
        viewComponent.setAttributes(rawAttrs);
        viewComponent.setNode(jsonNode);
        // Data is pushed into the component before its attributes are set below.
        viewComponent.applyData(this.dataJson);

        // Before any layout has been parsed the component is marked nested; otherwise it follows
        // the tree's isCustom flag.
        if (this.jsonTree == null) viewComponent.setNested(true);
        else viewComponent.setNested(this.jsonTree.isCustom());

        viewComponent.setDataSource(this.dataSource);
        viewComponent.setExtensionRegistry(this.eventSender);

        Iterator<String> keys = rawAttrs.keys();
        FlexContainer.ContainerLayoutParams flexHelper = null;

        if (parent instanceof FlexContainer) {
            FlexContainer parentFlex = (FlexContainer) parent;
            flexHelper = parentFlex.setupHelpers();
            viewComponent.setParent(parentFlex);
        }

        // Apply attributes using Expression Engine
        while (keys.hasNext()) {
            String key = keys.next();
            String rawValue = rawAttrs.optString(key);
            String resolved = ExpressionEvaluator.evaluate(rawValue, dataJson);
            
            viewComponent.setAttribute(key, resolved);
            // Every resolved attribute is offered to the tracker, which counts the ones matching
            // its patterns.
            if (this.exposureTracker != null) {
                this.exposureTracker.countMatchingEvent(key, resolved);
            }

            if (flexHelper != null) {
                flexHelper.setAttribute(this.context, key, resolved);
            }
        }

        if (flexHelper != null) {
            viewComponent.setLayoutParams(flexHelper.toLayoutParams());
        }

        if (viewComponent instanceof FlexContainer) {
            List<LayoutTree.LayoutNode> children = jsonNode.getChildren();
            if (children != null && children.size() > 0) {
                if (TextUtils.equals(viewComponent.getName(), StringDecoder.decode(new byte[]{}, 82))) {
                    if (children.size() != 1) {
                        LogUtils.log(StringDecoder.decode(new byte[]{}, 51), StringDecoder.decode(new byte[]{}, 2));
                    }
                }
                // Collections.sort reorders the list returned by getChildren in place; the
                // comparator subtracts an integer attribute of the second node from one of the
                // first, each defaulting to 0, and a throw during sorting is ignored, leaving
                // whatever order the list then has.
                try {
                    // Sort children by an integer attribute
                    Collections.sort(children, new Comparator<LayoutTree.LayoutNode>() {
                        @Override
                        public int compare(LayoutTree.LayoutNode o1, LayoutTree.LayoutNode o2) {
                             int idx1 = o1.getData().optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 70), 0);
                             int idx2 = o2.getData().optInt(StringDecoder.decode(new byte[]{}, 47), 0);
                             return idx1 - idx2;
                        }
                    });
                } catch (Throwable e) {}

                // Build children recursively
                for (LayoutTree.LayoutNode child : children) {
                    // Each child is inserted at its own getIndex position and is skipped when null
                    // or excluded.
                    ViewComponent<View> childComp = buildNode(child, viewComponent);
                    if (childComp != null && !childComp.isExcluded()) {
                        ((FlexContainer) viewComponent).addChildAt(childComp, childComp.getIndex());
                    }
                }
            } else {
                // Without own children, a matching component takes the tree's child nodes
                if (TextUtils.equals(viewComponent.getName(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 13))) {
                    List<LayoutTree.LayoutNode> rootChildren = this.jsonTree.getChildren();
                    if (rootChildren != null && rootChildren.size() > 0) {
                        for (LayoutTree.LayoutNode child : rootChildren) {
                            ViewComponent<View> childComp = buildNode(child, viewComponent);
                            if (childComp != null && childComp.isAttachable()) {
                                ((FlexContainer) viewComponent).addChild(childComp);
                            }
                        }
                    }
                }
                // As in createChildNode, a childless container returns before the rootNode
                // assignment.
                return viewComponent;
            }
        }

        this.rootNode = viewComponent;
        return viewComponent;
    }

    /**
     * Re-binds the existing tree to newData: refreshData runs on every node first, then
     * applyNodeData re-evaluates attributes and reinstalls listeners, and a code-0 event is
     * dispatched; no node is created or removed.
     */
    public void refresh(JSONObject newData) {
        if (this.lifecycleHook != null) this.lifecycleHook.onBindStart();

        this.dataJson = newData;
        applyData(this.rootNode, newData);
        applyNodeData(this.rootNode);

        if (this.lifecycleHook != null) {
            RenderEvent evt = new RenderEvent();
            evt.setCode(0);
            evt.setComponent(this.rootNode);
            this.lifecycleHook.dispatch(evt);
        }
    }

    /**
     * Stores this node's data, re-evaluates its attributes and installs listeners, then binds the
     * children from applyTransforms. Only afterwards does the node get layout params and
     * finishBind, so every child finishes before its parent.
     */
    private void applyNodeData(ViewComponent<View> targetNode) {
        if (targetNode == null) return;
        JSONObject styles = targetNode.getAttributes();
        Iterator<String> styleKeys = styles.keys();

        FlexContainer.ContainerLayoutParams flexHelper = null;
        // A node without a parent, such as the root, gets no layout helper, and its layout params
        // are left untouched.
        FlexContainer parentFlex = targetNode.getParent(); 
        if (parentFlex != null) flexHelper = parentFlex.setupHelpers();

        storeNodeData(targetNode);

        while (styleKeys.hasNext()) {
            String key = styleKeys.next();
            String val = ExpressionEvaluator.evaluate(styles.optString(key), dataJson);
            targetNode.setAttribute(key, val);
            if (flexHelper != null) flexHelper.setAttribute(this.context, key, val);
        }

        targetNode.setCallback(this.callback);
        targetNode.setClickListener(this.viewObserver);
        targetNode.setTouchListener(this.touchListener);
        // The tracker and click handler are set only when present, so a null field leaves whatever
        // the node already holds.
        if (this.exposureTracker != null) targetNode.setExposureTracker(this.exposureTracker);
        if (this.clickHandler != null) targetNode.setClickHandler(this.clickHandler);

        if (targetNode instanceof FlexContainer) {
            List<ViewComponent<View>> kids = (List<ViewComponent<View>>) ((FlexContainer) targetNode).applyTransforms();
            if (kids != null && kids.size() > 0) {
                for (ViewComponent<View> kid : kids) {
                    applyNodeData(kid);
                }
            }
        }

        if (flexHelper != null) targetNode.setLayoutParams(flexHelper.toLayoutParams());
        targetNode.finishBind();
    }

    public List<String> getMissingTemplates() {
        return missingTemplates;
    }

    /**
     * Build-only variant: it uses the data from bindTemplate or the last render, goes through
     * createChildNode, and skips the exposure threshold, the bind pass and the final event.
     */
    public ViewComponent<View> renderFromJson(JSONObject jsonLayout) {
        if (this.lifecycleHook != null) this.lifecycleHook.onBuildStart();

        this.jsonTree = new LayoutTree(jsonLayout, this.dataJson);

        ClickListener obs = this.viewObserver;
        if (obs instanceof DelegatingComponent) {
            ((DelegatingComponent) obs).setKey(this.jsonTree.getType());
        }

        this.rootNode = createChildNode(this.jsonTree.getRootNode(), null);

        if (this.lifecycleHook != null) {
            this.lifecycleHook.onBuildFinish();
            if (this.rootNode != null) this.rootNode.setLifecycleHook(this.lifecycleHook);
        }

        return this.rootNode;
    }

    /**
     * Builds from a given node without reparsing, so jsonTree and dataJson stay as the last render
     * left them.
     */
    public ViewComponent<View> renderNode(LayoutTree.LayoutNode rootJsonNode) {
        this.rootNode = createChildNode(rootJsonNode, null);
        return this.rootNode;
    }

    /**
     * Re-evaluates attributes only for nodes with a parent, since the layout params come from the
     * parent's helper; children are visited either way.
     */
    public void applyStyles(ViewComponent component) {
        if (component == null) return;
        FlexContainer parentFlex = component.getParent();
        if (parentFlex != null) {
            FlexContainer.ContainerLayoutParams helper = parentFlex.setupHelpers();
            Iterator<String> keys = component.getAttributes().keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String val = component.getAttributes().optString(key);
                String evaluated = ExpressionEvaluator.evaluate(val, dataJson);
                component.setAttribute(key, evaluated);
                helper.setAttribute(this.context, key, evaluated);
            }
            component.setLayoutParams(helper.toLayoutParams());
        }

        if (component instanceof FlexContainer) {
            List<ViewComponent<View>> kids = (List<ViewComponent<View>>) ((FlexContainer) component).applyTransforms();
            if (kids != null && !kids.isEmpty()) {
                for (ViewComponent kid : kids) {
                    applyStyles(kid);
                }
            }
        }
    }

    /**
     * Calls refreshData on every node, a container before its children; both branches do the same
     * for the node itself.
     */
    public void applyData(ViewComponent component, JSONObject data) {
        if (component == null) return;
        if (component instanceof FlexContainer) {
            component.refreshData(data);
            List<ViewComponent<View>> kids = (List<ViewComponent<View>>) ((FlexContainer) component).applyTransforms();
            if (kids != null && !kids.isEmpty()) {
                for (ViewComponent kid : kids) {
                    applyData(kid, data);
                }
            }
        } else {
            component.refreshData(data);
        }
    }

    public void setCallback(RenderCallback callback) {
        this.callback = callback;
    }

    /**
     * When the image manager's delegate factory wraps the listener, the wrapper receives the
     * current extraConfig, enabled and strictMode values (by default enabled true and busy false),
     * plus the layout type if a tree is already parsed; otherwise the raw listener is stored.
     */
    public void setClickListener(ClickListener listener) {
        DelegateFactory factory = ImageManager.getInstance().getDelegateFactory();
        if (factory == null) {
            this.viewObserver = listener;
        } else {
            DelegatingComponent wrapper = factory.wrap(listener);
            if (wrapper == null) {
                this.viewObserver = listener;
            } else {
                wrapper.setData(this.extraConfig);
                wrapper.setEnabled(this.enabled);
                wrapper.setBusy(this.strictMode);
                if (this.jsonTree != null) {
                    wrapper.setKey(this.jsonTree.getType());
                }
                this.viewObserver = wrapper;
            }
        }
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Delivers the event depth-first, each node before its children, all with the same args.
     */
    public void dispatchEvent(ViewComponent component, String eventName, Object... args) {
        if (component == null) return;
        component.handleEvent(eventName, args);
        if (component instanceof FlexContainer) {
            List<ViewComponent<View>> kids = (List<ViewComponent<View>>) ((FlexContainer) component).applyTransforms();
            if (kids != null && !kids.isEmpty()) {
                for (ViewComponent kid : kids) {
                    dispatchEvent(kid, eventName, args);
                }
            }
        }
    }

    /**
     * Set by a missing factory in either build path and never cleared.
     */
    public boolean hasMissingTemplates() {
        return hasMissing;
    }

    public void setNodeListener(NodeListener listener) {
        this.nodeListener = listener;
    }
}
