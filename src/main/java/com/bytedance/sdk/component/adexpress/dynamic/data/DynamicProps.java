/*
 * Wraps a node's NodeAttributes for rendering. The constructor copies the node's view type, text,
 * label, primary-style template JSON and source key, then picks which style object most getters
 * read from. Nearly every getter is a one-line pass-through to that style, so its result depends
 * on which style was chosen last, and switchStyleSource can swap it later. getRenderType combines
 * the node's type string, view type and the style's tag text to pick an integer render mode.
 * Static helpers turn colour strings into ARGB ints and four-number rectangle strings into float
 * arrays.
 */
package com.bytedance.sdk.component.adexpress.dynamic.data;

import app.codec.Base64Decoder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;

import com.codec.strings.text.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.dynamic.json.DynamicValueFormatter;
import com.bytedance.sdk.component.adexpress.util.DisplayUtils;

import java.util.List;

import org.json.JSONObject;

public class DynamicProps {

    /**
     * Source of the copied fields and of both styles; switchStyleSource reads it again to reselect
     * a style.
     */
    private NodeAttributes attributes;
    /**
     * Style that backs almost every getter; set in the constructor and replaced by
     * switchStyleSource, which can also set it to null.
     */
    private DynamicAdInfo styleSource;

    private String sourceKey;
    /**
     * Copied once in the constructor, but public and writable, so the text-gating getters below
     * see any later assignment.
     */
    public int viewType;
    public String text;
    public String label;
    public JSONObject extraJson;

    public DynamicProps(NodeAttributes attributes) {

        this.attributes = attributes;

        this.viewType   = attributes.getViewType();
        this.text       = attributes.getText();
        this.label      = attributes.getLabel();
        // extraJson always comes from the primary style, even when styleSource ends up as the
        // alternate one; getDisplayText reads it for localized fallback text.
        this.extraJson  = attributes.getPrimaryStyle().getTemplateJson();
        this.sourceKey  = attributes.getSourceKey();

        // Style version 1 selects the alternate style and any other version selects the primary.
        if (AdContextHolder.getStyleVersion() == 1) {
            styleSource = attributes.getAlternateStyle();
        } else {
            styleSource = attributes.getPrimaryStyle();
        }

        // New render mode overrides the version choice and forces the primary style, so this check
        // has to stay after the version check.
        if (AdContextHolder.isNewRenderMode()) {
            styleSource = attributes.getPrimaryStyle();
        }
    }

    /**
     * Returns false in new render mode. Otherwise it is true when the text is non-empty and
     * contains a decoded marker, or when DynamicValueFormatter reports cached text; because &&
     * binds tighter than ||, cached text alone is enough.
     */
    private boolean isLabelVisible() {
        if (AdContextHolder.isNewRenderMode()) {
            return false;
        }

        boolean visible = !TextUtils.isEmpty(text)
                && text.contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 238))
                || DynamicValueFormatter.hasCachedText();

        return visible;
    }

    /**
     * In new render mode, a type containing any of three decoded substrings counts as interactive.
     * In every mode, a type exactly equal to one of three other decoded values also counts.
     * getRenderType combines this with isLabelVisible.
     */
    private boolean isInteractiveType() {

        boolean interactive = false;

        if (AdContextHolder.isNewRenderMode()) {
            if (attributes.getType().contains(Base64Decoder.decodeAndDecrypt(new byte[]{}, 69))) {
                interactive = true;
            } else if (attributes.getType().contains(Base64Decoder.decodeAndDecrypt(new byte[]{}, 47))) {
                interactive = true;
            } else if (attributes.getType().contains(StringDecoder.decodeAndDecrypt(new byte[]{}, 163))) {
                interactive = true;
            }
        }

        if (interactive) {
            return true;
        }

        if (Base64Decoder.decodeAndDecrypt(new byte[]{}, 178).equals(attributes.getType())
            ||
            Base64Decoder.decodeAndDecrypt(new byte[]{}, 200).equals(attributes.getType()) ||
            Base64Decoder.decodeAndDecrypt(new byte[]{}, 134).equals(attributes.getType())) {
            return true;
        }
        return false;
    }

    public String getTitle()                {return styleSource.getTrackUrl();}
    public boolean isEnabled()              {return styleSource.isAutoPlay();}
    public double getScale()                {return styleSource.getShakeThreshold();}

    /**
     * Exposes the text only for view types 2 and 13 and gives an empty string for every other
     * type.
     */
    public String getTextForType2() {
        if (viewType != 2 && viewType != 13) {
            return "";
        }
        return text;
    }

    public boolean isMuted()                {return styleSource.isLoaded();}
    public int getBorderWidth()             {return styleSource.getClickDelay();}
    public int getBorderRadius()            {return styleSource.getMaxCount();}
    public String getFontFamily()           {return styleSource.getLinkUrl();}
    public float getFontSize()              {return styleSource.getScaleRatio();}
    public float getAlpha()                 {return styleSource.getCornerRadius();}
    public int getMaxLines()                {return styleSource.getImageIndex();}
    public String getHintText()             {return styleSource.getDescription();}
    public double getAspectRatio()          {return styleSource.getBidPrice();}
    /**
     * Compares the style's image URL field with three decoded values and returns 17, 4 or 3 for
     * them; anything else, including null, gives 2. getGravityForAlign turns these codes into
     * gravity.
     */
    public int getAlignType() {
        String alignMode = styleSource.getImageUrl();

        if (StringDecoder.decodeAndDecrypt(new byte[]{}, 239).equals(alignMode)) {
            return 17;
        }

        if (Base64Decoder.decodeAndDecrypt(new byte[]{}, 19).equals(alignMode)) {

            return 4;
        }

        if (Base64Decoder.decodeAndDecrypt(new byte[]{}, 71).equals(alignMode)) {
            return 3;
        }


        return 2;
    }
    public long getDuration()               {return styleSource.getTimestamp();}
    public int getPaddingStart()            {return styleSource.getMinVersion();}

    /**
     * Same gating as getTextForType2, but for view types 1 and 29.
     */
    public String getTextForType1() {
        if (viewType != 1 && viewType != 29) {
            return "";
        }
        return text;
    }

    public String getTextColor()            {return styleSource.getHeadline();}

    /**
     * Only view type 29 exposes the label; every other type gets an empty string.
     */
    public String getTitleForType29() {
        return viewType == 29 ? label : "";
    }

    public double getCornerScale()          {return styleSource.getWidthRatio();}
    public boolean isClipped()              {return styleSource.isAutoDownload();}
    public int getPaddingEnd()              {return styleSource.getPageType();}
    public String getBackgroundColor()      {return styleSource.getDownloadUrl();}

    /**
     * 渲染类型判断
     */
    public int getRenderType() {
        String adData = styleSource.getTagText();

        // The checks run in order and the first match wins: exact type matches give 6, then 0,
        // then the view-type-10 URL case gives 5, then the interactive cases, then a type match
        // gives 3, and the tag text read above is consulted only after all of these.
        if (Base64Decoder.decodeAndDecrypt(new byte[]{}, 176).equals(attributes.getType())
                || Base64Decoder.decodeAndDecrypt(new byte[]{}, 69).equals(attributes.getType())
                || TextUtils.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 2), attributes.getType())) {
            return 6;
        }

        if (Base64Decoder.decodeAndDecrypt(new byte[]{}, 126).equals(attributes.getType())
                || StringDecoder.decodeAndDecrypt(new byte[]{}, 145).equals(attributes.getType())) {
            return 0;
        }

        // View type 10 gives 5 only when the style's dynamic URL equals a decoded value;
        // TextUtils.equals accepts a null URL and then returns false.
        if (viewType == 10 && TextUtils.equals(styleSource.getDynamicUrl(), Base64Decoder.decodeAndDecrypt(new byte[]{}, 205))) {
            return 5;
        }

        // An interactive type returns 0 when the label is visible and 7 otherwise, so
        // isInteractiveType is evaluated a second time when the first test fails.
        if (isInteractiveType() && isLabelVisible()) {return 0;}
        if (isInteractiveType())                     {return 7;}

        String string = StringDecoder.decodeAndDecrypt(new byte[]{}, 73);
        if (string.equals(attributes.getType())) {
            return 3;
        }

        // The tag-text branch runs only when the tag text is non-empty and differs from a decoded
        // sentinel; otherwise the result is 0.
        if (!TextUtils.isEmpty(adData) && !adData.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 7))) {

            // Reads the view type from attributes rather than the copied field, and needs view
            // type 7 together with one specific tag value.
            boolean textType = attributes.getViewType() == 7 && TextUtils.equals(adData, Base64Decoder.decodeAndDecrypt(new byte[]{}, 47));
            if (textType || adData.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 194))) {

                // In new render mode, a muted primary style raises the result from 4 to 11,
                // whichever style styleSource currently holds.
                if (AdContextHolder.isNewRenderMode() && attributes.getPrimaryStyle() != null) {
                    boolean muted = attributes.getPrimaryStyle().isMuted();
                    if (muted) {
                        return 11;
                    }
                }
                return 4;
            }
            if (adData.equals(Base64Decoder.decodeAndDecrypt(new byte[]{}, 223))) {
                return 1;
            }
            if (adData.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 218))) {
                return 2;
            }

            // When no tag value matched, the dynamic URL can still select 2; any other URL gives
            // 0.
            String dynamicUrl = styleSource.getDynamicUrl();
            if (Base64Decoder.decodeAndDecrypt(new byte[]{}, 16).equals(dynamicUrl)) {
                return 2;
            }
            return 0;
        }
        return 0;
    }

    public String getDescription()          {return styleSource.getTagText();}
    public int getLineSpacing()             {return styleSource.getInterval();}
    public int getPosition()                {return styleSource.getShowTimes();}
    public int getMarginTop()               {return styleSource.getMinHeight();}
    public boolean isLooping()              {return styleSource.isPlayable();}
    public double getLetterSpacing()        {return styleSource.getDiscount();}
    public int getMarginStart()             {return styleSource.getVideoWidth();}
    public float getElevation()             {return styleSource.getVolume();}
    public int getMarginBottom()            {return styleSource.getActionType();}
    public int getWidthPx()                 {return (int) styleSource.getRatioX();}
    public String getExtraJsonString()      {return styleSource.getCreativeId();}
    public int getBackgroundType()          {return styleSource.getEndCardType();}
    public int getMaxWidth()                {return styleSource.getOpacity();}
    public String getSourceKey()            {return sourceKey;}
    public int getGravity()                 {return styleSource.getWidth();}
    public String getImageUrl()             {return styleSource.getAdTitle();}
    /**
     * Reads the same style field as isEnabled.
     */
    public boolean isActive()               {return styleSource.isAutoPlay();}

    /**
     * 数值类型 - 将文本解析为数值，失败时返回 -1
     */
    public double getNumericValue() {
        // Only view type 11 parses its text. Outside new render mode the value is truncated toward
        // zero, so "3.7" gives 3.0, while new render mode keeps 3.7.
        if (viewType == 11) {
            try {
                double num = Double.parseDouble(text);
                return AdContextHolder.isNewRenderMode() ? num : (int) num;
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        return -1;
    }

    /**
     * Reads the style's call-to-action string as a colour through parseColor, so an empty value
     * yields black.
     */
    public int getPaddingTop()              {return parseColor(styleSource.getCallToAction());}
    public int getBorderColor()             {return styleSource.getRetryCount();}
    public String getTextStyle()            {return styleSource.getTitle();}
    public int getColorValue()              {return parseColor(styleSource.getLabelText());}
    public int getHeightPx()                {return (int) styleSource.getRatioY();}
    public boolean isVertical()             {return styleSource.isFinal();}
    public int getLayoutWidth()             {return (int) styleSource.getAlpha();}
    public String getStyleKey()             {return styleSource.getDynamicUrl();}
    public int getRotation()                {return styleSource.getRepeatCount();}
    public int getSpacing()                 {return styleSource.getHeight();}
    public List<String> getTags()           {return styleSource.getTags();}
    public boolean isRounded()              {return styleSource.isVideoAd();}
    public String getTypeface()             {return styleSource.getExplainText();}
    public int getWidthDp()                 {return styleSource.getPageIndex();}
    public int getMaxHeight()               {return styleSource.getSourceType2();}
    public int getShadowColor()             {return parseColor(styleSource.getShadowColor());}

    /**
     * Maps the alignment code to a Gravity value.
     * START=8388611, CENTER=17, END=8388613
     */
    public int getGravityForAlign() {
        // Align code 4 maps to centre and 3 to end, while 2 and 17 both fall through to start.
        int alignType = getAlignType();
        if (alignType == 4) {
            return Gravity.CENTER;    // 17
        } else if (alignType == 3) {
            return Gravity.END;       // 8388613
        }
        return Gravity.START;         // 8388611
    }
    public int getViewType()                {return (int) styleSource.getSpeed();}

    public String getDisplayText() {
        if (viewType == 0) {
            // For view type 0 the node text wins. When it is empty, extraJson is looked up with
            // the current language code as key, and optString returns an empty string if that key
            // is absent.
            return !TextUtils.isEmpty(text) ? text : extraJson.optString(DisplayUtils.getLanguageCode(AdContextHolder.getContext()));
        }
        return "";
    }

    public int getLineHeight()              {return styleSource.getPriority();}
    public boolean isLoopEnabled()          {return styleSource.isShowCloseBtn();}
    public boolean isSkipEnabled()          {return styleSource.isPaused();}
    public String getName()                 {return styleSource.getText();}
    public int getFlipMode()               { return styleSource.getFlipMode(); }
    public boolean isSwipeable()            {return styleSource.isShowSkip();}
    public int getAnimType()                {return styleSource.getPlayCount();}
    public String getRotationText()         {return styleSource.getVideoPath();}

    /**
     * Takes the text starting one character after the first decoded opening delimiter and ending
     * at a decoded closing delimiter, splits it by a decoded separator and returns left, top,
     * right, bottom. Any part count other than four yields all zeros; four parts "1","2","3","4"
     * give {1,2,3,4}.
     */
    public static float[] parseRectFromString(String sourceText) {

        String startText = Base64Decoder.decodeAndDecrypt(new byte[]{}, 12);
        String indice = sourceText.substring(sourceText.indexOf(startText) + 1, sourceText.indexOf(StringDecoder.decodeAndDecrypt(new byte[]{}, 119)));
        String separator = StringDecoder.decodeAndDecrypt(new byte[]{}, 50);
        String[] rectList = indice.split(separator);
        if (rectList == null || rectList.length != 4) {
            return new float[]{0f,0f,0f,0f};
        }
        float left = Float.parseFloat(rectList[0]);
        float top = Float.parseFloat(rectList[1]);
        float right = Float.parseFloat(rectList[2]);
        float bottom = Float.parseFloat(rectList[3]);

        return new float[]{left, top, right, bottom};
    }



    /**
     * Writes to the same style field that getAlpha reads, so it changes whichever style is
     * currently selected.
     */
    public void setAlpha(float alpha)       { styleSource.setCornerRadius(alpha);}




    /**
     * Empty or null input gives opaque black, and one decoded keyword gives transparent. Strings
     * starting with '#' and 7 or 9 characters long go to Color.parseColor. Strings with a decoded
     * prefix are read in function form: the text between two decoded delimiters is split into four
     * numbers.
     */
    public static int parseColor(String string) {
        if (TextUtils.isEmpty(string)) {return Color.BLACK;}

        String color = Base64Decoder.decodeAndDecrypt(new byte[]{}, 57);
        if (string.equals(color)) {return Color.TRANSPARENT;}

        if (string.charAt(0) == '#' && string.length() == 7) {
            return Color.parseColor(string);
        } else if (string.charAt(0) == '#' && string.length() == 9){
            return Color.parseColor(string);
        } else if (string.startsWith(Base64Decoder.decodeAndDecrypt(new byte[]{}, 180))) {
            int s = string.indexOf(StringDecoder.decodeAndDecrypt(new byte[]{}, 177)) + 1;

            String endText = Base64Decoder.decodeAndDecrypt(new byte[]{}, 230);
            int e = string.indexOf(endText);
            String content = string.substring(s, e);
            String[] rgba = content.split(Base64Decoder.decodeAndDecrypt(new byte[]{}, 125));

            if (rgba != null && rgba.length == 4) {
                try {
                    // RGB parts are truncated floats, and alpha is a 0 to 1 fraction that is
                    // scaled and rounded. For example, 0.5 gives (int)(127.5+0.5)=128, so
                    // "255,0,0,0.5" packs to 0x80FF0000.
                    int red = (int)Float.parseFloat(rgba[0]);
                    int green = (int)Float.parseFloat(rgba[1]);
                    int blue = (int)Float.parseFloat(rgba[2]);
                    int alpha = (int)(Float.parseFloat(rgba[3]) * 255 + 0.5F);

                    return alpha << 24 | red << 16 | green << 8 | blue;
                } catch (NumberFormatException e2) {
                    return Color.TRANSPARENT;
                }
            }
            return Color.BLACK;
        }

        return Color.BLACK;
    }

    /**
     * Type 1 selects the alternate style and any other value selects the primary. Returns false
     * when attributes is null, leaving the style unchanged, or when the chosen style is null, in
     * which case styleSource has already been replaced by that null.
     */
    public boolean switchStyleSource(int type) {
        if (attributes == null) {return false;}

        if (type == 1) {
            styleSource = attributes.getAlternateStyle();
        } else {
            styleSource = attributes.getPrimaryStyle();
        }

        if (styleSource == null) {
            return false;
        }

        return true;
    }
}
