/*
 * Maps the five layout resource ids this module knows to their data binding classes for Android
 * data binding. The static table filled below gives each layout id a type number; getDataBinder
 * reads that number, requires a tag on the root view, and builds the binding class only when the
 * tag equals the expected string for that type. getLayoutId goes the other way, from a name to a
 * layout id, through LayoutIdMap. Both tables are filled once in static initializers and only read
 * afterwards.
 */
package app.activity;

import app.codec.strings.cipher.core.StringCipher;
import app.codec.text.builder.TextBuilder;
import app.core.main.databinding.ActivityLauncher;
import app.core.main.databinding.ApkInfoCache;
import app.core.main.databinding.CacheManager;
import app.core.main.databinding.Layout1Binding;
import app.core.main.databinding.Layout2Binding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.lib.text.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutDataBinderMapper extends DataBinderMapper {

    private static final int LAYOUT_TYPE_1 = 1;
    private static final int LAYOUT_TYPE_2 = 2;
    private static final int LAYOUT_TYPE_3 = 3;
    private static final int LAYOUT_TYPE_4 = 4;
    private static final int LAYOUT_TYPE_5 = 5;

    // layout resource id -> binding type
    private static final SparseIntArray layoutTypesByViewId = new SparseIntArray(5);

    static {
        layoutTypesByViewId.put(com.cxt.bdjyyb.R.layout.rda, 1);
        layoutTypesByViewId.put(com.cxt.bdjyyb.R.layout.hfb, 2);
        layoutTypesByViewId.put(com.cxt.bdjyyb.R.layout.oe6, 3);
        layoutTypesByViewId.put(com.cxt.bdjyyb.R.layout.teb, 4);
        layoutTypesByViewId.put(com.cxt.bdjyyb.R.layout.r55, 5);
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BrIdMap.brNames.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so a layout id not in the table gives 0
        // and the method returns null instead of throwing.
        int layoutType = layoutTypesByViewId.get(layoutId);
        if (layoutType <= 0) {
            return null;
        }

        // The tag decides which binding is valid, so a view with no tag cannot be bound and fails
        // before the switch.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException(StringCipher.decode(new byte[] {}, 183));
        }

        switch (layoutType) {
            case LAYOUT_TYPE_1:
                // equals is called on the expected string, so a tag of any other value or type
                // gives false and falls through to the IllegalArgumentException, whose message is
                // built with the tag.
                if (StringDecoder.decode(new byte[] {}, 28).equals(tag)) {
                    return new Layout1Binding(bindingComponent, view);
                }
                throw new IllegalArgumentException(TextBuilder.buildMessage(new byte[] {}, 237, new StringBuilder(), tag));
            case LAYOUT_TYPE_2:
                if (StringCipher.decode(new byte[] {}, 184).equals(tag)) {
                    return new Layout2Binding(bindingComponent, view);
                }
                throw new IllegalArgumentException(TextBuilder.buildMessage(new byte[] {}, 158, new StringBuilder(), tag));
            case LAYOUT_TYPE_3:
                if (StringDecoder.decode(new byte[] {}, 229).equals(tag)) {
                    return new CacheManager(bindingComponent, view);
                }
                throw new IllegalArgumentException(TextBuilder.composeMessage(new byte[] {}, 172, new StringBuilder(), tag));
            case LAYOUT_TYPE_4:
                if (StringCipher.decode(new byte[] {}, 245).equals(tag)) {
                    return new ActivityLauncher(bindingComponent, view);
                }
                throw new IllegalArgumentException(TextBuilder.buildMessage(new byte[] {}, 137, new StringBuilder(), tag));
            case LAYOUT_TYPE_5:
                if (StringCipher.decode(new byte[] {}, 4).equals(tag)) {
                    return new ApkInfoCache(bindingComponent, view);
                }
                throw new IllegalArgumentException(TextBuilder.composeMessage(new byte[] {}, 143, new StringBuilder(), tag));
        }

        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        int layoutType = layoutTypesByViewId.get(layoutId);
        // This multi-view form never builds a binding: for a known layout it throws when the first
        // view has no tag, and in every other case, including a null or empty array, it returns
        // null.
        if (views != null && views.length != 0 && layoutType > 0 && views[0].getTag() == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[] {}, 119));
        }

        return null;
    }

    @Override
    public int getLayoutId(String layout) {
        // A null name and a name missing from the map both give 0.
        if (layout == null) {
            return 0;
        }

        Integer id = LayoutIdMap.layoutIds.get(layout);
        return id != null ? id : 0;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list holds a single base adapters mapper, sized to match.
        List<DataBinderMapper> mappers = new ArrayList<>(1);
        mappers.add(new DataBinderMapperImpl());
        return mappers;
    }

    /**
     * Holds one entry at id 0, so convertBrIdToString returns null for any other id.
     */
    public static class BrIdMap {
        public static final SparseArray<String> brNames = new SparseArray<>(1);

        static {
            brNames.put(0, StringDecoder.decode(new byte[] {}, 123));
        }

        private BrIdMap() {
        }
    }

    public static class LayoutIdMap {
        /**
         * Keys are strings and values are the same five layout ids registered in
         * layoutTypesByViewId.
         */
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(5);

        static {
            layoutIds.put(StringCipher.decode(new byte[] {}, 14), com.cxt.bdjyyb.R.layout.rda);
            layoutIds.put(StringDecoder.decode(new byte[] {}, 74), com.cxt.bdjyyb.R.layout.hfb);
            layoutIds.put(StringDecoder.decode(new byte[] {}, 13), com.cxt.bdjyyb.R.layout.oe6);
            layoutIds.put(StringDecoder.decode(new byte[] {}, 54), com.cxt.bdjyyb.R.layout.teb);
            layoutIds.put(StringDecoder.decode(new byte[] {}, 53), com.cxt.bdjyyb.R.layout.r55);
        }

        private LayoutIdMap() {
        }
    }
}
