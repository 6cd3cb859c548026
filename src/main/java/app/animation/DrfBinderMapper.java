/*
 * Maps the single layout R.layout.drf to its generated binding class so the data-binding runtime
 * can build a binding for an inflated view. The layout id is first translated through layoutIds
 * into a local index, and getDataBinder switches on that index and checks the root view's tag
 * against a decoded string before creating LottieTextBindingImpl. collectDependencies names the
 * other mappers this one relies on. The two nested static tables back getLayoutId and
 * convertBrIdToString.
 */
package app.animation;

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

public class DrfBinderMapper extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not this mapper's layout".
   */
  private static final int LAYOUT_DRF = 1;

  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.drf, LAYOUT_DRF);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new DataBinderMapperImpl());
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
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id other than R.layout.drf yields 0, and the method returns null so another
    // mapper can handle that layout.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view without a tag cannot be matched to a layout variant, so it fails here instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 195));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DRF: {
          // Only an exact equals match on the tag builds the binding; any other tag throws, with a
          // message built from the tag.
          if(StringDecoder.decode(new byte[]{}, 85).equals(tag)) {
            return new app.binding.lottie.LottieTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException(BuilderStringDecryptor.buildNotice(new byte[]{}, 78, new StringBuilder(), tag));
        }
      }
    }
    return null;
  }

  /**
   * Takes the multi-root form of a layout. There is no multi-root binding here, so after the tag
   * check this returns null in every case.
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
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 235));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag that is null or not in the table gives 0, the same value as an unknown layout.
    Integer tmpVal = DrfLayoutIdMap.nameToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only key 0 is stored, so every other id yields null from SparseArray.get.
    String tmpVal = DrfBrIdStrings.idToName.get(localId);
    return tmpVal;
  }

  public static class DrfBrIdStrings {
    public static final SparseArray<String> idToName = new SparseArray<String>(1);

    static {
      idToName.put(0, TextDecoder.decode(new byte[]{}, 16));
    }
  }

  public static class DrfLayoutIdMap {
    public static final HashMap<String, Integer> nameToId = new HashMap<String, Integer>(1);

    static {
      nameToId.put(TextDecoder.decode(new byte[]{}, 34), R.layout.drf);
    }
  }
}
