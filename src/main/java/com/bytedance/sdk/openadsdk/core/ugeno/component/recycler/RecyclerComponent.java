/*
 * Hosts a RecyclerView whose items are built from template children rather than laid out directly.
 * addChild registers each child's layout node under the hash of its text. render builds a new
 * adapter from the template JSON, engine, view holder factory, decorator, those nodes and the
 * current items. It then installs the layout manager, a 10dp spacing decoration and a scroll
 * listener that forwards events to the ItemEventListener. Items and the factory must be set before
 * render, while the listener is looked up on each event and can be set later.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.obfuscation.strings.runtime.StringDecoder;
import com.bytedance.adsdk.ugeno.animation.LayoutTree;
import com.bytedance.adsdk.ugeno.layout.FlexContainer;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.adsdk.ugeno.util.DensityUtils;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RecyclerComponent extends FlexContainer<RecyclerView> {
    /**
     * Created in render; while it is still null, notifyItemChanged and appendItems do nothing.
     */
    private ConfigListener adapter;
    private ViewHolderFactory viewHolderFactory;
    /**
     * appendItems grows this list, and the scroll listener reads it by position.
     */
    private List<ItemData> items;
    private ConfigListener.Decorator decorator;
    /**
     * Set only in setAttribute; stays null unless the matching attribute is given.
     */
    private RecyclerView.LayoutManager layoutManager;
    private ItemEventListener listener;
    /**
     * Keyed by the hashCode of each child's text, so children with equal text replace one another.
     */
    private Map<Integer, LayoutTree.LayoutNode> childComponents = new HashMap<>();

    public RecyclerComponent(Context context) {
        super(context);
    }

    /**
     * Static accessors through which the anonymous scroll listener in render reads the current
     * state.
     */
    public static List getItems(RecyclerComponent component) {
        return component.items;
    }

    public static ItemEventListener getListener(RecyclerComponent component) {
        return component.listener;
    }

    @Override
    public void render() {
        super.render();
        adapter = new ConfigListener(context);
        adapter.setTemplateJson(templateJson);
        adapter.setEventListener(eventListener);
        adapter.setEngine(engine);
        adapter.setViewHolderFactory(viewHolderFactory);
        adapter.setDecorator(decorator);
        adapter.setChildComponents(childComponents);
        adapter.submitItems(items);
        ((RecyclerView) view).setLayoutManager(layoutManager);
        ((RecyclerView) view).setAdapter(adapter);
        ((RecyclerView) view).addItemDecoration(new SpacingDecoration((int) DensityUtils.dpToPx(context, 10.0f)));
        ((RecyclerView) view).addOnScrollListener(new RecyclerEventListener(new ScrollHelper()) {
            @Override
            public void onItemClick(RecyclerView recyclerView, int position) {
                if (getListener(RecyclerComponent.this) != null) {
                    getListener(RecyclerComponent.this).onItemClick(recyclerView, position);
                }
            }

            @Override
            public void onRangeChanged(int firstItemPosition, int lastItemPosition) {
                if (getListener(RecyclerComponent.this) != null) {
                    getListener(RecyclerComponent.this).onRangeChanged(firstItemPosition, lastItemPosition);
                }
            }

            @Override
            public void onItemShown(int position, View itemView) {
                // Events whose position is outside the current item list are dropped, as are
                // events arriving before items are set.
                if (getListener(RecyclerComponent.this) != null && position >= 0 && getItems(RecyclerComponent.this) != null && position < getItems(RecyclerComponent.this).size()) {
                    ItemData itemData = (ItemData) getItems(RecyclerComponent.this).get(position);
                    getListener(RecyclerComponent.this).onItemBound(position, itemView, itemData);
                }
            }

            @Override
            public void onEmpty() {
                if (getListener(RecyclerComponent.this) != null) {
                    getListener(RecyclerComponent.this).onEmpty();
                }
            }
        });
    }

    public void setViewHolderFactory(ViewHolderFactory viewHolderFactory) {
        this.viewHolderFactory = viewHolderFactory;
    }

    @Override
    public View createView() {
        return new RecyclerView(context);
    }

    public void setListener(ItemEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindData(JSONObject root) {
        super.bindData(root);
    }

    public void setItems(List<ItemData> items) {
        this.items = items;
    }

    public void notifyItemChanged(int position, Object previousData) {
        ConfigListener adapter = this.adapter;
        if (adapter != null) {
            // The previous data goes to the adapter before the row at that position is refreshed.
            adapter.setChangedData(previousData);
            this.adapter.refreshItem(position, previousData);
        }
    }

    public void setItemCallback(ConfigListener.ItemCallback callback) {
        // Throws if called before render, because the adapter is created only there.
        this.adapter.setItemCallback(callback);
    }

    @Override
    public void addChild(ViewComponent child) {
        if (child == null) {
            return;
        }
        // Children become templates for the adapter; a child without text is kept in children but
        // not registered.
        this.children.add(child);
        if (child.getText() != null) {
            this.childComponents.put(child.getText().hashCode(), child.getNode());
        }
    }

    @Override
    public void setAttribute(String key, String value) {
        super.setAttribute(key, value);
        // The ternary yields 0 only when the key's hash matches and equals confirms it. Then any
        // value other than the one compared against installs a LinearLayoutManager from the
        // component widget library. The key must be non-null.
        if ((key.hashCode() != 341662084 || !key.equals(StringDecoder.decode(new byte[]{}, 90)) ? -1 : 0) == 0
                && !TextUtils.equals(StringDecoder.decode(new byte[]{}, 24), value)) {
            this.layoutManager = new com.bytedance.sdk.component.widget.recycler.LinearLayoutManager(context);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void appendItems(List<ItemData> newItems) {
        // Does nothing before render, or when the input is null or empty.
        if (this.adapter != null && newItems != null && !newItems.isEmpty()) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            int oldSize = this.items.size();
            this.items.addAll(newItems);
            // Only the new items are submitted, and the notification spans the old size to the new
            // size: 5 items plus 3 gives (5, 8).
            this.adapter.submitItems(newItems);
            this.adapter.notifyItemsAppended(oldSize, this.items.size());
        }
    }

    @Override
    public void addChild(ViewComponent child, ViewGroup.LayoutParams layoutParams) {
        // Registers the child the same way as addChild(child) and ignores layoutParams.
        this.children.add(child);
        this.childComponents.put(child.getText().hashCode(), child.getNode());
    }

    @Override
    public FlexContainer.LayoutParams setupHelpers() {
        // No layout params are created here and none are applied below, since children are
        // registered as templates rather than added as views.
        return null;
    }

    @Override
    public void setLayoutParamsAndApply(ViewGroup.LayoutParams layoutParams) {
    }

    /**
     * Puts spacing on the left, right and bottom of every item and on top of the first only, so
     * neighbours are separated by one spacing rather than two; 10dp at density 2 gives 20px gaps.
     * As an ItemView it supplies no view and ignores attach and detach.
     */
    public static class SpacingDecoration extends RecyclerView.ItemDecoration implements ConfigListener.ItemView {
        private int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = this.spacing;
            outRect.right = this.spacing;
            outRect.bottom = this.spacing;
            // Only the first item gets top spacing.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = this.spacing;
            }
        }

        @Override
        public View getView() {
            return null;
        }

        @Override
        public void onAttached() {
        }

        @Override
        public void onDetached() {
        }
    }

    /**
     * Receives the events forwarded by the scroll listener; onItemBound also gets the ItemData at
     * the shown position.
     */
    public interface ItemEventListener {
        void onItemBound(int position, View itemView, ItemData itemData);
        void onEmpty();
        void onRangeChanged(int firstItemPosition, int lastItemPosition);
        void onItemClick(RecyclerView recyclerView, int position);
    }
}
