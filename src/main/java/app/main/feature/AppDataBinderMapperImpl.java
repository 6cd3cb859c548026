/*
 * Data binding mapper for three layouts. It turns a resource layout id into a local code from 1 to
 * 3, checks that the root view's tag equals the string expected for that layout, and builds the
 * matching generated binding class. getLayoutId maps tag strings back to resource ids through
 * LayoutIdMap. collectDependencies lists four further mappers for the runtime to consult,
 * including the common AppDataBinderMapper. The multi-view overload only validates the tag and
 * always returns null.
 */
package app.main.feature;

import app.main.feature.databinding.Layout1Binding;
import app.main.feature.databinding.Layout2Binding;
import app.main.feature.databinding.Layout3Binding;
import app.codec.builder.text.BuilderStringDecryptor;
import app.ui.util.CommonBinderMapper;
import app.codec.Base64DecoderKt;
import app.databinding.support.SupportDataBinderMapper;
import app.main.common.AppDataBinderMapper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.strings.codec.runtime.StringDecoder;
import com.cxt.bdjyyb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an unknown id, so 0 can mean
   * "not one of these layouts".
   */
  private static final int LAYOUT_LAYOUT1 = 1;

  private static final int LAYOUT_LAYOUT2 = 2;

  private static final int LAYOUT_LAYOUT3 = 3;

  /**
   * Maps R.layout ids to the local codes above and is filled once in the static block below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout1, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout2, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout3, 3);
  }

  @Override
  public  List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new DataBinderMapperImpl());
    result.add(new AppDataBinderMapper());
    result.add(new CommonBinderMapper());
    result.add(new SupportDataBinderMapper());
    return result;
  }

  @Override
  public  String convertBrIdToString(int localId) {
    return BrIdMap.brNames.get(localId);
  }

  @Override
  public  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.layout2 gives 2 and selects the Layout2Binding branch, while an id
    // this table does not hold gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose root view has no tag cannot be matched, so it fails with a
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[] { },57));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUT1: {
          // The expected string's equals is called with the tag, so a tag of another type compares
          // false; a mismatch throws IllegalArgumentException instead of falling back.
          if(Base64DecoderKt.decodeAndDecrypt(new byte[] { },139).equals(tag)) {
            return new Layout1Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException(BuilderStringDecryptor.describe(new byte[] { },77,new StringBuilder(),tag));
        }
        case  LAYOUT_LAYOUT2: {
          if(Base64DecoderKt.decodeAndDecrypt(new byte[] { },88).equals(tag)) {
            return new Layout2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException(BuilderStringDecryptor.describe(new byte[] { },148,new StringBuilder(),tag));
        }
        case  LAYOUT_LAYOUT3: {
          if(Base64DecoderKt.decodeAndDecrypt(new byte[] { },122).equals(tag)) {
            return new Layout3Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException(BuilderStringDecryptor.describeAlt(new byte[] { },77,new StringBuilder(),tag));
        }
      }
    }
    // Reached for layout ids not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  public static class LayoutIdMap {
    /**
     * Holds three tag-to-layout entries, filled once; getLayoutId returns 0 for any tag not found
     * here.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(3);
    static {
      layoutIds.put(StringDecoder.decode(new byte[] { },126),R.layout.layout1);
      layoutIds.put(StringDecoder.decode(new byte[] { },91),R.layout.layout2);
      layoutIds.put(Base64DecoderKt.decodeAndDecrypt(new byte[] { },204),R.layout.layout3);
    }
  }

  @Override
  public  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    // Only views[0] is checked. Even with a valid tag the result is null, because no multi-view
    // binding is built here.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException(StringDecoder.decode(new byte[] { },193));
    }
    return null;
  }

  public static class BrIdMap {
    /**
     * A single BR name, under id 0.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(1);
    static {
      brNames.put(0, StringDecoder.decode(new byte[] { },166));
    }
  }

}
