// Stand-in for the GDT (Tencent ads) SDK public API: loads answer with a plain placeholder ad; no network.
package com.qq.e.comm.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** The plain ad the stand-in shows: a coloured box with the ad's title. */
public final class AdPlaceholder {
    public static final String IMAGE_URL = "https://placeholder.invalid/ad.png";

    private AdPlaceholder() {
    }

    public static String title(String posId) {
        return "Ad " + (posId == null ? "" : posId);
    }

    public static TextView view(Context context, String posId) {
        TextView view = new TextView(context);
        view.setText(title(posId));
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinimumHeight(100);
        return view;
    }
}
