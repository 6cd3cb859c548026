/*
 * Resolves data-binding classes for R.layout.n0v and R.layout.k5o and leaves other layouts to the
 * mappers returned by collectDependencies. getDataBinder turns a layout resource id into a private
 * case number through layoutIdsByBrId. It then checks the root view's tag against a decoded string
 * before building ImageTextLayoutBindingImpl or ButtonsLayoutBindingImpl. getLayoutId and
 * convertBrIdToString read the nested LayoutIds and BrIdNames tables.
 */
package app.databinding.layout;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.databinding.layout.binding.ButtonsLayoutBindingImpl;
import app.databinding.layout.binding.ImageTextLayoutBindingImpl;
import app.databinding.support.SupportDataBinderMapper;
import app.util.message.format.MessageBuilder;
import app.util.text.codec.TextDecoder;
import com.strings.codec.runtime.StringDecoder;
import com.cxt.bdjyyb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutDataBinderMapper extends DataBinderMapper {

	private static final int ID_IMAGE_TEXT_LAYOUT = 1;
	private static final int ID_BUTTONS_LAYOUT = 2;

	/**
	 * Keys are layout resource ids, not BR ids, and values are the case numbers 1 or 2; a missing
	 * key reads as 0.
	 */
	private static final SparseIntArray layoutIdsByBrId;

	static {
		layoutIdsByBrId = new SparseIntArray(2);
		layoutIdsByBrId.put(R.layout.n0v, ID_IMAGE_TEXT_LAYOUT);
		layoutIdsByBrId.put(R.layout.k5o, ID_BUTTONS_LAYOUT);
	}

	@Override
	public List<DataBinderMapper> collectDependencies() {
		// Capacity 2 matches the two mappers added below, which are consulted for layouts this
		// class does not register.
		final ArrayList<DataBinderMapper> list = new ArrayList<>(2);
		list.add(new DataBinderMapperImpl());
		list.add(new SupportDataBinderMapper());
		return list;
	}

	@Override
	public String convertBrIdToString(final int id) {
		return BrIdNames.namesByBrId.get(id);
	}

	@Override
	public ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int layoutId) {
		final int cId = layoutIdsByBrId.get(layoutId);
		// SparseIntArray.get yields 0 for an unregistered layout, so any layout other than n0v and
		// k5o returns null instead of throwing.
		if (cId <= 0) {
			return null;
		}
		final Object viewTag = view.getTag();
		// A root with no tag is rejected with a RuntimeException before any tag comparison.
		if (viewTag == null) {
			throw new RuntimeException(TextDecoder.decode(new byte[]{}, 22));
		}
		switch (cId) {
			case ID_IMAGE_TEXT_LAYOUT: {
				// equals is called on the decoded string, so a tag of another type or value fails
				// with an IllegalArgumentException whose message is built from the tag.
				if (!(TextDecoder.decode(new byte[]{}, 124)).equals(viewTag)) {
					throw new IllegalArgumentException(
							MessageBuilder.buildMessage(new byte[]{}, 89, new StringBuilder(), viewTag));
				}
				return new ImageTextLayoutBindingImpl(component, view);
			}
			case ID_BUTTONS_LAYOUT: {
				if (!StringDecoder.decode(new byte[]{}, 104).equals(viewTag)) {
					throw new IllegalArgumentException(
							MessageBuilder.buildMessage(new byte[]{}, 106, new StringBuilder(), viewTag));
				}
				return new ButtonsLayoutBindingImpl(component, view);
			}
		}
		// Reached only for a positive case number other than 1 or 2, which the private static
		// table never stores.
		return null;
	}

	@Override
	public int getLayoutId(final String tag) {
		if (tag == null) {
			return 0;
		}
		// Both a null tag and an unknown name give 0, so callers cannot tell them apart.
		final Integer layoutId = LayoutIds.idsByLayoutName.get(tag);
		return layoutId != null ? layoutId : 0;
	}

	@Override
	public ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] views, final int layoutId) {
		// Null or empty arrays return before views[0] is read; for a known layout, a tagged first
		// root gives null and an untagged one throws, so no multi-root binding is built here.
		if (views == null || views.length == 0 || layoutIdsByBrId.get(layoutId) <= 0 || views[0].getTag() != null) {
			return null;
		}
		throw new RuntimeException(StringDecoder.decode(new byte[]{}, 137));
	}

	public static class LayoutIds {

		public static final HashMap<String, Integer> idsByLayoutName;

		private LayoutIds() {
		}

		static {
			idsByLayoutName = new HashMap<>(2);
			idsByLayoutName.put(TextDecoder.decode(new byte[]{}, 10), R.layout.n0v);
			idsByLayoutName.put(TextDecoder.decode(new byte[]{}, 71), R.layout.k5o);
		}
	}

	public static class BrIdNames {

		public static final SparseArray<String> namesByBrId;

		private BrIdNames() {
		}

		static {
			namesByBrId = new SparseArray<>(1);
			// BR id 0 is the only named id; any other id makes convertBrIdToString return null.
			namesByBrId.put(0, TextDecoder.decode(new byte[]{}, 165));
		}
	}
}
