/*
 * Answers the data binding framework's layout and binding-id lookups from static tables in the
 * nested classes. Both getDataBinder overloads only check that a required root tag is present,
 * then return null. getLayoutId reads LayoutIds, convertBrIdToString reads BrIds, and
 * collectDependencies adds the base-adapters mapper.
 */
package app.databinding.mapper3;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * A positive count for a layout id marks a layout whose root view needs a tag; SparseIntArray
     * returns 0 for an absent id, so unlisted layouts skip the tag check.
     */
    public static final SparseIntArray tagRequiredViews = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(
            DataBindingComponent bindingComponent, View view, int layoutId) {
        if (tagRequiredViews.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            // A null tag maps to 0, the same value an unknown tag gets.
            return 0;
        }

        Integer tmpVal = LayoutIds.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public ViewDataBinding getDataBinder(
            DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returning here keeps views[0] from being read on an empty array.
        if (views == null || views.length == 0) {
            return null;
        }

        if (tagRequiredViews.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids missing from idToName give null; id 0 gives "_all".
        String tmpVal = BrIds.idToName.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // The framework also consults the listed mapper for layouts this one does not know.
        result.add(new DataBinderMapperImpl());
        return result;
    }

    public static class BrIds {
        public static final SparseArray<String> idToName
                = new SparseArray<>(1);

        static {
            idToName.put(0, "_all");
        }
    }

    public static class LayoutIds {
        public static final HashMap<String, Integer> layoutIds
                = new HashMap<String, Integer>(0);
    }
}
