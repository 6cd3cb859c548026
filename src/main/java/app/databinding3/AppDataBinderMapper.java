/*
 * Maps this module's two layouts to their bindings. getDataBinder turns a layout resource into a
 * local index through layoutIds, checks the root view's tag and builds the matching binding;
 * unregistered layouts return null. The inner lookups convert a tag string back to a layout id and
 * a BR id to its name, and collectDependencies lists the mappers of other modules.
 */
package app.databinding3;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.layout4.ConstraintRecyclerBinding;
import app.databinding.layout4.LinearTextBindingImpl;
import app.text.decode.core.TextDecoder;
import app.text.format.core.MessageBuilder;
import com.protect.string.core.StringDecoder;
import com.cxt.bdjyyb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Local index per layout; SparseIntArray.get returns 0 for a layout not listed, which the
   * binders treat as not handled here.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.wv0, 1);
    layoutIds.put(R.layout.kmy, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity matches the eight mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.base.core.AppDataBinderMapper());
    result.add(new app.main.feature.AppDataBinderMapperImpl());
    result.add(new app.binding.mapper4.AppDataBinderMapper());
    result.add(new app.ui.util.CommonBinderMapper());
    result.add(new app.databinding.support.SupportDataBinderMapper());
    result.add(new app.chat.databinding.ChatBinderMapper());
    result.add(new app.feature.binding.AppDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // A binding needs the tag that data-binding inflation writes on the root, so a missing tag
      // is an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException(TextDecoder.decode(new byte[]{}, 165));
      }
      switch(localizedLayoutId) {
        case  1: {
          if(TextDecoder.decode(new byte[]{}, 28).equals(tag)) {
            return new LinearTextBindingImpl(bindingComponent, view);
          }
          // The tag did not match the expected value; the message carries the actual tag.
          throw new IllegalArgumentException(MessageBuilder.buildMessage(new byte[]{}, 249, new StringBuilder(), tag));
        }
        case  2: {
          if(StringDecoder.decode(new byte[]{}, 163).equals(tag)) {
            return new ConstraintRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageBuilder.composeMessage(new byte[]{}, 230, new StringBuilder(), tag));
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
    // Unknown tags yield 0, the same value getDataBinder reads as unregistered.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // No layout here spans several root views, so this overload only validates the tag of the
    // first view and otherwise returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 168));
      }
    }
    return null;
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put(StringDecoder.decode(new byte[]{}, 45), R.layout.wv0);
      sKeys.put(StringDecoder.decode(new byte[]{}, 59), R.layout.kmy);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered; SparseArray.get returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, StringDecoder.decode(new byte[]{}, 216));
    }
  }
}
