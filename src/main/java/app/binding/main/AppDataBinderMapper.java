/*
 * Resolves data bindings for this module's two layouts. getDataBinder turns a layout id into an
 * internal code through layoutCodes, checks the root view's tag against a decoded expected string,
 * and constructs the matching binding. Layout-name and variable-id lookups come from two nested
 * static tables. collectDependencies lists the other mappers that serve the remaining layouts.
 */
package app.binding.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.dispatch.stub.SharedDataBinderMapper;
import app.binding.layout.GradientBackgroundBinding;
import app.binding.layout.ProgressLayoutBindingImpl;
import app.router.module.ModuleBinderMapper;
import app.databinding.support.SupportDataBinderMapper;
import app.codec.Base64Decoder;
import app.util.text.builder.TextBuilder;

import com.cxt.bdjyyb.R;
import com.lib.strings.decode.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  private static final int LAYOUT_PROGRESS = 1;

  private static final int LAYOUT_CARD = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the codes start at 1 to tell registered
   * layouts apart from unknown ones.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(2);

  static {
    layoutCodes.put(R.layout.wjl, LAYOUT_PROGRESS);
    layoutCodes.put(R.layout.cf5, LAYOUT_CARD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int code) {
    int minCode;
    Object abstractViewDataBinding;
    // For example, R.layout.wjl yields 1 and takes the progress branch, while an unregistered id
    // yields 0 and the method returns null.
    if((minCode = layoutCodes.get(code)) > 0) {
      // The root view's tag must name the layout the binding was generated for
      Object obj = view.getTag();
      // An untagged root cannot be checked against its layout, so it is rejected outright.
      if(obj == null)
        throw new RuntimeException(Base64Decoder.decodeAndDecrypt(new byte[]{}, 71));
      if(minCode == LAYOUT_PROGRESS) {
        // The tag must equal the decoded string for this layout; on a mismatch the exception
        // message is built with the actual tag.
        if(!Base64Decoder.decodeAndDecrypt(new byte[]{}, 83).equals(obj))
          throw new IllegalArgumentException(TextBuilder.buildMismatchMessage(new byte[]{}, 118, new StringBuilder(), obj));
        abstractViewDataBinding = new ProgressLayoutBindingImpl(component,view);
      } else if(minCode == LAYOUT_CARD) {
        if(!StringDecoder.decodeString(new byte[]{}, 90).equals(obj))
          throw new IllegalArgumentException(TextBuilder.buildLayoutMismatchMessage(new byte[]{}, 47, new StringBuilder(), obj));
          // The card code is bound with GradientBackgroundBinding.
          abstractViewDataBinding = new GradientBackgroundBinding(component,view);
      } else
        abstractViewDataBinding = null;
    } else
      abstractViewDataBinding = null;
    return (ViewDataBinding) abstractViewDataBinding;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int code) {
    // Returns null for a null or empty array, an unregistered code, or an untagged first view; any
    // other case throws.
    if(views == null || views.length == 0 || layoutCodes.get(code) <= 0 || views[0].getTag() != null)
      return null;
    else
      throw new RuntimeException(StringDecoder.decodeString(new byte[]{}, 57));
  }

  @Override
  public int getLayoutId(String str) {
    // Both a null name and an unknown name give 0.
    if(str == null)
      return 0;
    Integer integer = InnerLayoutIdLookup.idsByName.get(str);
    return integer != null ? integer : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for ids outside 0 to 3.
    return InnerBrLookup.namesById.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 12 equals the number of mappers added, and the list keeps the order in which
    // they are added.
    ArrayList<DataBinderMapper> mapper = new ArrayList<DataBinderMapper>(12);
    mapper.add(new DataBinderMapperImpl());
    mapper.add(new SupportDataBinderMapper());
    mapper.add(new app.media.player.widget.core.PlayerBinderMapper());
    mapper.add(new app.binding4.AppDataBinderMapper());
    mapper.add(new app.media.player.widget.text.TextBinderMapper());
    mapper.add(new app.widget.databinding.mapper.AppDataBinderMapper());
    mapper.add(new SharedDataBinderMapper());
    mapper.add(new app.activity.LayoutDataBinderMapper());
    mapper.add(new app.databinding.layout.LayoutDataBinderMapper());
    mapper.add(new ModuleBinderMapper());
    mapper.add(new app.bootstrap.AppDataBinderMapper());
    mapper.add(new app.databinding.base.AppDataBinderMapper());
    return mapper;
  }

  public static class InnerBrLookup {
    /**
     * Holds the variable names for ids 0 to 3, filled once when the class loads.
     */
    public static final SparseArray<String> namesById = new SparseArray<String>(4);

    static {
      namesById.put(0, StringDecoder.decodeString(new byte[]{}, 240));
      namesById.put(1, StringDecoder.decodeString(new byte[]{}, 127));
      namesById.put(2, Base64Decoder.decodeAndDecrypt(new byte[]{}, 177));
      namesById.put(3, StringDecoder.decodeString(new byte[]{}, 169));
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Maps the two layout names to their resource ids for getLayoutId.
     */
    public static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(2);

    static {
      idsByName.put(StringDecoder.decodeString(new byte[]{}, 116), R.layout.wjl);
      idsByName.put(StringDecoder.decodeString(new byte[]{}, 79), R.layout.cf5);
    }

    private InnerLayoutIdLookup() {}
  }
}
