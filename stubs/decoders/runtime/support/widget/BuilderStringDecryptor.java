// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package runtime.support.widget;

import android.content.Context;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class BuilderStringDecryptor {
    public static final class TextBuilder {
        public static ImageView createImageView(Context context, int id) {
            ImageView view = new ImageView(context);
            view.setId(id);
            return view;
        }

        public static LinearLayout createLinearLayout(Context context, int id) {
            LinearLayout view = new LinearLayout(context);
            view.setId(id);
            return view;
        }

        public static RelativeLayout createRelativeLayout(Context context, int id) {
            RelativeLayout view = new RelativeLayout(context);
            view.setId(id);
            return view;
        }

        public static RelativeLayout.LayoutParams createRelativeParams(int width, int height, int verb) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.addRule(verb);
            return params;
        }

        public static TextView createTextView(Context context, int id) {
            TextView view = new TextView(context);
            view.setId(id);
            return view;
        }

        public static void putCallHeader(int id, SparseArray<Object> values, int idKey, int typeKey, Class<?> returnType) {
            values.put(idKey, id);
            values.put(typeKey, returnType);
        }
    }
}
