/*
 * Plain holder of one item's values: private fields behind getters and setters that store and
 * return exactly what they are given, with no checks, conversions or links between fields. Until
 * they are assigned, numeric fields read as 0 and text fields as null.
 */
package com.bytedance.sdk.component.adexpress.dynamic.data;

/**
 * One entry of a dynamic ad's item list (price, score, label, ...) and the animation it runs on its widget
 * (type, duration, delay, direction, repeat and the per-effect parameters).
 */
public class AdItem {
    private String animationType;
    private String animationDirection;
    private String animationTimingFunction;
    private String bounceType;
    private String direction;
    private String playMode;
    /**
     * Timing values are doubles, so fractions such as 0.5 are kept as given.
     */
    private double animationDelay;
    private double animationDuration;
    private double animationInterval;
    /**
     * Separate from animationDuration; setDuration changes only this field.
     */
    private double duration;
    /**
     * A float, unlike the double timing and scale fields.
     */
    private float bounceDistance;
    private float translateX;
    private float translateY;
    /**
     * Set independently of scaleY, so a uniform scale needs both setters called with the same
     * value.
     */
    private double scaleX;
    private double scaleY;
    private float shakeAmplitude;
    /**
     * Kept apart from repeatCount; setting either leaves the other unchanged.
     */
    private int animationIterationCount;
    private int repeatCount;
    /**
     * Opacity bounds are ints with no range enforced, so any int, negative included, is stored.
     */
    private int animationFromOpacity;
    private int animationToOpacity;
    private String animationTagValue;
    /**
     * The three param strings are kept as raw text; nothing here parses them.
     */
    private String fadeParam;
    private String flipParam;
    private String scaleParam;
    private String id;
    /**
     * Stored as the double passed in, with no rounding or scale applied.
     */
    private double price;
    private double score;
    private double weight;
    private String label;
    private double total;
    private int level;
    private String url;
    private double ratio;
    private int count;
    /**
     * A long with no unit fixed here.
     */
    private long time;
    private int sortIndex;
    /**
     * minCount is not checked against count or limit; any combination is stored.
     */
    private int minCount;
    private int slot;
    private int type;
    private String desc;
    private String tag;
    /**
     * An int, separate from the double animationDelay; setting one does not change the other.
     */
    private int delay;
    private int limit;
    private String hint;
    private int step;

    public String getAnimationType() {
        return animationType;
    }

    /**
     * null is accepted and later returned as null.
     */
    public void setAnimationType(String animationType) {
        this.animationType = animationType;
    }

    public String getAnimationDirection() {
        return animationDirection;
    }

    public String getAnimationTimingFunction() {
        return animationTimingFunction;
    }

    public String getBounceType() {
        return bounceType;
    }

    public String getDirection() {
        return direction;
    }

    public String getPlayMode() {
        return playMode;
    }

    public double getAnimationDelay() {
        return animationDelay;
    }

    /**
     * No clamping: a negative delay is stored as it is.
     */
    public void setAnimationDelay(double animationDelay) {
        this.animationDelay = animationDelay;
    }

    public double getAnimationDuration() {
        return animationDuration;
    }

    public double getAnimationInterval() {
        return animationInterval;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public float getBounceDistance() {
        return bounceDistance;
    }

    public float getTranslateX() {
        return translateX;
    }

    public float getTranslateY() {
        return translateY;
    }

    public double getScaleX() {
        return scaleX;
    }

    public void setScaleX(double scaleX) {
        this.scaleX = scaleX;
    }

    public double getScaleY() {
        return scaleY;
    }

    public void setScaleY(double scaleY) {
        this.scaleY = scaleY;
    }

    public float getShakeAmplitude() {
        return shakeAmplitude;
    }

    public int getAnimationIterationCount() {
        return animationIterationCount;
    }

    public void setAnimationIterationCount(int animationIterationCount) {
        this.animationIterationCount = animationIterationCount;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    /**
     * Any int, 0 or negative included, is accepted; this class gives none of them a meaning.
     */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public int getAnimationFromOpacity() {
        return animationFromOpacity;
    }

    public int getAnimationToOpacity() {
        return animationToOpacity;
    }

    public String getAnimationTagValue() {
        return animationTagValue;
    }

    public String getFadeParam() {
        return fadeParam;
    }

    public String getFlipParam() {
        return flipParam;
    }

    public String getScaleParam() {
        return scaleParam;
    }

    /**
     * Stores the raw text only; scaleX and scaleY are not updated from it.
     */
    public void setScaleParam(String scaleParam) {
        this.scaleParam = scaleParam;
    }

    public String getId() {
        return id;
    }

    /**
     * Ids are not checked for uniqueness, so two items may share one.
     */
    public void setId(String id) {
        this.id = id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public double getTotal() {
        return total;
    }

    /**
     * total is not recomputed from price or count; it holds whatever was last set.
     */
    public void setTotal(double total) {
        this.total = total;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Stored as the double given; it is not derived from count or total here.
     */
    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Only stores the index; the class does not sort or compare items itself.
     */
    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Distinct from animationTagValue; setting the tag leaves that field alone.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * The step is stored as given; zero or negative values are not rejected.
     */
    public void setStep(int step) {
        this.step = step;
    }
}
