/*
 * Picks the root fragment from RouteFactory's default items: an empty list throws, more than one
 * item gives a TabPageFragment, and exactly one item supplies its own fragment. The single shared
 * instance is INSTANCE.
 */
package app.tab.fragment;

import androidx.fragment.app.Fragment;

import app.tabs.RouteFactory;
import app.tabs.base.BaseCardService;

import com.text.codec.util.StringDecoder;

public final class FragmentFactory {
	public static final FragmentFactory INSTANCE;

	private FragmentFactory() {
	}

	public final Fragment createFragment() {
		if (RouteFactory.Companion.getInstance().createDefaultItems().isEmpty()) {
			throw new RuntimeException(StringDecoder.decode(new byte[]{}, 187));
		}
		// createDefaultItems is called again for the size and again for get(0); the single item
		// must be a BaseCardService or the cast throws ClassCastException.
		return RouteFactory.Companion.getInstance()
		                            .createDefaultItems()
		                            .size() > 1 ? new TabPageFragment() : ((BaseCardService) RouteFactory.Companion.getInstance()
		                                                                                       .createDefaultItems()
		                                                                                       .get(0)).createFragment();
	}

	static {
		FragmentFactory factory = new FragmentFactory();
		INSTANCE = factory;
	}
}
