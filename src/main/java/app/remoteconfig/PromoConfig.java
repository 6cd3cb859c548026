/*
 * Holds one shared set of display settings for a splash or card screen and builds that screen's
 * views from them. loadConfig reads an XML document from an asset, which may be plain or
 * Base64-encoded twice. It copies the text of each top-level element into valueMap and then parses
 * the entries into typed fields with fallbacks. inflateCardView reads those fields back through
 * getInstance() to build the view: a background image, a footer of text rows, a badge icon placed
 * by percentage coordinates, a version label and a corner-tap listener. loadConfig should run
 * before inflateCardView so the fields hold configured values, and inflateCardView records the
 * screen size that buildMarginParams later divides by.
 */
package app.remoteconfig;

import app.codec.Base64DecoderKt;
import app.config.manager.ConfigManager;
import app.update.UpdateManager;
import app.ads.core.AdsSdkManager;
import app.db.DbDebugger;
import app.screen.ScreenUtils2;
import app.text.TextBuilder;
import app.util2.AndroidUtil;
import app.util2.AssetLoader;
import app.util2.Base64Codec2;
import app.util2.LogUtil;
import app.view.AutoSizeTextView;
import app.view.TextLayoutHelper;
import com.text.strings.decode.StringDecoder;
import com.bellanix.device.DeviceInfo;
import app.box.ad.RemoteConfig;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.ArrayMap;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.cxt.bdjyyb.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Lazily created singleton; getInstance() is the only way to obtain it, and its methods often
 * reach fields through getInstance() rather than this, which reads the same object.
 */
public class PromoConfig {

    /**
     * Null until setMessageList runs; loadConfig replaces it with a list built by splitting one
     * configured value.
     */
    public List<String> messageList = null;
    /**
     * Created on the first getInstance() call and kept for the life of the class.
     */
    private static PromoConfig instance = null;
    private boolean autoStart = false;
    /**
     * loadConfig sets this to 0 or 1 only; nothing here reads it except the getter.
     */
    private int layoutMode;
    private boolean showTitle = true;
    private boolean showIcon = true;
    private String homePage;
    private String updateMessage = "";
    private String supportUrl;
    private boolean enableSound = true;
    private boolean fallbackLayout = false;
    private boolean autoRefresh = false;
    private boolean showBanner = true;
    private boolean debugMode = false;
    private boolean fullscreen = true;
    private int iconStyle;
    /**
     * Starts at 1000, and loadConfig passes the current value as its own fallback, so a missing
     * key keeps 1000 or whatever was set before loading.
     */
    private int timeoutMs = 1000;
    private int listCount;
    private int displayDelay;
    private String prefixText;
    private String suffixText = "";
    private String bannerText;
    private String contactName;
    private String headline;
    private boolean linkEnabled;
    private String linkText;
    private String contactInfo;
    private String extraText;
    private String secondaryText = "";
    private String linkUrl;
    /**
     * A value of -1 means "not configured"; inflateCardView then keeps its 30 dp footer margin,
     * and any other value is used as a raw pixel margin.
     */
    private int bottomOffset;
    private boolean showFooter = false;
    private boolean showCounter = true;
    /**
     * Set at the start of loadConfig, so the document is read at most once per process, even when
     * that read fails.
     */
    private boolean initialized = false;
    private boolean showWatermark = false;
    private boolean showSubtitle = false;
    private boolean showCaption = false;
    private boolean showTip = false;
    private boolean showHint = false;
    /**
     * Stays null unless loadConfig reaches its config-items step; it becomes an empty array when
     * the controlling key is absent.
     */
    private String[] configItems;

    /**
     * Discards its argument; loadConfig calls it, but nothing is stored.
     */
    public void setPlaceholder(String placeholder) {}
    private String bgImagePath;
    private int retryCount;
    private int textColor;
    private boolean showDivider = false;
    /**
     * Null until inflateCardView stores the screen size; buildMarginParams unboxes both, so it
     * must only run after that store.
     */
    private Integer screenWidth;
    private Integer screenHeight;

    /**
     * Private so that callers go through getInstance().
     */
    private PromoConfig() {}

    /**
     * Builds a single-line auto-sizing label (14 dp max, 8 dp min text, 6 dp margin, dim sp) and
     * returns it paired with str, possibly padded, but does not set the text; the caller does
     * that, for example through applyLinkSpan. str2 is the reference text whose length decides
     * whether padding is added.
     */
    private Pair<AutoSizeTextView, String> createLabel(Context context, String str, String str2, int dim) {
        final AutoSizeTextView autoSizeTextView = new AutoSizeTextView(context);
        autoSizeTextView.setMaxLines(1);
        autoSizeTextView.setGravity(Gravity.CENTER);
        autoSizeTextView.setTextColor(context.getResources().getColor(android.R.color.black));
        autoSizeTextView.setmMaxTextSize(ScreenUtils2.dpToPx(context, 14.0f));
        autoSizeTextView.setmMinTextSize(ScreenUtils2.dpToPx(context, 8.0f));
        autoSizeTextView.setmMargin(ScreenUtils2.dpToPx(context, 6.0f));
        autoSizeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, dim);
        // Re-asserts visibility 100 ms after posting, once the auto-size view has had a chance to
        // measure itself.
        autoSizeTextView.postDelayed(new Runnable() {
            @Override
            public void run() {
                autoSizeTextView.setVisibility(View.VISIBLE);
            }
        }, 100);
        // Null or empty input is returned unchanged and skips the width estimate.
        if (!TextUtils.isEmpty(str)) {
            // Estimated display width: ASCII letters and digits count as half a character
            int length = str.length();
            float f2 = 0.0f;
            // Walks the string from its last character to its first; the order does not affect the
            // sum.
            while (true) {
                length--;
                if (length < 0) {
                    break;
                }
                char charAt = str.charAt(length);
                // Only ASCII letters and digits weigh 0.5; spaces, punctuation and any non-ASCII
                // character such as CJK weigh 1. For "Ab 1" the weight is 0.5 + 0.5 + 1 + 0.5 =
                // 2.5.
                if (Character.isDigit(charAt) || (charAt >= 'A' && charAt <= 'Z') || (charAt >= 'a' && charAt <= 'z')) {
                    f2 = (float) (f2 + 0.5d);
                } else {
                    f2 += 1.0f;
                }
            }
            // Padding is added only when the reference text has more characters than the weighted
            // width of str; str2 must then be non-null.
            if (str2.length() > f2) {
                int fitCount = (int) TextBuilder.fitCount(str2.length(), f2, 2.0f, 1.0f);
                // A non-positive count from TextBuilder.fitCount leaves str untouched.
                if (fitCount > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i3 = 0; i3 < fitCount; i3++) {
                        stringBuffer.append(StringDecoder.decode(new byte[]{}, 7));
                    }
                    // The same padding goes on both sides, so centred text stays centred while
                    // growing toward the reference width.
                    str = stringBuffer.toString() + str + stringBuffer.toString();
                }
            }
        }
        return new Pair<>(autoSizeTextView, str);
    }

    /**
     * The first call creates the object; later calls return the same one.
     */
    public static PromoConfig getInstance(){
        if(instance == null){
            instance = new PromoConfig();
        }
        return instance;
    }

    public boolean isEnableSound() {
        return enableSound;
    }

    public int getBottomOffset() {
        return bottomOffset;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }
    public boolean isShowTipFlag() {
        return showTip;
    }
    public void setShowCaption(boolean showCaption) {
        this.showCaption = showCaption;
    }
    public boolean isShowCaptionFlag() {
        return showCaption;
    }
    public boolean isShowDividerFlag() {
        return showDivider;
    }
    public void setShowDividerFlag(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setFallbackLayout(boolean fallbackLayout) {
        this.fallbackLayout = fallbackLayout;
    }

    public boolean isShowBanner() {
        return showBanner;
    }

    public int getListCount() {
        return listCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setTextColor(int color){
        this.textColor = color;
    }

    public String getContactName(){
        return contactName;
    }

    /**
     * Returns the fallback when the key is missing or mapped to null; an empty string stored under
     * the key is returned as is, not replaced. loadConfig always stores element text, so a present
     * element yields its text, possibly "".
     */
    private String getStringOr(String str,String str2){
        if(!valueMap().containsKey(str) || valueMap().get(str) == null){
            return str2;
        }
        return valueMap().get(str);
    }

    /**
     * Turns a position given in percent of the screen (i2 = x%, i3 = y%) into margins for an
     * i4-by-i5 pixel view, clamping so the view stays on screen. It relies on screenWidth and
     * screenHeight already set by inflateCardView.
     */
    private FrameLayout.LayoutParams buildMarginParams(int i2, int i3, int i4, int i5) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(i4, i5);
        StringBuilder sb = new StringBuilder();
        TextBuilder.appendLabel(new byte[]{}, 199, sb, i4);
        String str = TextBuilder.joinLabel(new byte[]{}, 87, sb, i5);

        LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 152), str);
        // f2 is the view height as a percentage of screen height; for example 150 px on a 2000 px
        // screen gives 7.5.
        float f2 = (float) (((i5 * 1.0d) / this.screenHeight.intValue()) * 100.0d);
        // Points closer to the top than the view's own height pin it to the top edge.
        if (i3 < f2) {
            layoutParams.topMargin = 0;
            LogUtil.logDebugTagged(StringDecoder.decode(new byte[]{}, 147), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 142));
        } else {
            String str2;
            String tag;
            // Points within one view height of the bottom pin the view flush with the bottom:
            // topMargin = screenHeight - i5, for example 2000 - 150 = 1850.
            if (i3 >= 100.0f - f2) {
                layoutParams.topMargin = this.screenHeight.intValue() - i5;
                str2 = StringDecoder.decode(new byte[]{}, 250) + layoutParams.topMargin;
                tag = StringDecoder.decode(new byte[]{}, 167);
            } else {
                // Otherwise the view is centred vertically on the point: with y = 50%, f2 = 7.5
                // and a 2000 px screen, (50 - 3.75) / 100 * 2000 = 925 px; the cast truncates.
                layoutParams.topMargin = (int) ((((float) i3) - (f2 / 2.0f)) / 100.0f * ((float) this.screenHeight.intValue()));
                StringBuilder sb2 = new StringBuilder();
                str2 = TextBuilder.joinLabelValue(new byte[]{}, 251, sb2, layoutParams.topMargin);
                tag = StringDecoder.decode(new byte[]{}, 64);
            }
            LogUtil.logDebugTagged(tag, str2);
        }
        // Same three cases horizontally: a 120 px view on a 1080 px screen gives f3 ≈ 11.11, and x
        // = 50% yields leftMargin ≈ (50 - 5.56) / 100 * 1080 ≈ 480.
        float f3 = (float) (((i4 * 1.0d) / this.screenWidth.intValue()) * 100.0d);
        if (i2 < f3) {
            layoutParams.leftMargin = 0;
            LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 79), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254));
        } else {
            String str5;
            String tag2;
            if (i2 >= 100.0f - f3) {
                layoutParams.leftMargin = this.screenWidth.intValue() - i4;
                str5 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 71) + layoutParams.leftMargin;
                tag2 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 221);
            } else {
                layoutParams.leftMargin = (int) ((((float) i2) - (f3 / 2.0f)) / 100.0f * ((float) this.screenWidth.intValue()));
                StringBuilder sb3 = new StringBuilder();
                str5 = TextBuilder.joinLabelValue(new byte[]{}, 67, sb3, layoutParams.leftMargin);
                tag2 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 93);
            }
            LogUtil.logDebugTagged(tag2, str5);
        }
        return layoutParams;
    }

    /**
     * Builds an Intent whose action comes from StringDecoder and whose data is the parsed URL; a
     * null activity means nothing is started, and exceptions from startActivity reach the caller.
     */
    private static void openLink(Activity activity,String url){
        Uri uri = Uri.parse(url);
        String str = StringDecoder.decode(new byte[]{}, 157);
        Intent intent = new Intent(str, uri);
        intent.setData(Uri.parse(url));
        if(activity != null) activity.startActivity(intent);
    }

    public void setDebugMode(boolean b){
        this.debugMode = b;
    }

    /**
     * Sets str as spannable text and attaches a LinkSpan from eight characters past a fixed marker
     * to the end of str. When the marker is absent, indexOf returns -1 and the span starts at
     * offset 7.
     */
    private void applyLinkSpan(AutoSizeTextView autoSizeTextView, String str, String str2, int v) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(str);
        LinkSpan clickSpan = new LinkSpan(this, str2, v);
        // Without a movement method the TextView does not route taps to spans in its text.
        autoSizeTextView.setMovementMethod(LinkMovementMethod.getInstance());
        spannableStringBuilder.setSpan(clickSpan, str.indexOf(StringDecoder.decode(new byte[]{}, 27)) + 8, str.length(), 0);
        autoSizeTextView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    /**
     * Places the badge icon iv (wp by hp pixels). If the configured value splits into exactly two
     * digit-only parts, they become x% and y% for absolute placement in fl3 through
     * buildMarginParams. Otherwise the icon is appended to ll4, centred horizontally with a 20 dp
     * bottom margin.
     */
    private void addBadgeView(FrameLayout fl3,LinearLayout ll4,ImageView iv,int wp,int hp){
        boolean flag = false;
        int a = 0;
        int b = 0;
        String str2 = getInstance().findValue(StringDecoder.decode(new byte[]{}, 127));
        if(!TextUtils.isEmpty(str2)){
            String[] strArr2 = str2.split(StringDecoder.decode(new byte[]{}, 7));
            // TextUtils.isDigitsOnly accepts an empty part, so a value like "10<sep>" passes this
            // test and then fails in parseInt below.
            if (strArr2.length == 2 && TextUtils.isDigitsOnly(strArr2[0]) && TextUtils.isDigitsOnly(strArr2[1])) {
                // Empty parts or numbers too large for int throw NumberFormatException; the catch
                // logs it and leaves flag false, so the icon falls back into the linear layout
                // even if a was already parsed.
                try {
                    a = Integer.parseInt(strArr2[0]);
                    b = Integer.parseInt(strArr2[1]);
                    flag = true;
                } catch (Exception e) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(StringDecoder.decode(new byte[]{}, 97));
                    sb.append(e);
                    LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 140), sb.toString());
                }
            }
        }
        if(flag && fl3 != null){
            LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 223), StringDecoder.decode(new byte[]{}, 201));
            // Placement needs both valid coordinates and a frame to hold the icon; a null fl3 also
            // falls back to the linear layout.
            fl3.addView(iv, buildMarginParams(a, b,wp,hp));
        }else{
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(wp, hp);
            // Density for the margin comes from the ads SDK's shared context rather than from the
            // views passed in.
            layoutParams2.bottomMargin = ScreenUtils2.dpToPx(AdsSdkManager.sharedInstance().getContext(), 20.0f);
            // Gravity 1 is Gravity.CENTER_HORIZONTAL.
            layoutParams2.gravity = 1;
            ll4.addView(iv,layoutParams2);
        }
    }

    /**
     * Public entry point to openLink with the same null-activity behaviour.
     */
    public static void openUrl(Activity activity,String url){
        openLink(activity,url);
    }

    /**
     * Parses through Long and casts to int, so an 8-digit ARGB value wraps into the signed colour
     * int: "FF000000" gives 4278190080L, which becomes -16777216, opaque black. Non-hex text
     * throws NumberFormatException; inside loadConfig that ends the whole load.
     */
    private int parseHexOr(String str,int b){
        if(!TextUtils.isEmpty(str)){
            return (int) Long.parseLong(str, 16);
        }
        return b;
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any letter case; any other non-empty text
     * yields false, not the fallback b.
     */
    private boolean parseBoolOr(String str,boolean b){
        if(!TextUtils.isEmpty(str)){
            return Boolean.parseBoolean(str);
        }
        return b;
    }

    /**
     * Only empty or null input returns b; non-numeric text throws NumberFormatException to the
     * caller.
     */
    private int parseIntOr(String str,int b){
        if(!TextUtils.isEmpty(str)){
            return Integer.parseInt(str);
        }
        return b;
    }

    public int getTimeoutMs(){
        return timeoutMs;
    }

    public void setLayoutMode(int i){
        layoutMode = i;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public String getHomePage() {
        return homePage;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    public int getIconStyleValue() {
        return iconStyle;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public String getBannerText() {
        return this.bannerText;
    }

    public void setBannerText(String bannerText) {
        this.bannerText = bannerText;
    }

    public void setMessageList(List<String> list) {
        this.messageList = list;
        LogUtil.logList(list);
    }

    public List<String> getMessageList() {
        return this.messageList;
    }

    public void setEnableSound(boolean enableSound) {
        this.enableSound = enableSound;
    }

    public String getPrefixText() {
        return this.prefixText;
    }

    public void setPrefixText(String str) {
        this.prefixText = str;
    }

    public void setDisplayDelay(int delay){
        this.displayDelay = delay;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public String getSuffixText() {
        return this.suffixText;
    }

    public void setSuffixText(String str){
        this.suffixText = str;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getHeadline() {
        return this.headline;
    }

    public boolean isShowCounter() {
        return this.showCounter;
    }

    public void setShowCounter(boolean showCounter) {
        this.showCounter = showCounter;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public int getDisplayDelay() {
        return this.displayDelay;
    }

    public void setHeadline(String str) {
        this.headline = str;
    }

    public void setBgImagePath(String bgImagePath) {
      this.bgImagePath = bgImagePath;
    }

    public String getBgImagePath() {
      return this.bgImagePath;
    }

    public boolean isShowFooter() {
        return this.showFooter;
    }

    public void setListCount(int i) {
        this.listCount = i;
    }

    public void setLinkEnabled(boolean z) {
        this.linkEnabled = z;
    }

    public String getLinkText() {
        return this.linkText;
    }

    public void setLinkText(String str) {
        this.linkText = str;
    }

    public boolean isLinkEnabled() {
        return this.linkEnabled;
    }

    public void setShowBanner(boolean z) {
        this.showBanner = z;
    }

    /**
     * Applies nothing unless fullscreen is on. It then sets the window fullscreen flag, extends
     * into the display cutout only when showBanner is also on, and finally sets immersive
     * system-UI visibility.
     */
    public void applyFullscreen(Activity activity) {
        if (getInstance().isFullscreen()) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (getInstance().isShowBanner()) {
                applyCutoutMode(activity);
            }
            setImmersiveUi(activity);
        }
    }

    public void setImmersiveUi(Activity activity) {
        // setSystemUiVisibility takes a bitmask of View system-UI flags; setting it on the decor
        // view applies the mask to the whole window.
        activity.getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    /**
     * On API 28 and later, lets content draw into the short-edge cutout area when the screen is
     * elongated. The short side is divided by the long side through AndroidUtil.divide2, so
     * orientation does not matter; for 1080x2340 the plain quotient is about 0.46, below the 0.8
     * threshold.
     */
    public void applyCutoutMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            int height = activity.getResources().getDisplayMetrics().heightPixels;
            StringBuilder sb = new StringBuilder();
            TextBuilder.appendLabel(new byte[]{}, 158, sb, width);
            String str = TextBuilder.joinLabel(new byte[]{}, 65, sb, height);
            LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 41), str);
            double shortSide;
            double longSide;
            if (width < height) {
                shortSide = width;
                longSide = height;
            } else {
                shortSide = height;
                longSide = width;
            }
            double ratio = AndroidUtil.divide2(shortSide, longSide, 1);
            String str2 = StringDecoder.decode(new byte[]{}, 137) + ratio;
            LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 82), str2);
            if (ratio < 0.8) {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                // The window attributes are copied, changed and set back; changing the returned
                // object alone would not be applied to the window.
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                activity.getWindow().setAttributes(attributes);
            }
        }
    }

    public void setLinkUrl(String str) {
        this.linkUrl = str;
    }

    /**
     * Accepts and ignores its argument.
     */
    public void setSpare(int i2) {
    }

    public void setShowTitle(boolean z) {
        this.showTitle = z;
    }

    public void setShowHint(boolean z) {
        this.showHint = z;
    }

    public boolean isShowHintFlag() {
        return this.showHint;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public void setShowWatermark(boolean z) {
        this.showWatermark = z;
    }

    public void setConfigItems(String[] strArr) {
        this.configItems = strArr;
    }

    public String[] getConfigItems() {
        return this.configItems;
    }

    /**
     * Same as inflateCardView with the badge icon allowed to show.
     */
    public View createCardView(Context context,boolean flag){
        return inflateCardView(context,flag, true);
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public void setShowSubtitle(boolean showSubtitle) {
        this.showSubtitle = showSubtitle;
    }

    public boolean isShowSubtitleFlag() {
        return this.showSubtitle;
    }

    public void setShowFooter(boolean z) {
        this.showFooter = z;
    }

    public String getSecondaryText() {
        return this.secondaryText;
    }

    public void setBottomOffset(int i2) {
        this.bottomOffset = i2;
    }

    public boolean isFallbackLayout() {
        return this.fallbackLayout;
    }

    public String getContactInfo() {
        return this.contactInfo;
    }

    public String getExtraText() {
        return this.extraText;
    }

    public boolean isDebugModeFlag() {
        return this.debugMode;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private ArrayMap<String,String> valueMap = new ArrayMap<>();

    public void setValueMap(ArrayMap<String,String> arrayMap){
        this.valueMap = arrayMap;
    }

    /**
     * Returns the live map, so callers that modify it change what loadConfig and findValue see.
     */
    public ArrayMap<String,String> valueMap(){
        return valueMap;
    }

    /**
     * True only when the key is present with a non-null value; a present empty string counts as
     * having a value.
     */
    public boolean hasValue(String key) {
        return valueMap().containsKey(key) && valueMap().get(key) != null;
    }

    /**
     * Reads the config XML once, fills valueMap, then derives every typed field from it. Each
     * boolean and several int and text settings fall back to current or fixed defaults when their
     * element is missing or empty.
     */
    public void loadConfig(Context context) {
        if (this.initialized) {
            return;
        }
        // The flag is set before any work, so a load that fails partway is not retried on a later
        // call.
        this.initialized = true;
        InputStream ins = null;
        // Every exception in this block, whether from I/O, Base64, XML or number parsing, is
        // swallowed by the empty catch at the end. Fields already assigned keep their new values
        // and the rest keep their previous ones.
        try {
            String configName = ConfigManager.getConfigManager().lookupConfig(StringDecoder.decode(new byte[]{}, 179));
            // Text from AssetLoader takes priority over reading the named asset directly.
            String text = AssetLoader.readConfigText(context, configName);
            if (!TextUtils.isEmpty(text)) {
                String decode;
                try {
                    // The text is Base64-decoded twice; if either step throws, the raw text is
                    // parsed as XML instead.
                    decode = new String(Base64Codec2.decode(new String(Base64Codec2.decode(text))));
                    ins = new ByteArrayInputStream(decode.getBytes(StringDecoder.decode(new byte[]{}, 111)));
                } catch (Throwable unused) {
                    ins = new ByteArrayInputStream(text.getBytes(StringDecoder.decode(new byte[]{}, 125)));
                }
            } else if (TextUtils.isEmpty(configName) || configName.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 225))) {
                ins = context.getAssets().open(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 248));
            } else {
                // Any other name is read line by line and joined without line breaks before the
                // same double Base64 decode; unlike the loader path, a decode failure here ends
                // the load.
                InputStreamReader reader = new InputStreamReader(context.getAssets().open(configName));
                BufferedReader bufferedReader = new BufferedReader(reader);
                StringBuffer buffer = new StringBuffer();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    buffer.append(readLine);
                }
                bufferedReader.close();
                String decode = new String(Base64Codec2.decode(new String(Base64Codec2.decode(buffer.toString()))));
                LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 209), StringDecoder.decode(new byte[]{}, 155)+decode);
                ins = new ByteArrayInputStream(decode.getBytes(StringDecoder.decode(new byte[]{}, 152)));
            }

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // With entity-reference expansion off, the parser keeps entity references as reference
            // nodes instead of replacing them with their text.
            factory.setExpandEntityReferences(false);
            Element documentElement = factory.newDocumentBuilder().parse(ins).getDocumentElement();
            if (documentElement != null) {
                // Only direct children of the root are read; text and comment nodes are skipped.
                NodeList childNodes = documentElement.getChildNodes();
                if (childNodes != null) {
                    for (int i = 0; i < childNodes.getLength(); i++) {
                        if (childNodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                            // Keys are element names and values are the full text content of each
                            // element, including text in nested elements. A repeated element name
                            // overwrites the earlier value, and keys already in the map from
                            // before stay there.
                            this.valueMap().put(childNodes.item(i).getNodeName(), childNodes.item(i).getTextContent());
                        }
                    }
                }

                // A matching device ID turns on debug mode, but the parse of the debug element
                // below uses this value only as its fallback, so an explicit element still
                // overrides it.
                if (DeviceInfo.getDeviceId2().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 26))) {
                    this.debugMode = true;
                }
                // Mode 0 when the value equals a fixed string ignoring case, otherwise 1.
                setLayoutMode(getStringOr(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 53),"").equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 68)) ? 0 : 1);

                // Boolean settings use the current field as their fallback, so a missing element
                // keeps the initial value or one set before loading.
                setAutoStart(parseBoolOr(this.getStringOr(StringDecoder.decode(new byte[]{}, 190), ""),           this.autoStart));
                setHomePage(this.getStringOr(StringDecoder.decode(new byte[]{}, 217), ""));
                setBgImagePath(this.getStringOr(StringDecoder.decode(new byte[]{}, 46), ""));
                setSupportUrl(this.getStringOr(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 124), ""));
                setShowTitle(parseBoolOr(this.getStringOr(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 151), ""),  this.showTitle));
                setShowIcon(parseBoolOr(this.getStringOr(StringDecoder.decode(new byte[]{}, 143), ""),  this.showIcon));
                setEnableSound(parseBoolOr(this.getStringOr(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 39), ""),           this.enableSound));
                setFallbackLayout(parseBoolOr(this.getStringOr(StringDecoder.decode(new byte[]{}, 195), ""),           this.fallbackLayout));
                setAutoRefresh(parseBoolOr(this.getStringOr(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 38), ""),           this.autoRefresh));
                setShowBanner(parseBoolOr(this.getStringOr(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254), ""),     this.showBanner));
                setDebugMode(parseBoolOr(this.getStringOr(StringDecoder.decode(new byte[]{}, 87), ""),   this.debugMode));
                setFullscreen(parseBoolOr(this.getStringOr(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 193), ""), this.fullscreen));
                // Falls back to the fixed value 3000 when the element is missing.
                setIconStyle(parseIntOr(this.getStringOr(StringDecoder.decode(new byte[]{}, 143), ""), 3000));
                setTimeoutMs(parseIntOr(this.getStringOr(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 137), ""), getInstance().getTimeoutMs()));
                setListCount(parseIntOr(this.getStringOr(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 154), ""), 0));
                setDisplayDelay(parseIntOr(this.getStringOr(StringDecoder.decode(new byte[]{}, 55), ""), 0));
                // -1 marks the retry count as unconfigured.
                setRetryCount(parseIntOr(this.getStringOr(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165), ""), -1));
                setLinkEnabled(parseBoolOr(this.getStringOr(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254), ""), false));
                setShowFooter(parseBoolOr(this.getStringOr(StringDecoder.decode(new byte[]{}, 21), ""), this.showFooter));
                setShowCounter(parseBoolOr(this.getStringOr(StringDecoder.decode(new byte[]{}, 60), ""), this.showCounter));
                setBannerText(this.getStringOr(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 15), ""));
                setContactName(this.getStringOr(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 240), ""));
                setHeadline(this.getStringOr(StringDecoder.decode(new byte[]{}, 163), ""));
                setContactInfo(this.getStringOr(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 190), ""));
                setExtraText(this.getStringOr(StringDecoder.decode(new byte[]{}, 196), ""));
                setLinkText(this.getStringOr(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 239), ""));
                setPrefixText(this.getStringOr(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 213), ""));
                // Text colour is parsed as hex and defaults to opaque black when missing.
                setTextColor(this.parseHexOr(this.getStringOr(StringDecoder.decode(new byte[]{}, 4), ""), -16777216));
                // -1 here is the "unconfigured" marker that inflateCardView checks before
                // overriding its footer margin.
                setBottomOffset(this.parseIntOr(this.getStringOr(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 25), ""), -1));
                setShowWatermark(this.parseBoolOr(this.getStringOr(StringDecoder.decode(new byte[]{}, 3), ""), this.showWatermark));
                setShowSubtitle(this.parseBoolOr(this.getStringOr(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 202), ""), this.showSubtitle));
                setShowCaption(this.parseBoolOr(this.getStringOr(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 220), ""), this.showCaption));
                setShowHint(this.parseBoolOr(this.getStringOr(StringDecoder.decode(new byte[]{}, 202), ""), this.showHint));
                setSuffixText(this.getStringOr(StringDecoder.decode(new byte[]{}, 58), ""));
                setSecondaryText(this.getStringOr(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 176), ""));
                setSpare(this.parseIntOr(this.getStringOr(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 181), ""), 0));
                setPlaceholder(this.getStringOr(StringDecoder.decode(new byte[]{}, 6), ""));
                setUpdateMessage(this.getStringOr(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 81), ""));
                setLinkUrl(this.getStringOr(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 180), ""));
                if (getStringOr(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 50), "") != null) {
                    // String.split takes a regular expression, and splitting "" yields one empty
                    // string, so a missing element still produces a one-element list [""].
                    String[] strArr = getStringOr(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 215), "").split(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 8));
                    if (strArr != null && strArr.length > 0) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        for (String str : strArr) {
                            arrayList.add(str);
                        }
                        this.setMessageList(arrayList);
                    }
                }
                // Config items are split only when the controlling element exists; when it exists
                // but the split source is empty, configItems keeps its previous value, null at
                // first.
                if (getStringOr(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 176), null) != null) {
                    String trim = getStringOr(StringDecoder.decode(new byte[]{}, 77), "");
                    if (!TextUtils.isEmpty(trim)) {
                        setConfigItems(trim.split(StringDecoder.decode(new byte[]{}, 248)));
                    }
                } else {
                    // A missing controlling element leaves an empty array rather than null.
                    setConfigItems(new String[0]);
                }
            }
        } catch (Exception e) {

        }
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }

    public void setSupportUrl(String supportUrl){
        this.supportUrl = supportUrl;
    }

    public String getSupportUrl() {
        return this.supportUrl;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setIconStyle(int iconStyle) {
        this.iconStyle = iconStyle;
    }

    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    /**
     * Builds the screen view. useImage gives a plain black full-size ImageView; the normal path
     * inflates a custom or bundled layout and fills it from the settings; fallbackLayout gives
     * null. Any non-null result gets the corner-tap listener.
     */
    public View inflateCardView(Context context, final boolean useImage, boolean fagBadge) {
        View inflate;
        // Screen size is stored before anything else because addBadgeView, through
        // buildMarginParams, divides by these fields.
        Pair screenSize = TextLayoutHelper.getScreenSize(context);
        this.screenWidth = (Integer) screenSize.first;
        this.screenHeight = (Integer) screenSize.second;
        String sizeText = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 68) + this.screenWidth
                + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 33) + this.screenHeight;
        LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 38), sizeText);
        if (useImage) {
            ImageView blankView = new ImageView(context);
            inflate = blankView;
            blankView.setScaleType(ImageView.ScaleType.FIT_XY);
            blankView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            blankView.setBackgroundColor(Color.BLACK);
        }
        else if (!getInstance().isFallbackLayout()) {

            // Manifest meta-data chooses the background scale type; values other than the three
            // checked ones keep FIT_XY.
            String metaData = AndroidUtil.getMetaData(context, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 29));
            ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
            if (metaData.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 242))) {
                scaleType = ImageView.ScaleType.FIT_CENTER;
            } else if (metaData.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 194))) {
                scaleType = ImageView.ScaleType.FIT_XY;
            } else if (metaData.equals(StringDecoder.decode(new byte[]{}, 65))) {
                scaleType = ImageView.ScaleType.CENTER_CROP;
            }
            Resources resources = context.getResources();
            String packageName = context.getPackageName();
            // getIdentifier returns 0 when the app defines no layout under that name; a found
            // layout is inflated as is and gets none of the population below.
            int customLayoutId = resources.getIdentifier(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 26),
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 175), packageName);

            if (customLayoutId > 0) {
                inflate = View.inflate(context, customLayoutId, (ViewGroup) null);
            } else {
                inflate = View.inflate(context, R.layout.l82, null);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.lms);
                imageView.setScaleType(scaleType);

                // FIT_XY stretches the image to its bounds, so the image view is made to fill the
                // frame.
                if (scaleType == ImageView.ScaleType.FIT_XY) {
                    imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }

               // A configured asset image replaces the built-in backgrounds; an IOException is
               // printed, and the image view keeps whatever the layout gave it.
               if(!TextUtils.isEmpty(getInstance().getBgImagePath())){
                    try {
                        InputStream stream = context.getAssets().open(getInstance().getBgImagePath());
                        Bitmap bitmap = BitmapFactory.decodeStream(stream);
                        stream.close();
                        imageView.setImageBitmap(bitmap);
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                } else {

                    int width = context.getResources().getDisplayMetrics().widthPixels;
                    int height = context.getResources().getDisplayMetrics().heightPixels;
                    StringBuilder sb3 = new StringBuilder();
                    TextBuilder.appendLabelValue(new byte[]{}, 207, sb3, width);
                    String str10 = TextBuilder.joinLabel(new byte[]{}, 39, sb3, height);
                    LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 162), str10);
                    // The short-to-long side ratio picks the background. A 1080x1920 screen gives
                    // 0.5625, below 0.8, so it gets the first drawable, while squarer screens get
                    // the second.
                    double divide2 = width < height ? AndroidUtil.divide2(width, height, 1) : AndroidUtil.divide2(height, width, 1);
                    String str11 = StringDecoder.decode(new byte[]{}, 219) + divide2;
                    LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 197), str11);
                    int backgroundId = divide2 < 0.8d ? R.drawable.uyu : R.drawable.pv3;

                    if (backgroundId > 0) {
                        imageView.setImageResource(backgroundId);
                    }
                }

                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.fo2);
                int dpToPx = ScreenUtils2.dpToPx(context, 6.0f);
                int dpToPx2 = ScreenUtils2.dpToPx(context, 30.0f);
                // Orientation 2 is landscape, which gets 14 sp footer text; portrait and others
                // get 12 sp.
                int i2 = context.getResources().getConfiguration().orientation == 2 ? 14 : 12;

                // Without showFooter, the layout's footer container keeps its XML contents and
                // only the version text below is filled.
                if (getInstance().isShowFooter()) {
                    FrameLayout.LayoutParams layoutParams;

                    // Both branches read the container's existing params, which must be
                    // FrameLayout params for the cast; a configured offset replaces the 30 dp
                    // bottom margin with a raw pixel value, not converted from dp.
                    if (getInstance().getBottomOffset() != -1) {
                        layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
                        dpToPx2 = getInstance().getBottomOffset();
                    } else {
                        layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
                    }
                    layoutParams.setMargins(dpToPx, 0, dpToPx, dpToPx2);
                    linearLayout.setLayoutParams(layoutParams);
                    // Bold 16 sp title row taken from a string resource.
                    final TextView textView = new TextView(context);
                    textView.setMaxLines(1);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.setTextColor(context.getResources().getColor(android.R.color.black));
                    textView.setText(context.getResources().getString(R.string.iex));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                    // Six auto-size rows share one setup. The first two start GONE and are made
                    // visible 100 ms after posting; the other four start visible.
                    final AutoSizeTextView autoSizeTextView = new AutoSizeTextView(context);
                    autoSizeTextView.setMaxLines(1);
                    autoSizeTextView.setGravity(Gravity.CENTER);
                    autoSizeTextView.setTextColor(context.getResources().getColor(android.R.color.black));
                    autoSizeTextView.setmMaxTextSize(ScreenUtils2.dpToPx(context, 14.0f));
                    autoSizeTextView.setmMinTextSize(ScreenUtils2.dpToPx(context, 8.0f));
                    autoSizeTextView.setmMargin(ScreenUtils2.dpToPx(context, 6.0f));
                    autoSizeTextView.setVisibility(8);
                    autoSizeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, i2);
                    autoSizeTextView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            autoSizeTextView.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                    final AutoSizeTextView autoSizeTextView2 = new AutoSizeTextView(context);
                    autoSizeTextView2.setMaxLines(1);
                    autoSizeTextView2.setGravity(Gravity.CENTER);
                    autoSizeTextView2.setTextColor(context.getResources().getColor(android.R.color.black));
                    autoSizeTextView2.setmMaxTextSize(ScreenUtils2.dpToPx(context, 14.0f));
                    autoSizeTextView2.setmMinTextSize(ScreenUtils2.dpToPx(context, 8.0f));
                    autoSizeTextView2.setmMargin(ScreenUtils2.dpToPx(context, 6.0f));
                    autoSizeTextView2.setVisibility(8);
                    autoSizeTextView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, i2);
                    autoSizeTextView2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            autoSizeTextView2.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                    final AutoSizeTextView autoSizeTextView3 = new AutoSizeTextView(context);
                    autoSizeTextView3.setMaxLines(1);
                    autoSizeTextView3.setGravity(Gravity.CENTER);
                    autoSizeTextView3.setTextColor(context.getResources().getColor(android.R.color.black));
                    autoSizeTextView3.setmMaxTextSize(ScreenUtils2.dpToPx(context, 14.0f));
                    autoSizeTextView3.setmMinTextSize(ScreenUtils2.dpToPx(context, 8.0f));
                    autoSizeTextView3.setmMargin(ScreenUtils2.dpToPx(context, 6.0f));
                    autoSizeTextView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, i2);
                    autoSizeTextView3.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            autoSizeTextView3.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                    final AutoSizeTextView autoSizeTextView4 = new AutoSizeTextView(context);
                    autoSizeTextView4.setMaxLines(1);
                    autoSizeTextView4.setGravity(Gravity.CENTER);
                    autoSizeTextView4.setTextColor(context.getResources().getColor(android.R.color.black));
                    autoSizeTextView4.setmMaxTextSize(ScreenUtils2.dpToPx(context, 14.0f));
                    autoSizeTextView4.setmMinTextSize(ScreenUtils2.dpToPx(context, 8.0f));
                    autoSizeTextView4.setmMargin(ScreenUtils2.dpToPx(context, 6.0f));
                    autoSizeTextView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, i2);
                    autoSizeTextView4.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            autoSizeTextView4.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                    final AutoSizeTextView autoSizeTextView5 = new AutoSizeTextView(context);
                    autoSizeTextView5.setMaxLines(1);
                    autoSizeTextView5.setGravity(Gravity.CENTER);
                    autoSizeTextView5.setTextColor(context.getResources().getColor(android.R.color.black));
                    autoSizeTextView5.setmMaxTextSize(ScreenUtils2.dpToPx(context, 14.0f));
                    autoSizeTextView5.setmMinTextSize(ScreenUtils2.dpToPx(context, 8.0f));
                    autoSizeTextView5.setmMargin(ScreenUtils2.dpToPx(context, 6.0f));
                    autoSizeTextView5.setTextSize(TypedValue.COMPLEX_UNIT_SP, i2);
                    autoSizeTextView5.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            autoSizeTextView5.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                    final AutoSizeTextView autoSizeTextView6 = new AutoSizeTextView(context);
                    autoSizeTextView6.setMaxLines(1);
                    autoSizeTextView6.setGravity(Gravity.CENTER);
                    autoSizeTextView6.setTextColor(context.getResources().getColor(android.R.color.black));
                    autoSizeTextView6.setmMaxTextSize(ScreenUtils2.dpToPx(context, 14.0f));
                    autoSizeTextView6.setmMinTextSize(ScreenUtils2.dpToPx(context, 8.0f));
                    autoSizeTextView6.setmMargin(ScreenUtils2.dpToPx(context, 6.0f));
                    autoSizeTextView6.setTextSize(TypedValue.COMPLEX_UNIT_SP, i2);
                    autoSizeTextView6.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            autoSizeTextView6.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                    // The length of this reference string is the width budget that the banner,
                    // headline, link and extra rows are padded toward.
                    String string = context.getResources().getString(R.string.utj);
                    autoSizeTextView.setText(string);

                    autoSizeTextView2.setText(R.string.cva);

                    // Banner text and contact name joined by a separator form one row; loadConfig
                    // stores "" for missing elements, so neither part is null after loading.
                    String str12 = getInstance().getBannerText() + StringDecoder.decode(new byte[]{}, 81) + getInstance().getContactName();

                    // Same weighted-width padding as createLabel. "Tel 12345678" weighs 1.5 + 1 +
                    // 4 = 6.5, so with a 12-character reference string it is padded on both sides
                    // by TextBuilder.fitCount(12, 6.5, 2, 1) copies.
                    if (!TextUtils.isEmpty(str12)) {
                        int length = str12.length();
                        float f2 = 0.0f;

                        while (true) {
                            length--;
                            if (length < 0) {
                                break;
                            }
                            char charAt = str12.charAt(length);
                            if (Character.isDigit(charAt) || (charAt >= 'A' && charAt <= 'Z') || (charAt >= 'a' && charAt <= 'z')) {
                                f2 = (float) (f2 + 0.5d);
                            } else {
                                f2 += 1.0f;
                            }
                        }
                        if (string.length() > f2) {
                            int fitCount = (int) TextBuilder.fitCount(string.length(), f2, 2.0f, 1.0f);
                            if (fitCount > 0) {
                                StringBuffer stringBuffer = new StringBuffer();
                                for (int i4 = 0; i4 < fitCount; i4++) {
                                    stringBuffer.append(StringDecoder.decode(new byte[]{}, 23));
                                }
                                str12 = stringBuffer.toString() + str12 + stringBuffer.toString();
                            }
                        }
                        autoSizeTextView3.setText(str12);
                    }
                    // Headline and contact info form the next row with the same padding rule.
                    String str13 = getInstance().getHeadline() + Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 170) + getInstance().getContactInfo();

                    if (!TextUtils.isEmpty(str13)) {
                        int length2 = str13.length();
                        float f3 = 0.0f;
                        while (true) {
                            length2--;
                            if (length2 < 0) {
                                break;
                            }
                            char charAt2 = str13.charAt(length2);
                            if (Character.isDigit(charAt2) || (charAt2 >= 'A' && charAt2 <= 'Z') || (charAt2 >= 'a' && charAt2 <= 'z')) {
                                f3 = (float) (f3 + 0.5d);
                            } else {
                                f3 += 1.0f;
                            }
                        }
                        if (string.length() > f3) {
                            int fitCount2 = (int) TextBuilder.fitCount(string.length(), f3, 2.0f, 1.0f);
                            if (fitCount2 > 0) {
                                StringBuffer stringBuffer2 = new StringBuffer();
                                for (int i5 = 0; i5 < fitCount2; i5++) {
                                    stringBuffer2.append(StringDecoder.decode(new byte[]{}, 10));
                                }
                                str13 = stringBuffer2.toString() + str13 + stringBuffer2.toString();
                            }
                        }
                        autoSizeTextView4.setText(str13);
                    }
                    // The link text row uses the same rule and also logs the computed pad count.
                    String linkTextValue = getInstance().getLinkText();

                    if (!TextUtils.isEmpty(linkTextValue)) {
                        int length3 = linkTextValue.length();
                        float f4 = 0.0f;
                        while (true) {
                            length3--;
                            if (length3 < 0) {
                                break;
                            }
                            char charAt3 = linkTextValue.charAt(length3);
                            if (Character.isDigit(charAt3) || (charAt3 >= 'A' && charAt3 <= 'Z') || (charAt3 >= 'a' && charAt3 <= 'z')) {
                                f4 = (float) (f4 + 0.5d);
                            } else {
                                f4 += 1.0f;
                            }
                        }
                        if (string.length() > f4) {
                            int fitCount3 = (int) TextBuilder.fitCount(string.length(), f4, 2.0f, 1.0f);
                            StringBuilder sb5 = new StringBuilder();
                            String fitText = TextBuilder.joinLabelValue(new byte[]{}, 242, sb5, fitCount3);
                            LogUtil.logDebugText(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 225), fitText);
                            if (fitCount3 > 0) {
                                StringBuffer stringBuffer3 = new StringBuffer();
                                for (int i6 = 0; i6 < fitCount3; i6++) {
                                    stringBuffer3.append(StringDecoder.decode(new byte[]{}, 118));
                                }
                                linkTextValue = stringBuffer3.toString() + linkTextValue + stringBuffer3.toString();
                            }
                        }
                        autoSizeTextView5.setText(linkTextValue);
                    }
                    // The extra text row is padded the same way, with its own pad string.
                    String extraTextValue = getInstance().getExtraText();

                    if (!TextUtils.isEmpty(extraTextValue)) {
                        int length4 = extraTextValue.length();
                        float f5 = 0.0f;
                        while (true) {
                            length4--;
                            if (length4 < 0) {
                                break;
                            }
                            char charAt4 = extraTextValue.charAt(length4);
                            if (Character.isDigit(charAt4) || (charAt4 >= 'A' && charAt4 <= 'Z') || (charAt4 >= 'a' && charAt4 <= 'z')) {
                                f5 = (float) (f5 + 0.5d);
                            } else {
                                f5 += 1.0f;
                            }
                        }
                        if (string.length() > f5) {
                            int fitCount4 = (int) TextBuilder.fitCount(string.length(), f5, 2.0f, 1.0f);
                            StringBuilder sb6 = new StringBuilder();
                            String fitText2 = TextBuilder.joinLabel(new byte[]{}, 179, sb6, fitCount4);
                            LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 211), fitText2);
                            if (fitCount4 > 0) {
                                StringBuffer stringBuffer4 = new StringBuffer();
                                for (int i7 = 0; i7 < fitCount4; i7++) {
                                    stringBuffer4.append(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 54));
                                }
                                extraTextValue = stringBuffer4.toString() + extraTextValue + stringBuffer4.toString();
                            }
                        }
                        autoSizeTextView6.setText(extraTextValue);
                    }
                    // The configured colour overrides the black set on each row above; the prefix
                    // row gets it before its span is applied.
                    int textColor = getInstance().getTextColor();
                    Pair pair3 = null;
                    // The prefix row exists only for a non-empty prefix; createLabel pads it
                    // against the reference text and applyLinkSpan then sets its text with a
                    // tappable tail.
                    if (!TextUtils.isEmpty(getPrefixText())) {
                        String prefixTextValue = StringDecoder.decode(new byte[]{}, 60) + getPrefixText();
                        pair3 = createLabel(context,prefixTextValue,string,i2);
                        ((AutoSizeTextView) pair3.first).setTextColor(textColor);
                        applyLinkSpan((AutoSizeTextView) pair3.first,prefixTextValue,Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 174),textColor);
                    }

                    textView.setTextColor(textColor);
                    autoSizeTextView.setTextColor(textColor);
                    autoSizeTextView2.setTextColor(textColor);
                    autoSizeTextView3.setTextColor(textColor);
                    autoSizeTextView4.setTextColor(textColor);
                    autoSizeTextView5.setTextColor(textColor);
                    autoSizeTextView6.setTextColor(textColor);

                    // The title and first two rows show only when the first row has text and
                    // showCounter is on; 8 is GONE and 0 is VISIBLE.
                    int i4 = (autoSizeTextView.getText().length() <= 0 || !getInstance().isShowCounter()) ? 8 : 0;
                    textView.setVisibility(i4);
                    autoSizeTextView.setVisibility(i4);
                    autoSizeTextView2.setVisibility(i4);
                    // -2 is WRAP_CONTENT; every row shares these full-width params.
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, -2);
                    // Clearing the container fixes the row order: the badge if it falls back here,
                    // then title, counter rows, banner, headline, link, prefix and extra.
                    linearLayout.removeAllViews();
                    // Styles 1, 2 and 3 each pick a badge drawable, and any other value hides it;
                    // the value is final so the click listener reuses the style as it was at build
                    // time.
                    final int iconStyleValue = getInstance().resolveIconStyle();
                    ImageView imageView2 = new ImageView(context);

                    if (iconStyleValue == 1) {
                        imageView2.setVisibility(View.VISIBLE);
                        imageView2.setImageDrawable(context.getResources().getDrawable(R.drawable.diu));
                    } else if (iconStyleValue == 2) {
                        imageView2.setVisibility(View.VISIBLE);
                        imageView2.setImageDrawable(context.getResources().getDrawable(R.drawable.ncr));
                    } else if (iconStyleValue != 3) {
                        imageView2.setVisibility(View.GONE);
                    } else {
                        imageView2.setVisibility(View.VISIBLE);
                        imageView2.setImageDrawable(context.getResources().getDrawable(R.drawable.i91));
                    }

                    // A caller that disallows the badge hides it whatever the style.
                    if (!fagBadge) {
                        imageView2.setVisibility(View.GONE);
                    }

                    imageView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Text is resolved at click time, and an empty result shows no dialog.
                            String resolveContactText = PromoConfig.this.resolveContactText(context, iconStyleValue);
                            if (!TextUtils.isEmpty(resolveContactText)) {
                                PromoConfig.this.showMessageDialog(context, resolveContactText);
                            }
                        }
                    });

                    // The badge is 40 by 50 dp; addBadgeView builds its own params from these
                    // sizes.
                    int dpToPx3 = ScreenUtils2.dpToPx(context, 40.0f);
                    int dpToPx4 = ScreenUtils2.dpToPx(context, 50.0f);

                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(dpToPx3, dpToPx4);
                    layoutParams3.bottomMargin = ScreenUtils2.dpToPx(context, 20.0f);
                    layoutParams3.gravity = 1;

                    FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.vpr);
                    // Adding the badge before the text rows puts it first in the container when it
                    // is not placed absolutely.
                    addBadgeView(frameLayout, linearLayout,imageView2,dpToPx3,dpToPx4);

                    linearLayout.addView(textView, layoutParams2);
                    linearLayout.addView(autoSizeTextView, layoutParams2);
                    linearLayout.addView(autoSizeTextView2, layoutParams2);

                    // A row whose parts are both empty is hidden and never added, so it takes no
                    // space.
                    if (TextUtils.isEmpty(getInstance().getBannerText()) && TextUtils.isEmpty(getInstance().getContactName())) {
                        autoSizeTextView3.setVisibility(View.GONE);
                    } else {
                        LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 24), StringDecoder.decode(new byte[]{}, 37));
                        linearLayout.addView(autoSizeTextView3, layoutParams2);
                    }

                    if (TextUtils.isEmpty(getInstance().getHeadline()) && TextUtils.isEmpty(getInstance().getContactInfo())) {
                        autoSizeTextView4.setVisibility(View.GONE);
                    } else {
                        linearLayout.addView(autoSizeTextView4, layoutParams2);
                    }

                    if (!TextUtils.isEmpty(getInstance().getLinkText())) {
                        linearLayout.addView(autoSizeTextView5, layoutParams2);
                    } else {
                        autoSizeTextView5.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(getInstance().getPrefixText())) {
                        if (pair3 != null) {
                            linearLayout.addView((View) pair3.first, layoutParams2);
                        }
                    } else if (pair3 != null) {
                        ((AutoSizeTextView) pair3.first).setVisibility(8);
                    }


                    if (!TextUtils.isEmpty(getInstance().getExtraText())) {
                        linearLayout.addView(autoSizeTextView6, layoutParams2);
                    } else {
                        autoSizeTextView6.setVisibility(View.GONE);
                    }
                }

                // Version text from DeviceInfo, shown in the bundled layout only.
                String str14 = StringDecoder.decode(new byte[]{}, 102) + DeviceInfo.getVersionName();
                TextView tvVer = (TextView) inflate.findViewById(R.id.weh);
                if (!TextUtils.isEmpty(str14)) {
                    tvVer.setText(str14);
                    tvVer.setVisibility(View.VISIBLE);
                } else {
                    tvVer.setVisibility(View.GONE);
                }
            }
        } else {
            // Callers must handle a null view when fallbackLayout is set.
            inflate = null;
        }
        if (inflate != null) {
            inflate.setOnTouchListener(new View.OnTouchListener() {
                // The count lives in this listener instance, so each inflated view counts its own
                // taps.
                public int tapCount = 0;

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Only ACTION_DOWN events count; moves and lifts are ignored but still
                    // consumed by the return below.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();
                        String str = StringDecoder.decode(new byte[]{}, 154) + this.tapCount;
                        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 145), str);
                        // Three taps in the top-left corner open the debug database
                        if (x < 200.0f && y < 200.0f) {
                            // Coordinates are in pixels relative to this view. Corner taps need
                            // not be consecutive, and taps elsewhere do not reset the count.
                            this.tapCount++;
                            if (this.tapCount >= 3) {
                                // Setting -1000 after the third tap means 1003 more corner taps
                                // are needed before it opens again.
                                this.tapCount = -1000;
                                try {
                                    // Any failure opening the database is printed, and the build
                                    // info is still logged.
                                    DbDebugger.openDB(AdsSdkManager.sharedInstance().getContext());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                String str2 = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 117);
                                String str3 = str2 + DeviceInfo.getBuildInfo();
                                LogUtil.logDebug(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 245), str3);
                            }
                        }
                    }
                    // Returning true consumes every touch that reaches this view.
                    return true;
                }
            });
        }
        return inflate;
    }

    /**
     * A remote value wins over UpdateManager's style; a non-numeric remote value throws
     * NumberFormatException to the caller, including from inflateCardView.
     */
    public int resolveIconStyle() {
        String value = RemoteConfig.getValue(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 127));
        return TextUtils.isEmpty(value) ? UpdateManager.getInstance().getIconStyle() : Integer.parseInt(value);
    }

    public String getDefaultContactText() {
        return UpdateManager.getInstance().getContactText();
    }

    /**
     * Chooses the dialog text for a badge style captured at build time, compared with the style
     * resolved now. When the style is not 2, or the two styles still agree, the remote text is
     * used, then UpdateManager's default, and style 2 with both empty uses a string resource. If a
     * style-2 badge sees the style change, for example to 1, it goes straight to the resource.
     */
    public String resolveContactText(Context context, int style) {
        int currentStyle = getInstance().resolveIconStyle();
        StringBuilder sb = new StringBuilder();
        TextBuilder.appendLabelValue(new byte[]{}, 208, sb, style);
        String str = TextBuilder.joinLabelValue(new byte[]{}, 7, sb, currentStyle);
        LogUtil.logDebugText(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 209), str);
        String text;
        if (style != 2 || currentStyle == style) {
            text = RemoteConfig.getValue(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 162));
            StringBuilder sb1 = new StringBuilder();
            String str1 = TextBuilder.joinLabelText(new byte[]{}, 227, sb1, text);
            LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 220), str1);
            if (TextUtils.isEmpty(text)) {
                text = getInstance().getDefaultContactText();
            }
            StringBuilder sb2 = new StringBuilder();
            String str2 = TextBuilder.joinLabelString(new byte[]{}, 251, sb2, text);
            LogUtil.logDebugText(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 109), str2);
            if (style == 2 && TextUtils.isEmpty(text)) {
                text = context.getResources().getString(R.string.zd0);
            }
        } else {
            text = context.getResources().getString(R.string.zd0);
        }
        StringBuilder sb3 = new StringBuilder();
        String str3 = TextBuilder.joinLabelText(new byte[]{}, 50, sb3, text);
        LogUtil.logDebugText(StringDecoder.decode(new byte[]{}, 77), str3);
        return text;
    }

    /**
     * Shows a non-cancelable dialog with a title from resources and the message laid out by
     * TextLayoutHelper; only the button closes it. The button starts an alpha animation and
     * dismisses the dialog at once.
     */
    public void showMessageDialog(Context context, String message) {
        LogUtil.logDebugTagged(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 222), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 63));
        final Dialog dialog = new Dialog(context, R.style.g1z);
        View view = LayoutInflater.from(context).inflate(R.layout.bl_, null);
        ((TextView) view.findViewById(R.id.r2k)).setText(context.getResources().getString(R.string.wxg));
        TextLayoutHelper.showText(message, (LinearLayout) view.findViewById(R.id.ht4));
        ((TextView) view.findViewById(R.id.aqa)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                ObjectAnimator.ofFloat(clicked, View.ALPHA, new float[]{0.0F, 1.0F, 300.0F}).start();
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The width is set after show() so it applies to the window as shown: 80% of the screen
        // width, for example 864 px of 1080, with WRAP_CONTENT (-2) height.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        attributes.height = -2;
        window.setAttributes(attributes);
    }

    public boolean isShowSubtitle() {
        return this.showSubtitle;
    }

    public boolean isShowWatermarkFlag() {
        return this.showWatermark;
    }

    public boolean isShowCaption() {
        return this.showCaption;
    }

    public boolean isDebugMode() {
        return this.debugMode;
    }

    /**
     * Returns "" when the map is null or lacks the key, but returns null for a key stored with a
     * null value, unlike getStringOr, which treats that as missing.
     */
    public String findValue(String str) {
        ArrayMap<String, String> arrayMap = valueMap;
        return (arrayMap == null || !arrayMap.containsKey(str)) ? "" : valueMap.get(str);
    }
}
