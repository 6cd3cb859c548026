/*
 * Builds a full-screen, transparent, undimmed dialog whose views are looked up by resource name at
 * runtime, and wires a close button and two optional action buttons to listeners supplied by the
 * caller. The constructor calls initViews, which inflates the layout and orders two sub-layouts by
 * a stored integer mode. It then sizes the content area, logo and close button differently for
 * landscape and portrait screens. The left and right setters also show or hide their button, so
 * they need initViews to have found the layout first.
 */
package app.core.ui.dialog;

import app.util2.LogUtil;
import app.util2.PrefsStore;
import app.screen.DensityUtil;
import app.text.builder.support.TextBuilder;
import app.text.codec.decode.TextDecoder;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.guard.strings.codec.StringDecoder;

public class CityListFragment extends Dialog {

    private LinearLayout bottomLayout;
    private LinearLayout contentLayout;
    private int headerResId;
    private int footerResId;
    private LinearLayout topLayout;
    private View rightButton;
    private View leftButton;
    private ImageView closeButton;
    private int layoutMode;
    private View.OnClickListener rightListener = null;
    private View.OnClickListener leftListener = null;
    private View.OnClickListener closeListener = null;
    private ImageView logoView;

    public CityListFragment(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Runs from the close button's click handler before dismiss, so the dialog closes whether or
     * not this is set.
     */
    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * A null listener hides the button with visibility 8 (GONE) and a non-null one shows it with 0
     * (VISIBLE); the click handler from initViews forwards to whatever is stored here.
     */
    public void setLeftListener(View.OnClickListener leftListener) {
        View view = this.leftButton;
        int i = 0;
        if (leftListener == null) {
            i = 8;
        }
        view.setVisibility(i);
        this.leftListener = leftListener;
    }

    /**
     * Same show-or-hide rule as setLeftListener, applied to the right button.
     */
    public void setRightListener(View.OnClickListener rightListener) {
        View view = this.rightButton;
        int i = 0;
        if (rightListener == null) {
            i = 8;
        }
        view.setVisibility(i);
        this.rightListener = rightListener;
    }

    public void initViews(Context context) {
        //布局资源
        int layoutId = context.getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 251), TextDecoder.decode(new byte[]{}, 33), context.getPackageName());
        // Stored mode, defaulting to 0, decides which of the two stacked sub-layouts moves below
        // the other; values other than 0 and 1 keep the inflated positions.
        layoutMode = PrefsStore.getInt(StringDecoder.decode(new byte[]{}, 36), StringDecoder.decode(new byte[]{}, 63), 0);

        // All view lookup, sizing and window setup happens only inside this branch, so the view
        // fields stay null when it is skipped.
        if (layoutId != -1) {
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(layoutId, null);
            int llId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 23), context.getPackageName());
            int logoId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 23), TextDecoder.decode(new byte[]{}, 237), context.getPackageName());
            contentLayout = layout.findViewById(llId);
            logoView = layout.findViewById(logoId);
            int rightId = context.getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 250), TextDecoder.decode(new byte[]{}, 148), context.getPackageName());
            rightButton = layout.findViewById(rightId);
            int leftId = context.getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 255), StringDecoder.decode(new byte[]{}, 81), context.getPackageName());
            leftButton = layout.findViewById(leftId);
            int closeId = context.getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 170), TextDecoder.decode(new byte[]{}, 57), context.getPackageName());
            closeButton = layout.findViewById(closeId);
            headerResId = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 210), StringDecoder.decode(new byte[]{}, 138), getContext().getPackageName());
            footerResId = getContext().getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 173), TextDecoder.decode(new byte[]{}, 225), getContext().getPackageName());
            // bottomLayout is fetched by headerResId and topLayout by footerResId, so the BELOW
            // rules that follow name each other's ids.
            bottomLayout = layout.findViewById(headerResId);
            topLayout = layout.findViewById(footerResId);
            // Mode 0 puts topLayout under bottomLayout and mode 1 puts bottomLayout under
            // topLayout, each full width with a 20 dp gap.
            if (layoutMode == 0) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.BELOW, headerResId);
                layoutParams.topMargin = DensityUtil.dip2px(context, 20);
                topLayout.setLayoutParams(layoutParams);
            } else if (layoutMode == 1) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.BELOW, footerResId);
                layoutParams.topMargin = DensityUtil.dip2px(context, 20);
                bottomLayout.setLayoutParams(layoutParams);
            }

            closeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The 300 ms fade from transparent to opaque starts, then the caller's
                    // listener runs, then the dialog dismisses without waiting for the animation.
                    ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1.0f);
                    alphaAnim.setDuration(300);
                    alphaAnim.start();

                    if (closeListener != null) {
                        closeListener.onClick(view);
                    }
                    dismiss();
                }
            });
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rightListener != null) rightListener.onClick(view);
                }
            });
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (leftListener != null) leftListener.onClick(view);
                }
            });
            //计算屏幕宽度
            DisplayMetrics dm = new DisplayMetrics();
            // Screen metrics from the dialog's window manager drive both the orientation choice
            // and the clamping below.
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            int bottomBarHeight = DensityUtil.dip2px(context, 60);
            int contentHeight = DensityUtil.dip2px(context, 340);
            StringBuilder builder = new StringBuilder();
            // Content height, screen width and screen height are joined into one debug log
            // message.
            TextBuilder.appendStart(new byte[]{}, 146, builder, contentHeight);
            TextBuilder.appendMiddle(new byte[]{}, 122, builder, screenWidth);
            String sizeMessage = TextBuilder.appendEnd(new byte[]{}, 103, builder, screenHeight);
            LogUtil.d(StringDecoder.decode(new byte[]{}, 232), sizeMessage);
            // Only wider than tall counts as landscape; equal width and height falls to the
            // portrait branch.
            if (screenWidth > screenHeight) {
                // Caps the 340 dp box at the screen height, e.g. 1020 px stays 1020 on a 1080 px
                // tall screen but becomes 720 on a 720 px one.
                contentHeight = contentHeight > screenHeight ? screenHeight : contentHeight;
                //设置宽度
                RelativeLayout.LayoutParams cListL = new RelativeLayout.LayoutParams(contentHeight - bottomBarHeight, contentHeight - bottomBarHeight - DensityUtil.dip2px(context, 10));
                // The list box is contentHeight minus the bar height wide and 10 dp less tall;
                // e.g. at a density where 340 dp is 1020 px and the bar is 180 px, it is 840 by
                // 810 px, centered, with a negative bottom margin equal to the bar height.
                cListL.bottomMargin = -bottomBarHeight;
                cListL.addRule(RelativeLayout.CENTER_IN_PARENT);

                contentLayout.setLayoutParams(cListL);
                // These two messages log the clamped content height and the bar height.
                StringBuilder heightBuilder = new StringBuilder();
                String heightMessage = TextBuilder.appendEnd(new byte[]{}, 44, heightBuilder, contentHeight);
                LogUtil.d(StringDecoder.decode(new byte[]{}, 97), heightMessage);
                StringBuilder barBuilder = new StringBuilder();
                String barMessage = TextBuilder.appendValue(new byte[]{}, 195, barBuilder, bottomBarHeight);
                LogUtil.d(TextDecoder.decode(new byte[]{}, 223), barMessage);

                // The logo spans contentHeight minus 70 dp per side, e.g. 1020 − 2×210 = 600 px,
                // sits above the list and overlaps it through the 34 dp negative bottom margin.
                int sideMargin = DensityUtil.dip2px(context, 70);
                RelativeLayout.LayoutParams titleL = new RelativeLayout.LayoutParams(contentHeight - sideMargin * 2, bottomBarHeight);
                titleL.bottomMargin = DensityUtil.dip2px(context, -34);
                titleL.topMargin = DensityUtil.dip2px(context, 10);
                titleL.addRule(RelativeLayout.ABOVE, llId);
                titleL.addRule(RelativeLayout.CENTER_HORIZONTAL);
                logoView.setLayoutParams(titleL);

                //设置关闭按钮大小
                int btnWh = DensityUtil.dip2px(context, 40);
                // A 40 dp square whose placement relative to the logo comes from
                // TextBuilder.newLayoutParams, then shifted by 10 dp left and 18 dp top margins.
                RelativeLayout.LayoutParams cancelL = TextBuilder.newLayoutParams(btnWh, btnWh, 1, logoId);
                cancelL.leftMargin = DensityUtil.dip2px(context, 10);
                cancelL.topMargin = DensityUtil.dip2px(context, 18);
                closeButton.setLayoutParams(cancelL);
            } else {
                // Portrait keeps a fixed 340 dp tall list filling the width except 30 dp per side,
                // centered in the parent.
                int leftRightMargin = DensityUtil.dip2px(context, 30);
                RelativeLayout.LayoutParams cListL = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight);
                cListL.leftMargin = cListL.rightMargin = leftRightMargin;
                cListL.addRule(RelativeLayout.CENTER_IN_PARENT);
                contentLayout.setLayoutParams(cListL);
                //设置logo位置
                leftRightMargin = DensityUtil.dip2px(context, 70);
                // The logo is full width less 70 dp per side, one bar high, above the list and
                // overlapping it through the 22 dp negative bottom margin.
                RelativeLayout.LayoutParams titleL = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomBarHeight);
                titleL.leftMargin = titleL.rightMargin = leftRightMargin;
                titleL.bottomMargin = DensityUtil.dip2px(context, -22);
                titleL.addRule(RelativeLayout.ABOVE, llId);
                titleL.addRule(RelativeLayout.CENTER_HORIZONTAL);
                logoView.setLayoutParams(titleL);
            }

            // Must come before setContentView, since Android rejects window feature requests once
            // content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            //全屏显示
            setContentView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // These settings make the dialog cover the whole screen with a fully transparent
            // background and no dimming of what lies behind it.
            Window window = getWindow();
            if (window != null) {
                //去除背景遮罩
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // 去掉Dialog顶部的间隙
                window.getDecorView().setPadding(0, 0, 0, 0);
                //设置透明背景
                window.setBackgroundDrawable(new ColorDrawable(0));
                //设置宽和高,此处是全屏设计
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                //设置遮罩颜色透明
                window.setDimAmount(0);
            }
        }
    }
}
