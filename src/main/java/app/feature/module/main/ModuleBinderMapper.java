/*
 * Serves as a data-binding mapper for a module that binds no layouts of its own. Its work is
 * listing, in collectDependencies, the other mappers the runtime must also consult, and naming BR
 * ids 0 to 5 through InnerBrLookup. Both lookup tables are empty, so every getDataBinder call
 * returns null and getLayoutId returns 0 for any tag.
 */
package app.feature.module.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.text.codec.ByteStringDecoder;
import com.support.text.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ModuleBinderMapper extends DataBinderMapper {
  // This module declares no bound layouts, so the lookup stays empty.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 11 matches the eleven mappers added, and a new list with new mapper instances is
    // built on each call.
    List<DataBinderMapper> result = new ArrayList<>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.databinding.support.SupportDataBinderMapper());
    result.add(new app.media.player.widget.core.PlayerBinderMapper());
    result.add(new app.binding4.AppDataBinderMapper());
    result.add(new app.media.player.widget.text.TextBinderMapper());
    result.add(new app.activity.LayoutDataBinderMapper());
    result.add(new app.databinding.layout.LayoutDataBinderMapper());
    result.add(new app.router.module.ModuleBinderMapper());
    result.add(new app.tabs.databinding.TabsDataBinderMapper());
    result.add(new app.bootstrap.AppDataBinderMapper());
    result.add(new app.databinding.base.AppDataBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 5.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // With the empty lookup this is always 0, so the tag check below never runs and null is
    // returned for every layout id.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(ByteStringDecoder.decode(new byte[]{}, 81));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map lookup. Any other tag also gives 0, because layoutIdMap
    // holds no entries.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // A null or empty array returns null before view[0] is read.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException(ByteStringDecoder.decode(new byte[]{}, 173));
      }
    }
    return null;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<>(6);

    static {

      sKeys.put(0, StringDecoder.decode(new byte[]{}, 155));

      sKeys.put(1, ByteStringDecoder.decode(new byte[]{}, 151));

      sKeys.put(2, StringDecoder.decode(new byte[]{}, 2));

      sKeys.put(3, ByteStringDecoder.decode(new byte[]{}, 240));

      sKeys.put(4, StringDecoder.decode(new byte[]{}, 59));

      sKeys.put(5, ByteStringDecoder.decode(new byte[]{}, 174));
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Initial capacity 0 fits a map that nothing here fills, and the private constructor keeps
     * this a holder of static data only.
     */
    public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {}
  }
}
