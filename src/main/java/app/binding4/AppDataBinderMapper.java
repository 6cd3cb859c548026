/*
 * Supplies the data-binding mapper that chains three other mappers through collectDependencies and
 * otherwise binds nothing itself. Both getDataBinder overloads only check a layout-id table for
 * layouts whose root needs a tag, then return null. Tag-to-layout lookups read an empty map and
 * yield 0, and BR-id lookups read a one-entry array filled when BrIdHolder loads.
 */
package app.binding4;

import app.activity.LayoutDataBinderMapper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.strings.decoder.StringDecoder;

import app.codec.Base64DecoderKt;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  // Layout ids whose root view has to carry a tag before it can be bound.
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  /**
   * The three mappers are returned in a fixed order, and the list is sized for exactly three.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new DataBinderMapperImpl());
    result.add(new app.media.player.widget.text.TextBinderMapper());
    result.add(new LayoutDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so only layouts stored with a positive value
    // reach the tag check.
    if(tagRequiredIds.get(layoutId) > 0) {
      if(view.getTag() == null) {
        // The exception message comes from the decoder with an empty byte array and key 119.
        throw new RuntimeException(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 119));
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // A null or empty array returns null before view[0] is read, which would otherwise throw.
    if(view == null || view.length == 0) {
      return null;
    }
    if(tagRequiredIds.get(layoutId) > 0) {
      if(view[0].getTag() == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[] {}, 36));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null tags return 0 without touching the map. A tag with no entry also gives 0, so 0 stands
    // for "no layout".
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdHolder.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id other than 0, the only key put in BrIdHolder.
    String tmpVal = BrIdHolder.brIdToName.get(localId);
    return tmpVal;
  }

  public static class BrIdHolder {
    public static final SparseArray<String> brIdToName = new SparseArray<String>(1);
    static {
      brIdToName.put(0, StringDecoder.decode(new byte[] {}, 20));
    }

    private BrIdHolder() {
    }
  }

  public static class LayoutIdHolder {
    public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);

    private LayoutIdHolder() {
    }
  }
}
