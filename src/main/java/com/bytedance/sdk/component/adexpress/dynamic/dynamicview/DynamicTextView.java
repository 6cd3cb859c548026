/*
 * Builds a text widget: a TextView that fills the frame and shows the style's text, sized in dp
 * and coloured only when the props give those values.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.bytedance.sdk.component.adexpress.dynamic.data.DynamicProps;
import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;

/**
 * The dynamic widget frame of a text: the node's value in the style's size (dp) and colour.
 */
public class DynamicTextView extends DynamicBaseWidgetImp {

    public DynamicTextView(Context context, DynamicRootView rootView, LayoutNode node) {
        super(context, rootView, node);
        TextView text = new TextView(context);
        text.setText(node.getStyle().getText());
        float size = props.getFontSize();
        // A size of zero or less keeps the TextView's default text size.
        if (size > 0) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
        if (!TextUtils.isEmpty(props.getTextColor())) {
            text.setTextColor(DynamicProps.parseColor(props.getTextColor()));
        }
        text.setGravity(props.getGravityForAlign());
        // Without font padding the text box sits closer to the glyphs, so the text fits the
        // frame's height more tightly.
        text.setIncludeFontPadding(false);
        setContentView(text);
    }
}
