/*
 * Builds a container component whose view is a FrameLayout and keeps a list of child components in
 * step with the frame's child views. Children are added to the list even when they have no view,
 * so list positions and frame positions can differ. The find and match methods test this node
 * first and then ask each child in order, returning the first hit, which gives a depth-first
 * search. ContainerLayoutParams turns string layout attributes into pixel values and builds
 * MarginLayoutParams from them. The add methods cast this.view to ViewGroup, so the view must
 * already exist when they are called.
 */
package com.bytedance.adsdk.ugeno.layout;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.protect.strings.codec.StringDecoder;
import com.bytedance.adsdk.ugeno.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import shield.runtime.text.cipher.core.StringCipher;

public class FlexContainer<E extends ViewGroup> extends ViewComponent {
    /**
     * Holds every non-null child added, including those whose getView returned null.
     */
    public List<ViewComponent<View>> children = new ArrayList<>();

    public FlexContainer(Context context) {
        this(context, null);
    }

    public FlexContainer(Context context, FlexContainer parent) {
        super(context, parent);
    }

    /** A container's view is a frame its children are added to. */
    @Override
    public View createView() {
        return new FrameLayout(context);
    }

    public void addChild(ViewComponent child) {
        if (child == null) {
            return;
        }

        // The child goes into the list before the view check, so a viewless child is still
        // searched by the find methods.
        children.add(child);

        View view = child.getView();

        if (view != null) {
            ((ViewGroup) this.view).addView(view);
        }
    }

    public void addChild(ViewComponent child, ViewGroup.LayoutParams layoutParams) {
        if (child == null) {
            return;
        }

        children.add(child);

        View view = child.getView();

        if (view != null) {
            ((ViewGroup) this.view).addView(view, layoutParams);
        }
    }

    /** Adds a child at an index of the children (appended when the index is out of range). */
    public void addChildAt(ViewComponent child, int index) {
        if (child == null) {
            return;
        }
        // Out-of-range indexes append: with 3 children, an index of -1 or 7 gives at = 3, while 1
        // inserts at 1.
        int at = index < 0 || index > children.size() ? children.size() : index;
        children.add(at, child);
        View childView = child.getView();
        // The frame may hold fewer views than the list has children, so the frame index is
        // clamped: with 3 children of which one had no view, adding at 3 puts the view at frame
        // index min(3, 2) = 2.
        if (childView != null) {
            ((ViewGroup) view).addView(childView, Math.min(at, ((ViewGroup) view).getChildCount()));
        }
    }

    /**
     * Each call returns a new params object bound to this container, with a default wrap-content
     * size and zero margins.
     */
    public ContainerLayoutParams setupHelpers() {
        return new ContainerLayoutParams(this);
    }

    @Override
    public ViewComponent findByEffect(String effectName) {
        // This node matches itself only for a non-empty name whose effect it holds; an empty name
        // still goes on to the children.
        if (!TextUtils.isEmpty(effectName) && this.findEffect(effectName) != null) {
            return this;
        }

        // Null entries are skipped and the first child that returns a match wins, so earlier
        // children shadow later ones.
        for (ViewComponent<View> child : children) {
            if (child != null) {
                ViewComponent<View> view = child.findByEffectName(effectName);
                if (view != null) {
                    return view;
                }
            }
        }

        return null;
    }

    @Override
    public ViewComponent matchTag(String tagName) {
        // An empty or null tagName never matches this node, even when tag is also empty.
        if (!TextUtils.isEmpty(tagName) && TextUtils.equals(tagName, tag)) {
            return this;
        }

        for (ViewComponent<View> child : children) {
            if (child != null) {
                ViewComponent<View> view = child.findByTag(tagName);
                if (view != null) {
                    return view;
                }
            }
        }

        return null;
    }

    @Override
    public ViewComponent matchText(String textName) {
        // Same order as matchTag, compared against this node's text.
        if (!TextUtils.isEmpty(textName) && TextUtils.equals(textName, text)) {
            return this;
        }

        for (ViewComponent<View> child : children) {
            if (child != null) {
                ViewComponent<View> view = child.findByText(textName);
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }

    @Override
    public void render() {
        super.render();
    }

    /**
     * Returns the live list, so changes a caller makes to it change this container's children
     * without touching the frame.
     */
    public List<ViewComponent<View>> applyTransforms() {
        return children;
    }

    /**
     * Gathers layout attributes as pixel floats; each side's Set flag records that an explicit
     * side margin should replace the shared margin when toLayoutParams runs.
     */
    public static class ContainerLayoutParams {
        public FlexContainer owner;
        public float width = ViewGroup.LayoutParams.WRAP_CONTENT; //-2
        public float height = ViewGroup.LayoutParams.WRAP_CONTENT; //-2
        public float margin;
        public float startMargin = 0;
        public float endMargin = 0;
        public float leftMargin;
        public float rightMargin;
        public float topMargin;
        public float bottomMargin;
        public float weight;

        /**
         * Only toString reads this field; toLayoutParams builds a new object in a local variable
         * of the same name.
         */
        public ViewGroup.LayoutParams params;
        public boolean leftSet;
        public boolean rightSet;
        public boolean topSet;
        public boolean bottomSet;
        public boolean weightSet;
        /**
         * Minimum and maximum sizes are stored with their flags, but toLayoutParams does not apply
         * them.
         */
        public float minHeight;
        public float maxHeight;
        public float minWidth;
        public float maxWidth;

        public boolean minHeightSet;
        public boolean maxHeightSet;
        public boolean maxWidthSet;
        public boolean minWidthSet;

        public ContainerLayoutParams(FlexContainer owner) {
            this.owner = owner;
        }

        public void setAttribute(Context context, String k, String v) {
            // Empty keys are ignored; values are not checked here and go straight to
            // DensityUtils.toPixels.
            if (TextUtils.isEmpty(k)) {
                return;
            }

            // keys are matched by hash first, then by value
            switch (k.hashCode()) {
                // A hash hit whose key does not then equal the expected name changes nothing, and
                // unknown keys fall to the default branch.
                case -1501175880:
                    if (k.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 66))) {
                        minHeight = DensityUtils.toPixels(context, v);
                        minHeightSet = true;
                    }
                    break;
                case -1375815020:
                    if (k.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 132))) {
                        // startMargin and endMargin have no Set flag, and toLayoutParams does not
                        // use them.
                        startMargin = DensityUtils.toPixels(context, v);
                    }
                    break;
                case -1221029593:
                    if (k.equals(StringCipher.decrypt(new byte[]{}, 34))) {
                        // Two keyword values map to MATCH_PARENT (-1) and WRAP_CONTENT (-2); any
                        // other value is converted to pixels.
                        if (TextUtils.equals(v, StringDecoder.decodeAndDecrypt(new byte[]{}, 21))) {
                            height = ViewGroup.LayoutParams.MATCH_PARENT;
                        } else if (TextUtils.equals(v,
                            StringCipher.decrypt(new byte[]{}, 8))) {
                            height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            height = DensityUtils.toPixels(context, v);
                        }
                    }
                    break;
                case -1081309778:
                    if (k.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 51))) {
                        margin = DensityUtils.toPixels(context, v);
                    }
                    break;
                case -1044792121:
                    if (k.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 39))) {
                        topMargin = DensityUtils.toPixels(context, v);
                        topSet = true;
                    }
                    break;
                case -806339567:
                    if (k.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 176))) {
                        minWidth = DensityUtils.toPixels(context, v);
                        minWidthSet = true;
                    }
                    break;
                case -289173127:
                    if (k.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 177))) {
                        bottomMargin = DensityUtils.toPixels(context, v);
                        bottomSet = true;
                    }
                    break;
                case -133587431:
                    if (k.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 30))) {
                        endMargin = DensityUtils.toPixels(context, v);
                    }
                    break;
                case 90130308:
                    if (k.equals(StringCipher.decrypt(new byte[]{}, 14))) {
                        maxHeight = DensityUtils.toPixels(context, v);
                        maxHeightSet = true;
                    }
                    break;
                case 113126854:
                    if (k.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 207))) {
                        if (TextUtils.equals(v, StringDecoder.decodeAndDecrypt(new byte[]{}, 230))) {
                            width = ViewGroup.LayoutParams.MATCH_PARENT;
                        } else if (TextUtils.equals(v,
                            StringCipher.decrypt(new byte[]{}, 123))) {
                            width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            width = DensityUtils.toPixels(context, v);
                        }
                    }
                    break;
                case 202355100:
                    if (k.equals(StringCipher.decrypt(new byte[]{}, 46))) {
                        // Weight is stored through the same pixel conversion as the sizes.
                        weight = DensityUtils.toPixels(context, v);
                        weightSet = true;
                    }
                    break;
                case 713848971:
                    if (k.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 156))) {
                        maxWidth = DensityUtils.toPixels(context, v);
                        maxWidthSet = true;
                    }
                    break;
                case 975087886:
                    if (k.equals(StringCipher.decrypt(new byte[]{}, 42))) {
                        rightMargin = DensityUtils.toPixels(context, v);
                        rightSet = true;
                    }
                    break;
                case 1970934485:
                    if (k.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 5))) {
                        leftMargin = DensityUtils.toPixels(context, v);
                        leftSet = true;
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public String toString() {
            // Concatenates width, height, the shared and per-side margins and params, each after a
            // label, and closes with a brace.
            return StringDecoder.decodeAndDecrypt(new byte[]{}, 55) + width + StringCipher.decrypt(new byte[]{}, 113) + height + StringDecoder.decodeAndDecrypt(new byte[]{}, 213) + margin + StringDecoder.decodeAndDecrypt(new byte[]{}, 139) + leftMargin + StringDecoder.decodeAndDecrypt(new byte[]{}, 73) + rightMargin + StringDecoder.decodeAndDecrypt(new byte[]{}, 103) + topMargin + StringDecoder.decodeAndDecrypt(new byte[]{}, 157) + bottomMargin + StringCipher.decrypt(new byte[]{}, 215) + params + '}';
        }

        public ViewGroup.LayoutParams toLayoutParams() {
            // Float-to-int casts truncate toward zero, so 12.7 px becomes 12, while the -1 and -2
            // sentinels survive.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams((int)width, (int)height);

            // Each side takes its own margin if set, else the shared one: margin 8 with only
            // leftMargin 4 set gives left 4 and right, top and bottom 8, whatever order the
            // attributes arrived in.
            params.leftMargin = (int)(leftSet ? leftMargin : margin);
            params.rightMargin = (int)(rightSet ? rightMargin : margin);
            params.topMargin = (int)(topSet ? topMargin : margin);
            params.bottomMargin = (int)(bottomSet ? bottomMargin : margin);

            return params;
        }
    }
}
