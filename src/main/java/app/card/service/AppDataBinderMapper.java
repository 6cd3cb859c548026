package app.card.service;

import app.ui.util.CommonBinderMapper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.strings.codec.runtime.StringDecoder;
import com.cxt.bdjyyb.R;

import app.codec.Base64DecoderKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {

    // Layout resource ids mapped to local layout indices
    public static final SparseIntArray layoutIdMap = new SparseIntArray(1);

    static {
        layoutIdMap.put(R.layout.a34, 1);
    }

    /*
     * Mappers of the other modules
     * @return the dependency mappers
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        
        result.add(new DataBinderMapperImpl());
        
        result.add(new app.base.core.AppDataBinderMapper());
        
        result.add(new app.binding.mapper4.AppDataBinderMapper());
        
        result.add(new CommonBinderMapper());
        
        result.add(new app.databinding.support.SupportDataBinderMapper());
        
        return result;
    }

    /*
     * Creates the binding for a layout
     * @param component: binding component
     * @param view: root view of the layout
     * @param layoutId: layout resource id
     * @return ViewDataBinding: the binding, or null for unknown layouts
     */
    @Override
    public ViewDataBinding getDataBinder(
        DataBindingComponent component,
        View view,
        int layoutId) {
        
        int localizedLayoutId = layoutIdMap.get(layoutId);
        
        if(localizedLayoutId > 0) {
            
            Object obj = view.getTag();
            
            if(obj == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[] {}, 153));
            }
            
            switch(localizedLayoutId) {
                
                case 1: { 
                    
                    if(StringDecoder.decode(new byte[] {}, 189).equals(obj)) {
                        return new app.ui.binding.layout2.StatsBinding(component, view);
                    }
                    else {
                        throw new IllegalArgumentException(app.codec.text.util.TextBuilder.appendDecoded(new byte[] {}, 215, new StringBuilder(), obj));
                    }
                }
            }
        }
        return null;
    }

    /*
     * Creates the binding for a merged layout
     * @param component: binding component
     * @param views: root views of the layout
     * @param layoutId: layout resource id
     * @return ViewDataBinding: always null
     */
    @Override
    public ViewDataBinding getDataBinder(
        DataBindingComponent component,
        View[] views,
        int layoutId) {
        
        if(views == null || views.length == 0) {
            return null;
        }
        
        if(layoutIdMap.get(layoutId) <= 0) {
            return null;
        }
        
        if(views[0].getTag() == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[] {}, 202));
        }
        
        return null;
    }

    /*
     * Looks up a layout id by its tag
     * @param tag: layout tag
     * @return int: layout resource id, or 0 if unknown
     */
    @Override
    public int getLayoutId(String tag) {
        
        if (tag == null) {
            return 0;
        }
        
        Integer tmpVal = LayoutIdLookup.nameToLayoutId.get(tag);
        
        return tmpVal == null ? 0 : tmpVal;
    }

    /*
     * Looks up the name of a BR id
     * @param localizedBrId: BR id
     * @return String: name of the id
     */
    @Override
    public String convertBrIdToString(int localizedBrId) {
        
        String tmpVal = BrIdLookup.brIdToName.get(localizedBrId);
        
        return tmpVal;
    }

    // Layout tags mapped to layout resource ids
    public static class LayoutIdLookup {

        public static final HashMap<String, Integer> nameToLayoutId = new HashMap<>(1);

        static {
            nameToLayoutId.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 82), R.layout.a34);
        }
    }
    // BR ids mapped to their names
    public static class BrIdLookup {

        public static final SparseArray<String> brIdToName = new SparseArray<>(1);

        static {
            brIdToName.put(0, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 7));
        }
    }
}
