/*
 * Data binding mapper for the shared module whose getDataBinder overloads never create a binding
 * and return null, so layouts are handled by the base adapters mapper and the activity mapper it
 * lists as dependencies. Layout ids and BR names come from the nested static maps, with 0 or null
 * for a missing key.
 */
package app.dispatch.stub;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.encoded.strings.runtime.StringDecoder;

import app.codec.Base64DecoderKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SharedDataBinderMapper extends DataBinderMapper {
  public SharedDataBinderMapper() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The two entries added below fill the initial capacity of 2 exactly.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new DataBinderMapperImpl());
    result.add(new app.activity.LayoutDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Because a missing key reads as 0, the tag check runs only when the table maps this id to a
    // positive value.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag on the root view is rejected with an exception instead of falling through to
        // the null result.
        throw new RuntimeException(StringDecoder.decode(new byte[]{},213));
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guarding here keeps views[0] below from failing on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Just the first root's tag is consulted, even when several views are passed.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(Base64DecoderKt.decodeAndDecrypt(new byte[]{},97));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags fall back to 0, matching the null-tag case above.
    Integer tmpVal = SharedLayoutIdMap.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id the map does not contain.
    String tmpVal = SharedBrIdMap.sKeys.get(localId);
    return tmpVal;
  }

  public static class SharedBrIdMap {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Runs once at class load, leaving exactly one entry at key 0.
      sKeys.put(0, StringDecoder.decode(new byte[]{},91));
    }

    private SharedBrIdMap() {
    }
  }

  public static class SharedLayoutIdMap {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    private SharedLayoutIdMap() {
    }
  }

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);
}
