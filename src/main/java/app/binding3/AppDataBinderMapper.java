/*
 * Resolves this module's two layouts to their binding classes for the data binding framework.
 * layoutIds first turns a layout resource id into a local number, 1 or 2. The root view's tag is
 * then compared with an expected value to choose LinearItemBinding or ConstraintListBinding, and a
 * mismatch throws. getLayoutId maps tag strings back to layout ids through LayoutIdMap,
 * convertBrIdToString looks up variable names in BrIdMap, and collectDependencies lists the other
 * mappers the framework also consults.
 */
package app.binding3;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.codec.Base64DecoderKt;
import app.text.builder.TextBuilder;

import com.text.codec.runtime.StringDecoder;
import com.cxt.bdjyyb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {

    public static class LayoutIdMap {

        /**
         * Keys are layout tag names, each produced by a decoder call when the class loads, and
         * values are layout resource ids.
         */
        public static final HashMap<String, Integer> layoutNames = new HashMap<String, Integer>(2);

        static {
            layoutNames.put(StringDecoder.decode(new byte[]{}, 104), R.layout.vn1);
            layoutNames.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 72), R.layout.kqz);
        }
    }

    /**
     * SparseIntArray.get returns 0 for an id that is not listed, so local numbers start at 1 and 0
     * means the layout does not belong to this module.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.layout.vn1, 1);
        layoutIds.put(R.layout.kqz, 2);
    }

    public static class BrIdMap {

        /**
         * Only variable id 0 has a name here.
         */
        public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

        static {
            brIdNames.put(0, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 59));
        }
    }



    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 8 matches the number of mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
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
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.kqz gives 2 and selects the second case. A layout that is not
        // listed gives 0, and the method returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A root view from one of these layouts must carry its tag, so a missing tag is an
            // error and not a null result.
            if(tag == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, 35));
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The tag must equal the expected name exactly; any other tag for this layout
                    // throws, with the tag passed into the message.
                    if(StringDecoder.decode(new byte[]{}, 233).equals(tag)) {
                        return new app.binding.layout3.LinearItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(TextBuilder.buildMessage(new byte[]{}, 154, new StringBuilder(), tag));
                }
                case  2: {
                    if(StringDecoder.decode(new byte[]{}, 178).equals(tag)) {
                        return new app.binding.layout3.ConstraintListBinding(component, view);
                    }
                    throw new IllegalArgumentException(TextBuilder.buildMessage(new byte[]{}, 222, new StringBuilder(), tag));
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup is made.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and even when it is present no binding is
            // built here, so the method ends in null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 94));
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and a tag that is not listed both yield 0.
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = LayoutIdMap.layoutNames.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id that has no entry.
        return BrIdMap.brIdNames.get(localId);
    }
}
