/*
 * Builds a full-width 48 dp button in code, with a fixed id, a solid-colour background and 16 sp
 * text whose string and colours come from decoded values.
 */
package com.bytedance.sdk.openadsdk.res.layout.button;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.strings.codec.util.StringDecoder;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.core.device2.DisplayUtils;
import com.bytedance.sdk.openadsdk.res.layout.ViewFactory;

public class ActionButton implements ViewFactory {

    @Override
    public View createView(Context context) {
        // 创建按钮
        Button button = new Button(context);
        button.setId(2114387735);
        int matchParent = ViewGroup.LayoutParams.MATCH_PARENT;
        // Width matches the parent; the height is 48 dp converted to pixels for the screen
        // density.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(matchParent,
                DisplayUtils.dp2px(context, 48.0F));
        button.setLayoutParams(layoutParams);
        // A GradientDrawable with only a colour set draws a plain filled rectangle.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(StringDecoder.decode(new byte[]{},240)));
        button.setBackground(gradientDrawable);

        // 设置按钮文字
        button.setText(ResourceUtils.getString(context, StringDecoder.decode(new byte[]{},59)));
        button.setTextColor(Color.parseColor(Base64DecoderKt.decodeAndDecrypt(new byte[]{},66)));
        // COMPLEX_UNIT_SP makes the 16 scale with the user's font size setting.
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return button;
    }
}
