/*
 * Maps two layout resources to their binding classes for the data-binding runtime and lists the
 * other mappers it defers to. getDataBinder turns the layout resource id into a local case number
 * through layoutIds. It then checks the root view's tag against an expected string and builds
 * ItemLayoutBindingImpl or ListLayoutBindingImpl. A layout it does not handle yields null, so the
 * runtime can try the dependency mappers. getLayoutId and convertBrIdToString read the two nested
 * tables, which their static initializers fill once.
 */
package app.binding.generated;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.binding.generated.layouts.ItemLayoutBindingImpl;
import app.binding.generated.layouts.ListLayoutBindingImpl;
import app.codec.Base64DecoderKt;
import com.strings.codec.runtime.StringDecoder;
import com.cxt.bdjyyb.R;
import app.codec.builder.BuilderStringDecryptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinderMapper 实现，注册所有布局的绑定映射
 */
public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values are the case numbers 1 and 2 used by getDataBinder's
     * switch; a missing key reads as 0, which both getDataBinder overloads treat as not handled
     * here.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.layout.hd2, 1);
        layoutIds.put(R.layout.lye, 2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
        // The list holds eight mappers with the base adapter mapper first, and the initial
        // capacity of 8 matches that count.
        result.add(new DataBinderMapperImpl());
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
    public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unknown id, so a layout that is not mapped skips the
        // whole block and gets null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Root views of mapped layouts must carry a tag, so a null tag throws instead of
            // returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[] {}, 13));
            }
            switch(localizedLayoutId) {
                case 1: {
                    // The tag must equal the expected string for this layout; a mismatch throws an
                    // exception whose message is built with the tag.
                    if (!Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 82).equals(tag)) {
                        throw new IllegalArgumentException(BuilderStringDecryptor.TextBuilder.decryptWithBuilder(new byte[] {}, 243, new StringBuilder(), tag));
                    }
                    return new ItemLayoutBindingImpl(mapperComponent, view);
                }
                case 2: {
                    if (!Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 255).equals(tag)) {
                        throw new IllegalArgumentException(BuilderStringDecryptor.TextBuilder.decryptWithBuilder(new byte[] {}, 130, new StringBuilder(), tag));
                    }
                    return new ListLayoutBindingImpl(mapperComponent, view);
                }
            }
        }
        // Reached for unmapped layouts, leaving the layout to another mapper from
        // collectDependencies.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same result as a tag with no entry.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is registered, so any other id returns null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] views, int layoutId) {
        // Multi-root variant; a null or empty array returns null before any lookup.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked, and even a mapped layout with a tag ends at
            // the null return below.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 16));
            }
        }
        return null;
    }

    public static class InnerBrLookup {
        /**
         * Holds a single entry under id 0.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, StringDecoder.decode(new byte[] {}, 65));
        }
    }

    public static class InnerLayoutIdLookup {
        /**
         * Maps tag strings to layout resource ids, the reverse of layoutIds, and is read only by
         * getLayoutId.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put(StringDecoder.decode(new byte[] {}, 116), R.layout.hd2);
            sKeys.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 8), R.layout.lye);
        }
    }
}
