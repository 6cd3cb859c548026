/*
 * Describes one touch gesture to be reported and turns it into a JSONObject. Callers fill a
 * Builder through chained setters and call build(). The private constructor then copies each
 * Builder field, through the Builder's static getters or, for scale, displayType and density, by
 * reading its public fields. Most fields are final after construction. toJson() is the only output
 * path: it writes fixed entries, adds optional groups based on array lengths, null checks and -1
 * sentinels, and gets every key from decode or decodeAndDecrypt with an empty byte array and a
 * numeric argument.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import static app.codec.Base64DecoderKt.decodeAndDecrypt;
import static com.util.text.codec.StringDecoder.decode;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.core.interaction.ClickHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 上报的手势结构
 */
public class TouchInfo {

    /**
     * Times default to -1 in the Builder and are written as plain longs, so an unset time shows up
     * as -1 in the JSON.
     */
    private final long upTime;
    private final long downTime;
    /**
     * toJson writes coordinates as strings from Float.toString, so a downX of 12.5f becomes "12.5"
     * and an unset one "-1.0".
     */
    private final float upY;
    private final float upX;
    private final float downY;
    private final float downX;
    private final int pressure;
    private final int tapCount;
    /**
     * Defaults to -1024 in the Builder rather than -1 and is always written, so an unset size is
     * reported as -1024.
     */
    private final int touchSize;
    /**
     * Each point array is read as {x, y}, and toJson writes it only when it is non-null with
     * exactly two elements. The Builder's array reference is kept, so changes the caller later
     * makes to that array appear in later toJson output.
     */
    private final int[] downPoint;
    private final int[] upPoint;
    private final int[] pointerPoint;
    private final int[] clickPoint;
    private final float scale;
    private final String sourceTag;
    private final String clickId;
    private final String extraInfo;
    private final String clickUrl;
    private final int displayType;
    private final float density;
    private final int areaType;
    /**
     * 记录事件类型
     */
    private int type;
    /**
     * As with type and extraType, -1 means unset and leaves the entry out of the JSON; these three
     * fields are not final.
     */
    private int sourceType;
    /**
     * 记录额外数据
     */
    private String extraData;

    /**
     * 记录额外数据类型
     */
    private int extraType;

    /**
     * When true, toJson adds one extra fixed key/value pair, both parts produced by
     * decodeAndDecrypt.
     */
    private final boolean reportFlag;
    /**
     * Per-pointer samples keyed by int; toJson walks them by index and skips null values.
     */
    private SparseArray<ClickHandler.TouchPoint> pointerSamples;

    /**
     * 手势信息
     */
    public JSONObject toJson() {
        // Any exception below is swallowed, so a failure partway through a chained putOpt skips
        // the rest of that chain and every later step, and the entries added so far are returned.
        JSONObject jsonObject = new JSONObject();
        try {
            // touch down point
            if (downPoint != null && downPoint.length == 2) {
                // Example: downPoint {120, 340} adds two entries holding 120 and 340, while {120}
                // or {120, 340, 0} adds neither.
                jsonObject.putOpt(decodeAndDecrypt(new byte[]{}, 205), downPoint[0])
                        .putOpt(decode(new byte[]{}, 78), downPoint[1]);
            }
            // touch up point
            if (upPoint != null && upPoint.length == 2) {
                jsonObject.putOpt(decode(new byte[]{}, 222), upPoint[0])
                        .putOpt(decodeAndDecrypt(new byte[]{}, 209), upPoint[1]);
            }
            // click point
            if (clickPoint != null && clickPoint.length == 2) {
                jsonObject.putOpt(decodeAndDecrypt(new byte[]{}, 88), clickPoint[0])
                        .putOpt(decode(new byte[]{}, 3), clickPoint[1]);
            }
            // multiplePoint
            if (pointerPoint != null && pointerPoint.length == 2) {
                jsonObject.putOpt(decodeAndDecrypt(new byte[]{}, 21), pointerPoint[0])
                        .putOpt(decodeAndDecrypt(new byte[]{}, 69), pointerPoint[1]);
            }
            // material pointer info
            JSONObject mtPointerInfo = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            if (pointerSamples != null) {
                // SparseArray.valueAt walks entries in ascending key order, so the JSON array
                // follows key order rather than insertion order.
                for (int i = 0; i < pointerSamples.size(); i++) {
                    ClickHandler.TouchPoint pointerSample = pointerSamples.valueAt(i);
                    if (pointerSample == null) {
                        continue;
                    }
                    JSONObject pointer = new JSONObject();
                    // Each sample becomes an object holding its x, y, pressure and time values.
                    pointer.putOpt(decode(new byte[]{}, 115), pointerSample.x)
                            .putOpt(decode(new byte[]{}, 95), pointerSample.y)
                            .putOpt(decode(new byte[]{}, 134), pointerSample.pressure)
                            .putOpt(decode(new byte[]{}, 9), pointerSample.time);
                    jsonArray.put(pointer);
                }
            }
            mtPointerInfo.putOpt(decodeAndDecrypt(new byte[]{}, 232), areaType)
                    .putOpt(decodeAndDecrypt(new byte[]{}, 164), jsonArray);

            // These entries are written on every call that gets this far. putOpt leaves out any
            // String field that is null, while number fields always appear, including their -1 or
            // -1024 defaults.
            jsonObject.putOpt(decode(new byte[]{}, 165), Float.toString(downX))
                    .putOpt(decode(new byte[]{}, 218), Float.toString(downY))
                    .putOpt(decode(new byte[]{}, 168), Float.toString(upX))
                    .putOpt(decode(new byte[]{}, 64), Float.toString(upY))
                    .putOpt(decode(new byte[]{}, 146), downTime)
                    .putOpt(decode(new byte[]{}, 41), upTime)
                    .putOpt(decodeAndDecrypt(new byte[]{}, 32), pressure)
                    .putOpt(decode(new byte[]{}, 97), tapCount)
                    .putOpt(decode(new byte[]{}, 108), touchSize)
                    .putOpt(decodeAndDecrypt(new byte[]{}, 143), scale)
                    .putOpt(decodeAndDecrypt(new byte[]{}, 9), displayType)
                    .putOpt(decodeAndDecrypt(new byte[]{}, 145), density)
                    .putOpt(decodeAndDecrypt(new byte[]{}, 215), mtPointerInfo)
                    .putOpt(decode(new byte[]{}, 163), sourceTag)
                    .putOpt(decodeAndDecrypt(new byte[]{}, 235), clickId)
                    .putOpt(decode(new byte[]{}, 128), extraInfo)
                    .putOpt(decodeAndDecrypt(new byte[]{}, 71), clickUrl);
            // -1 marks each of the next three fields as unset; any other value, including 0, is
            // written.
            if (type != -1) {
                jsonObject.putOpt(decode(new byte[]{}, 208), type);
            }
            if (sourceType != -1) {
                jsonObject.putOpt(decode(new byte[]{}, 72), sourceType);
            }
            if (extraType != -1) {
                // extraData is tied to extraType: it is written only when extraType is set, and
                // even then putOpt leaves it out if it is null.
                jsonObject.putOpt(decodeAndDecrypt(new byte[]{}, 38), extraType)
                        .putOpt(decodeAndDecrypt(new byte[]{}, 90), extraData);
            }
            if (reportFlag) {
                jsonObject.put(decodeAndDecrypt(new byte[]{}, 13),
                        decodeAndDecrypt(new byte[]{}, 125));
            }
        } catch (Exception ignored) {
        }
        return jsonObject;
    }

    /**
     * Values are pulled from the Builder at build time, so later setter calls on the same Builder
     * do not change an already built TouchInfo, though the arrays and the SparseArray are shared
     * by reference.
     */
    private TouchInfo(Builder builder) {
        this.downPoint = Builder.getDownPoint(builder);
        this.upPoint = Builder.getUpPoint(builder);
        this.pointerPoint = Builder.getPointerPoint(builder);
        this.clickPoint = Builder.getClickPoint(builder);
        this.downX = Builder.getDownX(builder);
        this.downY = Builder.getDownY(builder);
        this.upX = Builder.getUpX(builder);
        this.upY = Builder.getUpY(builder);
        this.downTime = Builder.getDownTime(builder);
        this.upTime = Builder.getUpTime(builder);
        this.pressure = Builder.getPressure(builder);
        this.tapCount = Builder.getTapCount(builder);
        this.touchSize = Builder.getTouchSize(builder);
        this.scale = builder.scale;
        this.sourceTag = Builder.getSourceTag(builder);
        this.clickId = Builder.getClickId(builder);
        this.extraInfo = Builder.getExtraInfo(builder);
        this.clickUrl = Builder.getClickUrl(builder);
        this.displayType = builder.displayType;
        this.density = builder.density;
        this.areaType = Builder.getAreaType(builder);
        this.pointerSamples = Builder.getPointerSamples(builder);
        this.type = Builder.getType(builder);
        this.sourceType = Builder.getSourceType(builder);
        this.extraData = Builder.getExtraData(builder);
        this.extraType = Builder.getExtraType(builder);
        this.reportFlag = Builder.getReportFlag(builder);
    }


    /**
     * Collects gesture values through setters that return the Builder, so calls can be chained and
     * any subset can be set before build(); fields never set keep the defaults below.
     */
    public static class Builder {
        /**
         * Numeric defaults of -1 stand for unset, and the float ones, given as a long literal,
         * become -1.0f. toJson still writes them, except for type, sourceType and extraType.
         */
        private long upTime = -1L;
        private long downTime = -1L;
        private float upY = -1L;
        private float upX = -1L;
        private float downY = -1L;
        private float downX = -1L;
        private int pressure = -1;
        private int tapCount = -1;
        private int touchSize = -1024;
        private int[] downPoint;
        private int[] upPoint;
        private int[] pointerPoint;
        private int[] clickPoint;
        /**
         * scale, displayType and density are public and read directly by the TouchInfo
         * constructor, so they can be set without their setters; left unset they are 0, as is
         * areaType.
         */
        public float scale;
        private String sourceTag;
        private String clickId;
        private String extraInfo;
        private String clickUrl;
        public int displayType;
        public float density;
        private int areaType;
        private SparseArray<ClickHandler.TouchPoint> pointerSamples;
        private int type = -1;
        private int sourceType = -1;
        private String extraData;
        private int extraType = -1;
        private boolean reportFlag = false;

        public Builder setDownX(float downX) {
            this.downX = downX;
            return this;
        }

        public Builder setDownY(float downY) {
            this.downY = downY;
            return this;
        }

        public Builder setUpX(float upX) {
            this.upX = upX;
            return this;
        }

        public Builder setUpY(float upY) {
            this.upY = upY;
            return this;
        }

        public Builder setDownTime(long downTime) {
            this.downTime = downTime;
            return this;
        }

        public Builder setUpTime(long upTime) {
            this.upTime = upTime;
            return this;
        }

        public Builder setPressure(int pressure) {
            this.pressure = pressure;
            return this;
        }

        public Builder setTapCount(int tapCount) {
            this.tapCount = tapCount;
            return this;
        }

        /**
         * Can be called more than once; each call creates a new TouchInfo from the Builder's
         * current values, sharing the same array and SparseArray references.
         */
        public TouchInfo build() {
            return new TouchInfo(this);
        }

        public Builder setTouchSize(int touchSize) {
            this.touchSize = touchSize;
            return this;
        }

        /**
         * Expects a two-element {x, y} array; other lengths are accepted here but dropped by
         * toJson.
         */
        public Builder setDownPoint(int[] downPoint) {
            this.downPoint = downPoint;
            return this;
        }

        public Builder setUpPoint(int[] upPoint) {
            this.upPoint = upPoint;
            return this;
        }

        public Builder setPointerPoint(int[] pointerPoint) {
            this.pointerPoint = pointerPoint;
            return this;
        }

        public Builder setClickPoint(int[] clickPoint) {
            this.clickPoint = clickPoint;
            return this;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder setSourceTag(String tag) {
            this.sourceTag = tag;
            return this;
        }

        public Builder setClickId(String clickId) {
            this.clickId = clickId;
            return this;
        }

        public Builder setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        public Builder setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
            return this;
        }

        public Builder setDisplayType(int displayType) {
            this.displayType = displayType;
            return this;
        }

        public Builder setDensity(float density) {
            this.density = density;
            return this;
        }

        public Builder setAreaType(int areaType) {
            this.areaType = areaType;
            return this;
        }

        /**
         * Stored by reference. toJson skips null values inside it, and a null SparseArray gives an
         * empty sample array.
         */
        public Builder setPointerSamples(SparseArray<ClickHandler.TouchPoint> pointerSamples) {
            this.pointerSamples = pointerSamples;
            return this;
        }

        /**
         * Passing -1 has the same effect as never calling this: the entry is omitted.
         */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setSourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder setExtraData(String extraData) {
            this.extraData = extraData;
            return this;
        }

        /**
         * Controls whether extraData is reported at all; with the default -1, setExtraData has no
         * visible effect in the JSON.
         */
        public Builder setExtraType(int extraType) {
            this.extraType = extraType;
            return this;
        }

        public Builder setReportFlag(boolean reportFlag) {
            this.reportFlag = reportFlag;
            return this;
        }

        /**
         * The static getters take the Builder as an argument and are what the TouchInfo
         * constructor uses to read its private fields.
         */
        public static float getDownX(Builder builder) {
            return builder.downX;
        }

        public static float getDownY(Builder builder) {
            return builder.downY;
        }

        public static float getUpX(Builder builder) {
            return builder.upX;
        }

        public static float getUpY(Builder builder) {
            return builder.upY;
        }

        public static long getDownTime(Builder builder) {
            return builder.downTime;
        }

        public static long getUpTime(Builder builder) {
            return builder.upTime;
        }

        public static int getPressure(Builder builder) {
            return builder.pressure;
        }

        public static int getTapCount(Builder builder) {
            return builder.tapCount;
        }

        public static int getTouchSize(Builder builder) {
            return builder.touchSize;
        }

        public static int[] getDownPoint(Builder builder) {
            return builder.downPoint;
        }

        public static int[] getUpPoint(Builder builder) {
            return builder.upPoint;
        }

        public static int[] getPointerPoint(Builder builder) {
            return builder.pointerPoint;
        }

        public static int[] getClickPoint(Builder builder) {
            return builder.clickPoint;
        }

        public static String getSourceTag(Builder builder) {
            return builder.sourceTag;
        }

        public static String getClickId(Builder builder) {
            return builder.clickId;
        }

        public static String getExtraInfo(Builder builder) {
            return builder.extraInfo;
        }

        public static String getClickUrl(Builder builder) {
            return builder.clickUrl;
        }

        public static int getType(Builder builder) {
            return builder.type;
        }

        /**
         * Returns the same SparseArray that was set, with its element type left out of the
         * signature.
         */
        public static SparseArray getPointerSamples(Builder builder) {
            return builder.pointerSamples;
        }

        public static int getAreaType(Builder builder) {
            return builder.areaType;
        }

        public static int getSourceType(Builder builder) {
            return builder.sourceType;
        }

        public static String getExtraData(Builder builder) {
            return builder.extraData;
        }

        public static int getExtraType(Builder builder) {
            return builder.extraType;
        }

        public static boolean getReportFlag(Builder builder) {
            return builder.reportFlag;
        }
    }
}
