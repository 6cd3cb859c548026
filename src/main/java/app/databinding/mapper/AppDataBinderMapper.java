/*
 * Mapper that builds no bindings of its own and lists DataBinderMapperImpl as its only dependency.
 * Its layout-name table is created empty and its tag table never gets entries, so both
 * getDataBinder overloads return null and getLayoutId returns 0 for every name in the table as
 * built. convertBrIdToString reads a single name stored for BR id 0.
 */
package app.databinding.mapper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.util.text.codec.TextDecoder;
import com.strings.codec.runtime.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
	
	/**
	 * Private, and only created, empty, by the static block at the end of the class, so get
	 * returns 0 for every layout id.
	 */
	private static final SparseIntArray layoutsRequiringTag;
	
	@Override
	public List<DataBinderMapper> collectDependencies() {
		ArrayList<DataBinderMapper> list = new ArrayList<>(1);
		list.add(new DataBinderMapperImpl());
		return list;
	}
	
	@Override
	public String convertBrIdToString(final int id) {
		return BrIdNames.namesByBrId.get(id);
	}
	
	@Override
	public ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int layoutId) {
		if (layoutsRequiringTag.get(layoutId) > 0) {
			final Object tag = view.getTag();
			if (tag == null) {
				throw new RuntimeException(TextDecoder.decode(new byte[]{}, 144));
			}
		}
		// Every layout ends here with null, because the tag table holds no entries.
		return null;
	}
	
	@Override
	public int getLayoutId(final String tag) {
		if (tag == null) {
			return 0;
		}
		final Integer layoutId = LayoutIds.idsByLayoutName.get(tag);
		return layoutId != null ? layoutId : 0;
	}
	
	@Override
	public ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] views, final int layoutId) {
		// Null or empty arrays return before views[0] is read, so no index error can occur.
		if (views == null || views.length == 0 || layoutsRequiringTag.get(layoutId) <= 0 || views[0].getTag() != null) {
			return null;
		}
		throw new RuntimeException(StringDecoder.decode(new byte[]{}, 200));
	}
	
	public static class LayoutIds {
		
		public static final HashMap<String, Integer> idsByLayoutName;
		
		private LayoutIds() {
		}
		
		static {
			// Created with no entries here; getLayoutId gives 0 for any name not found, the same
			// value it gives for null.
			idsByLayoutName = new HashMap<>(0);
		}
	}
	
	public static class BrIdNames {
		
		public static final SparseArray<String> namesByBrId;
		
		private BrIdNames() {
		}
		
		static {
			namesByBrId = new SparseArray<>(1);
			// BR id 0 is the only named id; any other id gives null.
			namesByBrId.put(0, StringDecoder.decode(new byte[]{}, 26));
		}
	}
	
	static {
		// Runs when the class loads, so layoutsRequiringTag is set before any instance method
		// reads it.
		layoutsRequiringTag = new SparseIntArray(0);
	}
}
