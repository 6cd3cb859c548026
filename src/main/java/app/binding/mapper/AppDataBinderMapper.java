/*
 * Maps data-binding layout ids and tags to binding objects for a single layout, R.layout.seu, and
 * lists the other mappers this one depends on. getDataBinder first translates the resource layout
 * id to a local constant through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag before
 * building ItemBindingImpl. getLayoutId and convertBrIdToString answer reverse lookups from the
 * two nested static tables, which are filled once when each nested class loads.
 * collectDependencies returns a fresh list of thirteen mapper instances on every call.
 */
package app.binding.mapper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.codec.Base64DecoderKt;
import app.codec.crypto.builder.BuilderStringDecryptor;
import app.ui.util.CommonBinderMapper;
import com.strings.codec.core.StringDecoder;
import com.cxt.bdjyyb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Local constant for R.layout.seu; it must stay above zero because lookups treat 0 as "not this
   * mapper's layout".
   */
  final static int LAYOUT_SEU = 1;

  public final static SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seu, LAYOUT_SEU);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so any layout not registered here gets 0
    // and skips the whole block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the inflated root view identifies which layout variant produced it, so a view
      // without a tag cannot be bound.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 244));
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SEU: {
          // Only a tag equal to the decoded string yields ItemBindingImpl; any other tag throws,
          // with the tag appended to the message.
          if(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 43).equals(tag)) {
            return new app.binding.mapper.impl.ItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(BuilderStringDecryptor.decodeAndAppend(new byte[]{}, 50,
              new StringBuilder(), tag));
        }
      }
    }
    // Unregistered layouts yield null rather than an exception.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An empty or null views array returns null before views[0] is read, which would otherwise
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a registered layout, only the first view's tag is checked; whether or not it throws, no
    // binding object is built here.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode(new byte[]{}, 44));
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, since HashMap lookup returns null and
    // is mapped to 0.
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 3.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 13 matches the thirteen mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new DataBinderMapperImpl());
    result.add(new app.base.core.AppDataBinderMapper());
    result.add(new app.main.feature.AppDataBinderMapperImpl());
    result.add(new app.binding.mapper4.AppDataBinderMapper());
    result.add(new CommonBinderMapper());
    result.add(new app.animation.DrfBinderMapper());
    result.add(new app.binding.mapper2.AppBinderMapper());
    result.add(new app.binding.main.AppDataBinderMapper());
    result.add(new app.binding.generated.AppDataBinderMapper());
    result.add(new app.databinding.support.SupportDataBinderMapper());
    result.add(new app.chat.databinding.ChatBinderMapper());
    result.add(new app.feature.binding.AppDataBinderMapper());
    result.add(new app.bootstrap.AppDataBinderMapper());
    return result;
  }

  /**
   * Table from local BR ids 0 to 3 to their names, built on first use of this class.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {

      sKeys.put(0, StringDecoder.decode(new byte[]{}, 102));
      sKeys.put(1, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 143));
      sKeys.put(2, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 95));
      sKeys.put(3, StringDecoder.decode(new byte[]{}, 181));
    }
  }

  /**
   * Reverse table from layout tag string to the layout resource id; it holds one entry.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {

      sKeys.put(StringDecoder.decode(new byte[]{}, 32), R.layout.seu);
    }
  }
}
