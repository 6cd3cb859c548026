/*
 * Maps this module's two data-binding layouts to their generated binding classes and lists the
 * mappers of other modules for the data-binding runtime to consult. The static layoutIds table
 * turns a resource id into a local constant, and getDataBinder uses that constant to check the
 * root view's tag and build the matching binding. The two inner lookup tables serve getLayoutId
 * (tag string to layout id) and convertBrIdToString (BR id to name). Both are filled once, by
 * static initializers, when their class loads.
 */
package app.city.binding;

import app.crypto.builder.codec.BuilderStringDecryptor;
import app.crypto.text.codec.core.StringDecryptor;
import app.ui.binding2.DetailLayoutBindingImpl;
import app.ui.binding2.RecyclerLayoutBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.guard.text.codec.StringDecoder;
import com.cxt.bdjyyb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityDataBinderMapper extends DataBinderMapper {
  /**
   * Keyed by layout resource id and valued 1 or 2. SparseIntArray.get returns 0 for a missing key,
   * which is why no local constant uses 0.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  private static final int LAYOUT_DETAIL = 1;

  private static final int LAYOUT_LIST = 2;

  static {
    layoutIds.put(R.layout.k9m, LAYOUT_DETAIL);
    layoutIds.put(R.layout.sy7, LAYOUT_LIST);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Ten mappers are added in a fixed order, and the capacity of 10 matches that count.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new DataBinderMapperImpl());
    result.add(new app.base.core.AppDataBinderMapper());
    result.add(new app.main.feature.AppDataBinderMapperImpl());
    result.add(new app.binding.mapper4.AppDataBinderMapper());
    result.add(new app.base.adapter.AdapterBinderMapper());
    result.add(new app.ui.util.CommonBinderMapper());
    result.add(new app.databinding.support.SupportDataBinderMapper());
    result.add(new app.chat.databinding.ChatBinderMapper());
    result.add(new app.forecast.ui.ForecastBinderMapper());
    result.add(new app.feature.binding.AppDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.k9m maps to 1 (LAYOUT_DETAIL), while a layout from another module maps
    // to 0. That 0 skips the block and returns null, so the runtime can try the dependency mappers
    // instead.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view records which layout was inflated. It is checked before building
      // a binding so that a view from a different layout is rejected rather than bound.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[] {
        }
        ,51));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DETAIL: {
          if (StringDecryptor.decrypt(new byte[] {
          }
          ,99).equals(tag)) {
            return new DetailLayoutBindingImpl(bindingComponent, view);
          }
          // The unexpected tag is passed in, so the exception message can include the value that
          // was actually found.
          throw new IllegalArgumentException(BuilderStringDecryptor.decryptWith(new byte[] {
          }
          ,146, new StringBuilder(), tag));
        }
        case  LAYOUT_LIST: {
          if (StringDecryptor.decrypt(new byte[] {
          }
          ,93).equals(tag)) {
            return new RecyclerLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(BuilderStringDecryptor.decryptInto(new byte[] {
          }
          ,207, new StringBuilder(), tag));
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
    // Names not in the table, like a null tag, give 0, meaning this mapper has no such layout.
    Integer tmpVal = InnerLayoutIdLookup.idsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // Neither layout is handled from a multi-root view array. A known layout only has its first
    // view's tag checked for null, and every path then returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[] {
        }
        ,174));
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0..3.
    String tmpVal = InnerBrLookup.namesById.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> namesById = new SparseArray<String>(4);

    static {
      namesById.put(0, StringDecryptor.decrypt(new byte[] {
      }
      ,133));
      namesById.put(1, StringDecoder.decode(new byte[] {
      }
      ,146));
      namesById.put(2, StringDecoder.decode(new byte[] {
      }
      ,19));
      namesById.put(3, StringDecryptor.decrypt(new byte[] {
      }
      ,159));
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Capacity 2 matches the two layouts registered in layoutIds.
     */
    public static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(2);

    static {
      idsByName.put(StringDecryptor.decrypt(new byte[] {
      }
      ,53), R.layout.k9m);
      idsByName.put(StringDecryptor.decrypt(new byte[] {
      }
      ,10), R.layout.sy7);
    }
  }
}
