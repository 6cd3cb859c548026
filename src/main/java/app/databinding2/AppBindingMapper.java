/*
 * Resolves Android data binding classes for twelve layouts: a static table turns each layout
 * resource id into a local code from 1 to 12, and getDataBinder switches on that code, checks the
 * root view's tag against an expected string and builds the matching LayoutBinding class.
 * getLayoutId works the other way, from a tag string through LayoutIds to a layout resource id,
 * and convertBrIdToString reads names from BrIdNames. Layouts outside the table yield null or 0,
 * and collectDependencies hands the framework six further mappers. The lookup tables are filled
 * once in static initializers, and this class only reads them afterwards.
 */
package app.databinding2;

import app.activity.LayoutDataBinderMapper;
import app.main.databinding.layout.LayoutBinding1;
import app.main.databinding.layout.LayoutBinding10;
import app.main.databinding.layout.LayoutBinding11;
import app.main.databinding.layout.LayoutBinding12;
import app.main.databinding.layout.LayoutBinding2;
import app.main.databinding.layout.LayoutBinding3;
import app.main.databinding.layout.LayoutBinding4;
import app.main.databinding.layout.LayoutBinding5;
import app.main.databinding.layout.LayoutBinding6;
import app.main.databinding.layout.LayoutBinding7;
import app.main.databinding.layout.LayoutBinding8;
import app.main.databinding.layout.LayoutBinding9;
import app.codec.Base64DecoderKt;
import app.codec.text.BuilderStringDecryptor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.base.text.codec.StringDecoder;
import com.cxt.bdjyyb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppBindingMapper extends DataBinderMapper {
    /**
     * Case labels for the switch in getDataBinder. Each value must equal the code stored for its
     * layout in layoutCodes, because the static block below puts plain literals rather than these
     * constants.
     */
    private static final int layoutId3 = 3;

    private static final int layoutId12 = 12;
    private static final int layoutId5 = 5;
    private static final int layoutId4 = 4;
    private static final int layoutId11 = 11;
    private static final int layoutId8 = 8;
    private static final int layoutId7 = 7;
    private static final int layoutId6 = 6;
    private static final int layoutId1 = 1;
    private static final int layoutId2 = 2;
    private static final int layoutId9 = 9;
    private static final int layoutId10 = 10;

    // Maps layout resource ids to the local codes used by getDataBinder.
    private static final SparseIntArray layoutCodes = new SparseIntArray(12);

    static {
        // Codes start at 1 because SparseIntArray.get returns 0 for an absent key, and
        // getDataBinder treats 0 as an unknown layout, so a layout mapped to 0 could never get a
        // binding.
        layoutCodes.put(R.layout.f03, 1);

        layoutCodes.put(R.layout.vin, 2);

        layoutCodes.put(R.layout.kkz, 3);

        layoutCodes.put(R.layout.yyd, 4);

        layoutCodes.put(R.layout.mfx, 5);

        layoutCodes.put(R.layout.rod, 6);

        layoutCodes.put(R.layout.e6e, 7);

        layoutCodes.put(R.layout.f_x, 8);

        layoutCodes.put(R.layout.e8_, 9);

        layoutCodes.put(R.layout.siu, 10);

        layoutCodes.put(R.layout.c0b, 11);

        // This is the twelfth entry, which matches the capacity given to the array above.
        layoutCodes.put(R.layout.grj, 12);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 6 matches the six mappers added below.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        // The data binding framework consults these dependency mappers for layouts this mapper
        // does not list, so a layout from another module reaches its binding through one of them.
        result.add(new DataBinderMapperImpl());
        result.add(new app.media.player.widget.core.PlayerBinderMapper());
        result.add(new app.binding4.AppDataBinderMapper());
        result.add(new app.media.player.widget.text.TextBinderMapper());
        result.add(new LayoutDataBinderMapper());
        result.add(new app.feature.binding.AppDataBinderMapper());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only ids 0 and 1 are registered, and SparseArray.get returns null for any other id.
        return BrIdNames.brIdNames.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                                         int layoutId) {
        // For example, R.layout.rod gives code 6 and goes to case layoutId6. A layout missing from
        // layoutCodes gives 0, skips the whole block and ends in null.
        int localizedLayoutId = layoutCodes.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A root view without a tag cannot be checked against the expected layout string, so
            // it fails with a RuntimeException instead of building a binding.
            if (tag == null) {
                byte[] encoded = {};


                throw new RuntimeException(Base64DecoderKt.decodeAndDecrypt(encoded, 80));
            }
            switch (localizedLayoutId) {
                case layoutId1:
                    // The tag must equal the string decoded for this layout. On a mismatch, the
                    // exception message comes from appendDecoded, which receives sb together with
                    // the offending tag.
                    if (!Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 132).equals(tag)) {
                        StringBuilder sb = new StringBuilder();
                        byte[] encoded = {};


                        throw new IllegalArgumentException(BuilderStringDecryptor.TextBuilder.appendDecoded(encoded, 31, sb, tag));
                    }
                    // This line is reached only when the tag matches, and the binding is created
                    // over this view with the given component.
                    return new LayoutBinding1(bindingComponent, view);
                case layoutId2:
                    if (!Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 82).equals(tag)) {
                        StringBuilder sb = new StringBuilder();
                        byte[] encoded = {};


                        throw new IllegalArgumentException(BuilderStringDecryptor.TextBuilder.appendDecoded(encoded, 53, sb, tag));
                    }
                    return new LayoutBinding2(bindingComponent, view);
                case layoutId3:
                    if (!Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 151).equals(tag)) {
                        StringBuilder sb = new StringBuilder();
                        byte[] encoded = {};


                        throw new IllegalArgumentException(BuilderStringDecryptor.TextBuilder.appendDecoded(encoded, 171, sb, tag));
                    }
                    return new LayoutBinding3(bindingComponent, view);
                case layoutId4:
                    if (!Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 25).equals(tag)) {
                        StringBuilder sb = new StringBuilder();
                        byte[] encoded = {};


                        throw new IllegalArgumentException(BuilderStringDecryptor.TextBuilder.appendDecoded(encoded, 246, sb, tag));
                    }
                    return new LayoutBinding4(bindingComponent, view);
                case layoutId5:
                    // This is the same check as the other cases, but the expected string comes
                    // from StringDecoder rather than Base64DecoderKt. The two decoders are mixed
                    // case by case, and each key is passed to the decoder its case uses.
                    if (!StringDecoder.decodeAndDecrypt(new byte[]{}, 201).equals(tag)) {
                        StringBuilder sb = new StringBuilder();
                        byte[] encoded = {};


                        throw new IllegalArgumentException(BuilderStringDecryptor.TextBuilder.appendDecoded(encoded, 87, sb, tag));
                    }
                    return new LayoutBinding5(bindingComponent, view);
                case layoutId6:
                    if (!StringDecoder.decodeAndDecrypt(new byte[]{}, 164).equals(tag)) {
                        StringBuilder sb = new StringBuilder();
                        byte[] encoded = {};


                        // This case builds its message with appendDecodedAlt instead of
                        // appendDecoded, as do cases 7, 8, 10 and 12.
                        throw new IllegalArgumentException(BuilderStringDecryptor.TextBuilder.appendDecodedAlt(encoded, 208, sb, tag));
                    }
                    return new LayoutBinding6(bindingComponent, view);
                case layoutId7:
                    if (!Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 18).equals(tag)) {
                        StringBuilder sb = new StringBuilder();
                        byte[] encoded = {};


                        throw new IllegalArgumentException(BuilderStringDecryptor.TextBuilder.appendDecodedAlt(encoded, 109, sb, tag));
                    }
                    return new LayoutBinding7(bindingComponent, view);
                case layoutId8:
                    if (!StringDecoder.decodeAndDecrypt(new byte[]{}, 141).equals(tag)) {
                        StringBuilder sb = new StringBuilder();
                        byte[] encoded = {};


                        throw new IllegalArgumentException(BuilderStringDecryptor.TextBuilder.appendDecodedAlt(encoded, 241, sb, tag));
                    }
                    return new LayoutBinding8(bindingComponent, view);
                case layoutId9:
                    if (!Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 69).equals(tag)) {
                        StringBuilder sb = new StringBuilder();
                        byte[] encoded = {};


                        throw new IllegalArgumentException(BuilderStringDecryptor.TextBuilder.appendDecoded(encoded, 69, sb, tag));
                    }
                    return new LayoutBinding9(bindingComponent, view);
                case layoutId10:
                    if (!StringDecoder.decodeAndDecrypt(new byte[]{}, 152).equals(tag)) {
                        StringBuilder sb = new StringBuilder();
                        byte[] encoded = {};


                        throw new IllegalArgumentException(BuilderStringDecryptor.TextBuilder.appendDecodedAlt(encoded, 3, sb, tag));
                    }
                    return new LayoutBinding10(bindingComponent, view);
                case layoutId11:
                    if (!StringDecoder.decodeAndDecrypt(new byte[]{}, 193).equals(tag)) {
                        StringBuilder sb = new StringBuilder();
                        byte[] encoded = {};


                        throw new IllegalArgumentException(BuilderStringDecryptor.TextBuilder.appendDecoded(encoded, 43, sb, tag));
                    }
                    return new LayoutBinding11(bindingComponent, view);
                case layoutId12:
                    if (!Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 176).equals(tag)) {
                        StringBuilder sb = new StringBuilder();
                        byte[] encoded = {};


                        throw new IllegalArgumentException(BuilderStringDecryptor.TextBuilder.appendDecodedAlt(encoded, 246, sb, tag));
                    }
                    return new LayoutBinding12(bindingComponent, view);
            }
        }
        // Reached for unknown layouts, and also for any code without a case label, which is why
        // the case constants must track the codes in layoutCodes.
        return null;
    }


    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same result as an unknown name, so callers see a single
        // not-found value.
        if (tag == null) {
            return 0;
        }
        // Looks up the name in LayoutIds. A hit gives an R.layout id, which getDataBinder then
        // turns into a local code through layoutCodes.
        Integer tmpVal = LayoutIds.layoutNames.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                                         int layoutId) {
        // A null or empty array has no first view to inspect, so null is returned before any
        // lookup.
        if (views == null || views.length == 0) {
            return null;
        }
        // Only the first view's tag is checked. Every path here ends in null, except a missing tag
        // on a known layout, which throws.
        if (layoutCodes.get(layoutId) > 0) {
            Object tag = views[0].getTag();
            if (tag == null) {
                byte[] encoded = {};


                throw new RuntimeException(StringDecoder.decodeAndDecrypt(encoded, 153));
            }
        }
        return null;
    }

    public static class BrIdNames {
        /**
         * Two entries, keyed 0 and 1, which convertBrIdToString reads back by id.
         */
        public static final SparseArray<String> brIdNames = new SparseArray<>(2);

        static {
            brIdNames.put(0, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 62));
            brIdNames.put(1, StringDecoder.decodeAndDecrypt(new byte[]{}, 119));
        }

        /**
         * The private constructor keeps this holder of the static table from being instantiated.
         */
        private BrIdNames() {}
    }

    public static class LayoutIds {
        /**
         * Twelve names, each paired with one of the twelve layouts in layoutCodes, so every id
         * that getLayoutId finds here also has a code in layoutCodes.
         */
        public static final HashMap<String, Integer> layoutNames =
                new HashMap<>(12);

        static {
            // Each key is decoded once, when LayoutIds is first loaded, so later calls to
            // getLayoutId only do a map lookup.
            layoutNames.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 47), R.layout.f03);
            layoutNames.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 236), R.layout.vin);
            layoutNames.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76), R.layout.kkz);
            layoutNames.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 100), R.layout.yyd);
            layoutNames.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 103), R.layout.mfx);
            layoutNames.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 121), R.layout.rod);
            layoutNames.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 156), R.layout.e6e);
            layoutNames.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 145), R.layout.f_x);
            layoutNames.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 68), R.layout.e8_);
            layoutNames.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 178), R.layout.siu);
            layoutNames.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 40), R.layout.c0b);
            layoutNames.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 99), R.layout.grj);
        }

        /**
         * The private constructor keeps this holder of the name table from being instantiated.
         */
        private LayoutIds() {}
    }
}
