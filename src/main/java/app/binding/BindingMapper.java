/*
 * Data-binding mapper for a module whose own lookup tables hold no layouts, so its binder lookups
 * only ever return null or throw. It hands back two dependency mappers for the framework to
 * consult for other layouts. Its tables are static and filled once at class load.
 */
package app.binding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.text.codec.runtime.StringDecoder;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BindingMapper extends DataBinderMapper {
   // This module declares no layouts of its own, so the table stays empty.
   private static final SparseIntArray layoutFlags = new SparseIntArray(0);

   @Override
   public List<DataBinderMapper> collectDependencies() {
      // The list order is the order in which the two mappers are handed back to the caller.
      ArrayList<DataBinderMapper> mappers = new ArrayList<>(2);
      mappers.add(new DataBinderMapperImpl());
      mappers.add(new app.activity.LayoutDataBinderMapper());
      return mappers;
   }

   @Override
   public String convertBrIdToString(int localId) {
      // BrNames holds only id 0, so every other id gives null.
      return BrNames.brNames.get(localId);
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // SparseIntArray.get returns 0 for a missing key, and nothing ever fills this table, so the
      // condition is never true and null is returned.
      if (layoutFlags.get(layoutId) > 0 && view.getTag() == null) {
         byte[] data = new byte[0];
         throw new RuntimeException(StringDecoder.decode(data, 35));
      } else {
         return null;
      }
   }

   @Override
   public int getLayoutId(String tag) {
      // Null and unknown tags both map to 0, meaning no layout, and with the empty map every tag
      // does.
      if (tag == null) {
         return 0;
      } else {
         Integer layoutId = LayoutIds.layoutIdMap.get(tag);
         return layoutId != null ? layoutId : 0;
      }
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // The null and length checks come before views[0] is read, so a null or empty array returns
      // null instead of failing.
      if (views != null && views.length != 0 && layoutFlags.get(layoutId) > 0 && views[0].getTag() == null) {
         byte[] data = new byte[0];
         throw new RuntimeException(StringDecoder.decode(data, 17));
      } else {
         return null;
      }
   }

   public static class BrNames {
      public static final SparseArray<String> brNames = new SparseArray<String>(1);

      static {
         byte[] data = new byte[0];
         brNames.put(0, StringDecoder.decode(data, 21));
      }

      private BrNames() {
      }
   }

   public static class LayoutIds {
      public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);

      private LayoutIds() {
      }
   }
}
