/*
 * Tells DataBinding which generated binding class to build for each of two layouts and which other
 * module mappers to consult. getDataBinder turns a layout resource id into a local index through
 * layoutIds, checks the root view's tag against the tag expected for that layout, and constructs
 * CalendarBindingImpl or ActivityCalendarBindingImpl. getLayoutId and convertBrIdToString answer
 * the reverse lookups from the two nested tables.
 */
package app.core.calendar;

import app.util.codec.text.TextDecoder;
import app.util.strings.format.BuilderStringDecryptor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;
import com.guard.text.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for any id not put here, so 0 means the layout is not handled by
   * this mapper.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    layoutIds.put(R.layout.fu7, 1);
    layoutIds.put(R.layout.kty, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Eight mappers are added below, which matches the initial capacity.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.base.core.AppDataBinderMapper());
    result.add(new app.main.feature.AppDataBinderMapperImpl());
    result.add(new app.base.content.ContentBinderMapper());
    result.add(new app.binding.mapper4.AppDataBinderMapper());
    result.add(new app.ui.util.CommonBinderMapper());
    result.add(new app.databinding.support.SupportDataBinderMapper());
    result.add(new app.account.binding.AccountBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // An unknown layout id yields 0, skips the switch and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A handled layout whose root has no tag cannot be matched, so it fails here instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException(TextDecoder.decode(new byte[]{}, 60));
      }
      switch(localizedLayoutId) {
        case  (1): {
          // Only one tag value is accepted for local index 1; any other tag throws
          // IllegalArgumentException with the tag appended to the message.
          if(StringDecoder.decode(new byte[]{}, 117).equals(tag)) {
            return new app.databinding.calendar.CalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException(BuilderStringDecryptor.decryptAndAppend(new byte[]{}, 206, new StringBuilder(), tag));
        }
        case  (2): {
          if(StringDecoder.decode(new byte[]{}, 177).equals(tag)) {
            return new app.databinding.calendar.ActivityCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException(BuilderStringDecryptor.decryptAndAppend(new byte[]{}, 68, new StringBuilder(), tag));
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view whose tag could be read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; when it is present the method still returns null for
      // both handled layouts.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 11));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as a tag missing from layoutIdMap.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has an entry, so any other id returns null.
    String tmpVal = BrIdLookup.brIdNames.get(localId);
    return tmpVal;
  }

  public static class LayoutIdLookup {
    /**
     * Maps each layout's tag string back to its resource id for getLayoutId.
     */
    public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(2);
    static {
      layoutIdMap.put(TextDecoder.decode(new byte[]{}, 106), R.layout.fu7);
      layoutIdMap.put(StringDecoder.decode(new byte[]{}, 46), R.layout.kty);
    }
  }

  public static class BrIdLookup {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);
    static {
      brIdNames.put(0, StringDecoder.decode(new byte[]{}, 235));
    }
  }

}
