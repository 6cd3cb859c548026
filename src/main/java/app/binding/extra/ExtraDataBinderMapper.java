/*
 * Maps two layouts, R.layout.lks and R.layout.i4d, to ExtraListBinding and ExtraDetailBinding for
 * the data binding library. getDataBinder translates the layout resource id to a local constant
 * and requires the root view's tag to equal the string expected for that layout. It then builds
 * the matching binding. getLayoutId maps tag text back to a resource id. collectDependencies lists
 * six mappers, all of which MainDataBinderMapper also lists, to be asked about other layouts.
 */
package app.binding.extra;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.binding.extra.layout.ExtraDetailBinding;
import app.binding.extra.layout.ExtraListBinding;
import app.codec.Base64DecoderKt;
import app.text.format.message.TextBuilder;
import com.cxt.bdjyyb.R;
import com.strings.runtime.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExtraDataBinderMapper extends DataBinderMapper {

  /**
   * Both constants are above 0, so they differ from SparseIntArray's missing-key result; they are
   * local numbers and need not follow resource id order.
   */
  private static final int LAYOUT_DETAIL = 2;

  private static final int LAYOUT_LIST = 1;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lks, LAYOUT_LIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.i4d, LAYOUT_DETAIL);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list keeps the order of the adds, and the capacity of 6 equals the number added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new DataBinderMapperImpl());
    result.add(new app.base.core.AppDataBinderMapper());
    result.add(new app.main.feature.AppDataBinderMapperImpl());
    result.add(new app.binding.mapper4.AppDataBinderMapper());
    result.add(new app.ui.util.CommonBinderMapper());
    result.add(new app.databinding.support.SupportDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // As a trace, layoutId R.layout.i4d reads back 2, enters this block and takes the
    // LAYOUT_DETAIL case; an unmapped id reads 0 and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag throws before the switch, so neither binding can be built from an untagged
      // view.
      if(tag == null) {
        throw new RuntimeException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 135));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DETAIL: {
          // Each case compares the tag with its own expected string; a mismatch throws
          // IllegalArgumentException rather than falling through to the next case or to null.
          if(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 152).equals(tag)) {
            return new ExtraDetailBinding(component, view);
          }
          throw new IllegalArgumentException(TextBuilder.buildTagMessage(new byte[]{}, 148, new StringBuilder(), tag));
        }
        case  LAYOUT_LIST: {
          if(StringDecoder.decode(new byte[]{}, 180).equals(tag)) {
            return new ExtraListBinding(component, view);
          }
          throw new IllegalArgumentException(TextBuilder.buildTagMessage(new byte[]{}, 162, new StringBuilder(), tag));
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null or unknown tag; ExtraLayoutIdLookup holds exactly two tags, one for
    // each layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = ExtraLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Yields null for any id other than 0.
    String tmpVal = ExtraBrIdLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Check for a valid array of views.
    if(views == null || views.length == 0) {
      return null;
    }
    // Get the layout ID for this binding.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the tag is checked here; for known layouts that have a tag, the method still returns
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 72));
      }
    }
    return null;
  }

  public static class ExtraBrIdLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);
    static {
      sKeys.put(0, StringDecoder.decode(new byte[]{}, 246));
    }
  }

  public static class ExtraLayoutIdLookup {
    /**
     * The values are the same resource ids put in INTERNAL_LAYOUT_ID_LOOKUP, so getLayoutId and
     * getDataBinder agree on the two layouts.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);
    static {
      sKeys.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 83), R.layout.lks);
      sKeys.put(StringDecoder.decode(new byte[]{}, 89), R.layout.i4d);
    }
  }
}
