package com.bytedance.sdk.component.adexpress.dynamic.json;

/**
 * The gap a layout leaves between lines or items, from the free space shared out: never negative, kept to
 * a hundredth of a dp.
 */
public class VSpaceCalculator {

    public static float calculateVerticalSpace(float space) {
        if (space <= 0 || Float.isNaN(space) || Float.isInfinite(space)) {
            return 0;
        }
        return (float) Math.floor(space * 100f) / 100f;
    }
}
