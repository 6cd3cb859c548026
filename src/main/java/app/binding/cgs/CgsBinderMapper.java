/*
 * Maps the single layout R.layout.cgs to CgsBindingImpl for the data-binding runtime. A framework
 * layout id is turned into a local index through layoutIds. getDataBinder then requires the root
 * view's tag to equal a decoded string before it builds the binding, and a missing or different
 * tag throws. collectDependencies lists nine further mappers, including a bootstrap mapper not
 * used by the drf mapper. InnerBrLookup and InnerLayoutIdLookup supply the names and ids behind
 * convertBrIdToString and getLayoutId.
 */
package app.binding.cgs;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.codec.builder.strings.BuilderStringDecryptor;
import app.codec.text.strings.runtime.TextDecoder;

import com.stringcodec.core.runtime.StringDecoder;
import com.cxt.bdjyyb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CgsBinderMapper extends DataBinderMapper {
  /**
   * The value 1 is used because 0 is what layoutIds.get returns for a layout this mapper does not
   * own.
   */
  private static final int LAYOUT_CGS = 1;

  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.cgs, LAYOUT_CGS);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new DataBinderMapperImpl());
    result.add(new app.base.core.AppDataBinderMapper());
    result.add(new app.main.feature.AppDataBinderMapperImpl());
    result.add(new app.binding.mapper4.AppDataBinderMapper());
    result.add(new app.ui.util.CommonBinderMapper());
    result.add(new app.databinding.support.SupportDataBinderMapper());
    result.add(new app.chat.databinding.ChatBinderMapper());
    result.add(new app.feature.binding.AppDataBinderMapper());
    result.add(new app.bootstrap.AppDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layouts map to 0, skip the block and return null so the next mapper can try them.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A binding cannot be chosen without a tag, so an untagged root is treated as an error
      // rather than a miss.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 248));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CGS: {
          // The tag must equal the decoded string exactly. Otherwise an IllegalArgumentException
          // is thrown whose message includes the offending tag.
          if(TextDecoder.decode(new byte[]{}, 221).equals(tag)) {
            return new app.binding.cgs.view.CgsBindingImpl(component, view);
          }
          throw new IllegalArgumentException(BuilderStringDecryptor.buildMessage(new byte[]{}, 142, new StringBuilder(), tag));
        }
      }
    }
    return null;
  }

  /**
   * Reached for layouts with several root views. No such binding exists here, so the method
   * returns null even when the tag check passes.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 226));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null or unregistered tag gives 0, which signals "no layout".
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Keys 0 to 3 are filled, so any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, StringDecoder.decode(new byte[]{}, 100));
      sKeys.put(1, TextDecoder.decode(new byte[]{}, 142));
      sKeys.put(2, StringDecoder.decode(new byte[]{}, 18));
      sKeys.put(3, StringDecoder.decode(new byte[]{}, 253));
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put(TextDecoder.decode(new byte[]{}, 94), R.layout.cgs);
    }
  }
}
