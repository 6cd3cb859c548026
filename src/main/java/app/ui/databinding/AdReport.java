/*
 * Resolves Android data-binding requests for sixteen layouts, each to its own binding class, and
 * hands other layouts to nine dependency mappers. The static block fills layoutIdByCode, mapping
 * each layout resource id to a positive code from 1 to 16. getDataBinder turns a layout id into
 * that code, checks the root view's tag against a decoded expected string, and then builds the
 * matching binding. getLayoutId goes the other way, from a tag string to a layout resource through
 * LayoutIds. convertBrIdToString reads names from BrIdNames. Both nested tables fill in static
 * initializers on first use, so lookups need no setup call.
 */
package app.ui.databinding;

import app.ui.databinding.bindings.ActivityLauncher;
import app.ui.databinding.bindings.ApkInfoCache;
import app.ui.databinding.bindings.AdResponseBase;
import app.ui.databinding.bindings.AppContext;
import app.ui.databinding.bindings.CardBinder;
import app.ui.databinding.bindings.DialogBinder;
import app.ui.databinding.bindings.extraMaterials;
import app.ui.databinding.bindings.FieldAlias;
import app.ui.databinding.bindings.ItemBinder;
import app.ui.databinding.bindings.launMidRate;
import app.ui.databinding.bindings.ListBinder;
import app.ui.databinding.bindings.NativeAdPresenter;
import app.ui.databinding.bindings.PagerBinder;
import app.ui.databinding.bindings.RouteFactory;
import app.ui.databinding.bindings.shortcutConfig;
import app.ui.databinding.bindings.ToolbarBinder;

import app.activity.LayoutDataBinderMapper;
import app.codec.Base64DecoderKt;
import app.databinding.login.LoginBinderMapper;
import app.databinding2.AppBindingMapper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.lib.strings.decode.StringDecoder;
import com.cxt.bdjyyb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdReport extends DataBinderMapper {
    /**
     * The codes run from 1 to 16 with no gaps and none is zero, because SparseIntArray.get returns
     * 0 for a missing key and getDataBinder treats 0 as "not one of these layouts"; a new layout
     * needs a new positive code here, a put in the static block and a case in the switch.
     */
    private static final int LAYOUT_3 = 3;
    private static final int LAYOUT_12 = 12;
    private static final int LAYOUT_5 = 5;
    private static final int LAYOUT_4 = 4;
    private static final int LAYOUT_11 = 11;
    private static final int LAYOUT_8 = 8;
    private static final int LAYOUT_7 = 7;
    private static final int LAYOUT_13 = 13;
    private static final int LAYOUT_6 = 6;
    private static final int LAYOUT_16 = 16;
    private static final int LAYOUT_15 = 15;
    private static final int LAYOUT_1 = 1;
    private static final int LAYOUT_2 = 2;
    private static final int LAYOUT_14 = 14;
    private static final int LAYOUT_9 = 9;
    private static final int LAYOUT_10 = 10;

    // Maps layout resource ids to the internal binding codes used in getDataBinder.
    private static final SparseIntArray layoutIdByCode = new SparseIntArray(16);

    static {
        layoutIdByCode.put(R.layout.vfo, LAYOUT_1);
                layoutIdByCode.put(R.layout.leh, LAYOUT_2);
                layoutIdByCode.put(R.layout.cns, LAYOUT_3);
                layoutIdByCode.put(R.layout.kj8, LAYOUT_4);
                layoutIdByCode.put(R.layout.q_9, LAYOUT_5);
                layoutIdByCode.put(R.layout.wov, LAYOUT_6);
                layoutIdByCode.put(R.layout.b6h, LAYOUT_7);
                layoutIdByCode.put(R.layout.a8b, LAYOUT_8);
                layoutIdByCode.put(R.layout.f3z, LAYOUT_9);
                layoutIdByCode.put(R.layout.j0b, LAYOUT_10);
                layoutIdByCode.put(R.layout.q4n, LAYOUT_11);
                layoutIdByCode.put(R.layout.hxq, LAYOUT_12);
                layoutIdByCode.put(R.layout.f99, LAYOUT_13);
                layoutIdByCode.put(R.layout.fhw, LAYOUT_14);
                layoutIdByCode.put(R.layout.bnz, LAYOUT_15);
                layoutIdByCode.put(R.layout.yqy, LAYOUT_16);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized for the nine mappers added below; the data-binding framework consults the returned
        // mappers for layouts this mapper returns null for, so removing one makes that module's
        // bindings unreachable through this mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
        result.add(new DataBinderMapperImpl());
        result.add(new app.media.player.widget.core.PlayerBinderMapper());
        result.add(new app.binding4.AppDataBinderMapper());
        result.add(new app.media.player.widget.text.TextBinderMapper());
        result.add(new AppBindingMapper());
        result.add(new LayoutDataBinderMapper());
        result.add(new app.bootstrap.AppDataBinderMapper());
        result.add(new LoginBinderMapper());
        result.add(new app.databinding.base.AppDataBinderMapper());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id not stored in BrIdNames, so ids outside 0 to 5
        // give null rather than an exception.
        return BrIdNames.brIdNames.get(localId);
    }

    /**
     * Returns null for a layout not in layoutIdByCode, throws if the view has no tag or the wrong
     * tag, and otherwise returns a new binding for the view, so callers must be ready for all
     * three outcomes.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout id that was never put into the table yields 0, e.g. any layout besides the
        // sixteen listed above, and skips straight to the final null.
        int id = layoutIdByCode.get(layoutId);
        if (id > 0) {
            // The tag is read only after the layout is known, so an untagged view of a foreign
            // layout returns null instead of throwing.
            Object tag = view.getTag();
            // An untagged root view of a known layout is treated as an error and raises a
            // RuntimeException whose message comes from the decoder.
            if (tag == null) {
                String message = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 200);
                throw new RuntimeException(message);
            }
            // Each case has the same shape: compare an expected tag string with the view's tag,
            // throw IllegalArgumentException with a message built around the actual tag on
            // mismatch, else construct one binding class. For example, R.layout.cns maps to code
            // 3, reaches LAYOUT_3, and returns an extraMaterials when the tag matches.
            switch (id) {
                case LAYOUT_1: {
                    // equals is called on the decoded String with the tag as argument, so a tag of
                    // any other type, or a String with different text, fails the check and throws.
                    if (!StringDecoder.decode(new byte[]{}, 172).equals(tag)) {
                        throw new IllegalArgumentException(
                                app.util.text.format.MessageFormatter.buildMessage(new byte[]{}, 211, new StringBuilder(), tag));
                    }
                    return new launMidRate(bindingComponent, view);
                }
                case LAYOUT_2: {
                    if (!StringDecoder.decode(new byte[]{}, 206).equals(tag)) {
                        throw new IllegalArgumentException(
                                app.util.text.format.MessageFormatter.buildMessage(new byte[]{}, 206, new StringBuilder(), tag));
                    }
                    return new shortcutConfig(bindingComponent, view);
                }
                case LAYOUT_3: {
                    if (!StringDecoder.decode(new byte[]{}, 11)
                            .equals(tag)) {
                        throw new IllegalArgumentException(
                                app.util.text.format.MessageFormatter.buildMessage(new byte[]{}, 255, new StringBuilder(), tag));
                    }
                    return new extraMaterials(bindingComponent, view);
                }
                case LAYOUT_4: {
                    if (!StringDecoder.decode(new byte[]{}, 126).equals(tag)) {
                        throw new IllegalArgumentException(
                                app.util.text.format.MessageFormatter.buildMessage(new byte[]{}, 181, new StringBuilder(), tag));
                    }
                    return new CardBinder(bindingComponent, view);
                }
                case LAYOUT_5: {
                    if (!StringDecoder.decode(new byte[]{}, 151).equals(tag)) {
                        throw new IllegalArgumentException(
                                app.util.text.format.MessageFormatter.composeMessage(new byte[]{}, 36, new StringBuilder(), tag));
                    }
                    return new ToolbarBinder(bindingComponent, view);
                }
                case LAYOUT_6: {
                    if (!StringDecoder.decode(new byte[]{}, 164).equals(tag)) {
                        throw new IllegalArgumentException(
                                app.util.text.format.MessageFormatter.composeMessage(new byte[]{}, 69, new StringBuilder(), tag));
                    }
                    return new ListBinder(bindingComponent, view);
                }
                case LAYOUT_7: {
                    // This case and several others decode the expected tag with
                    // Base64DecoderKt.decodeAndDecrypt instead of StringDecoder.decode; the check
                    // and the throw are otherwise the same.
                    if (!Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 224).equals(tag)) {
                        throw new IllegalArgumentException(
                                app.util.text.format.MessageFormatter.composeMessage(new byte[]{}, 238, new StringBuilder(), tag));
                    }
                    return new DialogBinder(bindingComponent, view);
                }
                case LAYOUT_8: {
                    if (!StringDecoder.decode(new byte[]{}, 31).equals(tag)) {
                        throw new IllegalArgumentException(
                                app.util.text.format.MessageFormatter.buildMessage(new byte[]{}, 10, new StringBuilder(), tag));
                    }
                    return new RouteFactory(bindingComponent, view);
                }
                case LAYOUT_9: {
                    if (!Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 216).equals(tag)) {
                        throw new IllegalArgumentException(
                                app.util.text.format.MessageFormatter.composeMessage(new byte[]{}, 252, new StringBuilder(), tag));
                    }
                    return new PagerBinder(bindingComponent, view);
                }
                case LAYOUT_10: {
                    if (!Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250).equals(tag)) {
                        throw new IllegalArgumentException(
                                app.util.text.format.MessageFormatter.buildMessage(new byte[]{}, 72, new StringBuilder(), tag));
                    }
                    return new ItemBinder(bindingComponent, view);
                }
                case LAYOUT_11: {
                    if (!Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 220).equals(tag)) {
                        throw new IllegalArgumentException(
                                app.util.text.format.MessageFormatter.buildMessage(new byte[]{}, 245, new StringBuilder(), tag));
                    }
                    return new ActivityLauncher(bindingComponent, view);
                }
                case LAYOUT_12: {
                    if (!StringDecoder.decode(new byte[]{}, 79).equals(tag)) {
                        throw new IllegalArgumentException(
                                app.util.text.format.MessageFormatter.composeMessage(new byte[]{}, 154, new StringBuilder(), tag));
                    }
                    return new ApkInfoCache(bindingComponent, view);
                }
                case LAYOUT_13: {
                    if (!Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 26).equals(tag)) {
                        throw new IllegalArgumentException(
                                app.util.text.format.MessageFormatter.composeMessage(new byte[]{}, 96, new StringBuilder(), tag));
                    }
                    return new FieldAlias(bindingComponent, view);
                }
                case LAYOUT_14: {
                    if (!StringDecoder.decode(new byte[]{}, 4).equals(tag)) {
                        throw new IllegalArgumentException(
                                app.util.text.format.MessageFormatter.buildMessage(new byte[]{}, 187, new StringBuilder(), tag));
                    }
                    return new AdResponseBase(bindingComponent, view);
                }
                case LAYOUT_15: {
                    if (!Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 196).equals(tag)) {
                        throw new IllegalArgumentException(
                                app.util.text.format.MessageFormatter.buildMessage(new byte[]{}, 32, new StringBuilder(), tag));
                    }
                    return new AppContext(bindingComponent, view);
                }
                case LAYOUT_16: {
                    if (!Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 229).equals(tag)) {
                        throw new IllegalArgumentException(
                                app.util.text.format.MessageFormatter.buildMessage(new byte[]{}, 247, new StringBuilder(), tag));
                    }
                    return new NativeAdPresenter(bindingComponent, view);
                }
            }
        }
        // Reached only when the layout id has no code here; a code found in the table always
        // returns a binding or throws inside the switch.
        return null;
    }

    /**
     * Looks up a layout resource id by tag name; 0 means "unknown", following the same convention
     * as the code table.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the map is touched.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.layoutIdsByName.get(tag);
        // The null check comes before unboxing, so a missing name gives 0 instead of a
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * The multi-view form checks its input in the same order as the single-view form, but every
     * path that passes the checks ends in null, so no binding is built from a view array here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, which keeps the index from
        // going out of bounds.
        if (views == null || views.length == 0) {
            return null;
        }
        // The same 0-for-missing rule as the single-view method: layouts not in the code table
        // return null.
        if (layoutIdByCode.get(layoutId) <= 0) {
            return null;
        }
        // Only the first view's tag is checked; a known layout whose first view has no tag throws
        // a RuntimeException with a decoded message.
        if (views[0].getTag() == null) {
            throw new RuntimeException(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254));
        }
        return null;
    }

    /**
     * Holds the tag-name to layout-resource table read by getLayoutId; the private constructor
     * leaves only the static map for use.
     */
    public static class LayoutIds {
        /**
         * Starts with room for sixteen entries, one per layout in layoutIdByCode; HashMap.put
         * keeps only the last value for a key, so two equal decoded names would leave just one
         * entry.
         */
        public static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(16);

        private LayoutIds() {
        }

        static {
            // Keys are decoded when LayoutIds is first loaded, so a failure in a decoder here
            // surfaces at the first getLayoutId call, not at app start.
            layoutIdsByName.put(StringDecoder.decode(new byte[]{}, 200),
                    R.layout.vfo);
                layoutIdsByName.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{},
                        218), R.layout.leh);
                layoutIdsByName.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 170), R.layout.cns);
                layoutIdsByName.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 241), R.layout.kj8);
                layoutIdsByName.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 244), R.layout.q_9);
                layoutIdsByName.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 55), R.layout.wov);
                layoutIdsByName.put(StringDecoder.decode(new byte[]{}, 49),
                        R.layout.b6h);
                layoutIdsByName.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 242), R.layout.a8b);
                layoutIdsByName.put(StringDecoder.decode(new byte[]{}, 133), R.layout.f3z);
                layoutIdsByName.put(StringDecoder.decode(new byte[]{}, 252), R.layout.j0b);
                layoutIdsByName.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 37), R.layout.q4n);
                layoutIdsByName.put(StringDecoder.decode(new byte[]{}, 147), R.layout.hxq);
                layoutIdsByName.put(StringDecoder.decode(new byte[]{}, 7), R.layout.f99);
                layoutIdsByName.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 121), R.layout.fhw);
                layoutIdsByName.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 234), R.layout.bnz);
                layoutIdsByName.put(StringDecoder.decode(new byte[]{}, 166), R.layout.yqy);
        }
    }

    /**
     * Holds the names returned by convertBrIdToString, keyed by small integer ids; it too is
     * filled on first use and cannot be instantiated.
     */
    public static class BrIdNames {
        /**
         * Stores six entries under the keys 0 to 5, matching the capacity passed here.
         */
        public static final SparseArray<String> brIdNames = new SparseArray<String>(6);

        private BrIdNames() {
        }

        static {
            // Each put stores a decoded string under a fixed key; a later put with the same key
            // would replace the earlier value.
            brIdNames.put(0, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 121));
                brIdNames.put(1, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 68));
                brIdNames.put(2, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 183));
                brIdNames.put(3, StringDecoder.decode(new byte[]{}, 245));
                brIdNames.put(4, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 179));
                brIdNames.put(5, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 183));
        }
    }
}
