/*
 * Reads gesture settings that are stored as view tags and style props, and classifies touches from
 * them. Tag 2097610707 holds a pair of a gesture-type string and a numeric threshold. isTapIgnored
 * reads that pair as a tap setting, and isSlideGesture reads it as a slide distance to compare
 * with a touch's travel. Tag 2097610708 holds an integer flag that isTagEnabled checks.
 * getGestureType maps a props' description and style key to a code from 0 to 3.
 */
package com.bytedance.sdk.component.adexpress.dynamic.gesture;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.shared.text.decode.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.data.DynamicProps;

public class GestureUtils {
    public static boolean isTapIgnored(View view) {
        if (view == null) {
            return false;
        }
        try {
            // A tag of another type, or a null threshold inside the pair, throws; the catch below
            // turns that into false.
            Pair<String, Long> dimensionIgnore = (Pair<String, Long>) view.getTag(2097610707);
            if (dimensionIgnore == null) {
                return false;
            }
            // Either an empty type string or a match with the decoded type counts as a tap, but
            // the result is true only when the threshold is also zero or negative.
            final boolean isTap = TextUtils.isEmpty(dimensionIgnore.first) || TextUtils.equals(StringDecoder.decode(new byte[]{}, 187), dimensionIgnore.first);
            final boolean isTime = dimensionIgnore.second <= 0;
            return isTap && isTime;
        } catch (Exception e) {
            e.getMessage();
        }
        return false;
    }

    /**
     * The result is 0 for null props, for an empty description or style key, or for any pair that
     * matches no branch below. Codes 1 to 3 occur only when the description equals the decoded
     * value.
     */
    public static int getGestureType(DynamicProps props) {
        if (props == null) {
            return 0;
        }
        final String styleKey = props.getStyleKey();
        final String description = props.getDescription();
        if (TextUtils.isEmpty(description) || TextUtils.isEmpty(styleKey)) {
            return 0;
        }
        if (description.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 109))) {
            if (styleKey.equals(StringDecoder.decode(new byte[]{}, 235))) {
                return 2;
            } else if (styleKey.equals(StringDecoder.decode(new byte[]{}, 193))) {
                return 3;
            } else if (styleKey.equals(StringDecoder.decode(new byte[]{}, 104))) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public static boolean isTagEnabled(View child) {
        if (child == null) {
            return false;
        }
        try {
            // Only the Integer 1 gives true; a tag of any other type makes the cast throw and
            // returns false.
            Object tag = child.getTag(2097610708);
            if (tag == null) {
                return false;
            }
            if (((Integer)tag).intValue() == 1) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * The two coordinate differences used below are originPx minus py and originPy minus px, in
     * that pairing.
     */
    public static boolean isSlideGesture(final View l,final float originPx, final float originPy, final float py, final float px) {
        if (l == null) {
            return false;
        }
        try {
            Pair<String, Long> dimensionIgnore = (Pair<String, Long>) l.getTag(2097610707);
            // A missing pair, an empty type, or a threshold of zero or less means no slide is ever
            // reported.
            if (dimensionIgnore == null ||
                    TextUtils.isEmpty(dimensionIgnore.first) ||
                    dimensionIgnore.second <= 0) {
                return false;
            }
            final String gestureType = dimensionIgnore.first;
            final Long target = dimensionIgnore.second;
            if (gestureType.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147))) {
                // 两点之间的距离
                final float d = (float) Math.sqrt((Math.pow(originPx - py, 2.0) + Math.pow(originPy - px, 2.0)));
                return d >= target;
            } else if (gestureType.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 154))) {
                // The next four branches each test one sign of one difference. Here the difference
                // must be negative and its size must reach the threshold; for instance, -60
                // against a threshold of 50 gives true.
                final float u = originPy - px;
                return u < 0 && Math.abs(u) >= target;
            } else if (gestureType.equals(StringDecoder.decode(new byte[]{}, 7))) {
                // Example: originPx 100 and py 40 give 60, which is positive, so this passes for a
                // threshold up to 60.
                final float u = originPx - py;
                return u > 0 && Math.abs(u) >= target;
            } else if (gestureType.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 169))) {
                final float u = originPx - py;
                return u < 0 && Math.abs(u) >= target;
            } else if (gestureType.equals(StringDecoder.decode(new byte[]{}, 89))) {
                final float u = originPy - px;
                return u > 0 && Math.abs(u) >= target;
            }
        } catch (Exception e) {

        }
        // An unknown gesture type, or any exception in the checks above, ends here as false.
        return false;
    }
}
