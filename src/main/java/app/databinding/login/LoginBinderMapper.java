/*
 * Maps this module's two data-binding layouts to their generated binding classes and lists the
 * other mappers the runtime must also consult. getDataBinder turns a layout resource id into a
 * local type code through layoutTypes, then requires the root view's tag to equal an expected
 * string before building XkoBindingImpl or Mg8BindingImpl. getLayoutId goes the other way, from a
 * tag string to a layout id, through InnerLayoutIdLookup.
 */
package app.databinding.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.format.message.MessageBuilder;
import app.common.text.codec.ByteStringDecoder;
import com.support.text.codec.StringDecoder;
import com.cxt.bdjyyb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginBinderMapper extends DataBinderMapper {
  /**
   * Type codes start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 means the
   * layout is not handled by this mapper.
   */
  private static final int TYPE_XKO = 1;

  private static final int TYPE_MG8 = 2;

  private static final SparseIntArray layoutTypes = new SparseIntArray(2);

  static {
    layoutTypes.put(R.layout.xko, TYPE_XKO);
    layoutTypes.put(R.layout.mg8, TYPE_MG8);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 8 matches the eight mappers added below, and a new list with new mapper instances
    // is built on each call.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.media.player.widget.core.PlayerBinderMapper());
    result.add(new app.binding4.AppDataBinderMapper());
    result.add(new app.media.player.widget.text.TextBinderMapper());
    result.add(new app.databinding2.AppBindingMapper());
    result.add(new app.activity.LayoutDataBinderMapper());
    result.add(new app.bootstrap.AppDataBinderMapper());
    result.add(new app.databinding.base.AppDataBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 3.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id other than R.layout.xko or R.layout.mg8 maps to 0, so the method skips the
    // switch and returns null.
    int localizedLayoutId = layoutTypes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to a layout variant, so this throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 56));
      }
      switch(localizedLayoutId) {
        case  TYPE_XKO: {
          // equals is called on the expected string, so a tag of another type or text fails the
          // match and reaches the IllegalArgumentException below, whose message includes the tag.
          if (StringDecoder.decode(new byte[]{}, 232).equals(tag)) {
            return new app.base.module.login.databinding.XkoBindingImpl(component, view);
          }
          throw new IllegalArgumentException(
              MessageBuilder.joinDecoded(new byte[]{}, 46, new StringBuilder(), tag));
        }
        case  TYPE_MG8: {
          if (StringDecoder.decode(new byte[]{}, 78).equals(tag)) {
            return new app.base.module.login.databinding.Mg8BindingImpl(component, view);
          }
          throw new IllegalArgumentException(
              MessageBuilder.concatDecoded(new byte[]{}, 210, new StringBuilder(), tag));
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
    Integer tmpVal = InnerLayoutIdLookup.layoutIdMap.get(tag);
    // Returning 0 for a missing tag avoids unboxing a null Integer, which would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // For registered layouts, the array form only checks the first view's tag. It never builds a
    // binding, so it returns null unless that tag is null.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutTypes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException(ByteStringDecoder.decode(new byte[]{}, 156));
      }
    }
    return null;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {

      sKeys.put(0, ByteStringDecoder.decode(new byte[]{}, 104));

      sKeys.put(1, ByteStringDecoder.decode(new byte[]{}, 107));

      sKeys.put(2, ByteStringDecoder.decode(new byte[]{}, 159));

      sKeys.put(3, ByteStringDecoder.decode(new byte[]{}, 5));
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(2);

    static {
      layoutIdMap.put(StringDecoder.decode(new byte[]{}, 236), R.layout.xko);

      layoutIdMap.put(StringDecoder.decode(new byte[]{}, 79), R.layout.mg8);
    }

    private InnerLayoutIdLookup() {}
  }
}
