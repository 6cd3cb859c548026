package app.tab.fragment;

import androidx.fragment.app.Fragment;

import app.tabs.TabProvider;
import app.tabs.item.TabItem;

import com.text.codec.util.StringDecoder;

public final class FragmentFactory {
	public static final FragmentFactory INSTANCE;

	private FragmentFactory() {
	}

	public final Fragment createFragment() {
		if (TabProvider.Companion.getInstance().createDefaultItems().isEmpty()) {
			throw new RuntimeException(StringDecoder.decode(new byte[]{}, 187));
		}
		return TabProvider.Companion.getInstance()
		                            .createDefaultItems()
		                            .size() > 1 ? new TabPageFragment() : ((TabItem) TabProvider.Companion.getInstance()
		                                                                                       .createDefaultItems()
		                                                                                       .get(0)).getFragment();
	}

	static {
		FragmentFactory factory = new FragmentFactory();
		INSTANCE = factory;
	}
}
