/*
 * Acts as the data binding mapper for this module. It answers the framework's requests for
 * bindings by layout id, for layout ids by tag and for the names of binding variable ids. It also
 * lists ten dependent mappers. The answers come from the static brIdsWithLayout array and the
 * nested BrIds and LayoutIds tables.
 */
package app.router.module;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import app.util.codec.text.runtime.TextDecoder;

import com.guard.strings.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ModuleBinderMapper extends DataBinderMapper {
    /**
     * Keyed by layout id, and empty at creation. A missing key reads as 0, which the binder
     * methods treat as "no binding here".
     */
    private static final SparseIntArray brIdsWithLayout = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent component,
            final View view, final int layoutId) {
        // Returns null for a layout id whose stored value is 0 or below, which includes every id
        // not in the array.
        if (brIdsWithLayout.get(layoutId) <= 0) {
            return null;
        }
        // For a known layout, a root view without a tag throws a RuntimeException.
        if (view.getTag() == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 141));
        }
        return null;
    }

    @Override
    public int getLayoutId(final String tag) {
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = LayoutIds.layoutIds.get(tag);
        // Unboxing is guarded: a tag missing from the HashMap yields 0, not a
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(final int brId) {
        // Only ids 0 to 3 are filled, so any other id returns null.
        return BrIds.brIdNames.get(brId);
    }

    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent component,
            final View[] views, final int layoutId) {
        // The null and length checks run before views[0] is read, so a null or empty array returns
        // null.
        if (views == null || views.length == 0 ||
                brIdsWithLayout.get(layoutId) <= 0) {
            return null;
        }
        if (views[0].getTag() == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 255));
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 10 matches the ten mappers added below. A fresh list with new instances is
        // built on each call.
        final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
        result.add(new DataBinderMapperImpl());
        result.add(new app.databinding.support.SupportDataBinderMapper());
        result.add(new app.media.player.widget.core.PlayerBinderMapper());
        result.add(new app.binding4.AppDataBinderMapper());
        result.add(new app.media.player.widget.text.TextBinderMapper());
        result.add(new app.dispatch.stub.SharedDataBinderMapper());
        result.add(new app.activity.LayoutDataBinderMapper());
        result.add(new app.databinding.layout.LayoutDataBinderMapper());
        result.add(new app.bootstrap.AppDataBinderMapper());
        result.add(new app.databinding.base.AppDataBinderMapper());
        return result;
    }

    /**
     * Maps binding variable ids 0 to 3 to names. The static initializer fills it on first use of
     * the class.
     */
    public static class BrIds {
        public static final SparseArray<String> brIdNames = new SparseArray<String>(4);

        static {
            brIdNames.put(0, TextDecoder.decode(new byte[]{}, 1));
            brIdNames.put(1, StringDecoder.decode(new byte[]{}, 130));
            brIdNames.put(2, StringDecoder.decode(new byte[]{}, 127));
            brIdNames.put(3, StringDecoder.decode(new byte[]{}, 242));
        }

        private BrIds() {
        }
    }

    public static class LayoutIds {
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

        private LayoutIds() {
        }
    }
}
