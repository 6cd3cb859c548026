// Stand-in for the build's hidden-string decoder and its helpers: decodes nothing, hands bytes back as text.
package generated.support.views.builders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Each view factory builds the widget and sets the given id, while setIdAndCreateLinearParams sets
 * the id on the passed view and returns new params.
 */
public final class BuilderStringDecryptor {
    public static ImageView newImageView(Context context, int id) {
        ImageView view = new ImageView(context);
        view.setId(id);
        return view;
    }

    public static LinearLayout newLinearLayout(Context context, int id) {
        LinearLayout view = new LinearLayout(context);
        view.setId(id);
        return view;
    }

    public static RelativeLayout.LayoutParams newRelativeParams(int width, int height, int verb) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(verb);
        return params;
    }

    public static TextView newTextView(Context context, int id) {
        TextView view = new TextView(context);
        view.setId(id);
        return view;
    }

    public static LinearLayout.LayoutParams setIdAndCreateLinearParams(View view, int id, int width, int height) {
        view.setId(id);
        return new LinearLayout.LayoutParams(width, height);
    }
}
