/*
 * Appends text to a LinearLayout as one or more black 16sp TextViews, and answers screen-size and
 * dp conversion queries. showText normalises the text and either adds one plain TextView or hands
 * it to addMultilineText, which splits it into segments and adds one JustifiedTextView per
 * segment. Spacing between segments comes from the static lastLineSpacing, which carries the last
 * view's extra line spacing from one segment to the next and also across calls. Containers that
 * are not LinearLayouts receive nothing.
 */
package app.view;

import app.util2.LogUtil;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Size;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.strings.codec.util.StringDecoder;
import app.codec.Base64DecoderKt;
import com.elsabex.JustifiedTextView;

public class TextLayoutHelper {
    /**
     * Starts at -1 so the first segment ever added gets no bottom margin; afterwards it holds the
     * extra line spacing of the last JustifiedTextView created.
     */
    private static float lastLineSpacing = -1.0F;

    /**
     * Returns null without adding anything when the container is not a LinearLayout;
     * addMultilineText checks for that.
     */
    private static JustifiedTextView addStyledTextView(String content, View container, float bottomMargin) {
        if (!(container instanceof LinearLayout)) {
            return null;
        } else {
            LinearLayout layout = (LinearLayout)container;
            JustifiedTextView jtv = createStyledTextView(layout.getContext(), bottomMargin);
            jtv.setText(content);
            layout.addView(jtv);
            return jtv;
        }
    }

    private static void addTextView(String content, View container) {
        if (container instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout)container;
            TextView jsTextView = createTextView(layout.getContext());
            jsTextView.setText(content);
            layout.addView(jsTextView);
        }

    }

    private static void addPlainText(String text, View container) {
        addStyledTextView(text, container, 0.0F);
    }

    public static void showText(String text, View container) {
        if (container != null) {
            // When the text contains a marker string, one substring is replaced with another
            // before the branch below looks for the multiline marker.
            if (!TextUtils.isEmpty(text) && text.contains(StringDecoder.decode(new byte[]{},247))) {
                text = text.replace(StringDecoder.decode(new byte[]{},233), StringDecoder.decode(new byte[]{},244));
            }

            // Text without the multiline marker becomes a single plain TextView; otherwise
            // addMultilineText splits it.
            if (!text.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{},248))) {
                addTextView(text, container);
            } else {
                addMultilineText(text, container);
            }

        }
    }

    @RequiresApi(
            api = 21
    )
    public static Size getRealScreenSize(Context context) {
        // Reads the full physical display size through the default display; a missing
        // WindowManager yields 0 by 0.
        WindowManager wm = (WindowManager)context.getSystemService(Base64DecoderKt.decodeAndDecrypt(new byte[]{},215));
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            Point sizePoint = new Point();
            display.getRealSize(sizePoint);
            return new Size(sizePoint.x, sizePoint.y);
        }

        return new Size(0, 0);
    }

    public static Pair<Integer, Integer> getScreenSize(Context context) {
        Size size;
        // From API 30 the current window bounds are used instead; both paths give 0 by 0 when the
        // service is missing, and a -1 dimension is also mapped to (0, 0).
        if (Build.VERSION.SDK_INT >= 30) {
            size = getWindowSize(context);
        } else {
            size = getRealScreenSize(context);
        }

        int screenWidth = size.getWidth();
        int screenHeight = size.getHeight();
        return screenWidth != -1 && screenHeight != -1 ? new Pair(screenWidth, screenHeight) : new Pair(0, 0);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    private static TextView createTextView(Context context) {
        TextView jsTextView = new TextView(context);
        jsTextView.setLineSpacing((float)dpToPx(context, 10.0F), 1.0F);
        // -16777216 is 0xFF000000, opaque black; the size 16 is in scaled pixels, and the params
        // below are MATCH_PARENT width and WRAP_CONTENT height with a 4px top margin.
        jsTextView.setTextColor(-16777216);
        jsTextView.setTextSize(16.0F);
        LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(-1, -2);
        textParam.setMargins(0, 4, 0, 0);
        jsTextView.setLayoutParams(textParam);
        return jsTextView;
    }

    private static JustifiedTextView createStyledTextView(Context context, float bottomSpacing) {
        JustifiedTextView jsTextView = new JustifiedTextView(context);
        jsTextView.setLineSpacing((float)dpToPx(context, 10.0F), 1.0F);
        jsTextView.setTextColor(-16777216);
        jsTextView.setTextSize(16.0F);
        LinearLayout.LayoutParams textParam = new LinearLayout.LayoutParams(-1, -2);
        // Only a positive spacing becomes a bottom margin, so the initial -1 of lastLineSpacing
        // and the 0 passed by addPlainText leave none.
        if (bottomSpacing > 0.0F) {
            textParam.setMargins(0, 0, 0, (int)bottomSpacing);
        }

        jsTextView.setLayoutParams(textParam);
        return jsTextView;
    }

    @RequiresApi(
            api = 30
    )
    public static Size getWindowSize(Context context) {
        WindowManager windowManager = (WindowManager)context.getSystemService(StringDecoder.decode(new byte[]{},153));
        if (windowManager != null) {
            Rect windowBounds = windowManager.getCurrentWindowMetrics().getBounds();
            return new Size(windowBounds.width(), windowBounds.height());
        } else {
            return new Size(0, 0);
        }
    }

    public static void addMultilineText(String text, View container) {
        if (container != null) {
            if (!TextUtils.isEmpty(text) && text.contains(Base64DecoderKt.decodeAndDecrypt(new byte[]{},59))) {
                text = text.replace(Base64DecoderKt.decodeAndDecrypt(new byte[]{},45), StringDecoder.decode(new byte[]{},210));
            }

            if (text.contains(StringDecoder.decode(new byte[]{},19))) {
                // String.split treats the separator as a regular expression and drops trailing
                // empty pieces, so text made only of separators gives no segments and falls back
                // to one plain view.
                String[] segments = text.split(Base64DecoderKt.decodeAndDecrypt(new byte[]{},126));
                if (segments.length <= 0) {
                    LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{},78), Base64DecoderKt.decodeAndDecrypt(new byte[]{},102));
                    addPlainText(text, container);
                    return;
                }

                JustifiedTextView firstView = null;
                String[] segmentArray = segments;
                int segmentCount = segments.length;

                for(int index = 0; index < segmentCount; ++index) {
                    String segment = segmentArray[index];
                    // Each segment's bottom margin is the previous view's extra line spacing,
                    // which puts spacing between segments; the first segment of the first call
                    // gets none.
                    JustifiedTextView currentView = addStyledTextView(segment, container, lastLineSpacing);
                    if (firstView == null) {
                        firstView = currentView;
                    }

                    // A null view, from a non-LinearLayout container, leaves lastLineSpacing
                    // unchanged.
                    if (currentView != null) {
                        lastLineSpacing = currentView.getLineSpacingExtra();
                    }
                }

                // The first view's params are then replaced so that it also gets the last spacing
                // as its bottom margin, covering the case where it was created while
                // lastLineSpacing was still -1.
                if (firstView != null && lastLineSpacing > 0.0F) {
                    LinearLayout.LayoutParams currentParam = new LinearLayout.LayoutParams(-1, -2);
                    currentParam.setMargins(0, 0, 0, (int)lastLineSpacing);
                    firstView.setLayoutParams(currentParam);
                }

            } else {
                // Text without the separator is added as one JustifiedTextView with no bottom
                // margin.
                LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{},124), StringDecoder.decode(new byte[]{},142));
                addPlainText(text, container);
            }
        }
    }
}
