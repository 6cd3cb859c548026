/*
 * Resolves layout resource ids to concrete binding classes for two layouts, i67 and ozo, and lists
 * other mappers the data binding runtime also consults. getDataBinder translates a layout id into
 * a local code and requires the root view to carry a tag equal to a decoded string. It then
 * constructs ThreeTextBindingImpl or RecyclerBindingImpl, whose constructors clear that tag.
 * getLayoutId runs the reverse lookup from a tag string through InnerLayoutIdLookup, and
 * convertBrIdToString answers from InnerBrLookup. Unknown layouts yield null and unknown tags
 * yield 0.
 */
package app.binding.mapper2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.codec.strings.runtime.StringDecoder;
import com.cxt.bdjyyb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppBinderMapper extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats 0 as not handled.
   */
  private static final int LAYOUT_THREE_TEXT = 1;

  private static final int LAYOUT_RECYCLER = 2;

  public static final SparseIntArray layoutIdMap = new SparseIntArray(2);

  static {
    layoutIdMap.put(R.layout.i67, LAYOUT_THREE_TEXT);
    layoutIdMap.put(R.layout.ozo, LAYOUT_RECYCLER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 8 matches the eight mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.base.core.AppDataBinderMapper());
    result.add(new app.main.feature.AppDataBinderMapperImpl());
    result.add(new app.binding.mapper4.AppDataBinderMapper());
    result.add(new app.ui.util.CommonBinderMapper());
    result.add(new app.databinding.support.SupportDataBinderMapper());
    result.add(new app.feature.binding.AppDataBinderMapper());
    result.add(new app.binding.extra.ExtraDataBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR id 0 is registered, so any other id gives null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.i67 gives 1, R.layout.ozo gives 2, and any other layout gives 0, which
    // skips the block and returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be matched to either layout, so this throws rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException(app.text.decode.core.StringDecoder.decode(new byte[] {}, 223));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_THREE_TEXT: {
          // The tag must equal the decoded string exactly. Any other value throws
          // IllegalArgumentException, with a message that TextBuilder builds from the tag.
          if(!app.text.decode.core.StringDecoder.decode(new byte[] {}, 179).equals(tag)) {
            StringBuilder sb = new StringBuilder();
            throw new IllegalArgumentException(app.text.format.core.TextBuilder.buildMismatchMessage(new byte[] {}, 111, sb, tag));
          }
          return new app.binding.views.ThreeTextBindingImpl(component, view);
        }
        case  LAYOUT_RECYCLER: {
          // Same check as the other case, but against a different decoded string and with the
          // failure message builder.
          if(!app.text.decode.core.StringDecoder.decode(new byte[] {}, 175).equals(tag)) {
            StringBuilder sb = new StringBuilder();
            throw new IllegalArgumentException(app.text.format.core.TextBuilder.buildFailureMessage(new byte[] {}, 69, sb, tag));
          }
          return new app.binding.views.RecyclerBindingImpl(component, view);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag answers 0 without a lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes a hit, and a miss also returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a missing tag throws as in the single-view
      // overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(app.text.decode.core.StringDecoder.decode(new byte[] {}, 213));
      }
    }
    return null;
  }

  /**
   * Reverse lookup from BR id to a decoded variable name, filled once on class load.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, StringDecoder.decode(new byte[] {}, 181));
    }
  }

  /**
   * Maps a decoded tag string to its layout id for getLayoutId; if two decoded keys were equal,
   * the second put would replace the first.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put(app.text.decode.core.StringDecoder.decode(new byte[] {}, 40), R.layout.i67);
      sKeys.put(app.text.decode.core.StringDecoder.decode(new byte[] {}, 183), R.layout.ozo);
    }
  }
}
