/*
 * Stores one touch on an ad view. The setters take the down point, the raw down and up positions,
 * their times, and the touched and bar flags, and the getters give the values the click reports
 * read. Fields are filled one by one with no checks, so a getter read before its setter returns
 * the Java default. isAllowed rests on the touched flag alone.
 */
package com.bytedance.sdk.openadsdk.core.settings;

// One touch on an ad's view as its touch listener records it; the click reports read the touch's device, tool and
// source as its tap count, pressure and touch size, as the template views report a MotionEvent
public class ClickRecord {
    private int deviceId;
    private int toolType;
    private int source;
    /**
     * The down point is held as ints, kept apart from the float raw coordinates set through
     * setDownRawX and setDownRawY.
     */
    private int downPointX;
    private int downPointY;
    private float downRawX;
    private float downRawY;
    private long downTime;
    private boolean touched;
    private float upRawX;
    private float upRawY;
    private long upTime;
    private boolean fromBar;
    private int type;
    private int displayType;
    public void setDeviceId(int value) {
        deviceId = value;
    }
    public void setToolType(int value) {
        toolType = value;
    }
    public void setSource(int value) {
        source = value;
    }
    public void setDownPointX(int value) {
        downPointX = value;
    }
    public void setDownPointY(int value) {
        downPointY = value;
    }
    public void setDownRawX(float value) {
        downRawX = value;
    }
    public void setDownRawY(float value) {
        downRawY = value;
    }
    public void setDownTime(long value) {
        downTime = value;
    }
    /**
     * This flag drives isAllowed, and it starts false, so a record never marked touched does not
     * count as a click.
     */
    public void setTouched(boolean value) {
        touched = value;
    }
    public void setUpRawX(float value) {
        upRawX = value;
    }
    public void setUpRawY(float value) {
        upRawY = value;
    }
    public void setUpTime(long value) {
        upTime = value;
    }
    public void setFromBar(boolean value) {
        fromBar = value;
    }
    public int getType() {
        return type;
    }
    public int getTouchSize() {
        return source;
    }
    public int getTapCount() {
        return deviceId;
    }
    public int getPressure() {
        return toolType;
    }
    /**
     * Returns the raw up Y stored by setUpRawY, and getUpX does the same for setUpRawX.
     */
    public float getUpY() {
        return upRawY;
    }
    public float getUpX() {
        return upRawX;
    }
    public float getDownY() {
        return downRawY;
    }
    public int getDisplayType() {
        return displayType;
    }
    private int areaType;
    private android.view.View downView;
    private android.view.View upView;
    /**
     * These arrays are returned by reference, so a caller that changes an element changes this
     * record, and both arrays are null until assigned.
     */
    private int[] upPoint;
    private int[] pointerPoint;
    private int pointCount;
    private boolean reported;
    private int extraType;
    private java.lang.String extraData;
    private java.lang.String sourceTag;
    /**
     * The list is created empty and its field is final, so getters of this list can rely on it
     * never being null or replaced.
     */
    private final java.util.List<java.lang.Integer> ignoredIds = new java.util.ArrayList<>();
    public int getAreaType() {
        return areaType;
    }
    public android.view.View getDownView() {
        return downView;
    }
    public android.view.View getUpView() {
        return upView;
    }
    public int[] getUpPoint() {
        return upPoint;
    }
    public int[] getPointerPoint() {
        return pointerPoint;
    }
    public int getPointCount() {
        return pointCount;
    }
    public boolean isReported() {
        return reported;
    }
    public int getExtraType() {
        return extraType;
    }
    public java.lang.String getExtraData() {
        return extraData;
    }
    public java.lang.String getSourceTag() {
        return sourceTag;
    }
    // A click counts when it came from a touch on the view
    public boolean isAllowed() {
        return touched;
    }
}
