/*
 * Maps this module's layout resources to their binding classes for the data binding library.
 * getDataBinder turns a layout resource id into a local number through layoutIds, checks the root
 * view's tag against an expected string and constructs HeaderBindingImpl or ListPageBindingImpl.
 * getLayoutId and convertBrIdToString answer reverse lookups from the two nested tables, while
 * collectDependencies lists other modules' mappers for layouts this one does not know.
 */
package app.databinding4;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.strings.table.AppRouteRepertory;
import app.common.text.util.TextBuilder;
import app.databinding.layout5.HeaderBindingImpl;
import app.databinding.layout5.ListPageBindingImpl;

import com.cxt.bdjyyb.R;
import com.guard.strings.runtime.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
    private static final int LAYOUT_WJH = 1;

    private static final int LAYOUT_A7Y = 2;

    /**
     * Keys are layout resource ids and values the local numbers switched on below;
     * SparseIntArray.get returns 0 for an unknown key, which is why no layout is given local
     * number 0.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.layout.wjh, LAYOUT_WJH);
        layoutIds.put(R.layout.a7y, LAYOUT_A7Y);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new app.base.core.AppDataBinderMapper());
        result.add(new app.main.feature.AppDataBinderMapperImpl());
        result.add(new app.binding.mapper4.AppDataBinderMapper());
        result.add(new app.ui.util.CommonBinderMapper());
        result.add(new app.databinding.support.SupportDataBinderMapper());
        result.add(new app.chat.databinding.ChatBinderMapper());
        result.add(new app.feature.binding.AppDataBinderMapper());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id other than 0, the only entry registered.
        return InnerBrLookup.brNames.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // A result of 0 means the layout is not one of the two listed here, and the method falls
        // through to return null so another mapper can handle it.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A null tag cannot be compared with the expected value, so construction stops with an
            // exception rather than building a binding for an unchecked view.
            if(tag == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, 52));
            }
            switch(localizedLayoutId) {
                case  LAYOUT_WJH: {
                    // The comparison calls equals on the decoded string with the tag as argument;
                    // a tag that does not match is reported with the tag itself appended to the
                    // exception message.
                    if(AppRouteRepertory.decodeTemp(new byte[]{}, 32).equals(tag)) {
                        return new HeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(TextBuilder.appendDecoded(new byte[]{}, 187, new StringBuilder(), tag));
                }
                case  LAYOUT_A7Y: {
                    if(AppRouteRepertory.decodeTemp(new byte[]{}, 180).equals(tag)) {
                        return new ListPageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(TextBuilder.appendDecoded(new byte[]{}, 141, new StringBuilder(), tag));
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Unknown names give 0, the same value returned for a null tag.
        Integer tmpVal = InnerLayoutIdLookup.idsByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] views, int layoutId) {
        // Null or empty input returns before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, 198));
            }
        }
        // Only the first view's tag is checked; neither layout here is built from several root
        // views, so this method returns null on every path.
        return null;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> brNames = new SparseArray<String>(1);

        static {
            brNames.put(0, StringDecoder.decode(new byte[]{}, 166));
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(2);

        static {
            idsByName.put(AppRouteRepertory.decodeTemp(new byte[]{}, 98), R.layout.wjh);
            idsByName.put(StringDecoder.decode(new byte[]{}, 253), R.layout.a7y);
        }
    }
}
