/*
 * Maps the single layout R.layout.pwn to its generated binding for the data binding library.
 * getDataBinder turns the layout resource id into a local constant, checks the root view's tag
 * against an expected string and builds a NestedScrollLayoutBinding. getLayoutId does the reverse
 * lookup, from tag text to resource id. collectDependencies names the other mappers that are
 * consulted for layouts this class does not know.
 */
package almanac.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.binding.main.layout.NestedScrollLayoutBinding;
import app.codec.Base64DecoderKt;
import app.text.format.message.TextBuilder;
import com.cxt.bdjyyb.R;
import com.strings.runtime.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainDataBinderMapper extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get yields 0 for a missing key, so 0 can
   * only mean an unknown layout.
   */
  private static final int LAYOUT_PWN = 1;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pwn, LAYOUT_PWN);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new DataBinderMapperImpl());
    result.add(new app.base.core.AppDataBinderMapper());
    result.add(new app.main.feature.AppDataBinderMapperImpl());
    result.add(new app.base.content.ContentBinderMapper());
    result.add(new app.cache.LayoutBinderMapper());
    result.add(new app.binding.mapper4.AppDataBinderMapper());
    result.add(new app.ui.util.CommonBinderMapper());
    result.add(new app.databinding.support.SupportDataBinderMapper());
    result.add(new app.account.binding.AccountBinderMapper());
    result.add(new app.account.data.AppDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, a layoutId that was never put in the lookup reads back 0, skips this block and
    // falls through to null, so another mapper can answer.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be matched to a layout variant, so it fails at once instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PWN: {
          // Only the one expected tag value builds the binding; any other tag throws, with that
          // tag placed in the message.
          if(StringDecoder.decode(new byte[]{}, 140).equals(tag)) {
            return new NestedScrollLayoutBinding(component, view);
          }
          throw new IllegalArgumentException(TextBuilder.buildMessage(new byte[]{}, 139, new StringBuilder(), tag));
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the library's value for no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for every id except the single key 0 put in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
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
    // Known layouts are only checked for a tag here; even with a tag, the method still returns
    // null because no multi-view binding exists for them.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 251));
      }
    }
    return null;
  }

  /**
   * The nested holders fill their tables on first use of each holder class, not when the mapper
   * class loads.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);
    static {
      sKeys.put(0, StringDecoder.decode(new byte[]{}, 75));
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);
    static {
      sKeys.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 220), R.layout.pwn);
    }
  }
}
