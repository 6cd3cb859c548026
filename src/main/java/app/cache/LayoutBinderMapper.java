/*
 * Resolves data-binding classes for three layouts of this module and hands every other layout to
 * the mappers it returns as dependencies. getDataBinder first turns a layout resource id into a
 * local index through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against a
 * decoded expected string before it builds the matching binding class. getLayoutId goes the other
 * way, from a tag string to a resource id through LayoutIdMap, and convertBrIdToString reads names
 * from BrIdNameMap. All lookup tables are static and filled once by static initializers when the
 * class loads.
 */
package app.cache;

import app.module.cache.databinding.FirstLayoutBinding;
import app.module.cache.databinding.SecondLayoutBinding;
import app.module.cache.databinding.ThirdLayoutBinding;
import app.ui.util.CommonBinderMapper;
import app.main.feature.AppDataBinderMapperImpl;
import app.databinding.support.SupportDataBinderMapper;
import app.codec.Base64DecoderKt;
import app.util.format.decryptor.TextBuilder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.codec.strings.runtime.StringDecoder;
import com.cxt.bdjyyb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutBinderMapper extends DataBinderMapper {

  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout does not belong to this mapper.
   */
  final static int LAYOUT_FIRST = 1;

  final static int LAYOUT_SECOND = 2;

  final static int LAYOUT_THIRD = 3;

  // Maps generated layout resource ids to the local binding indices above.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chg, LAYOUT_FIRST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inh, LAYOUT_SECOND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.g9g, LAYOUT_THIRD);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added below, which can resolve layouts outside the
    // three handled here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new DataBinderMapperImpl());
    result.add(new app.base.core.AppDataBinderMapper());
    result.add(new AppDataBinderMapperImpl());
    result.add(new app.base.content.ContentBinderMapper());
    result.add(new app.binding.mapper4.AppDataBinderMapper());
    result.add(new CommonBinderMapper());
    result.add(new SupportDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id not in the table yields 0, which goes straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to a layout variant, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[] {}, 243));} switch(localizedLayoutId) {
      case  LAYOUT_FIRST: {
        // equals is called on the decoded string, so a tag of another type or text fails the check
        // and reaches the exception below instead of throwing a cast error.
        if(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 148).equals(tag)) {
          return new FirstLayoutBinding(component, view);
        }
        throw new IllegalArgumentException(TextBuilder.buildMessage(new byte[] {}, 223, new StringBuilder(), tag));
      }
      case  LAYOUT_SECOND: {
        if(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 99).equals(tag)) {
          return new SecondLayoutBinding(component, view);
        }
        throw new IllegalArgumentException(TextBuilder.buildMessageAlt(new byte[] {}, 142, new StringBuilder(), tag));
      }
      case  LAYOUT_THIRD: {
        if(StringDecoder.decode(new byte[] {}, 16).equals(tag)) {
          return new ThirdLayoutBinding(component, view);
        }
        throw new IllegalArgumentException(TextBuilder.buildMessage(new byte[] {}, 56, new StringBuilder(), tag));
      }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked, and only a missing tag is acted on,
    // by throwing; every other path returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 230));}    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value an unknown tag gets, so callers cannot tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIdMap.nameToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, the single entry stored below.
    return BrIdNameMap.brIdNames.get(localId);
  }

  public static class BrIdNameMap {

    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);

    static {
      brIdNames.put(0, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 137));
    }
  }

  public static class LayoutIdMap {

    /**
     * Keys are decoded tag strings that point at the same three layout resources as
     * INTERNAL_LAYOUT_ID_LOOKUP, so both lookups cover the same layouts.
     */
    public static final HashMap<String, Integer> nameToLayoutId = new HashMap<String, Integer>(3);

    static {
      nameToLayoutId.put(StringDecoder.decode(new byte[] {}, 121), R.layout.chg);
            nameToLayoutId.put(StringDecoder.decode(new byte[] {}, 9), R.layout.inh);
            nameToLayoutId.put(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 3), R.layout.g9g);
        }
  }
}
