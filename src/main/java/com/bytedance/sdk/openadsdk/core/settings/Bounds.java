/*
 * Models an axis-aligned rectangle by origin plus width and height, with the far edges at x +
 * width and y + height. It provides a union box, a strict point containment test, overlap area,
 * and JSON conversion. The JSON form holds two two-element arrays, one for the origin and one for
 * the size.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import com.encoded.strings.decoder.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class Bounds {
    public double x;
    public double y;
    public double width;
    public double height;

    public Bounds(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * If b1 is null the result is b2, which may also be null. If b1 is set and b2 is null, the
     * result is null. Example: (0,0,2,2) and (1,1,3,3) give min corner (0,0) and max corner (4,4),
     * so the result is (0,0,4,4).
     */
    public static Bounds union(Bounds b1, Bounds b2) {
        if (b1 == null) {
            return b2;
        } else if (b2 == null) {
            return null;
        }

        double b1MinX = b1.x;
        double b1MinY = b1.y;
        double b1MaxX = b1.x + b1.width;
        double b1MaxY = b1.y + b1.height;

        double b2MinX = b2.x;
        double b2MinY = b2.y;
        double b2MaxX = b2.x + b2.width;
        double b2MaxY = b2.y + b2.height;

        double minX = Math.min(b1MinX, b2MinX);
        double minY = Math.min(b1MinY, b2MinY);
        double maxX = Math.max(b1MaxX, b2MaxX);
        double maxY = Math.max(b1MaxY, b2MaxY);

        return new Bounds(minX, minY, Math.abs(maxX - minX), Math.abs(maxY - minY));
    }

    /**
     * The comparisons are strict, so points on an edge are outside. For (0,0,10,10), the point
     * (0,5) gives false and (1,5) gives true. A zero or negative width or height always gives
     * false.
     */
    public boolean contains(double x, double y) {
        if (this.width <= 0 || this.height <= 0) {
            return false;
        }

        return x > this.x && x < this.x + this.width
                && y > this.y && y < this.y + this.height;
    }

    /**
     * Returns null unless both arrays exist with exactly two entries each. The size is read with
     * optInt, so a fractional width such as 2.7 becomes 2, while the origin keeps its doubles.
     */
    public static Bounds fromJson(JSONObject jsonObject) {
        Bounds bounds = null;
        if (jsonObject != null) {
            JSONArray origin = jsonObject.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 60));
            JSONArray size = jsonObject.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 240));
            if (origin != null && origin.length() == 2 && size != null && size.length() == 2) {
                bounds = new Bounds(origin.optDouble(0), origin.optDouble(1),
                        size.optInt(0), size.optInt(1));
            }
        }

        return bounds;
    }

    /**
     * Null input gives null. Any exception while building the arrays, such as a NaN coordinate
     * that JSONArray rejects, is logged and also gives null.
     */
    public static JSONObject toJson(Bounds b) {
        if (null == b) {
            return null;
        }

        try {
            JSONObject res = new JSONObject();
            JSONArray orign = new JSONArray();
            orign.put(0, b.x);
            orign.put(1, b.y);
            res.put(StringDecoder.decode(new byte[]{}, 255), orign);

            JSONArray size = new JSONArray();
            size.put(0, b.width);
            size.put(1, b.height);
            res.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 112), size);
            return res;
        } catch (Exception e) {
            LogUtils.logTagged(StringDecoder.decode(new byte[]{}, 69),
                    StringDecoder.decode(new byte[]{}, 45) + e.getMessage());
        }

        return null;
    }

    public static double intersectionArea(Bounds b1, Bounds b2) {
        if (b1 == null || b2 == null) {
            return 0;
        }

        double b1MinX = b1.x;
        double b1MinY = b1.y;
        double b1MaxX = b1.x + b1.width;
        double b1MaxY = b1.y + b1.height;

        double b2MinX = b2.x;
        double b2MinY = b2.y;
        double b2MaxX = b2.x + b2.width;
        double b2MaxY = b2.y + b2.height;

        double iMinX = Math.max(b1MinX, b2MinX);
        double iMinY = Math.max(b1MinY, b2MinY);
        double iMaxX = Math.min(b1MaxX, b2MaxX);
        double iMaxY = Math.min(b1MaxY, b2MaxY);

        double width = iMaxX - iMinX;
        double height = iMaxY - iMinY;

        // The product is computed before the overlap test, but it is returned only when the
        // rectangles truly overlap. Example: (0,0,2,2) and (1,1,2,2) overlap from 1 to 2 on both
        // axes, so the area is 1.
        double res = width * height;

        // Rectangles that only touch along an edge count as disjoint. For (0,0,1,1) and (1,0,1,1),
        // b1MaxX equals b2MinX, which gives 0 instead of a zero-width product.
        if (b1MinY >= b2MaxY || b1MaxX <= b2MinX || b1MaxY <= b2MinY || b1MinX >= b2MaxX) {
            return 0;
        }

        return res;
    }
}
