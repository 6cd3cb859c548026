/*
 * Supplies the data-binding framework with bindings for two layouts, R.layout.mv7 and
 * R.layout.r47, and with the list of other mappers to try for every other layout. layoutCodes
 * turns a framework layout id into a local code, and getDataBinder uses that code to check the
 * root view's tag before building HomeHeaderBindingImpl or HomeFooterBindingImpl. getLayoutId and
 * convertBrIdToString answer through the two nested lookup tables. For any layout id not in
 * layoutCodes, both getDataBinder overloads return null, which leaves the lookup to the mappers
 * from collectDependencies.
 */
package app.tab.fragment;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.codec.Base64DecoderKt;
import app.format.MessageFormatter;
import app.ui.databinding.home.layout.HomeFooterBindingImpl;
import app.ui.databinding.home.layout.HomeHeaderBindingImpl;
import app.ui.util.CommonBinderMapper;

import com.cxt.bdjyyb.R;
import com.text.codec.util.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "not handled here".
   */
  private static final int LAYOUT_HEADER = 1;

  private static final int LAYOUT_FOOTER = 2;

  /**
   * Built once in the static block below; the two entries are the only layouts this mapper
   * handles.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(2);

  static {
    layoutCodes.put(R.layout.mv7, LAYOUT_HEADER);
    layoutCodes.put(R.layout.r47, LAYOUT_FOOTER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 16 matches the sixteen mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.base.core.AppDataBinderMapper());
    result.add(new app.ui.binding.list.SearchBinderMapper());
    result.add(new CommonBinderMapper());
    result.add(new app.feature.binding.AppDataBinderMapper());
    result.add(new app.databinding.support.SupportDataBinderMapper());
    result.add(new app.media.player.widget.core.PlayerBinderMapper());
    result.add(new app.binding4.AppDataBinderMapper());
    result.add(new app.media.player.widget.text.TextBinderMapper());
    result.add(new app.dispatch.stub.SharedDataBinderMapper());
    result.add(new app.activity.LayoutDataBinderMapper());
    result.add(new app.databinding.layout.LayoutDataBinderMapper());
    result.add(new app.router.module.ModuleBinderMapper());
    result.add(new app.tabs.databinding.TabsDataBinderMapper());
    result.add(new app.bootstrap.AppDataBinderMapper());
    result.add(new app.databinding.base.AppDataBinderMapper());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, a layout id from another module is not a key, so get returns 0, the if is
    // skipped and the method returns null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every bound root is expected to carry a tag, so an untagged view fails at once rather than
      // being bound to the wrong layout.
      if(tag == null) {
        throw new RuntimeException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_HEADER: {
          // The tag must equal this exact string; any other tag raises IllegalArgumentException
          // with the tag added to the message.
          if(StringDecoder.decode(new byte[]{}, 6).equals(tag)) {
            return new HomeHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.formatWithTag(new byte[]{}, 94, new StringBuilder(), tag));
        }
        case  LAYOUT_FOOTER: {
          if(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 101).equals(tag)) {
            return new HomeFooterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(MessageFormatter.joinWithTag(new byte[]{}, 17, new StringBuilder(), tag));
        }
      }
    }
    return null;
  }

  /**
   * Returns 0 for a null or unknown tag, the same "no layout" value the framework gets from
   * layoutCodes misses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Only the first view's tag is checked; every path after this ends in null or the exception.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 12));
      }
    }
    return null;
  }

  /**
   * Reverse of the layout mapping: tag string to layout resource id, read by getLayoutId.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put(StringDecoder.decode(new byte[]{}, 60), R.layout.mv7);
      sKeys.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 3), R.layout.r47);
    }

    private InnerLayoutIdLookup() {}
  }

  /**
   * Maps binding variable ids 0 to 3 to their names for convertBrIdToString; ids outside 0 to 3
   * give null.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 81));
      sKeys.put(1, StringDecoder.decode(new byte[]{}, 80));
      sKeys.put(2, StringDecoder.decode(new byte[]{}, 209));
      sKeys.put(3, StringDecoder.decode(new byte[]{}, 168));
    }

    private InnerBrLookup() {}
  }
}
