/*
 * Connects Android data binding layouts to their binding classes and resolves binding names. A
 * static table turns each of six layout resource ids into an internal code from 1 to 6.
 * getDataBinder looks up that code, checks the root view's tag against an expected string and
 * builds the matching binding class. getLayoutId maps a tag string back to a layout resource id
 * through LayoutIdMap, and convertBrIdToString reads names from BrIdNames. collectDependencies
 * lists the other mappers, and all three tables are filled in static initializers when their
 * classes load.
 */
package app.bootstrap;

import app.activity.LayoutDataBinderMapper;
import app.bootstrap.binding.BindingImpl1;
import app.bootstrap.binding.BindingImpl2;
import app.bootstrap.binding.BindingImpl3;
import app.bootstrap.binding.BindingImpl4;
import app.bootstrap.binding.BindingImpl5;
import app.bootstrap.binding.BindingImpl6;
import app.codec.Base64DecoderKt;
import app.databinding2.AppBindingMapper;

import app.strings.BuilderStringDecryptor.TextBuilder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.guard.strings.StringDecoder;
import com.cxt.bdjyyb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_ID_1 = 1;

  private static final int LAYOUT_ID_2 = 2;

  private static final int LAYOUT_ID_3 = 3;

  private static final int LAYOUT_ID_4 = 4;

  private static final int LAYOUT_ID_5 = 5;

  private static final int LAYOUT_ID_6 = 6;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the codes start at 1 and 0 means the layout
   * is not handled by this mapper.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(6);

  static {
    layoutCodes.put(R.layout.uiu, LAYOUT_ID_1);
    layoutCodes.put(R.layout.x0y, LAYOUT_ID_2);
    layoutCodes.put(R.layout.x1q, LAYOUT_ID_3);
    layoutCodes.put(R.layout.fmr, LAYOUT_ID_4);
    layoutCodes.put(R.layout.a4z, LAYOUT_ID_5);
    layoutCodes.put(R.layout.qs3, LAYOUT_ID_6);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new DataBinderMapperImpl());
    result.add(new app.media.player.widget.core.PlayerBinderMapper());
    result.add(new app.binding4.AppDataBinderMapper());
    result.add(new app.media.player.widget.text.TextBinderMapper());
    result.add(new AppBindingMapper());
    result.add(new LayoutDataBinderMapper());
    result.add(new app.databinding.base.AppDataBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int localizedId) {
    // SparseArray.get returns null for any id other than the four keys 0 to 3 filled in BrIdNames.
    return BrIdNames.BR_ID_NAMES.get(localizedId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId outside the six registered layouts gives 0, which skips the tag check and the
    // switch and falls through to return null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // A handled layout must have a tag on its root view, and a view without one raises a
      // RuntimeException before any binding is built.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 109));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ID_1: {
          // Each case builds its binding only when the tag equals that layout's expected string.
          // Any other tag raises IllegalArgumentException, with the tag appended to the message.
          if(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 40).equals(tag)) {
            return new BindingImpl1(component, view);
          }
          throw new IllegalArgumentException(TextBuilder.appendDecoded(new byte[]{}, 111, new StringBuilder(), tag));
        }
        case  LAYOUT_ID_2: {
          if(StringDecoder.decode(new byte[]{}, 123).equals(tag)) {
            return new BindingImpl2(component, view);
          }
          throw new IllegalArgumentException(TextBuilder.appendDecoded(new byte[]{}, 128, new StringBuilder(), tag));
        }
        case  LAYOUT_ID_3: {
          if(StringDecoder.decode(new byte[]{}, 114).equals(tag)) {
            return new BindingImpl3(component, view);
          }
          throw new IllegalArgumentException(TextBuilder.appendDecoded(new byte[]{}, 151, new StringBuilder(), tag));
        }
        case  LAYOUT_ID_4: {
          if(StringDecoder.decode(new byte[]{}, 50).equals(tag)) {
            return new BindingImpl4(component, view);
          }
          throw new IllegalArgumentException(TextBuilder.appendDecoded(new byte[]{}, 163, new StringBuilder(), tag));
        }
        case  LAYOUT_ID_5: {
          if(StringDecoder.decode(new byte[]{}, 249).equals(tag)) {
            return new BindingImpl5(component, view);
          }
          throw new IllegalArgumentException(TextBuilder.appendDecodedText(new byte[]{}, 171, new StringBuilder(), tag));
        }
        case  LAYOUT_ID_6: {
          if(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 228).equals(tag)) {
            return new BindingImpl6(component, view);
          }
          throw new IllegalArgumentException(TextBuilder.appendDecoded(new byte[]{}, 151, new StringBuilder(), tag));
        }
      }
    }
    // Reached only for unregistered layouts, because every registered code 1 to 6 either returns a
    // binding or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as a name that is not in LayoutIdMap.
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.LAYOUT_IDS_BY_NAME.get(tag);
    // Unboxing is guarded because HashMap.get returns null for an unknown name.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null or empty check comes before views[0] is read, so it avoids an index or null
    // failure.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. When that tag is present, the method still returns
      // null, because no case builds a binding from several views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145));
      }
    }
    return null;
  }

  public static class LayoutIdMap {
    /**
     * The capacity of 6 matches the six layouts registered in the static block below.
     */
    public static final HashMap<String, Integer> LAYOUT_IDS_BY_NAME = new HashMap<String, Integer>(6);

    private LayoutIdMap() {
    }

    static {
      LAYOUT_IDS_BY_NAME.put(StringDecoder.decode(new byte[]{}, 147), R.layout.uiu);
      LAYOUT_IDS_BY_NAME.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 93), R.layout.x0y);
      LAYOUT_IDS_BY_NAME.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 92), R.layout.x1q);
      LAYOUT_IDS_BY_NAME.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 239), R.layout.fmr);
      LAYOUT_IDS_BY_NAME.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 6), R.layout.a4z);
      LAYOUT_IDS_BY_NAME.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 149), R.layout.qs3);
    }
  }

  public static class BrIdNames {
    /**
     * The keys run from 0 to 3, matching the four entries put below.
     */
    public static final SparseArray<String> BR_ID_NAMES = new SparseArray<String>(4);

    private BrIdNames() {
    }

    static {
      BR_ID_NAMES.put(0, StringDecoder.decode(new byte[]{}, 208));
      BR_ID_NAMES.put(1, StringDecoder.decode(new byte[]{}, 59));
      BR_ID_NAMES.put(2, StringDecoder.decode(new byte[]{}, 238));
      BR_ID_NAMES.put(3, StringDecoder.decode(new byte[]{}, 101));
    }
  }
}
