/*
 * Maps three data-binding layouts to their binding classes. A static SparseIntArray turns resource
 * ids into local ids 1 to 3. getDataBinder switches on that local id and picks a binding class by
 * comparing the view's tag, throwing when the tag is missing or not recognized. getLayoutId
 * resolves tag strings through a static map, and collectDependencies lists other mappers for the
 * framework to consult. All tables are filled once in static initializers.
 */
package ui.progress;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.text.codec.runtime.StringDecoder;
import com.cxt.bdjyyb.R;

import app.ui.util.CommonBinderMapper;
import app.codec.decode.text.TextDecoder;
import app.codec.format.text.TextBuilder;
import app.databinding.root.RootDataBinderMapper;
import app.databinding.sub.SubDataBinderMapper;
import app.dispatch.stub.SharedDataBinderMapper;
import app.main.ui.progress.databinding.AbstractLogger;
import app.main.ui.progress.databinding.CityListFragment;
import app.main.ui.progress.databinding.DateFormatter;
import app.main.ui.progress.databinding.RouteFactory;
import app.databinding.support.SupportDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutBindingMapper extends DataBinderMapper {
   /**
    * Local ids start at 1 because SparseIntArray.get returns 0 for an unregistered layout, and
    * getDataBinder reads 0 as a layout this mapper does not know.
    */
   private static final int LAYOUT_ID_ONE = 1;
   private static final int LAYOUT_ID_THREE = 3;
   private static final int LAYOUT_ID_TWO = 2;
   private static final SparseIntArray layoutIds = new SparseIntArray(3);

   static {
      // Keys are resource ids from R, and the values are the local ids that getDataBinder switches
      // on.
      layoutIds.put(R.layout.layout_route, LAYOUT_ID_ONE);
      layoutIds.put(R.layout.layout_date, LAYOUT_ID_TWO);
      layoutIds.put(R.layout.layout_city_list, LAYOUT_ID_THREE);
   }

   @Override
   public List<DataBinderMapper> collectDependencies() {
      // A capacity of 19 matches the nineteen adds below.
      ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(19);
      mappers.add(new DataBinderMapperImpl());
      mappers.add(new app.base.core.AppDataBinderMapper());
      mappers.add(new CommonBinderMapper());
      mappers.add(new SupportDataBinderMapper());
      mappers.add(new app.media.player.widget.core.PlayerBinderMapper());
      mappers.add(new app.binding4.AppDataBinderMapper());
      mappers.add(new app.media.player.widget.text.TextBinderMapper());
      mappers.add(new SharedDataBinderMapper());
      mappers.add(new app.activity.LayoutDataBinderMapper());
      mappers.add(new app.base.content.ContentBinderMapper());
      mappers.add(new app.router.module.ModuleBinderMapper());
      mappers.add(new RootDataBinderMapper());
      mappers.add(new SubDataBinderMapper());
      mappers.add(new app.tabs.databinding.TabsDataBinderMapper());
      mappers.add(new app.databinding.layout.LayoutDataBinderMapper());
      mappers.add(new app.tabs.databinding.TabsDataBinderMapper());
      mappers.add(new app.binding.extra.ExtraDataBinderMapper());
      mappers.add(new app.bootstrap.AppDataBinderMapper());
      mappers.add(new app.databinding.base.AppDataBinderMapper());
      return mappers;
   }

   @Override
   public String convertBrIdToString(int localId) {
      // BrNames fills ids 0 to 5, and any other id yields null.
      return BrNames.brNames.get(localId);
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      int localLayoutId = layoutIds.get(layoutId);
      // A zero local id means the layout is not registered here, so control falls through to
      // return null.
      if (localLayoutId > 0) {
        Object tag = view.getTag();
        // The tag is needed to choose a binding class, so a registered layout with a tagless root
        // view is an error rather than a null result.
        if (tag == null) {
           byte[] data = new byte[0];
           throw new RuntimeException(StringDecoder.decode(data, 68));
        }

        if (localLayoutId == LAYOUT_ID_ONE) {
           // The first layout has two variants, told apart by the view tag.
           byte[] tagData = new byte[0];
           // Calling equals on the decoded string means a tag that is not a matching string simply
           // fails to match instead of throwing.
           if (StringDecoder.decode(tagData, 144).equals(tag)) {
              return new RouteFactory(component, view);
           }

           byte[] otherTagData = new byte[0];
           if (TextDecoder.decode(otherTagData, 60).equals(tag)) {
              return new AbstractLogger(component, view);
           } else {
              StringBuilder builder = new StringBuilder();
              otherTagData = new byte[0];
              // An unrecognized tag ends in an IllegalArgumentException whose message is built
              // with that tag passed in.
              String message = TextBuilder.buildMessage(otherTagData, 155, builder, tag);
              throw new IllegalArgumentException(message);
           }
        } else if (localLayoutId == LAYOUT_ID_TWO) {
           byte[] tagData = new byte[0];
           // The second layout has a single variant, and any other tag is rejected.
           if (TextDecoder.decode(tagData, 12).equals(tag)) {
              return new DateFormatter(component, view);
           } else {
              tagData = new byte[0];
              StringBuilder builder = new StringBuilder();
              String message = TextBuilder.buildMessage(tagData, 194, builder, tag);
              throw new IllegalArgumentException(message);
           }
        } else if (localLayoutId == LAYOUT_ID_THREE) {
           byte[] tagData = new byte[0];
           // The third layout also has a single variant, and any other tag is rejected.
           if (StringDecoder.decode(tagData, 30).equals(tag)) {
              return new CityListFragment(component, view);
           } else {
              StringBuilder builder = new StringBuilder();
              tagData = new byte[0];
              String message = TextBuilder.buildMessage(tagData, 14, builder, tag);
              throw new IllegalArgumentException(message);
           }
        }
     }

     // Only unregistered layouts reach this line, because each registered local id either returns
     // a binding or throws above.
     return null;
   }

   @Override
   public int getLayoutId(String tag) {
      if (tag == null) {
         return 0;
      } else {
         // Null and unknown tags both yield 0, meaning no layout.
         Integer layoutId = LayoutIds.layoutMap.get(tag);
         return layoutId != null ? layoutId : 0;
      }
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // A multi-view root is never bound here: a registered layout with a tagged first view still
      // returns null, and a tagless first view throws.
      if (views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
         byte[] data = new byte[0];
         throw new RuntimeException(StringDecoder.decode(data, 233));
      } else {
         return null;
      }
   }

   public static class BrNames {
      /**
       * A capacity of 6 matches ids 0 to 5 put below.
       */
      public static final SparseArray<String> brNames = new SparseArray<String>(6);

      static {
         byte[] data = new byte[0];
         brNames.put(0, TextDecoder.decode(data, 54));
         data = new byte[0];
         brNames.put(1, TextDecoder.decode(data, 175));
         data = new byte[0];
         brNames.put(2, TextDecoder.decode(data, 50));
         data = new byte[0];
         brNames.put(3, TextDecoder.decode(data, 11));
         data = new byte[0];
         brNames.put(4, TextDecoder.decode(data, 98));
         data = new byte[0];
         brNames.put(5, TextDecoder.decode(data, 140));
      }

      private BrNames() {
      }
   }

   public static class LayoutIds {
      /**
       * Two tags map to the route layout, in line with its two variants in getDataBinder, for four
       * entries in all.
       */
      public static final HashMap<String, Integer> layoutMap = new HashMap<String, Integer>(4);

      static {
         byte[] data = new byte[0];
         layoutMap.put(StringDecoder.decode(data, 180), R.layout.layout_route);
         data = new byte[0];
         layoutMap.put(StringDecoder.decode(data, 131), R.layout.layout_route);
         data = new byte[0];
         layoutMap.put(StringDecoder.decode(data, 110), R.layout.layout_date);
         data = new byte[0];
         layoutMap.put(TextDecoder.decode(data, 136), R.layout.layout_city_list);
      }

      private LayoutIds() {
      }
   }
}
