/*
 * Answers the data binding runtime's lookups for layouts and BR ids in this module and names the
 * base adapters mapper as its one dependency. The layout and view-tag tables are empty and one BR
 * name is registered, so getLayoutId gives 0 for any tag. Both getDataBinder overloads return null
 * after a tag check, so this mapper builds no binding itself.
 */
package app.binding.mapper4;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.codec.Base64DecoderKt;

public class AppDataBinderMapper extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id other than 0, the only key registered.
    return BrIdNames.namesById.get(id);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, meaning no layout.
    if (tag == null) {
      return 0;
    }
    Integer result = LayoutIds.idsByName.get(tag);
    return result == null ? 0 : result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View view,
      int layoutId) {
    // viewTagIds is empty, so get returns its default 0 and this check cannot throw with the shown
    // table.
    if (viewTagIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 126));
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] views,
      int layoutId) {
    // A null or empty views array skips the tag check, so views[0] is indexed only when it exists.
    if(views != null && views.length != 0) {
      if(viewTagIds.get(layoutId) > 0 && views[0].getTag() == null) {
        throw new RuntimeException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 213));
      }
    }
    return null;
  }

  /**
   * Created with capacity 0 and never filled, so every lookup returns 0.
   */
  public static final SparseIntArray viewTagIds = new SparseIntArray(
      0);

  public static class BrIdNames {
    public static final SparseArray<String> namesById = new SparseArray<String>(1);
    static {
      namesById.put(0, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 152));
    }
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>(0);
  }
}
