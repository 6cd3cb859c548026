/*
 * Resolves data-binding objects for six layout resources and tells the data-binding runtime which
 * other mappers to consult. A layout resource id is first turned into a small code through
 * layoutIdToCode. getDataBinder then checks the root view's tag against an expected string before
 * it builds the binding class for that code. getLayoutId goes the other way, from a tag string to
 * a resource id through LayoutIdMap, and convertBrIdToString reads names from BrIdMap. All three
 * tables are static and filled once in static initializers, so no lookup needs instance state.
 */
package app.binding5;

import app.binding.main.databinding.ApkInfoCache;
import app.binding.main.databinding.CacheManager;
import app.binding.main.databinding.FieldAlias;
import app.main.feature.AppDataBinderMapperImpl;
import app.ui.binding.list.SearchBinding;
import app.ui.binding.list.SearchItemBinding;
import app.ui.search.binding.AbstractLogger;
import app.ui.util.CommonBinderMapper;
import app.codec.message.format.BuilderStringDecryptor;
import app.codec.Base64DecoderKt;
import app.databinding.support.SupportDataBinderMapper;
import app.library.core.binding.LibraryBinderMapper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.strings.codec.core.StringDecoder;
import com.cxt.bdjyyb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ViewBinderMapper extends DataBinderMapper {
   // Layout resource id -> internal layout code used by getDataBinder
   public static final SparseIntArray layoutIdToCode = new SparseIntArray(6);

   static {
      layoutIdToCode.put(R.layout.l4x, 1);
      layoutIdToCode.put(R.layout.cok, 2);
      layoutIdToCode.put(R.layout.evn, 3);
      layoutIdToCode.put(R.layout.rn2, 4);
      layoutIdToCode.put(R.layout.xd6, 5);
      layoutIdToCode.put(R.layout.yux, 6);
   }

   @Override
   public List<DataBinderMapper> collectDependencies() {
      // The list holds exactly nine mappers, so the initial capacity matches. The runtime also
      // consults these mappers for layouts this class does not list.
      ArrayList<DataBinderMapper> list = new ArrayList<>(9);
      list.add(new DataBinderMapperImpl());
      list.add(new app.base.core.AppDataBinderMapper());
      list.add(new AppDataBinderMapperImpl());
      list.add(new app.binding.mapper4.AppDataBinderMapper());
      list.add(new CommonBinderMapper());
      list.add(new SupportDataBinderMapper());
      list.add(new app.chat.databinding.ChatBinderMapper());
      list.add(new app.feature.binding.AppDataBinderMapper());
      list.add(new LibraryBinderMapper());
      return list;
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // For example, R.layout.cok maps to 2, so the tag must equal the string decoded for case 2
      // before an AbstractLogger is built. An unlisted layout id yields 0 and skips straight to
      // the final return of null.
      int code = layoutIdToCode.get(layoutId);
      if(code > 0) {
         Object tag = view.getTag();
         // A root view without a tag cannot be matched against any case, so it fails here with a
         // RuntimeException instead of reaching the switch.
         if(tag == null) {
            throw new RuntimeException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 20));
         }

         switch(code) {
         case 1:
            // Each case calls equals on the expected string with the tag as argument, so a tag
            // that is not an equal string fails the check. The exception message is then built
            // with the tag passed in.
            if(!StringDecoder.decodeAndDecrypt(new byte[]{}, 161).equals(tag)) {
               StringBuilder builder = new StringBuilder();
               throw new IllegalArgumentException(BuilderStringDecryptor.decodeWithTag(new byte[]{}, 83, builder, tag));
            }

            return new SearchBinding(view);
         case 2:
            if(!Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 202).equals(tag)) {
               StringBuilder builder = new StringBuilder();
               throw new IllegalArgumentException(BuilderStringDecryptor.decodeAppendTag(new byte[]{}, 198, builder, tag));
            }

            return new AbstractLogger(view);
         case 3:
            if(!StringDecoder.decodeAndDecrypt(new byte[]{}, 105).equals(tag)) {
               StringBuilder builder = new StringBuilder();
               throw new IllegalArgumentException(BuilderStringDecryptor.decodeAppendTag(new byte[]{}, 71, builder, tag));
            }

            // Cases 3, 5 and 6 pass the DataBindingComponent to the binding constructor, while
            // cases 1, 2 and 4 take only the view.
            return new CacheManager(component, view);
         case 4:
            if(!Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 20).equals(tag)) {
               StringBuilder builder = new StringBuilder();
               throw new IllegalArgumentException(BuilderStringDecryptor.decodeAppendTag(new byte[]{}, 150, builder, tag));
            }

            return new SearchItemBinding(view);
         case 5:
            if(!Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 215).equals(tag)) {
               StringBuilder builder = new StringBuilder();
               throw new IllegalArgumentException(BuilderStringDecryptor.decodeWithTag(new byte[]{}, 185, builder, tag));
            }

            return new ApkInfoCache(component, view);
         case 6:
            if(!StringDecoder.decodeAndDecrypt(new byte[]{}, 211).equals(tag)) {
               StringBuilder builder = new StringBuilder();
               throw new IllegalArgumentException(BuilderStringDecryptor.decodeAppendTag(new byte[]{}, 210, builder, tag));
            }

            return new FieldAlias(component, view);
         default:
            break;
         }
      }

      // Null tells the caller that this mapper does not handle the layout, leaving it to the
      // dependency mappers.
      return null;
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // Only the first view's tag is checked. When the views are tagged, or the array is null or
      // empty, this method returns null, so none of these layouts is built from several root views
      // here.
      if(views != null && views.length != 0 && layoutIdToCode.get(layoutId) > 0 && views[0].getTag() == null) {
         throw new RuntimeException(StringDecoder.decodeAndDecrypt(new byte[]{}, 110));
      }
      return null;
   }

   @Override
   public int getLayoutId(String tag) {
      // A null tag returns 0, the same value as an unknown tag, so callers cannot tell the two
      // apart.
      if(tag == null) {
         return 0;
      } else {
         Integer layoutId = LayoutIdMap.layoutNameToId.get(tag);
         return layoutId != null?layoutId.intValue():0;
      }
   }

   @Override
   public String convertBrIdToString(int brId) {
      // SparseArray.get returns null for any id outside 0 to 3.
      return BrIdMap.brIdToName.get(brId);
   }

   public static class BrIdMap {
      /**
       * Keys are the consecutive ids 0 to 3, filled once when BrIdMap is first used.
       */
      public static final SparseArray<String> brIdToName = new SparseArray<>(4);

      static {
         brIdToName.put(0, StringDecoder.decodeAndDecrypt(new byte[]{}, 250));
         brIdToName.put(1, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 21));
         brIdToName.put(2, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 213));
         brIdToName.put(3, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 66));
      }
   }

   public static class LayoutIdMap {
      /**
       * The nested class is initialized on first access, so this decoding runs only when
       * getLayoutId first reads the map. Values are the layout resource ids that getDataBinder
       * also receives.
       */
      public static final HashMap<String, Integer> layoutNameToId = new HashMap<>(6);

      static {
         layoutNameToId.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 95), R.layout.l4x);
         layoutNameToId.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 64), R.layout.cok);
         layoutNameToId.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 130), R.layout.evn);
         layoutNameToId.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 130), R.layout.rn2);
         layoutNameToId.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 36), R.layout.xd6);
         layoutNameToId.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 1), R.layout.yux);
      }
   }
}
