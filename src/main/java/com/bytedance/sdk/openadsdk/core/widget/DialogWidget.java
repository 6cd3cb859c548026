/*
 * The whole view tree is built in the constructor as one vertical card, so the setters work before
 * the dialog is shown. onCreate then picks the content view, and a caller's container replaces the
 * card entirely. The text setters hide any view whose text is empty. Theme color and style recolor
 * the views at once through applyTheme. The dialog can't be cancelled by the back key or an
 * outside tap, so only the close text, the close mark or the caller's listeners end it.
 */
package com.bytedance.sdk.openadsdk.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.component.adexpress.util.DisplayUtils;

// The SDK's popup dialog: an icon, a title, a message, a confirm button and a close text, or a container a caller
// fills itself. The confirm button and the close text answer through the action or dialog listener; a close mark
// shows when a button click listener is set.
public class DialogWidget extends Dialog {

    public interface ActionListener {
        void onCancel();

        void onConfirm();
    }

    public interface OnDialogListener {
        void onConfirm();

        void onClose();
    }

    private LinearLayout card;
    private ImageView iconView;
    private TextView titleView;
    private TextView messageView;
    private TextView buttonView;
    private TextView closeView;
    private TextView closeMark;

    /**
     * onCreate reads this once, so the container must be set before the dialog is first shown.
     * When it is set, the card, its views and their click handlers are never displayed.
     */
    private ViewGroup container;
    /**
     * The background is kept so onCreate can apply it to the card again; it is ignored when a
     * container replaces the card.
     */
    private Drawable background;
    private int themeColor = Color.parseColor("#FF4D4F");
    /**
     * Style 1 gives light text: a white title and a light gray message. Any other value gives a
     * black title and a dark gray message.
     */
    private int style;

    private ActionListener actionListener;
    private OnDialogListener dialogListener;

    public DialogWidget(Context context) {
        super(context);
        build(context);
    }

    private void build(Context context) {
        // 16dp converted to pixels. The button and close text use half of it vertically; at 3x
        // density this is 48px, so the button gets 24px top and bottom.
        int pad = (int) DisplayUtils.dpToPx(context, 16);
        card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(pad, pad, pad, pad);
        closeMark = new TextView(context);
        closeMark.setText("\u00d7");
        closeMark.setTextSize(20);
        closeMark.setTextColor(Color.GRAY);
        // The close mark stays hidden until setOnButtonClick gives it a listener.
        closeMark.setVisibility(View.GONE);
        LinearLayout.LayoutParams markParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        markParams.gravity = Gravity.END;
        card.addView(closeMark, markParams);
        iconView = new ImageView(context);
        iconView.setVisibility(View.GONE);
        card.addView(iconView);
        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setGravity(Gravity.CENTER);
        card.addView(titleView);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        card.addView(messageView);
        buttonView = new TextView(context);
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setTextColor(Color.WHITE);
        buttonView.setPadding(pad, pad / 2, pad, pad / 2);
        card.addView(buttonView);
        closeView = new TextView(context);
        closeView.setGravity(Gravity.CENTER);
        closeView.setPadding(pad, pad / 2, pad, 0);
        card.addView(closeView);
        // If both listeners are set, both fire, action listener first. The confirm button never
        // dismisses the dialog itself, so a listener has to.
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onConfirm();
                }
                if (dialogListener != null) {
                    dialogListener.onConfirm();
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onCancel();
                }
                if (dialogListener != null) {
                    dialogListener.onClose();
                }
                // With neither listener set, the close text dismisses the dialog itself. Once
                // either listener is set, dismissing is that listener's job.
                if (actionListener == null && dialogListener == null) {
                    dismiss();
                }
            }
        });
        // This runs last because applyTheme colors the button, close, title and message views,
        // which must already exist.
        applyTheme();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the dialog can't be cancelled, the back key and outside taps leave it open.
        setCancelable(false);
        setContentView(container != null ? container : card);
        if (container == null && background != null) {
            card.setBackground(background);
        }
    }

    private void applyTheme() {
        buttonView.setBackgroundColor(themeColor);
        closeView.setTextColor(Color.GRAY);
        titleView.setTextColor(style == 1 ? Color.WHITE : Color.BLACK);
        messageView.setTextColor(style == 1 ? Color.LTGRAY : Color.DKGRAY);
    }

    /**
     * Null or empty text collapses the view with GONE, so it takes no space in the card.
     */
    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public DialogWidget setTitle(String title) {
        setText(titleView, title);
        return this;
    }

    /**
     * Same as setTitle.
     */
    public DialogWidget setTitleText(String title) {
        return setTitle(title);
    }

    public DialogWidget setMessage(String message) {
        setText(messageView, message);
        return this;
    }

    /**
     * Same as setMessage.
     */
    public DialogWidget setContentText(String content) {
        return setMessage(content);
    }

    public DialogWidget setButtonText(String text) {
        setText(buttonView, text);
        return this;
    }

    public DialogWidget setCloseText(String text) {
        setText(closeView, text);
        return this;
    }

    public DialogWidget setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
        iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * The color is applied at once, not at show time, and becomes the confirm button's background.
     */
    public DialogWidget setThemeColor(int color) {
        this.themeColor = color;
        applyTheme();
        return this;
    }

    /**
     * Unlike the color setter, this one doesn't return the dialog for chaining. It recolors the
     * title and message at once.
     */
    public void setStyle(int style) {
        this.style = style;
        applyTheme();
    }

    public void setBackgroundDrawable(Drawable drawable) {
        this.background = drawable;
        card.setBackground(drawable);
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    public void setListener(OnDialogListener listener) {
        this.dialogListener = listener;
    }

    /**
     * The listener goes on the close mark at the card's top end, not on the confirm button.
     * Passing null hides the mark again.
     */
    public void setOnButtonClick(View.OnClickListener listener) {
        closeMark.setOnClickListener(listener);
        closeMark.setVisibility(listener == null ? View.GONE : View.VISIBLE);
    }

    // The dialog has nothing to stop or restart with its page
    public void onPause() {
    }

    public void onResume() {
    }
}
