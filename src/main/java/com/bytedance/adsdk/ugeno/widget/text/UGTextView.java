package com.bytedance.adsdk.ugeno.widget.text;

import android.content.Context;
import android.widget.TextView;

/**
 * The text view of a template's text component.
 */
public class UGTextView extends TextView {

    public UGTextView(Context context) {
        super(context);
    }
}
