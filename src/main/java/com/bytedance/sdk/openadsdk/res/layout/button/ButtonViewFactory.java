/*
 * Builds a view tree in code: a white vertical root LinearLayout holding a 44dp title bar and,
 * below it, an ad panel that starts hidden. createView creates each child, gives it a fixed id so
 * findViewById can find it later, sets its layout rules and colors, and attaches it to its parent
 * before returning the root. Colors and some texts come from the decoder calls and are turned into
 * ints by Color.parseColor. That call throws IllegalArgumentException for a string it cannot read,
 * and the exception propagates out of createView. Nothing is cached, so each call returns a new
 * tree.
 */
package com.bytedance.sdk.openadsdk.res.layout.button;

import runtime.support.text.codec.TextDecryptor;
import runtime.support.widget.BuilderStringDecryptor.TextBuilder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.encoded.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.core.device2.DisplayUtils;
import com.bytedance.sdk.openadsdk.res.CornerShapeDrawable;
import com.bytedance.sdk.openadsdk.res.RoundCornerDrawable;
import com.bytedance.sdk.openadsdk.res.layout.ViewFactory;

/**
 * Stateless ViewFactory with no fields, so one instance can serve any number of createView calls.
 */
public class ButtonViewFactory implements ViewFactory {

    @Override
    public View createView(Context context) {
        // The root spans the parent's width and wraps its height, so it is as tall as the 44dp bar
        // until the ad panel is made visible. While that panel is GONE it takes no space.
        LinearLayout linearLayout = TextBuilder.createLinearLayout(context, 2114387608);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(params);
        linearLayout.setBackgroundColor(Color.WHITE);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Title bar: a RelativeLayout 44dp high, where children are placed by rules relative to
        // the parent and to each other's ids.
        RelativeLayout relativeLayout = TextBuilder.createRelativeLayout(context, 2114387607);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 44));
        relativeLayout.setLayoutParams(params1);
        // Left icon button is clickable and focusable, so it takes touches and focus and can enter
        // the pressed state its drawable reacts to. The 5dp margins and 5dp padding shrink the
        // area the drawable is drawn in.
        ImageView iv_left = new ImageView(context);
        iv_left.setId(2114387711);
        RelativeLayout.LayoutParams params2 = TextBuilder.createRelativeParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.CENTER_VERTICAL);
        params2.setMargins(DisplayUtils.dp2px(context, 5), DisplayUtils.dp2px(context, 5), DisplayUtils.dp2px(context, 5), DisplayUtils.dp2px(context, 5));
        iv_left.setLayoutParams(params2);
        iv_left.setClickable(true);
        iv_left.setFocusable(true);
        int p5 = DisplayUtils.dp2px(context, 5);
        iv_left.setPadding(p5, p5, p5, p5);
        // Both icon buttons share these two parsed colors: the pressed one for the pressed
        // drawable and the normal one for the default drawable.
        String pressed_color = TextDecryptor.decodeAndDecrypt(new byte[]{}, 113);
        String normal_color = StringDecoder.decode(new byte[]{}, 227);

        int pressed_color_int = Color.parseColor(pressed_color);
        int normal_color_int = Color.parseColor(normal_color);
        // Both icons build their drawables with the same argument 48 and a 2dp stroke, so the left
        // and right icons differ only in drawable class.
        RoundCornerDrawable round = new RoundCornerDrawable(48);
        round.setColor(pressed_color_int);
        float border = DisplayUtils.dp2px(context, 2);
        round.setStrokeWidth(border);

        RoundCornerDrawable round_normal = new RoundCornerDrawable(48);
        round_normal.setColor(normal_color_int);
        round_normal.setStrokeWidth(border);

        // A StateListDrawable picks the first state set that matches the view's state. The empty
        // set matches every state, so the pressed entry must be added before it or it would never
        // be chosen.
        StateListDrawable round_sel = new StateListDrawable();
        round_sel.addState(new int[]{android.R.attr.state_pressed}, round);
        round_sel.addState(new int[]{}, round_normal);
        iv_left.setImageDrawable(round_sel);

        relativeLayout.addView(iv_left);
        // Right icon button sits just after the left one through END_OF on id 2114387711. That
        // rule resolves only because the left view carries that id and is a sibling in the same
        // RelativeLayout.
        ImageView iv_right = new ImageView(context);
        iv_right.setId(2114387710);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params3.addRule(RelativeLayout.CENTER_VERTICAL);
        params3.addRule(RelativeLayout.END_OF, 2114387711);
        iv_right.setLayoutParams(params3);

        iv_right.setClickable(true);
        iv_right.setFocusable(true);
        iv_right.setPadding(p5, p5, p5, p5);
        CornerShapeDrawable round_bg = new CornerShapeDrawable(48);
        round_bg.setColor(pressed_color_int);
        round_bg.setStrokeWidth(border);
        CornerShapeDrawable round_normal_bg = new CornerShapeDrawable(48);
        round_normal_bg.setColor(normal_color_int);
        round_normal_bg.setStrokeWidth(border);
        // Same pressed-then-default order as the left icon, for the same reason, with the
        // CornerShapeDrawable pair.
        StateListDrawable round_sel_bg = new StateListDrawable();
        round_sel_bg.addState(new int[]{android.R.attr.state_pressed}, round_bg);
        round_sel_bg.addState(new int[]{}, round_normal_bg);
        iv_right.setImageDrawable(round_sel_bg);

        relativeLayout.addView(iv_right);
        // Title is laid out 200dp wide in the center of the bar. With 25dp padding on each side,
        // 150dp remains for its single marquee-truncated line. No text is set here.
        TextView tv_title = new TextView(context);
        tv_title.setId(2114387952);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(context, 200), ViewGroup.LayoutParams.WRAP_CONTENT);
        params4.addRule(RelativeLayout.CENTER_IN_PARENT);
        params4.addRule(RelativeLayout.CENTER_VERTICAL);


        int padding_25 = DisplayUtils.dp2px(context, 25);
        params4.setMargins(padding_25, 0, padding_25, 0);
        tv_title.setLayoutParams(params4);
        tv_title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tv_title.setGravity(Gravity.CENTER);
        tv_title.setPadding(padding_25, 0, padding_25, 0);

        tv_title.setSingleLine(true);

        relativeLayout.addView(tv_title);
        // End label is pinned to the parent's end edge with a 15dp right margin. Its text is a
        // string resource looked up through ResourceUtils with the decoded key, and its color
        // comes from a second decoded string.
        TextView tv_end_label = new TextView(context);
        tv_end_label.setId(2114387633);
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //适配布局反向
        params5.addRule(RelativeLayout.ALIGN_PARENT_END);
        params5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params5.addRule(RelativeLayout.CENTER_VERTICAL);

        params5.setMargins(0, 0, DisplayUtils.dp2px(context, 15), 0);
        tv_end_label.setLayoutParams(params5);
        tv_end_label.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tv_end_label.setGravity(Gravity.END);
        tv_end_label.setSingleLine(true);
        String end_label_key = TextDecryptor.decodeAndDecrypt(new byte[]{}, 10);
        tv_end_label.setText(ResourceUtils.getString(context, end_label_key));
        String end_label_color_str = TextDecryptor.decodeAndDecrypt(new byte[]{}, 126);
        tv_end_label.setTextColor(Color.parseColor(end_label_color_str));
        relativeLayout.addView(tv_end_label);
        linearLayout.addView(relativeLayout);
        // Ad panel is 77dp tall and starts GONE. It stacks a 1dp top line, the description (8dp
        // margin + 15dp), the source (7dp + 15dp) and the button row. That leaves 77 - 1 - 23 - 22
        // = 31dp, which the row's MATCH_PARENT height fills.
        LinearLayout linearLayout_ad = TextBuilder.createLinearLayout(context, 2114387682);
        LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 77));
        linearLayout_ad.setLayoutParams(params6);
        String linearAD_color_str = StringDecoder.decode(new byte[]{}, 211);
        linearLayout_ad.setBackgroundColor(Color.parseColor(linearAD_color_str));
        linearLayout_ad.setOrientation(LinearLayout.VERTICAL);
        linearLayout_ad.setVisibility(View.GONE);
        ImageView topline = new ImageView(context);
        topline.setId(2114387606);
        LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 1));
        topline.setLayoutParams(params7);
        String topline_color_str = TextDecryptor.decodeAndDecrypt(new byte[]{}, 154);
        topline.setBackgroundColor(Color.parseColor(topline_color_str));
        linearLayout_ad.addView(topline);
        // Description and source lines are fixed at 15dp high with 10sp text and END ellipsis, so
        // long text is cut with an ellipsis instead of wrapping. Both are inset 16dp on each side.
        TextView tv_desc = new TextView(context);
        tv_desc.setId(2114387616);
        LinearLayout.LayoutParams params8 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 15));
        params8.setMargins(DisplayUtils.dp2px(context, 16), DisplayUtils.dp2px(context, 8), DisplayUtils.dp2px(context, 16), 0);
        tv_desc.setLayoutParams(params8);
        tv_desc.setEllipsize(TextUtils.TruncateAt.END);
        tv_desc.setSingleLine(true);
        String desc_color_str = StringDecoder.decode(new byte[]{}, 32);
        tv_desc.setTextColor(Color.parseColor(desc_color_str));
        tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        linearLayout_ad.addView(tv_desc);
        TextView tv_source = TextBuilder.createTextView(context, 2114387707);
        LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 15));
        params9.setMargins(DisplayUtils.dp2px(context, 16), DisplayUtils.dp2px(context, 7), DisplayUtils.dp2px(context, 16), 0);
        tv_source.setLayoutParams(params9);
        tv_source.setEllipsize(TextUtils.TruncateAt.END);
        tv_source.setSingleLine(true);
        String source_color_str = StringDecoder.decode(new byte[]{}, 141);
        tv_source.setTextColor(Color.parseColor(source_color_str));
        tv_source.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        linearLayout_ad.addView(tv_source);
        // Button row: a RelativeLayout that holds the two text buttons and the divider, each
        // placed by parent-alignment rules.
        RelativeLayout linearLayout_contain = TextBuilder.createRelativeLayout(context, 2114387605);
        LinearLayout.LayoutParams params10 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params6.setMargins(0, DisplayUtils.dp2px(context, 8), 0, 0);
        linearLayout_contain.setLayoutParams(params10);
        String linearContain_color_str = StringDecoder.decode(new byte[]{}, 113);
        linearLayout_contain.setBackgroundColor(Color.parseColor(linearContain_color_str));
        // Left text button is 70dp wide and as tall as the row, starting 64dp from the start edge,
        // so it spans 64dp to 134dp. The right button mirrors this from the end edge, keeping the
        // pair symmetric about the centered divider.
        TextView left_button = new TextView(context);
        left_button.setId(2114387604);
        RelativeLayout.LayoutParams params11 = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(context, 70), ViewGroup.LayoutParams.MATCH_PARENT);
        //适配布局反向
        params11.addRule(RelativeLayout.ALIGN_PARENT_START);
        params11.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        params11.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params11.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params11.setMargins(DisplayUtils.dp2px(context, 64), 0, 0, 0);
        left_button.setLayoutParams(params11);
        left_button.setGravity(Gravity.CENTER);
        String left_text_str = StringDecoder.decode(new byte[]{}, 216);
        left_button.setText(left_text_str);
        String left_color_str = TextDecryptor.decodeAndDecrypt(new byte[]{}, 130);
        left_button.setTextColor(Color.parseColor(left_color_str));
        left_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        linearLayout_contain.addView(left_button);

        // Divider is 0.5dp wide and 9dp tall, centered in the row between the two buttons.
        ImageView middleline = TextBuilder.createImageView(context, 2114387603);
        RelativeLayout.LayoutParams params12 = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(context, 0.5f), DisplayUtils.dp2px(context, 9));
        params12.addRule(RelativeLayout.CENTER_IN_PARENT);
        middleline.setLayoutParams(params12);
        String middleLine_color_str = StringDecoder.decode(new byte[]{}, 246);
        middleline.setBackgroundColor(Color.parseColor(middleLine_color_str));
        linearLayout_contain.addView(middleline);

        TextView right_button = new TextView(context);
        right_button.setId(2114387706);
        RelativeLayout.LayoutParams params13 = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(context, 70), ViewGroup.LayoutParams.MATCH_PARENT);
        //适配布局反向
        params13.addRule(RelativeLayout.ALIGN_PARENT_END);
        params13.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params13.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params13.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params13.setMargins(0, 0, DisplayUtils.dp2px(context, 64), 0);
        right_button.setLayoutParams(params13);
        right_button.setGravity(Gravity.CENTER);
        // The right button's text is the decoded string itself, while the end label's text goes
        // through a resource lookup.
        String right_text_str = TextDecryptor.decodeAndDecrypt(new byte[]{}, 102);
        right_button.setText(right_text_str);
        String right_color_str = TextDecryptor.decodeAndDecrypt(new byte[]{}, 104);
        right_button.setTextColor(Color.parseColor(right_color_str));
        right_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        linearLayout_contain.addView(right_button);
        linearLayout_ad.addView(linearLayout_contain);
        // The ad panel is added after the title bar, so it shows below it in the vertical root.
        linearLayout.addView(linearLayout_ad);

        // Only the root is returned, and callers reach the children through the fixed ids set
        // above.
        return linearLayout;
    }
}
