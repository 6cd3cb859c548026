/*
 * Maps four data-binding layout resources to their generated binding classes, and gives the
 * framework a list of other mappers to consult. The static layoutTypes table turns a resource id
 * into a small internal code. getDataBinder switches on that code after checking the root view's
 * tag against an expected string, and a missing or mismatched tag raises an exception. BrIdMap and
 * LayoutIdMap are lookup tables, filled once in static initializers and read by
 * convertBrIdToString and getLayoutId.
 */
package app.databinding.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.shield.core.text.StringDecoder;
import com.cxt.bdjyyb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.codec.builder.impl.TextBuilder;
import app.codec.Base64DecoderKt;
import app.player.module.binding.databinding.N8sBinding;
import app.player.module.binding.databinding.R10Binding;
import app.player.module.binding.databinding.UdbBinding;
import app.player.module.binding.databinding.Y9zBinding;

public class AppDataBinderMapper extends DataBinderMapper {

    private static final int LAYOUT_R10 = 0x1;

    private static final int LAYOUT_UDB = 0x2;

    private static final int LAYOUT_Y9Z = 0x3;

    private static final int LAYOUT_N8S = 0x4;

    /**
     * Keyed by layout resource id. The codes start at 1 so that the 0 that SparseIntArray.get
     * returns for an unknown id means the layout is not one of these four.
     */
    private static final SparseIntArray layoutTypes = new SparseIntArray(4);

    static {
        layoutTypes.put(R.layout.r10, LAYOUT_R10);
        layoutTypes.put(R.layout.udb, LAYOUT_UDB);
        layoutTypes.put(R.layout.y9z, LAYOUT_Y9Z);
        layoutTypes.put(R.layout.n8s, LAYOUT_N8S);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new DataBinderMapperImpl());
        result.add(new app.media.player.widget.core.PlayerBinderMapper());
        result.add(new app.binding4.AppDataBinderMapper());
        result.add(new app.media.player.widget.text.TextBinderMapper());
        result.add(new app.activity.LayoutDataBinderMapper());
        return result;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Returns null for any id other than 0 and 1, because SparseArray.get returns null for a
        // missing key.
        return BrIdMap.brNames.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent requestComponent, View view, int layoutId) {
        // An unregistered layoutId gives 0, which skips the whole block and ends in return null.
        int localizedLayoutId = layoutTypes.get(layoutId);
        if(localizedLayoutId > 0) {
            // The expected tag is compared against the root view's tag, so a null tag is rejected
            // with a RuntimeException before any binding is built.
            final Object tag = view.getTag();
            if(tag == null) {
                String s = StringDecoder.decodeAndDecrypt(new byte[]{

                }, 210);
                throw new RuntimeException(s);
            }
            switch(localizedLayoutId) {
                case  LAYOUT_R10: {
                    // The view is accepted only if its tag equals this layout's expected tag
                    // string. Otherwise TextBuilder.decryptInto builds a message that includes the
                    // actual tag, and it is thrown as an IllegalArgumentException. The other three
                    // cases follow the same pattern with their own binding class.
                    if(!StringDecoder.decodeAndDecrypt(new byte[]{

                    }, 45).equals(tag)) {
                        StringBuilder sb = new StringBuilder();
                        String s = TextBuilder.decryptInto(new byte[]{

                        }, 17, sb, tag);
                        throw new IllegalArgumentException(s);
                    }
                    return new R10Binding(requestComponent, view);
                }
                case  LAYOUT_UDB: {
                    if(!Base64DecoderKt.decodeAndDecrypt(new byte[]{

                    }, 200).equals(tag)) {
                        StringBuilder sb = new StringBuilder();
                        String s = TextBuilder.decryptInto(new byte[]{

                        }, 212, sb, tag);
                        throw new IllegalArgumentException(s);
                    }
                    return new UdbBinding(requestComponent, view);
                }
                case  LAYOUT_Y9Z: {
                    if(!StringDecoder.decodeAndDecrypt(new byte[]{

                    }, 239).equals(tag)) {
                        StringBuilder sb = new StringBuilder();
                        String s = TextBuilder.decryptInto(new byte[]{

                        }, 104, sb, tag);
                        throw new IllegalArgumentException(s);
                    }
                    return new Y9zBinding(requestComponent, view);
                }
                case  LAYOUT_N8S: {
                    if(!StringDecoder.decodeAndDecrypt(new byte[]{

                    }, 113).equals(tag)) {
                        StringBuilder sb = new StringBuilder();
                        String s = TextBuilder.decryptInto(new byte[]{

                        }, 128, sb, tag);
                        throw new IllegalArgumentException(s);
                    }
                    return new N8sBinding(requestComponent, view);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutTypes.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                String s = StringDecoder.decodeAndDecrypt(new byte[]{

                }, 223);
                throw new RuntimeException(s);
            }
        }
        return null;
    }

    public static class BrIdMap {

        public static final SparseArray<String> brNames = new SparseArray<String>(2);

        static {
            brNames.put(0, StringDecoder.decodeAndDecrypt(new byte[]{

            }, 76));
            brNames.put(1, StringDecoder.decodeAndDecrypt(new byte[]{

            }, 184));
        }

        private BrIdMap() {
        }
    }

    public static class LayoutIdMap {

        private LayoutIdMap() {
        }

        /**
         * Each key is a tag string decoded when the class loads, and each maps to one of the four
         * layouts registered in layoutTypes.
         */
        public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(4);

        static {
            layoutIds.put(StringDecoder.decodeAndDecrypt(new byte[]{

            }, 141), R.layout.r10);
            layoutIds.put(StringDecoder.decodeAndDecrypt(new byte[]{

            }, 134), R.layout.udb);
            layoutIds.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{

            }, 58), R.layout.y9z);
            layoutIds.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{

            }, 234), R.layout.n8s);
        }
    }
}
