/*
 * Parses style strings into colors and gradient descriptions. parseGradient takes the text between
 * two delimiters and reads the direction before a separator through parseOrientation. It then
 * walks the remaining entries, splitting each into a color read by parseColor and a percent turned
 * into a 0–1 position. parseOrientation and parseGradient catch their own exceptions and fall back
 * to a default or null. parseColor can still throw on malformed input.
 */
package com.bytedance.adsdk.ugeno.util;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.utils.LogUtils;

public class StyleParser {

    /**
     * Output of parseGradient. colors and positions are sized to the number of '%' characters in
     * the source, so any slots after an early loop exit stay 0.
     */
    public static class GradientInfo {
        public GradientDrawable.Orientation orientation;
        public int[] colors;
        public float[] positions;
    }

    /**
     * True only for a non-empty string that starts with one fixed prefix; null, empty and
     * everything else count as plain colors.
     */
    public static boolean isGradientColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        if (color.startsWith(ooO0OOoO.ooO0OOoO(new byte[]{}, 187))) {
            return true;
        }
        return false;
    }

    /**
     * Only the exact angles 90, 180, 270, 135 and 45 are mapped; any other integer, such as 0 or
     * 360, gives BOTTOM_TOP. A null or unparsable string reaches the catch and gives LEFT_RIGHT.
     */
    public static GradientDrawable.Orientation parseOrientation(String direction) {
        try {
            int angle;
            if (direction.contains(O.ooO0OOoO(new byte[]{}, 111))) {
                // When the marker is present, its last three characters are cut off before
                // parsing, so an 8-character string keeps its first 5, trimmed.
                angle = Integer.parseInt(direction.substring(0, direction.length() - 3).trim());
            } else {
                angle = Integer.parseInt(direction);
            }
            if (angle == 90) {
                return GradientDrawable.Orientation.LEFT_RIGHT;
            } else if (angle == 180) {
                return GradientDrawable.Orientation.TOP_BOTTOM;
            } else if (angle == 270) {
                return GradientDrawable.Orientation.RIGHT_LEFT;
            } else if (angle == 135) {
                return GradientDrawable.Orientation.TL_BR;
            } else if (angle == 45) {
                return GradientDrawable.Orientation.BL_TR;
            } else {
                return GradientDrawable.Orientation.BOTTOM_TOP;
            }
        } catch (Exception e) {
        }
        // 默认从左向右渐变
        return GradientDrawable.Orientation.LEFT_RIGHT;
    }

    /**
     * Returns null for empty input, fewer than two stops, or any Throwable thrown while parsing.
     */
    public static GradientInfo parseGradient(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return null;
            }
            // A missing closing delimiter gives -1 and makes substring throw, which ends in null.
            // A missing opening one makes the slice start at index 0.
            int leftIndex = value.indexOf(ooO0OOoO.ooO0OOoO(new byte[]{}, 178));
            int rIndex = value.lastIndexOf(O.ooO0OOoO(new byte[]{}, 164));
            String gradientSource = value.substring(leftIndex + 1, rIndex);
            if (TextUtils.isEmpty(gradientSource)) {
                return null;
            }
            // Each stop is expected to end in '%', so this count fixes the array sizes and the
            // number of loop passes.
            int colorCount = countChar(gradientSource, '%');
            // Without the separator, indexOf returns -1 and the substring below throws, so the
            // whole gradient becomes null.
            int separatorIndex = gradientSource.indexOf(O.ooO0OOoO(new byte[]{}, 70));
            String direction = gradientSource.substring(0, separatorIndex);
            GradientInfo gradientInfo = new GradientInfo();
            gradientInfo.orientation = parseOrientation(direction);

            int[] colorValues = new int[colorCount];
            float[] colorPercent = new float[colorCount];
            String colorSources = gradientSource.substring(separatorIndex + 1);

            // Each pass takes the text up to and including the next entry terminator. It then
            // skips the terminator plus one following character, and stops early when nothing is
            // left after them.
            for (int i = 0; i < colorCount; i++) {
                int entryEndIndex = colorSources.indexOf(ooO0OOoO.ooO0OOoO(new byte[]{}, 215));
                String colorExpression = colorSources.substring(0, entryEndIndex + 1).trim();
                // The color ends at one of two split characters, chosen by whether the entry
                // contains a given marker.
                int colorSplitIndex = colorExpression.contains(O.ooO0OOoO(new byte[]{}, 224)) ? colorExpression.indexOf(O.ooO0OOoO(new byte[]{}, 191)) : colorExpression.indexOf(ooO0OOoO.ooO0OOoO(new byte[]{}, 139));
                colorValues[i] = parseColor(colorExpression.substring(0, colorSplitIndex + 1).trim());
                // The percent text falls back to 0 when unparsable and is divided by 100, so "50"
                // becomes 0.5f.
                colorPercent[i] = IntParser.parseFloat(colorExpression.substring(colorSplitIndex + 1, colorExpression.indexOf(O.ooO0OOoO(new byte[]{}, 93))).trim(), 0f) / 100.0f;
                if (colorSources.length() > entryEndIndex + 2) {
                    colorSources = colorSources.substring(entryEndIndex + 2);
                } else {
                    break;
                }
            }

            // 如果颜色数量小于2.则放弃渐变
            if (colorCount < 2) {
                return null;
            }
            gradientInfo.colors = colorValues;
            gradientInfo.positions = colorPercent;
            return gradientInfo;
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Replaces the top byte with alpha. For example, 0x80FF0000 with alpha 64 gives 0x40FF0000.
     * Out-of-range alpha is logged and forced to 255.
     */
    public static int withAlpha(int originalColor, int alpha) {
        if (alpha < 0 || alpha > 255) {
            LogUtils.w(O.ooO0OOoO(new byte[]{}, 220), ooO0OOoO.ooO0OOoO(new byte[]{}, 159));
            alpha = 255;
        }
        return (originalColor & 0x00FFFFFF) | (alpha << 24);
    }

    public static int parseColor(String value) {
        return parseColor(value, 0xFF000000);
    }

    /**
     * Empty input gives colorDef, and one fixed keyword gives TRANSPARENT. A '#' string of length
     * 4, 7 or 9 and one function form are parsed. Any other input returns opaque black, not
     * colorDef.
     */
    public static int parseColor(String value, int colorDef) {
        if (TextUtils.isEmpty(value)) {
            return colorDef;
        }
        if (value.equals(ooO0OOoO.ooO0OOoO(new byte[]{}, 56))) {
            return Color.TRANSPARENT;
        }
        // Each digit after '#' is doubled onto the builder's starting text, so "#1f8" appends
        // "11ff88".
        if (value.charAt(0) == '#' && value.length() == 4) {
            StringBuilder builder = new StringBuilder(ooO0OOoO.ooO0OOoO(new byte[]{}, 113));
            char[] colorSplit = value.toCharArray();
            for (int i = 1; i < colorSplit.length; i++) {
                builder.append(colorSplit[i]).append(colorSplit[i]);
            }
            return Color.parseColor(builder.toString());
        } else if (value.charAt(0) == '#' && value.length() == 7) {
            return Color.parseColor(value);
        } else if (value.charAt(0) == '#' && value.length() == 9) {
            return Color.parseColor(value);
        } else if (value.startsWith(ooO0OOoO.ooO0OOoO(new byte[]{}, 193))) {
            // The inner text runs from the first opening character to the first closing one and
            // must split into exactly four parts: red, green, blue, then a 0–1 alpha.
            int leftIndex = value.indexOf(O.ooO0OOoO(new byte[]{}, 119));
            int rIndex = value.indexOf(ooO0OOoO.ooO0OOoO(new byte[]{}, 178));
            String colorSources = value.substring(leftIndex + 1, rIndex);
            String[] split = colorSources.split(O.ooO0OOoO(new byte[]{}, 193));
            if (split != null && split.length == 4) {
                float red = Float.parseFloat(split[0]);
                float green = Float.parseFloat(split[1]);
                float blue = Float.parseFloat(split[2]);
                float alpha = Float.parseFloat(split[3]);
                // Alpha is scaled and rounded, so 0.5 gives (int)(127.5 + 0.5) = 128, or 0x80. The
                // channels are truncated to int before shifting.
                return (int) (alpha * 255.0f + 0.5f) << 24 | (int) red << 16 | (int) green << 8 | (int) blue;
            }
            // Any part count other than four falls back to colorDef.
            return colorDef;
        } else {
            return 0xFF000000;
        }
    }

    public static int countChar(String value, char key) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) == key) {
                count += 1;
            }
        }
        return count;
    }
}
