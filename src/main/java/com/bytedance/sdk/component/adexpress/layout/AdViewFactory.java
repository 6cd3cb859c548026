/*
 * Builds Android view trees entirely in code for several overlays: shake and swipe guides, hint
 * labels, a Lottie title block, a swipe indicator, a button with a FlowLightView strip, and an
 * icon-and-text row. Each static method creates a fresh root and its children, sets sizes and
 * rules through ScreenUtils.dpToPx, and loads drawables and strings by names passed through
 * StringCipher or StringDecoder into ResourceUtils. The class keeps no state between calls. The
 * int constants are the only link to code elsewhere: children are tagged with them so they can be
 * found by id later. Several builders reuse the same ids, for example ID_TEXT_1 and ID_HAND_FINGER
 * in two trees, so one lookup by id finds the matching child in whichever tree was built.
 */
package com.bytedance.sdk.component.adexpress.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.component.adexpress.util.DrawableUtils;
import com.bytedance.sdk.component.adexpress.widget.FlowLightView;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.component.utils.ScreenUtils;
import com.strings.runtime.decoder.StringDecoder;

import generated.support.strings.codec.impl.StringCipher;
import generated.support.views.builders.BuilderStringDecryptor;

/**
 * Holds only constants and static builders. Nothing is cached, so every call builds new View
 * objects that belong to the caller.
 */
public class AdViewFactory {

    /**
     * Fixed view ids set with setId rather than taken from generated resources. Within one tree
     * they must stay unique, because RelativeLayout rules and findViewById resolve by these
     * values.
     */
    public static final int ID_BTN_TEXT = 2097610747;
    public static final int ID_BTN = 2097610746;
    public static final int ID_FLOW_LIGHT = 2097610744;
    public static final int ID_FLOW_LIGHT_HAN = 2097610745;
    public static final int ID_FLOW_LIGHT_DU = 2097610743;
    public static final int ID_TEXT_3 = 2097610730;
    public static final int ID_TEXT_2 = 2097610723;
    public static final int ID_SCROLL_TEXT = 2097610748;
    public static final int ID_DU = 2097610750;
    public static final int ID_MIDDLE_LIGHT = 2097610749;
    public static final int ID_HAND = 2097610751;
    public static final int ID_SUBTITLE = 2097610742;
    public static final int ID_LOTTIE_PROGRESS_BAR = 2097610719;
    public static final int ID_LOTTIE_COMPLETE_HINT = 2097610718;
    public static final int ID_TITLE = 2097610726;
    public static final int ID_TEXT_1 = 2097610724;
    public static final int ID_ILLUSTRATE_TEXT = 2097610728;
    public static final int ID_HOLD_LOCK = 2097610729;
    public static final int ID_LOTTIE_IMG = 2097610706;

    /**
     * Used as a RelativeLayout anchor in createShakeGuideView: the second text line there is
     * placed BELOW this id, so changing it breaks that chain.
     */
    public static final int ID_COUNTDOWN_TIME = 2097610731;
    public static final int ID_HAND_FINGER = 2097610725;

    /**
     * Set on the 110dp container that holds the Lottie view in createLottieTitleView.
     */
    public static final int ID_LOTTIE_TITLE_GROUP = 2097610722;

    /**
     * ID_SHAKE_GUIDE_3, ID_SHAKE_GUIDE_2 and ID_SHAKE_GUIDE_ARROW are shared by
     * createBackgroundAnimView and createShakeGuideView, so they tag the matching pieces in either
     * tree.
     */
    public static final int ID_SHAKE_GUIDE_3 = 2097610735;

    public static final int ID_SHAKE_GUIDE_2 = 2097610734;

    public static final int ID_SHAKE_GUIDE_ARROW = 2097610733;

    /**
     * Anchor id in createShakeGuideView: four siblings align to or sit below the view carrying it,
     * so it must stay on that thumb image.
     */
    public static final int ID_SHAKE_GUIDE_1 = 2097610732;

    /**
     * Returns a full-size RelativeLayout. Its inner holdLock group holds three guide images
     * anchored to its bottom-left, and a text line hangs below the root's own bottom edge through
     * a negative margin.
     */
    public static View createBackgroundAnimView(Context context) {
        // 1. 根布局（RelativeLayout）
        RelativeLayout root = new RelativeLayout(context);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        root.setLayoutParams(rootParams);
        // Clipping is disabled at both levels here and again on holdLock, because the negative
        // bottom margins below push children outside their parents' bounds. With clipping on,
        // those parts would be cut off.
        root.setClipChildren(false);
        root.setClipToPadding(false);

        // The vertical centring from gravity only moves children that are not pinned by their own
        // vertical rules.
        root.setGravity(Gravity.CENTER_VERTICAL);

        // 2. HOLD_LOCK（RelativeLayout）
        RelativeLayout holdLock = new RelativeLayout(context);
        // holdLock wraps its width and fills the root's height. The params come from
        // BuilderStringDecryptor.newRelativeParams along with the CENTER_IN_PARENT rule constant,
        // and their margins are then zeroed.
        holdLock.setId(ID_HOLD_LOCK);
        RelativeLayout.LayoutParams holdLockParams = BuilderStringDecryptor.newRelativeParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                RelativeLayout.CENTER_IN_PARENT
        );

        holdLockParams.setMargins(0,0,0,0);//边距
        holdLock.setLayoutParams(holdLockParams);
        holdLock.setClipChildren(false);
        holdLock.setClipToPadding(false);
        // Left padding shifts every child of holdLock. ALIGN_PARENT_LEFT and the default left
        // position both start at paddingLeft, so a child with a 36dp left margin lands 96dp from
        // holdLock's left edge.
        int padding = ScreenUtils.dpToPx(context, 60); // 60dp定义
        holdLock.setPadding(padding, 0, 0, 0);
        root.addView(holdLock);

        // 3. SHAKE_GUIDE_3（ImageView，初始透明）
        ImageView shakeGuide3 = new ImageView(context);
        shakeGuide3.setId(ID_SHAKE_GUIDE_3);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                ScreenUtils.dpToPx(context, 80),  // 宽度80dp
                ScreenUtils.dpToPx(context, 80)   // 高度80dp
        );
        params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The image is 80dp tall and aligned to the parent's bottom with a -40dp bottom margin.
        // Its bottom therefore sits 40dp below holdLock's bottom, and half of it hangs outside.
        params3.setMargins(0, 0, 0, -ScreenUtils.dpToPx(context, 40));
        shakeGuide3.setLayoutParams(params3);
        // Alpha 0 keeps the view in layout with its full 80dp size but draws nothing, unlike GONE,
        // which would remove it from measuring.
        shakeGuide3.setAlpha(0);
        // The background drawable is chosen by the resource name that StringCipher.decode returns;
        // ResourceUtils.loadBackground applies it to this view.
        ResourceUtils.loadBackground(context, StringCipher.decode(new byte[]{}, 90), shakeGuide3);
        holdLock.addView(shakeGuide3);

        // 4. SHAKE_GUIDE_ARROW（ImageView，左下角）
        ImageView shakeGuide1 = new ImageView(context);
        shakeGuide1.setId(ID_SHAKE_GUIDE_ARROW);
        // Width is fixed, but the height is exactly 0. As built, this image takes no vertical
        // space and shows none of its background.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                ScreenUtils.dpToPx(context, 16),  // 宽度16dp
                0
        );
        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Together with the 60dp padding, the left edge sits at 96dp inside holdLock. That is 36dp
        // into the 80dp guide image next to it, so the two overlap.
        params1.setMargins(ScreenUtils.dpToPx(context, 36), 0, 0, 0);
        shakeGuide1.setLayoutParams(params1);
        ResourceUtils.loadBackground(context, StringCipher.decode(new byte[]{}, 224), shakeGuide1);
        holdLock.addView(shakeGuide1);

        // 5. SHAKE_GUIDE_2（ImageView，初始透明）
        ImageView shakeGuide2 = new ImageView(context);
        shakeGuide2.setId(ID_SHAKE_GUIDE_2);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                ScreenUtils.dpToPx(context, 160),  // 宽度160dp
                ScreenUtils.dpToPx(context, 120)   // 高度120dp
        );
        // There is no horizontal rule, so RelativeLayout places the left edge at paddingLeft plus
        // the 35dp margin: 95dp from holdLock's left edge.
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The same -40dp bottom margin as ID_SHAKE_GUIDE_3 drops this 120dp-tall image a third of
        // its height below holdLock.
        params2.setMargins(ScreenUtils.dpToPx(context, 35), 0, 0, -ScreenUtils.dpToPx(context, 40));
        shakeGuide2.setLayoutParams(params2);
        shakeGuide2.setAlpha(0);
        ResourceUtils.loadBackground(context, StringCipher.decode(new byte[]{}, 87), shakeGuide2);
        holdLock.addView(shakeGuide2);

        // 6. TEXT_3（TextView，放在根布局底部）
        TextView text3 = new TextView(context);
        text3.setId(ID_TEXT_3);
        // This text is added to root, not holdLock. It spans the full width at a fixed 20dp
        // height.
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dpToPx(context, 20)  // 高度20dp
        );
        textParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // A -95dp bottom margin on a bottom-aligned 20dp view puts its top 75dp below the root's
        // bottom edge, so it shows only if the root's parent does not clip it.
        textParams.setMargins(0, 0, 0, -ScreenUtils.dpToPx(context, 95));
        text3.setLayoutParams(textParams);
        text3.setGravity(Gravity.CENTER_HORIZONTAL);
        // setShadowLayer takes radius and offsets in pixels, so this 4px/3px shadow does not scale
        // with screen density. Color.parseColor throws IllegalArgumentException for a string it
        // cannot parse, which aborts the whole build.
        text3.setShadowLayer(4, 3, 3, Color.parseColor(StringDecoder.decode(new byte[]{}, 39)));  // 阴影
        text3.setTextColor(Color.WHITE);
        // A DIP text size ignores the user's font-scale setting, unlike the SP sizes used in some
        // other builders here.
        text3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);  // 14dp
        root.addView(text3);

        return root;
    }

    /**
     * Returns a full-size LinearLayout that pushes one small 46x32dp badge, holding a single
     * image, to the bottom centre.
     */
    public static View createArrowHintView(Context context) {
        // 1. 根布局（LinearLayout）
        LinearLayout root = new LinearLayout(context);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        root.setLayoutParams(rootParams);
        // Gravity on the outer layout is what places the badge. The badge sets no gravity of its
        // own in its params.
        root.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        // 2. 内层布局（LinearLayout，带背景）
        LinearLayout innerLayout = new LinearLayout(context);
        LinearLayout.LayoutParams innerParams = new LinearLayout.LayoutParams(
                ScreenUtils.dpToPx(context, 46),  // 宽度46dp
                ScreenUtils.dpToPx(context, 32)   // 高度32dp
        );
        innerLayout.setLayoutParams(innerParams);

        // The badge background is a drawable built by DrawableUtils.createDrawable from two parsed
        // colours, one dp-converted int array, a null argument and a dp-converted 1dp value.
        // Either parseColor call can throw on a bad colour string.
        innerLayout.setBackground(DrawableUtils.createDrawable(
                0,
                Color.parseColor(StringDecoder.decode(new byte[]{}, 232)),
                new int[]{ScreenUtils.dpToPx(context, 40)},
                null,
                ScreenUtils.dpToPx(context, 1),
                Color.parseColor(StringCipher.decode(new byte[]{}, 95))
        ));
        // The badge is a vertical LinearLayout with centred gravity, so its one wrapped image sits
        // in the middle of the 46x32dp area.
        innerLayout.setGravity(Gravity.CENTER);
        innerLayout.setOrientation(LinearLayout.VERTICAL);

        // 3. ARROW_UP（ImageView）
        ImageView arrowUp = new ImageView(context);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        arrowUp.setLayoutParams(imgParams);
        // The arrow image is applied as a background, not as image content, so with WRAP_CONTENT
        // its size comes from the drawable's intrinsic size.
        ResourceUtils.loadBackground(context, StringDecoder.decode(new byte[]{}, 1), arrowUp);

        // 4. 组装层级
        innerLayout.addView(arrowUp);
        root.addView(innerLayout);

        return root;
    }

    // 创建标题图标视图
    public static View createTitleIconView(Context context) {
        // 1. 根布局（LinearLayout）
        LinearLayout root = new LinearLayout(context);
        root.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        root.setOrientation(LinearLayout.VERTICAL);

        // 2. 标题（TextView，初始不可见）
        TextView interstitialLabel = new TextView(context);
        // The label and ID_TITLE go to BuilderStringDecryptor.setIdAndCreateLinearParams. The
        // returned LinearLayout params are then centred and given a 12dp top margin here.
        LinearLayout.LayoutParams interstitialParams = BuilderStringDecryptor.setIdAndCreateLinearParams(
                interstitialLabel,
                ID_TITLE,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        interstitialParams.gravity = Gravity.CENTER;
        interstitialParams.setMargins(0, ScreenUtils.dpToPx(context, 12), 0, 0);
        interstitialLabel.setLayoutParams(interstitialParams);
        // INVISIBLE, unlike GONE, still reserves the label's height and its 12dp margin. The stack
        // below does not move when the label is later shown.
        interstitialLabel.setVisibility(View.INVISIBLE);
        interstitialLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        root.addView(interstitialLabel);

        // 3. 说明标签（TextView，初始不可见）
        TextView iconLabel = new TextView(context);
        // This label also starts INVISIBLE and has no top margin, so it sits directly under the
        // title's reserved space.
        iconLabel.setId(ID_ILLUSTRATE_TEXT);
        LinearLayout.LayoutParams iconLabelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        iconLabelParams.gravity = Gravity.CENTER;
        iconLabel.setLayoutParams(iconLabelParams);
        iconLabel.setVisibility(View.INVISIBLE);
        iconLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        root.addView(iconLabel);

        // 4. 图标容器（LinearLayout）
        LinearLayout handFingerLayout = new LinearLayout(context);
        // The container uses a literal id with no named constant. createLabeledCircleView gives
        // its container the same number, so any lookup must match it exactly.
        handFingerLayout.setId(2097610727);
        LinearLayout.LayoutParams handFingerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        handFingerParams.gravity = Gravity.CENTER;
        handFingerLayout.setLayoutParams(handFingerParams);
        // The container centres its content with gravity, and its own params centre it within the
        // root column.
        handFingerLayout.setGravity(Gravity.CENTER);
        handFingerLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(handFingerLayout);

        // 4.1 手指图片（ImageView, id=ID_HAND_FINGER）
        ImageView fingerImg = new ImageView(context);
        fingerImg.setId(ID_HAND_FINGER);
        LinearLayout.LayoutParams fingerImgParams = new LinearLayout.LayoutParams(
                ScreenUtils.dpToPx(context, 60),
                ScreenUtils.dpToPx(context, 60)
        );
        fingerImg.setLayoutParams(fingerImgParams);
        // The image name comes from StringCipher.decode and is applied with loadImage rather than
        // loadBackground.
        ResourceUtils.loadImage(context, StringCipher.decode(new byte[]{}, 41), fingerImg);
        handFingerLayout.addView(fingerImg);

        // 5. 文本（TextView, id=ID_TEXT_1）
        TextView text1 = new TextView(context);
        text1.setId(ID_TEXT_1);
        LinearLayout.LayoutParams text1Params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        text1Params.gravity = Gravity.CENTER;
        text1Params.setMargins(0, ScreenUtils.dpToPx(context, 12), 0, 0);
        text1.setLayoutParams(text1Params);
        // Single-line mode keeps this label to one row, so long text does not push text2 further
        // down.
        text1.setSingleLine(true);
        // The string is resolved by name to an id and then read with Context.getString. If the
        // lookup yields an id that does not exist, getString throws Resources.NotFoundException.
        text1.setText(context.getString(ResourceUtils.getStringId(context, StringCipher.decode(new byte[]{}, 79))));
        text1.setTextColor(Color.WHITE);
        text1.setShadowLayer(4, 3, 3, Color.parseColor(StringCipher.decode(new byte[]{}, 91)));
        text1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        root.addView(text1);

        // 6. 文本（TextView, id=ID_TEXT_2）
        TextView text2 = BuilderStringDecryptor.newTextView(context, ID_TEXT_2);
        LinearLayout.LayoutParams text2Params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        text2Params.gravity = Gravity.CENTER;
        text2Params.setMargins(0, ScreenUtils.dpToPx(context, 12), 0, 0);
        text2.setLayoutParams(text2Params);
        // The shadow size is in raw pixels, as in text1. The colour is parsed from a StringDecoder
        // result and throws on an unparsable string.
        text2.setShadowLayer(4, 3, 3, Color.parseColor(StringDecoder.decode(new byte[]{}, 12)));
        text2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        text2.setText(context.getString(ResourceUtils.getStringId(context, StringCipher.decode(new byte[]{}, 210))));
        text2.setTextColor(Color.WHITE);
        root.addView(text2);

        return root;
    }

    // 创建引导视图
    public static View createShakeGuideView(Context context) {
        // 1. 根布局（RelativeLayout）
        RelativeLayout root = new RelativeLayout(context);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        root.setLayoutParams(rootParams);
        root.setGravity(Gravity.CENTER_VERTICAL);
        // The shadow and phone images use negative bottom margins that reach past the thumb, so
        // unclipped drawing keeps them whole near the root's edges.
        root.setClipChildren(false);  // 关闭子View裁剪

        // 2. SHAKE_GUIDE_3（ImageView，初始透明）
        ImageView bottomShadow = BuilderStringDecryptor.newImageView(context, ID_SHAKE_GUIDE_3);
        RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams(
                ScreenUtils.dpToPx(context, 36),  // 宽度36dp
                ScreenUtils.dpToPx(context, 36)   // 高度36dp
        );
        shadowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);  // 水平居中
        // The anchor ID_SHAKE_GUIDE_1 is added later in this method. RelativeLayout resolves
        // sibling ids when it measures, not when views are added, so the order of adding does not
        // matter as long as the anchor is a sibling in this root.
        shadowParams.addRule(RelativeLayout.ALIGN_BOTTOM, ID_SHAKE_GUIDE_1);
        // With ALIGN_BOTTOM, a -24dp bottom margin moves the 36dp shadow's bottom 24dp below the
        // thumb's bottom. It spans from 12dp above that edge to 24dp below it.
        shadowParams.setMargins(0, 0, 0, ScreenUtils.dpToPx(context, -24));  // 下方负边距-24dp
        bottomShadow.setLayoutParams(shadowParams);
        ResourceUtils.loadBackground(context, StringDecoder.decode(new byte[]{}, 112), bottomShadow);
        bottomShadow.setAlpha(0.0f);  // 初始透明
        root.addView(bottomShadow);

        // 3. SHAKE_GUIDE_2（ImageView，初始透明）
        ImageView phoneIcon = new ImageView(context);
        phoneIcon.setId(ID_SHAKE_GUIDE_2);
        RelativeLayout.LayoutParams phoneParams = new RelativeLayout.LayoutParams(
                ScreenUtils.dpToPx(context, 67),  // 宽度67dp
                ScreenUtils.dpToPx(context, 51)   // 高度51dp
        );
        phoneParams.addRule(RelativeLayout.CENTER_HORIZONTAL);  // 水平居中
        // Because RIGHT_OF fixes the left edge, RelativeLayout does not apply CENTER_HORIZONTAL to
        // this view.
        phoneParams.addRule(RelativeLayout.RIGHT_OF, ID_SHAKE_GUIDE_1);
        phoneParams.addRule(RelativeLayout.ALIGN_BOTTOM, ID_SHAKE_GUIDE_1);
        // The thumb is 14dp wide and centred, so its right edge is 7dp right of centre. The -7dp
        // left margin puts this image's left edge exactly on the horizontal centre. The -20dp
        // bottom margin drops its bottom 20dp below the thumb's bottom.
        phoneParams.setMargins(ScreenUtils.dpToPx(context, -7), 0, 0, ScreenUtils.dpToPx(context, -20));  // 左负边距-7dp，下负边距-20dp
        phoneIcon.setLayoutParams(phoneParams);
        ResourceUtils.loadBackground(context, StringCipher.decode(new byte[]{}, 175), phoneIcon);
        phoneIcon.setAlpha(0.0f);  // 初始透明
        root.addView(phoneIcon);

        // 4. SHAKE_GUIDE_ARROW（ImageView）
        ImageView verticalLine = new ImageView(context);
        verticalLine.setId(ID_SHAKE_GUIDE_ARROW);
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(
                ScreenUtils.dpToPx(context, 10),  // 宽度10dp
                0
        );
        lineParams.addRule(RelativeLayout.CENTER_HORIZONTAL);  // 水平居中
        lineParams.addRule(RelativeLayout.ALIGN_BOTTOM, ID_SHAKE_GUIDE_1);
        verticalLine.setLayoutParams(lineParams);
        ResourceUtils.loadBackground(context, StringDecoder.decode(new byte[]{}, 131), verticalLine);
        root.addView(verticalLine);

        // 5. SHAKE_GUIDE_1（ImageView）
        ImageView shakeGuideThumb = new ImageView(context);
        shakeGuideThumb.setId(ID_SHAKE_GUIDE_1);  // 固定ID
        RelativeLayout.LayoutParams thumbParams = new RelativeLayout.LayoutParams(
                ScreenUtils.dpToPx(context, 14),  // 宽度14dp
                ScreenUtils.dpToPx(context, 100)  // 高度100dp
        );
        // This is the only image with no anchor, so every other position in this tree follows from
        // where the thumb lands.
        thumbParams.addRule(RelativeLayout.CENTER_HORIZONTAL);  // 水平居中
        shakeGuideThumb.setLayoutParams(thumbParams);
        ResourceUtils.loadBackground(context, StringCipher.decode(new byte[]{}, 250), shakeGuideThumb);
        root.addView(shakeGuideThumb);

        // 6. 第一行文本（TextView, id=ID_COUNTDOWN_TIME）
        TextView titleText = new TextView(context);
        titleText.setId(ID_COUNTDOWN_TIME);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // MATCH_PARENT width plus centre-horizontal text gravity centres the text regardless of
        // its length.
        titleParams.addRule(RelativeLayout.BELOW, ID_SHAKE_GUIDE_1);  // 置于SHAKE_GUIDE_1下方
        titleText.setLayoutParams(titleParams);
        titleText.setTextColor(Color.WHITE);
        // The text is set straight from a StringDecoder result, with no resource lookup.
        titleText.setText(StringDecoder.decode(new byte[]{}, 116));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);  // 18sp
        // Here the shadow radius and offsets are converted from dp, so they scale with density,
        // unlike the raw-pixel shadows in other builders.
        titleText.setShadowLayer(ScreenUtils.dpToPx(context, 4), ScreenUtils.dpToPx(context, 3), ScreenUtils.dpToPx(context, 3),
                Color.parseColor(StringCipher.decode(new byte[]{}, 80)));  // 阴影颜色
        titleText.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(titleText);

        // 7. 第二行文本（TextView, id=ID_TEXT_3）
        TextView subtitleText = BuilderStringDecryptor.newTextView(context, ID_TEXT_3);
        RelativeLayout.LayoutParams subtitleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        subtitleParams.addRule(RelativeLayout.BELOW, ID_COUNTDOWN_TIME);  // 置于第一行文本下方
        subtitleText.setLayoutParams(subtitleParams);
        subtitleText.setTextColor(Color.WHITE);
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);  // 14sp
        subtitleText.setShadowLayer(ScreenUtils.dpToPx(context, 4), ScreenUtils.dpToPx(context, 3), ScreenUtils.dpToPx(context, 3),
                Color.parseColor(StringCipher.decode(new byte[]{}, 254)));  // 阴影颜色
        subtitleText.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(subtitleText);

        return root;
    }

    /**
     * Returns a vertical stack: a 110dp square group holding a 100dp LottieAnimationView, then two
     * bold single-line labels read from string resources.
     */
    public static View createLottieTitleView(Context context) {
        // 1. 根布局（LinearLayout）
        LinearLayout root = new LinearLayout(context);
        root.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        root.setOrientation(LinearLayout.VERTICAL);

        // 2. 标题容器（LinearLayout, id=ID_LOTTIE_TITLE_GROUP, 110x110）
        LinearLayout titleGroup = new LinearLayout(context);
        titleGroup.setId(ID_LOTTIE_TITLE_GROUP);
        // The 110dp group around a 100dp animation view, with centring gravity, leaves a 5dp
        // border on every side.
        LinearLayout.LayoutParams groupParams = new LinearLayout.LayoutParams(
                ScreenUtils.dpToPx(context, 110),
                ScreenUtils.dpToPx(context, 110)
        );
        groupParams.gravity = Gravity.CENTER;
        groupParams.setMargins(0, 0, 0, ScreenUtils.dpToPx(context, 4));
        titleGroup.setLayoutParams(groupParams);
        titleGroup.setGravity(Gravity.CENTER);
        titleGroup.setOrientation(LinearLayout.VERTICAL);
        // VISIBLE is already a view's default, so this call only states the starting visibility.
        titleGroup.setVisibility(View.VISIBLE);
        root.addView(titleGroup);

        // 2.1 Lottie动画视图（LottieAnimationView, id=ID_LOTTIE_IMG）
        LottieAnimationView lottieAnim = new LottieAnimationView(context);
        lottieAnim.setId(ID_LOTTIE_IMG);
        LinearLayout.LayoutParams lottieParams = new LinearLayout.LayoutParams(
                ScreenUtils.dpToPx(context, 100),
                ScreenUtils.dpToPx(context, 100)
        );
        lottieAnim.setLayoutParams(lottieParams);
        // No animation or composition is set here, so the Lottie view is empty as returned.
        titleGroup.addView(lottieAnim);

        // 3. 标题文本（TextView, id=ID_LOTTIE_PROGRESS_BAR）
        TextView titleText = new TextView(context);
        // The TextView and ID_LOTTIE_PROGRESS_BAR go to
        // BuilderStringDecryptor.setIdAndCreateLinearParams, and the returned params are centred
        // on the next lines.
        LinearLayout.LayoutParams titleParams = BuilderStringDecryptor.setIdAndCreateLinearParams(
                titleText,
                ID_LOTTIE_PROGRESS_BAR,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        titleParams.gravity = Gravity.CENTER;
        titleText.setLayoutParams(titleParams);
        titleText.setSingleLine(true);
        // A name-to-id lookup followed by getString, which throws Resources.NotFoundException when
        // the id does not exist.
        titleText.setText(context.getString(ResourceUtils.getStringId(context, StringDecoder.decode(new byte[]{}, 122))));
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        // Passing a null typeface with BOLD makes TextView use its default family in bold style.
        titleText.setTypeface(null, Typeface.BOLD);
        // A 2px radius with a 0.5px downward offset draws a faint drop shadow. The values are
        // pixels, so they do not scale with density.
        titleText.setShadowLayer(2, 0, 0.5f, Color.parseColor(StringDecoder.decode(new byte[]{}, 239)));
        root.addView(titleText);

        // 4. 提示文本（TextView, id=ID_LOTTIE_COMPLETE_HINT）
        TextView hintText = new TextView(context);
        hintText.setId(ID_LOTTIE_COMPLETE_HINT);
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        hintParams.gravity = Gravity.CENTER;
        hintText.setLayoutParams(hintParams);
        hintText.setSingleLine(true);
        hintText.setText(context.getString(ResourceUtils.getStringId(context, StringDecoder.decode(new byte[]{}, 61))));
        hintText.setTextColor(Color.WHITE);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        hintText.setTypeface(null, Typeface.BOLD);
        hintText.setShadowLayer(2, 0, 0.5f, Color.parseColor(StringCipher.decode(new byte[]{}, 56)));
        root.addView(hintText);

        return root;
    }

    // 创建圆形容器视图
    public static View createLabeledCircleView(Context context) {
        // 1. 根布局（LinearLayout）
        LinearLayout root = new LinearLayout(context);
        root.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        root.setOrientation(LinearLayout.VERTICAL);  // 根布局为VERTICAL

        // 2. 说明文本（TextView，初始不可见）
        TextView topLabel = new TextView(context);
        // ID_ILLUSTRATE_TEXT goes to BuilderStringDecryptor.setIdAndCreateLinearParams with the
        // label, and the returned params get centring and a 12dp top margin.
        LinearLayout.LayoutParams labelParams = BuilderStringDecryptor.setIdAndCreateLinearParams(
                topLabel,
                ID_ILLUSTRATE_TEXT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        labelParams.gravity = Gravity.CENTER;
        labelParams.setMargins(0, ScreenUtils.dpToPx(context, 12), 0, 0);  // 上方12dp边距
        topLabel.setLayoutParams(labelParams);
        // INVISIBLE still reserves this label's height and its 12dp margin above the square.
        topLabel.setVisibility(View.INVISIBLE);
        root.addView(topLabel);

        // 3. 圆内容器（LinearLayout，110dp）
        LinearLayout circleContainer = BuilderStringDecryptor.newLinearLayout(context, 2097610727);
        // The square is fixed at 110dp, so a 60dp image plus two 14sp lines must fit inside it.
        // Larger font scales can overflow the bottom, because SP sizes grow with the user's
        // setting.
        LinearLayout.LayoutParams circleContainerParams = new LinearLayout.LayoutParams(
                ScreenUtils.dpToPx(context, 110),  // 宽度110dp
                ScreenUtils.dpToPx(context, 110)   // 高度110dp
        );
        circleContainerParams.gravity = Gravity.CENTER;
        circleContainer.setLayoutParams(circleContainerParams);
        circleContainer.setGravity(Gravity.CENTER);
        circleContainer.setOrientation(LinearLayout.VERTICAL);
        root.addView(circleContainer);

        // 3.1 标题（TextView，初始不可见）
        TextView circleLabel = new TextView(context);
        circleLabel.setId(ID_TITLE);
        LinearLayout.LayoutParams circleLabelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        circleLabel.setLayoutParams(circleLabelParams);
        // Even while INVISIBLE, the title reserves its height inside the 110dp square and pushes
        // the image down.
        circleLabel.setVisibility(View.INVISIBLE);
        circleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        circleContainer.addView(circleLabel);

        // 3.2 图标（ImageView, id=ID_HAND_FINGER）
        ImageView iconImg = BuilderStringDecryptor.newImageView(context, ID_HAND_FINGER);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                ScreenUtils.dpToPx(context, 60),  // 宽度60dp
                ScreenUtils.dpToPx(context, 60)   // 高度60dp
        );
        iconImg.setLayoutParams(iconParams);
        ResourceUtils.loadImage(context, StringDecoder.decode(new byte[]{}, 33), iconImg);
        circleContainer.addView(iconImg);

        // 3.3 文本（TextView, id=ID_TEXT_1）
        TextView text1 = new TextView(context);
        text1.setId(ID_TEXT_1);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        text1.setLayoutParams(textParams);
        text1.setSingleLine(true);
        // The text comes straight from StringDecoder rather than from a string resource, unlike
        // the matching ID_TEXT_1 in createTitleIconView.
        text1.setText(StringDecoder.decode(new byte[]{}, 156));
        text1.setTextColor(Color.WHITE);
        text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        circleContainer.addView(text1);

        // 4. 文本（TextView, id=ID_TEXT_2，在圆容器外）
        TextView text2 = new TextView(context);
        text2.setId(ID_TEXT_2);
        LinearLayout.LayoutParams text2Params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        text2Params.gravity = Gravity.CENTER;
        text2Params.setMargins(0, ScreenUtils.dpToPx(context, 12), 0, 0);  // 上方12dp边距（圆容器下方）
        text2.setLayoutParams(text2Params);
        // The shadow colour is parsed from StringCipher output. The radius and offsets are raw
        // pixels.
        text2.setShadowLayer(4, 3, 3, Color.parseColor(StringCipher.decode(new byte[]{}, 252)));  // 阴影
        text2.setText(StringDecoder.decode(new byte[]{}, 92));
        text2.setTextColor(Color.WHITE);
        // No text size is set, so this label uses TextView's default size.
        root.addView(text2);

        return root;
    }

    // 创建底部指示器视图
    public static View createBottomIndicatorView(Context context) {
        // 1. 根布局（LinearLayout）
        LinearLayout root = new LinearLayout(context);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,  // 宽度铺满父容器
                ViewGroup.LayoutParams.MATCH_PARENT   // 高度铺满父容器
        );
        root.setLayoutParams(rootParams);
        // Bottom gravity on the outer layout pushes the 100dp container to the bottom of whatever
        // space the root gets.
        root.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);  // 水平居中+底部对齐

        // 2. 底部容器（LinearLayout，高度100dp）
        LinearLayout bottomContainer = new LinearLayout(context);
        LinearLayout.LayoutParams bottomContainerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,  // 宽度铺满
                ScreenUtils.dpToPx(context, 100)     // 高度100dp
        );
        bottomContainer.setLayoutParams(bottomContainerParams);
        bottomContainer.setGravity(Gravity.CENTER);  // 内容垂直+水平居中
        bottomContainer.setOrientation(LinearLayout.VERTICAL);
        root.addView(bottomContainer);

        // 3. 指示器（FrameLayout，含3个ImageView）
        FrameLayout swipeIndicator = new FrameLayout(context);
        LinearLayout.LayoutParams swipeIndicatorParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,  // 宽度铺满
                ViewGroup.LayoutParams.WRAP_CONTENT   // 高度自适应
        );
        swipeIndicator.setLayoutParams(swipeIndicatorParams);
        bottomContainer.addView(swipeIndicator);

        // 3.1 第一个图标（ImageView, id=ID_HAND）
        ImageView staticHand = new ImageView(context);
        FrameLayout.LayoutParams staticHandParams = new FrameLayout.LayoutParams(
                ScreenUtils.dpToPx(context, 19),  // 宽度19dp
                ScreenUtils.dpToPx(context, 15)   // 高度15dp
        );
        staticHandParams.gravity = Gravity.CENTER_HORIZONTAL;  // 帧布局水平居中
        staticHand.setLayoutParams(staticHandParams);
        staticHand.setId(ID_HAND);
        // FIT_XY stretches each loaded image to exactly 19x15dp, ignoring its aspect ratio.
        staticHand.setScaleType(ImageView.ScaleType.FIT_XY);
        ResourceUtils.loadImage(context, StringDecoder.decode(new byte[]{}, 236), staticHand);
        swipeIndicator.addView(staticHand);

        // 3.2 第二个图标（ImageView, id=ID_DU）
        ImageView middleHand = new ImageView(context);
        FrameLayout.LayoutParams middleHandParams = new FrameLayout.LayoutParams(
                ScreenUtils.dpToPx(context, 19),  // 宽度19dp
                ScreenUtils.dpToPx(context, 15)   // 高度15dp
        );
        middleHandParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Top margins of 0, 7 and 14dp with 15dp-tall images make each image overlap the one above
        // it by 8dp. The frame wraps to 14 + 15 = 29dp.
        middleHandParams.topMargin = ScreenUtils.dpToPx(context, 7);  // 上方7dp边距
        middleHand.setLayoutParams(middleHandParams);
        middleHand.setId(ID_DU);
        middleHand.setScaleType(ImageView.ScaleType.FIT_XY);
        ResourceUtils.loadImage(context, StringDecoder.decode(new byte[]{}, 199), middleHand);
        swipeIndicator.addView(middleHand);

        // 3.3 第三个图标（ImageView, id=ID_MIDDLE_LIGHT）
        ImageView topHand = new ImageView(context);
        FrameLayout.LayoutParams topHandParams = new FrameLayout.LayoutParams(
                ScreenUtils.dpToPx(context, 19),  // 宽度19dp
                ScreenUtils.dpToPx(context, 15)   // 高度15dp
        );
        topHandParams.gravity = Gravity.CENTER_HORIZONTAL;
        topHandParams.topMargin = ScreenUtils.dpToPx(context, 14);  // 上方14dp边距
        topHand.setLayoutParams(topHandParams);
        topHand.setId(ID_MIDDLE_LIGHT);
        topHand.setScaleType(ImageView.ScaleType.FIT_XY);
        ResourceUtils.loadImage(context, StringCipher.decode(new byte[]{}, 149), topHand);
        swipeIndicator.addView(topHand);

        // 4. 占位View（撑满布局）
        View placeholder = new View(context);
        LinearLayout.LayoutParams placeholderParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,  // 宽度铺满
                0                                    // 高度0（由weight撑满）
        );
        // In the 100dp container, the spacer's weight takes all height left after the 29dp
        // indicator and the wrapped text with its 5dp margin. This presses the text to the
        // container's bottom.
        placeholderParams.weight = 1;  // 权重1
        placeholder.setLayoutParams(placeholderParams);
        bottomContainer.addView(placeholder);

        // 5. 文本（TextView, id=ID_SCROLL_TEXT）
        TextView swipeDistanceText = new TextView(context);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,  // 宽度铺满
                ViewGroup.LayoutParams.WRAP_CONTENT   // 高度自适应
        );
        textParams.setMargins(0, 0, 0, ScreenUtils.dpToPx(context, 5));  // 左右上0，下方5dp边距
        swipeDistanceText.setLayoutParams(textParams);
        // ID_SCROLL_TEXT gets no text here, so the line is empty until text is set through that
        // id.
        swipeDistanceText.setId(ID_SCROLL_TEXT);
        swipeDistanceText.setGravity(Gravity.CENTER_HORIZONTAL);  // 文本水平居中
        swipeDistanceText.setTextColor(Color.WHITE);
        swipeDistanceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);  // 14dp
        bottomContainer.addView(swipeDistanceText);

        return root;
    }

    // 创建流光按钮视图
    public static View createFlowLightButton(Context context) {
        // 1. 根布局（RelativeLayout）
        RelativeLayout root = new RelativeLayout(context);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The root wraps its content, so its width comes from the 247dp button or the subtitle,
        // whichever is wider.
        root.setLayoutParams(rootParams);

        // 2. 按钮相关布局（RelativeLayout, id=ID_BTN）
        RelativeLayout btnLayout = new RelativeLayout(context);
        btnLayout.setId(ID_BTN);
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(
                ScreenUtils.dpToPx(context, 247),  // 宽度247dp
                ScreenUtils.dpToPx(context, 56)     // 高度56dp
        );
        btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);  // 水平居中
        btnLayout.setLayoutParams(btnParams);
        // The button background is loaded by name. If that drawable carries padding, it would
        // shift the children's positions computed below.
        ResourceUtils.loadBackground(context, StringDecoder.decode(new byte[]{}, 109), btnLayout);
        root.addView(btnLayout);

        // 2.1 按钮左侧图标（ImageView, id=ID_FLOW_LIGHT_HAN）
        ImageView leftHand = new ImageView(context);
        leftHand.setId(ID_FLOW_LIGHT_HAN);
        RelativeLayout.LayoutParams leftHandParams = new RelativeLayout.LayoutParams(
                ScreenUtils.dpToPx(context, 48),  // 宽度48dp
                ScreenUtils.dpToPx(context, 48)    // 高度48dp
        );
        leftHandParams.addRule(RelativeLayout.CENTER_VERTICAL);  // 垂直居中
        // ALIGN_PARENT_START follows layout direction, so in right-to-left layouts this image
        // moves to the right end.
        leftHandParams.addRule(RelativeLayout.ALIGN_PARENT_START);  // 起始对齐父容器
        leftHandParams.setMargins(ScreenUtils.dpToPx(context, 4), 0, 0, 0);  // 左4dp边距
        leftHand.setLayoutParams(leftHandParams);
        ResourceUtils.loadImage(context, StringCipher.decode(new byte[]{}, 153), leftHand);
        btnLayout.addView(leftHand);

        // 2.2 流光视图（FlowLightView, id=ID_FLOW_LIGHT）
        FlowLightView scrollText = new FlowLightView(context);
        scrollText.setId(ID_FLOW_LIGHT);
        RelativeLayout.LayoutParams scrollTextParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,  // 宽度铺满
                ScreenUtils.dpToPx(context, 24)      // 高度24dp
        );
        scrollTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        scrollTextParams.setMargins(ScreenUtils.dpToPx(context, 12), 0, ScreenUtils.dpToPx(context, 12), 0);  // 左右12dp边距
        // With START_OF and END_OF set, these rules override the MATCH_PARENT width. With no
        // button padding, the left edge is 4+48+12 = 64dp. The right image's left edge is 247-4-48
        // = 195dp, and the strip ends 2+12 dp before that, at 181dp, giving a 117dp-wide strip.
        scrollTextParams.addRule(RelativeLayout.START_OF, ID_FLOW_LIGHT_DU);  // 在DU左侧
        scrollTextParams.addRule(RelativeLayout.END_OF, ID_FLOW_LIGHT_HAN);   // 在HAN右侧
        scrollText.setLayoutParams(scrollTextParams);
        btnLayout.addView(scrollText);

        // 2.3 按钮右侧图标（ImageView, id=ID_FLOW_LIGHT_DU）
        ImageView rightHand = BuilderStringDecryptor.newImageView(context, ID_FLOW_LIGHT_DU);
        RelativeLayout.LayoutParams rightHandParams = new RelativeLayout.LayoutParams(
                ScreenUtils.dpToPx(context, 48),
                ScreenUtils.dpToPx(context, 48)
        );
        rightHandParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightHandParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        rightHandParams.setMarginStart(ScreenUtils.dpToPx(context, 2));  // 起始边距2dp
        rightHandParams.setMarginEnd(ScreenUtils.dpToPx(context, 4));    // 结束边距4dp
        rightHand.setLayoutParams(rightHandParams);
        ResourceUtils.loadImage(context, StringCipher.decode(new byte[]{}, 64), rightHand);
        btnLayout.addView(rightHand);

        // 3. 按钮下方文本（TextView, id=ID_SUBTITLE）
        TextView subtitleText = new TextView(context);
        subtitleText.setId(ID_SUBTITLE);
        RelativeLayout.LayoutParams subtitleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // BELOW ID_BTN depends on btnLayout being a sibling in this same root.
        subtitleParams.addRule(RelativeLayout.BELOW, ID_BTN);  // 按钮下方
        subtitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        subtitleParams.setMargins(0, ScreenUtils.dpToPx(context, 12), 0, 0);  // 上方12dp边距
        subtitleText.setLayoutParams(subtitleParams);
        subtitleText.setTextColor(Color.WHITE);
        // The shadow radius and offsets are converted from dp here. The text itself is not set, so
        // the subtitle starts empty.
        subtitleText.setShadowLayer(ScreenUtils.dpToPx(context, 3), ScreenUtils.dpToPx(context, 3), ScreenUtils.dpToPx(context, 3),
                Color.parseColor(StringDecoder.decode(new byte[]{}, 161)));
        root.addView(subtitleText);

        return root;
    }

    /**
     * Returns a horizontal row, centred inside 38dp side padding and 20dp top and bottom padding,
     * holding an image and an ID_BTN_TEXT label that starts with no text.
     */
    public static View createIconTextRow(Context context) {
        // 1. 根布局（LinearLayout）
        LinearLayout root = new LinearLayout(context);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        root.setLayoutParams(rootParams);
        // The row's background is loaded by name. The padding set next is applied after it, so it
        // controls the row's inner spacing.
        ResourceUtils.loadBackground(context, StringDecoder.decode(new byte[]{}, 91), root);  // 根布局背景
        root.setGravity(Gravity.CENTER);  // 内容居中
        root.setOrientation(LinearLayout.HORIZONTAL);  // 横向排列

        // 内边距：左右38dp、上下20dp
        root.setPadding(
                ScreenUtils.dpToPx(context, 38),
                ScreenUtils.dpToPx(context, 20),
                ScreenUtils.dpToPx(context, 38),
                ScreenUtils.dpToPx(context, 20)
        );

        // 2. 图标（ImageView）
        ImageView icon = new ImageView(context);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        icon.setLayoutParams(iconParams);
        // The icon's drawable is applied as a background, so with WRAP_CONTENT its size comes from
        // the drawable's intrinsic size.
        ResourceUtils.loadBackground(context, StringCipher.decode(new byte[]{}, 208), icon);

        // 3. 文本（TextView，与图标间距8dp）
        TextView text = new TextView(context);
        text.setId(ID_BTN_TEXT);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        textParams.setMargins(ScreenUtils.dpToPx(context, 8), 0, 0, 0);  // 左8dp间距
        text.setLayoutParams(textParams);
        // SP size, so the label grows with the user's font scale and widens the row.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);  // 17sp
        text.setTextColor(Color.WHITE);

        // 4. 组装层级
        root.addView(icon);
        root.addView(text);

        return root;
    }
}
