/*
 * Builds a full-screen popup dialog that shows an amount and a description, and routes button taps
 * to listeners the caller sets. The constructor runs setupLayout, which reads a layout type from
 * PrefsStore. It then inflates one of two packaged layouts found by resource name, or falls back
 * to a basic layout when neither exists. Each layout path looks up its views by name at run time,
 * fills in the amount and the scrolling text, sizes the body for the screen orientation, and wires
 * the close, positive and negative taps. Callers then use setPositiveListener and
 * setNegativeListener, and on the basic layout also setTitle and setProgress, which act on the
 * views that the chosen path stored in fields.
 */
package app.dialog;

import app.util2.LogUtil;
import app.util2.PrefsStore;
import app.screen.DensityUtil;
import app.lib.strings.builder.BuilderStringDecryptor;
import app.codec.Base64DecoderKt;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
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
import android.widget.TextView;

import com.runtime.strings.decode.StringDecoder;
import com.cxt.bdjyyb.R;

import java.text.DecimalFormat;

/**
 * Every view is looked up during construction, so the public setters act on whatever views the
 * chosen layout path stored; a field that path does not assign stays null.
 */
public class PopupDialog extends Dialog {
    /**
     * Called for the positive action. Null means there is no callback, and setPositiveListener
     * also hides the positive button when it is given null.
     */
    private View.OnClickListener positiveListener = null;
    /**
     * Counterpart of positiveListener for the negative action, with the same null handling.
     */
    private View.OnClickListener negativeListener = null;
    private View positiveButton;
    private View negativeButton;
    private ImageView imageView;
    /**
     * Holds a resource id, not a visibility value: the id of the block stored in primaryLayout,
     * which setupRelativeLayout uses as a RelativeLayout anchor.
     */
    private int positiveButtonVisible;
    /**
     * Resource id of the block stored in secondaryLayout, also used as a RelativeLayout anchor in
     * setupRelativeLayout.
     */
    private int contentId;
    private TextView priceText;
    private TextView messageText;
    private LinearLayout bodyLayout;
    private ImageView closeButton;
    private TextView progressText;
    private ImageView icon;
    private TextView titleText;
    /**
     * The option the variant layout has selected: true sends actionIcon taps to positiveListener
     * and false sends them to negativeListener. It starts true, so a layoutType other than 0 or 1
     * selects the positive option.
     */
    private boolean positiveChecked = true;
    private LinearLayout primaryLayout;
    private LinearLayout secondaryLayout;
    private ImageView actionIcon;
    /**
     * Read from PrefsStore in setupLayout, defaulting to 0. The values 0 and 1 choose opposite
     * orderings or selections in the two inflated layouts, and any other value leaves the layout
     * as inflated.
     */
    private int layoutType;

    /**
     * Builds the whole UI at once. The price is in hundredths of the displayed unit, and desc is
     * the scrolling message text.
     */
    public PopupDialog(Context context, int price, String desc) {
        super(context);
        setupLayout(context, price, desc);
    }


    private void setupRelativeLayout(Context context, int price, String desc, int layoutId) {
        RelativeLayout p = (RelativeLayout) LayoutInflater.from(getContext()).inflate(layoutId, null);
        // bodyId and bottomId are kept as locals because the landscape branch places the image
        // above the body and the close button to the right of the image.
        int bodyId = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 69), StringDecoder.decode(new byte[]{}, 14), getContext().getPackageName());
        int bottomId = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 116), StringDecoder.decode(new byte[]{}, 184), getContext().getPackageName());
        bodyLayout = (LinearLayout) p.findViewById(bodyId);
        imageView = (ImageView) p.findViewById(bottomId);
        messageText = (TextView) p.findViewById(
                getContext().getResources().getIdentifier(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 182), StringDecoder.decode(new byte[]{}, 22), getContext().getPackageName()));
        priceText = (TextView) p.findViewById(
                getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 97), StringDecoder.decode(new byte[]{}, 132), getContext().getPackageName()));
        positiveButton = (View) p.findViewById(
                getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 237), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 83), getContext().getPackageName()));
        negativeButton = (View) p.findViewById(
                getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 19), StringDecoder.decode(new byte[]{}, 155), getContext().getPackageName()));
        closeButton = (ImageView) p.findViewById(
                getContext().getResources().getIdentifier(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 54), StringDecoder.decode(new byte[]{}, 45), getContext().getPackageName()));


        // Both ids are stored in fields and used as RelativeLayout.BELOW anchors, so they must be
        // looked up before the layoutType reordering below.
        contentId = getContext().getResources().getIdentifier(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 34), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 177), getContext().getPackageName());
        positiveButtonVisible = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 93), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 233), getContext().getPackageName());

        secondaryLayout = (LinearLayout) p.findViewById(contentId);
        primaryLayout = (LinearLayout) p.findViewById(positiveButtonVisible);
        // layoutType 0 puts primaryLayout 10dp below secondaryLayout, and 1 puts secondaryLayout
        // below primaryLayout. New params replace any rules the XML gave that block.
        if (layoutType == 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, contentId);
            params.topMargin = DensityUtil.dp2px(context, 10.0F);
            primaryLayout.setLayoutParams(params);
        } else if (layoutType == 1) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, positiveButtonVisible);
            params.topMargin = DensityUtil.dp2px(context, 10.0F);
            secondaryLayout.setLayoutParams(params);
        }

        // A zero or negative price leaves the price text as inflated. For example, 1999 is divided
        // by 100.0 to give 19.99 before DecimalFormat applies its pattern, and a text fragment is
        // appended after the number.
        if (price > 0) {
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, 46));
            if (null != priceText) {
                StringBuilder priceBuilder = new StringBuilder().append(df.format(price / 100.0));
                priceText.setText(BuilderStringDecryptor.appendDecodedToString(new byte[]{}, 209, priceBuilder));
            }
        }

        // desc must not be null here because length() is called on it directly. An empty desc
        // keeps the inflated text.
        if (desc.length() > 0) {
            if (null != messageText) {
                messageText.setText(desc);
                // Horizontal scrolling, a repeat limit of -1 (repeat forever) and focus are what
                // let a TextView marquee run. The click listener asks for focus again, so a tap
                // can bring the marquee back after focus has moved.
                messageText.setHorizontallyScrolling(true);
                messageText.setMarqueeRepeatLimit(-1);
                messageText.setClickable(true);
                messageText.setFocusableInTouchMode(true);
                messageText.requestFocus();
                messageText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageText.setClickable(true);
                        messageText.setFocusableInTouchMode(true);
                        messageText.requestFocus();
                    }
                });
            }
        }

        // Close dismisses the dialog directly. Positive and negative pass the tapped view to
        // whichever listener is set at click time, so listeners can be set after construction.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupDialog.this.dismiss();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
            }
        });
        // getWindow() works here because Dialog's constructor has already run. The default display
        // metrics give the full screen size in pixels, which decides between landscape and
        // portrait sizing.
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // bottomHeight (60dp) is the height of the image strip and popupHeight (350dp) is the base
        // body size. Both are logged together with the screen size.
        int bottomHeight = DensityUtil.dp2px(this.getContext(), 60.0F);
        int popupHeight = DensityUtil.dp2px(this.getContext(), 350.0F);
        StringBuilder sizeBuilder = new StringBuilder();
        BuilderStringDecryptor.appendDecodedInt(new byte[]{}, 147, sizeBuilder, popupHeight);
        BuilderStringDecryptor.appendSeparatedInt(new byte[]{}, 195, sizeBuilder, screenWidth);
        String sizeMessage = BuilderStringDecryptor.appendDecodedIntAndBuild(new byte[]{}, 164, sizeBuilder, screenHeight);
        LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 238), sizeMessage);

        // Landscape means width strictly greater than height, so a square screen takes the
        // portrait branch. Here popupHeight is clamped to the screen height, so the body never
        // exceeds it.
        if (screenWidth > screenHeight) {
            if (popupHeight > screenHeight) {
                popupHeight = screenHeight;
            }

            // Example with popupHeight 1050 px, bottomHeight 180 px and 10dp equal to 30 px: the
            // body is 870 px wide and 840 px tall, centered, with a bottom margin of -180 px.
            RelativeLayout.LayoutParams popupParams = new RelativeLayout.LayoutParams(popupHeight - bottomHeight, popupHeight - bottomHeight - DensityUtil.dp2px(this.getContext(), 10.0F));
            popupParams.bottomMargin = -1 * bottomHeight;
            popupParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            bodyLayout.setLayoutParams(popupParams);

            String heightMessage = BuilderStringDecryptor.appendDecodedIntAndBuild(new byte[]{}, 76, new StringBuilder(), popupHeight);
            LogUtil.logDebugText(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 22), heightMessage);
            String bottomMessage = BuilderStringDecryptor.appendDecodedIntAndBuild(new byte[]{}, 134, new StringBuilder(), bottomHeight);
            LogUtil.logDebugText(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 231), bottomMessage);

            // The image strip is popupHeight less twice 70dp wide (1050 - 2*210 = 630 px in the
            // same example) and bottomHeight tall. It sits above the body, and its -34dp bottom
            // margin makes it overlap the body's top edge.
            int imageViewWidth = DensityUtil.dp2px(this.getContext(), 70.0F);
            RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(popupHeight - imageViewWidth * 2, bottomHeight);
            imageViewParams.bottomMargin = DensityUtil.dp2px(this.getContext(), -34.0F);
            imageViewParams.topMargin = DensityUtil.dp2px(this.getContext(), 10.0F);
            imageViewParams.addRule(RelativeLayout.ABOVE, bodyId);
            imageViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            imageView.setLayoutParams(imageViewParams);

            int closeButtonSize = DensityUtil.dp2px(this.getContext(), 40.0F);
            // The close button is a 40dp square placed to the right of the image strip, offset
            // 10dp to the side and 18dp down.
            RelativeLayout.LayoutParams closeButtonParams = BuilderStringDecryptor.createWithRule(closeButtonSize, closeButtonSize, RelativeLayout.RIGHT_OF, bottomId);
            closeButtonParams.leftMargin = DensityUtil.dp2px(this.getContext(), 10.0F);
            closeButtonParams.topMargin = DensityUtil.dp2px(this.getContext(), 18.0F);
            closeButton.setLayoutParams(closeButtonParams);
        } else {
            // Portrait: the body spans the width less 30dp on each side at the fixed 350dp height.
            // The image strip spans the width less 70dp on each side and overlaps the top of the
            // body through its -22dp bottom margin.
            int popupEdge = DensityUtil.dp2px(this.getContext(), 30.0F);
            RelativeLayout.LayoutParams popupParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, popupHeight);
            popupParams.rightMargin = popupEdge;
            popupParams.leftMargin = popupEdge;
            popupParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            bodyLayout.setLayoutParams(popupParams);

            int imageViewWidth = DensityUtil.dp2px(this.getContext(), 70.0F);
            RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bottomHeight);
            imageViewParams.rightMargin = imageViewWidth;
            imageViewParams.leftMargin = imageViewWidth;
            imageViewParams.bottomMargin = DensityUtil.dp2px(this.getContext(), -22.0F);
            imageViewParams.addRule(RelativeLayout.ABOVE, bodyId);
            imageViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            imageView.setLayoutParams(imageViewParams);
        }
        // Feature 1 is Window.FEATURE_NO_TITLE. Android needs window features requested before
        // setContentView, so this order must stay, and applyWindowStyle runs afterwards on the
        // window that holds the content.
        requestWindowFeature(1);
        this.setContentView(p, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        applyWindowStyle();
    }

    /**
     * getIdentifier returns 0 when a name is not found, and the tests below rely on that to pick
     * which layout exists.
     */
    public void setupLayout(Context context, int price, String desc) {
        int relativeLayoutId = getContext().getResources().getIdentifier(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 48), StringDecoder.decode(new byte[]{}, 35), getContext().getPackageName());
        int variantLayoutId = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 37), StringDecoder.decode(new byte[]{}, 253), getContext().getPackageName());
        // layoutType must be set before any setup method runs, since two of them read it to order
        // or select their blocks.
        this.layoutType = PrefsStore.getInt(StringDecoder.decode(new byte[]{}, 87), StringDecoder.decode(new byte[]{}, 22), 0);
        // Builds one log line with layoutType, price and both layout ids.
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, 98));
        builder.append(layoutType);
        BuilderStringDecryptor.appendDecodedInt(new byte[]{}, 232, builder, price);
        BuilderStringDecryptor.appendDecodedInt(new byte[]{}, 21, builder, relativeLayoutId);
        String layoutMessage = BuilderStringDecryptor.appendIntAndBuild(new byte[]{}, 220, builder, variantLayoutId);
        LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 88), layoutMessage);
        // Prefer the variant layout, then the relative one, else the plain fallback layout.
        if (variantLayoutId > 0) {
            setupVariantLayout(context, price, desc, variantLayoutId);
        } else if (relativeLayoutId > 0) {
            setupRelativeLayout(context, price, desc, relativeLayoutId);
        } else {
            setupBasicLayout(context, price, desc);
        }
    }

    /**
     * In the variant layout the positive and negative buttons form a two-way selector and
     * actionIcon submits the choice. On this path the listeners are called only from actionIcon.
     */
    private void setupVariantLayout(Context context, int price, String desc, int layoutId) {
        RelativeLayout p = (RelativeLayout) LayoutInflater.from(getContext()).inflate(layoutId, null);
        bodyLayout = (LinearLayout) p.findViewById(
                getContext().getResources().getIdentifier(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 222), this.getContext().getPackageName()));
        messageText = (TextView) p.findViewById(
                getContext().getResources().getIdentifier(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 215), StringDecoder.decode(new byte[]{}, 33), this.getContext().getPackageName()));
        priceText = (TextView) p.findViewById(
                getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 130), this.getContext().getPackageName()));
        positiveButton = p.findViewById(
                getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 158), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 227), this.getContext().getPackageName()));
        negativeButton = p.findViewById(
                getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 239), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254), this.getContext().getPackageName()));
        closeButton = p.findViewById(
                getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 127), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 28), this.getContext().getPackageName()));
        actionIcon = p.findViewById(
                getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 234), StringDecoder.decode(new byte[]{}, 33), this.getContext().getPackageName()));

        // bodyOneId and bodyTwoId are used as background resources. imageOneId and imageTwoId are
        // the ids of the two LinearLayouts whose backgrounds show which option is selected.
        int bodyOneId = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 232), StringDecoder.decode(new byte[]{}, 89), this.getContext().getPackageName());
        int bodyTwoId = getContext().getResources().getIdentifier(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 86), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 230), this.getContext().getPackageName());
        int imageOneId = getContext().getResources().getIdentifier(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 125), this.getContext().getPackageName());
        int imageTwoId = getContext().getResources().getIdentifier(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 171), StringDecoder.decode(new byte[]{}, 0), this.getContext().getPackageName());
        LinearLayout layoutOne = (LinearLayout) p.findViewById(imageOneId);
        LinearLayout layoutTwo = (LinearLayout) p.findViewById(imageTwoId);

        // The selected block gets the bodyOneId background. layoutType 1 starts with the second
        // block selected and positiveChecked false.
        if (layoutType == 0) {
            positiveChecked = true;
            layoutOne.setBackgroundResource(bodyOneId);
            layoutTwo.setBackgroundResource(bodyTwoId);
        } else if (layoutType == 1) {
            positiveChecked = false;
            layoutTwo.setBackgroundResource(bodyOneId);
            layoutOne.setBackgroundResource(bodyTwoId);
        }

        // Uses the same hundredths-to-units conversion as the relative path, but here a text
        // fragment goes before the formatted number.
        if (price > 0) {
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, 11));
            if (null != priceText) {
                String fenStr = df.format(price / 100.0);
                priceText.setText(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 175) + fenStr);
            }
        }

        // TextUtils.isEmpty accepts null, so unlike the other two paths a null desc is simply
        // skipped here.
        if (!TextUtils.isEmpty(desc) && (null != messageText)) {
            messageText.setText(desc);
            messageText.setHorizontallyScrolling(true);
            messageText.setMarqueeRepeatLimit(-1);
            messageText.setClickable(true);
            messageText.setFocusableInTouchMode(true);
            messageText.requestFocus();
            messageText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messageText.setClickable(true);
                    messageText.setFocusableInTouchMode(true);
                    messageText.requestFocus();
                }
            });
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupDialog.this.dismiss();
            }
        });
        // Tapping either button only moves the selection and swaps the two backgrounds; it calls
        // no listener. The listeners can use layoutOne, layoutTwo and the ids because these are
        // effectively final locals.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positiveChecked = true;
                layoutOne.setBackgroundResource(bodyOneId);
                layoutTwo.setBackgroundResource(bodyTwoId);
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positiveChecked = false;
                layoutTwo.setBackgroundResource(bodyOneId);
                layoutOne.setBackgroundResource(bodyTwoId);
            }
        });
        // Passes the tap to positiveListener or negativeListener according to positiveChecked at
        // click time. If that listener is missing, the tap does nothing beyond the log line.
        actionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String checkedMessage = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 222) + positiveChecked;
                LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 125), checkedMessage);
                if (positiveChecked) {
                    if (positiveListener != null) {
                        positiveListener.onClick(v);
                    }
                } else if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
            }
        });
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        int bottomHeight = DensityUtil.dp2px(this.getContext(), 60.0F);
        int popupHeight = DensityUtil.dp2px(this.getContext(), 350.0F);
        StringBuilder sizeBuilder = new StringBuilder();
        BuilderStringDecryptor.appendDecodedInt(new byte[]{}, 181, sizeBuilder, popupHeight);
        BuilderStringDecryptor.appendSeparatedInt(new byte[]{}, 160, sizeBuilder, screenHeight);
        BuilderStringDecryptor.appendSeparatedInt(new byte[]{}, 145, sizeBuilder, screenWidth);
        String sizeMessage = BuilderStringDecryptor.appendIntAndBuild(new byte[]{}, 215, sizeBuilder, bottomHeight);
        LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 250), sizeMessage);

        // In landscape, the two title texts shrink to 12sp when both are found, and the body is
        // set to 320dp wide with wrap-content height, centered. In portrait the body keeps its
        // inflated params.
        if (screenWidth > screenHeight) {
            TextView tvTitleOne = p.findViewById(getContext().getResources().getIdentifier(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 124), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 252), this.getContext().getPackageName()));
            TextView tvTitleTwo = p.findViewById(getContext().getResources().getIdentifier(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 191), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 56), this.getContext().getPackageName()));

            if (tvTitleOne != null && tvTitleTwo != null) {
                tvTitleOne.setTextSize(12.0F);
                tvTitleTwo.setTextSize(12.0F);
                LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 228));
            }

            // Uses 70 percent of the screen height, raised to at least 280dp. For example, a 720
            // px tall screen gives 504 px, which is raised to 840 px if 280dp is 840 px; the
            // result is logged with the width.
            popupHeight = (int) (screenHeight * 0.7);
            if (popupHeight < DensityUtil.dp2px(this.getContext(), 280.0F)) {
                popupHeight = DensityUtil.dp2px(this.getContext(), 280.0F);
            }

            int popupWidth = DensityUtil.dp2px(this.getContext(), 320.0F);
            StringBuilder widthBuilder = new StringBuilder();
            BuilderStringDecryptor.appendDecodedInt(new byte[]{}, 134, widthBuilder, popupWidth);
            String widthMessage = BuilderStringDecryptor.appendDecodedIntAndBuild(new byte[]{}, 99, widthBuilder, popupHeight);
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 29), widthMessage);

            RelativeLayout.LayoutParams popupParams = new RelativeLayout.LayoutParams(popupWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            popupParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            bodyLayout.setLayoutParams(popupParams);
        }
        requestWindowFeature(1);
        this.setContentView(p, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        applyWindowStyle();
    }

    /**
     * Fallback when neither packaged layout exists. It sizes the window itself and never calls
     * applyWindowStyle, and it is the only path that assigns progressText, icon and titleText.
     */
    private void setupBasicLayout(Context context, int price, String desc) {
        String packageName = context.getPackageName();
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 17 is Gravity.CENTER and -2 is WRAP_CONTENT, so the window shrinks to its content and
        // stays centered.
        window.setGravity(17);
        params.width = -2;
        params.height = -2;
        window.setAttributes(params);

        int layoutId = context.getResources().getIdentifier(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 182), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 19), packageName);
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, (ViewGroup) null);
        // This is the one view found through the generated R class rather than by name; its text
        // is set to a fixed string.
        TextView tvHeader = (TextView) viewGroup.findViewById(R.id.ru7);
        tvHeader.setText(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 55));
        // setContentView has to come before the this.findViewById lookups below, because those
        // search the dialog's content view.
        this.setContentView(viewGroup);

        // The window background is replaced with a drawable found by name once the content is in
        // place.
        int bgResId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 194), StringDecoder.decode(new byte[]{}, 189), packageName);
        this.getWindow().setBackgroundDrawableResource(bgResId);

        if (price > 0) {
            DecimalFormat df = new DecimalFormat(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 49));
            int priceTvId = context.getResources().getIdentifier(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 182), StringDecoder.decode(new byte[]{}, 106), packageName);
            TextView priceTv = (TextView) this.findViewById(priceTvId);
            if (priceTv != null) {
                // On this path the text fragment comes after the formatted number; for example,
                // 250 becomes 2.5 before the pattern applies.
                priceTv.setText(df.format(price / 100.0) + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 240));
            }
        }

        // desc must not be null. The marquee setup matches the relative path, but without the
        // click listener that asks for focus again.
        if (desc.length() > 0) {
            int messageTvId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 143), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 134), packageName);
            TextView messageTv = (TextView) this.findViewById(messageTvId);
            if (messageTv != null) {
                messageTv.setHorizontallyScrolling(true);
                messageTv.setMarqueeRepeatLimit(-1);
                messageTv.setClickable(true);
                messageTv.setFocusableInTouchMode(true);
                messageTv.requestFocus();
                messageTv.setText(desc);
            }
        }

        // progressText and icon are stored in fields so that setProgress can fill them in and show
        // them later.
        int progressIdId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 30), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 90), packageName);
        progressText = (TextView) this.findViewById(progressIdId);
        int iconId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 167), StringDecoder.decode(new byte[]{}, 32), packageName);
        icon = (ImageView) this.findViewById(iconId);
        int closeButtonId = context.getResources().getIdentifier(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 124), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 190), packageName);
        // This local closeButton shadows the field, so the field is not assigned on this path.
        ImageView closeButton = (ImageView) this.findViewById(closeButtonId);
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupDialog.this.dismiss();
                }
            });
        }


        int positiveButtonId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 33), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 13), packageName);
        positiveButton = this.findViewById(positiveButtonId);
        if (positiveButton != null) {
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(v);
                    }
                }
            });
        }

        // Both action buttons start hidden on this path. setPositiveListener and
        // setNegativeListener show them again when given a non-null listener.
        positiveButton.setVisibility(View.GONE);
        int negativeButtonId = context.getResources().getIdentifier(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 82), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 161), packageName);
        negativeButton = this.findViewById(negativeButtonId);

        if (negativeButton != null) {
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(v);
                    }
                }
            });
        }


        negativeButton.setVisibility(View.GONE);

        // titleText is kept for setTitle, which changes it only when it was found here.
        int titleTvId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 160), StringDecoder.decode(new byte[]{}, 90), packageName);
        titleText = (TextView) this.findViewById(titleTvId);
    }

    /**
     * Makes the dialog a full-screen dimmed overlay. A transparent background and zero decor
     * padding let the inflated layout fill the whole window, and the content behind is dimmed at
     * half strength. Nothing happens when there is no window.
     */
    private void applyWindowStyle() {
        final Window window = this.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setDimAmount(0.5f);
        }
    }

    /**
     * Overrides Dialog.setTitle without calling super, so the text goes only to titleText, which
     * only the basic layout assigns. An empty title leaves the current text unchanged.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (title.length() > 0) {
            if (titleText != null) {
                titleText.setText(title);
            }
        }

    }

    /**
     * progress is a fraction: 0.375 becomes (int) 37.5 = 37, with text fragments before and after
     * it. Zero or negative values are ignored, and on layouts without progressText this does
     * nothing.
     */
    public void setProgress(float progress) {
        if (progress > 0.0F && progressText != null) {
            StringBuilder builder = new StringBuilder();
            BuilderStringDecryptor.appendDecodedInt(new byte[]{}, 114, builder, (int) (progress * 100.0F));
            progressText.setText(builder.append(StringDecoder.decode(new byte[]{}, 236)).toString());
            progressText.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The button is shown only while a listener exists, and positiveButton must have been found by
     * the chosen layout path. In the variant layout this shows or hides the selector button, not
     * actionIcon.
     */
    public void setPositiveListener(View.OnClickListener listener) {
        int visibility = listener == null ? View.GONE : View.VISIBLE;
        positiveButton.setVisibility(visibility);
        this.positiveListener = listener;

    }

    /**
     * Mirrors setPositiveListener for the negative button and negativeListener, and likewise needs
     * negativeButton to have been found.
     */
    public void setNegativeListener(View.OnClickListener listener) {
        int visibility = listener == null ? View.GONE : View.VISIBLE;
        negativeButton.setVisibility(visibility);
        this.negativeListener = listener;
    }
}
