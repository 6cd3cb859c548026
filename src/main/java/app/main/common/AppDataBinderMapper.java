/*
 * Data binding mapper that builds no bindings itself: its layout tables start empty, so both
 * getDataBinder overloads return null, and its main job is to hand the runtime other mappers to
 * consult through collectDependencies. BR ids 0 to 5 are turned into names through BrIdMap.
 * getLayoutId resolves tags through LayoutIdMap, which starts empty, so it yields 0 while nothing
 * is added.
 */
package app.main.common;

import app.codec.Base64DecoderKt;
import app.activity.LayoutDataBinderMapper;
import app.databinding2.AppBindingMapper;
import app.ui.util.CommonBinderMapper;
import app.databinding.support.SupportDataBinderMapper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.strings.codec.runtime.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Created with no entries, so get returns the default 0 for every id and the tag checks in both
   * getDataBinder overloads are skipped unless entries are added.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public  List<DataBinderMapper> collectDependencies() {
    // Capacity 11 matches the eleven mappers added below, and the returned list keeps this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new DataBinderMapperImpl());
    result.add(new CommonBinderMapper());
    result.add(new SupportDataBinderMapper());
    result.add(new app.media.player.widget.core.PlayerBinderMapper());
    result.add(new app.binding4.AppDataBinderMapper());
    result.add(new app.media.player.widget.text.TextBinderMapper());
    result.add(new AppBindingMapper());
    result.add(new LayoutDataBinderMapper());
    result.add(new app.databinding.layout.LayoutDataBinderMapper());
    result.add(new app.bootstrap.AppDataBinderMapper());
    result.add(new app.databinding.base.AppDataBinderMapper());
    return result;
  }

  @Override
  public  String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 5.
    return BrIdMap.brNames.get(localId);
  }

  @Override
  public  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, so only a registered layout id reaches the
    // tag check, and a registered view without a tag fails fast.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[] { },192));
      }
    }
    return null;
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  @Override
  public  int getLayoutId(String tag) {
    // A null tag short-circuits to 0, the same value an unknown tag gives.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array has no first view to inspect, so null is returned before views[0] is
    // read.
    if (views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked, and only for a registered layout id.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException(Base64DecoderKt.decodeAndDecrypt(new byte[] {},127));
    }
    return null;
  }

  public static class BrIdMap {
    /**
     * Six entries under keys 0 to 5, filled once when BrIdMap is first used.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(6);
    static {
      brNames.put(0, StringDecoder.decode(new byte[] { },52));
      brNames.put(1, Base64DecoderKt.decodeAndDecrypt(new byte[] { },231));
      brNames.put(2, Base64DecoderKt.decodeAndDecrypt(new byte[] { },117));
      brNames.put(3, StringDecoder.decode(new byte[] { },69));
      brNames.put(4, StringDecoder.decode(new byte[] { },83));
      brNames.put(5, Base64DecoderKt.decodeAndDecrypt(new byte[] { },223));
    }
  }

}
