/*
 * Maps one layout, web_page_data, to its data binding class and lists the other mappers that data
 * binding consults for the remaining layouts. getDataBinder turns the layout resource id into a
 * local index through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against a
 * decoded string before building WebPageDataBindingImpl. getLayoutId goes the other way, from a
 * tag string to a resource id via LayoutIdMap, and convertBrIdToString reads BrIdNames. All three
 * tables are filled by static initializers, so they are ready before any method runs.
 */
package app.feature.web.page.tabs;

import app.main.feature.AppDataBinderMapperImpl;
import app.ui.util.CommonBinderMapper;
import app.dispatch.stub.SharedDataBinderMapper;
import app.feature.web.bridge.WebBinderMapper;
import app.feature.web.page.content.WebPageBinderMapper;
import app.feature.web.page.tabs.binding.WebPageDataBindingImpl;
import app.databinding.support.SupportDataBinderMapper;
import app.text.builder.core.BuilderStringDecryptor;
import app.codec.Base64DecoderKt;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.cxt.bdjyyb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
    private static final int LAYOUT_WEBPAGE = 1;
    /**
     * Maps resource ids to local indices starting at 1, because SparseIntArray.get returns 0 for a
     * missing key and the callers treat 0 or less as "not handled here".
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    public static class LayoutIdMap {
        public static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>(1);

        private LayoutIdMap() {
        }

        static {
            // The tag key is decoded once, at class initialisation, and it is the only string
            // getLayoutId can resolve to a non-zero id.
            LAYOUT_IDS.put(Base64DecoderKt.decodeAndDecrypt(new byte[0], 36), Integer.valueOf(R.layout.web_page_data));
        }
    }

    public static class BrIdNames {
        public static final SparseArray<String> BR_NAMES = new SparseArray<>(1);

        private BrIdNames() {
        }

        static {
            // Only BR id 0 has a name, so convertBrIdToString returns null for every other id.
            BR_NAMES.put(0, Base64DecoderKt.decodeAndDecrypt(new byte[0], 24));
        }
    }

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_page_data, 1);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 12 matches the twelve mappers added below, and a new list with new
        // mapper instances is built on every call.
        ArrayList<DataBinderMapper> result = new ArrayList<>(12);
        result.add(new DataBinderMapperImpl());
        result.add(new app.base.core.AppDataBinderMapper());
        result.add(new AppDataBinderMapperImpl());
        result.add(new CommonBinderMapper());
        result.add(new SupportDataBinderMapper());
        result.add(new SharedDataBinderMapper());
        result.add(new app.activity.LayoutDataBinderMapper());
        result.add(new app.databinding.layout.LayoutDataBinderMapper());
        result.add(new app.cache.LayoutBinderMapper());
        result.add(new WebBinderMapper());
        result.add(new WebPageBinderMapper());
        result.add(new app.tabs.databinding.TabsDataBinderMapper());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.web_page_data yields 1 and any other id yields 0, which skips to
        // the final return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A mapped layout whose root has no tag is an error here rather than a null result.
            if (tag == null) {
                throw new RuntimeException(Base64DecoderKt.decodeAndDecrypt(new byte[0], 162));
            }
            switch (localizedLayoutId) {
                case 1:
                    // The root tag must equal the decoded string exactly; any other tag throws
                    // IllegalArgumentException whose message includes that tag.
                    if (Base64DecoderKt.decodeAndDecrypt(new byte[0], 74).equals(tag)) {
                        return new WebPageDataBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(BuilderStringDecryptor.appendAndDecrypt(new byte[0], 156, new StringBuilder(), tag));
                default:
                    return null;
            }
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This returns null for a null or empty array, an unmapped layout, or a tagged first view,
        // and it throws only when the first view of a mapped layout has no tag.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException(Base64DecoderKt.decodeAndDecrypt(new byte[0], 246));
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer layoutId;
        // A null tag and an unknown tag both give 0.
        if (tag == null || (layoutId = LayoutIdMap.LAYOUT_IDS.get(tag)) == null) {
            return 0;
        }
        return layoutId.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        return BrIdNames.BR_NAMES.get(localId);
    }
}
