/*
 * Holds one ad request's settings as typed fields with fixed defaults. A model is filled in one of
 * three ways: by the builder's setters, as a copy of another model, or from a SparseArray of
 * plugin-call values read by the KEY_ numbers. Fields are read only through getters, and the
 * builder's build() hands out a copy, so a built model is not changed by later setter calls.
 * Experiment ids are kept as an int array and exposed as a fresh JSONArray.
 */
package com.bytedance.sdk.openadsdk.api.slot.model;

import android.util.SparseArray;

import org.json.JSONArray;

// An ad request as the SDK core keeps it: the slot, the sizes asked for, the count and the request's own ids.
// Made by its builder, or from the values of a plugin call (read by the key numbers below).
public class AdModel {
    /**
     * These are the keys the SparseArray constructor reads, one per field. A value under a key is
     * used only when its type matches the field; otherwise the field keeps its default.
     */
    public static final int KEY_SLOT_CODE = 1;
    public static final int KEY_USER_TAG = 2;
    public static final int KEY_EXTRA_DATA = 3;
    public static final int KEY_AD_LOG_URL = 4;
    public static final int KEY_BID_PAYLOAD = 5;
    public static final int KEY_DEEP_LINK_ENABLED = 6;
    public static final int KEY_IMAGE_WIDTH = 7;
    public static final int KEY_IMAGE_HEIGHT = 8;
    public static final int KEY_VIEW_WIDTH = 9;
    public static final int KEY_VIEW_HEIGHT = 10;
    public static final int KEY_AUTO_PLAY = 11;
    public static final int KEY_REQUEST_COUNT = 12;
    public static final int KEY_PARENT_SLOT = 13;
    public static final int KEY_CHANNEL = 14;
    public static final int KEY_ORIENTATION = 15;
    public static final int KEY_SEQUENCE = 16;
    public static final int KEY_EXPERIMENT_IDS = 17;
    public static final int KEY_LOAD_TYPE = 18;
    public static final int KEY_AD_ID = 19;
    public static final int KEY_CREATIVE_ID = 20;
    public static final int KEY_DURATION_TYPE = 21;
    public static final int KEY_EXTENSION = 22;
    public static final int KEY_AD_NUM = 23;
    public static final int KEY_BIDDING_TYPE = 24;
    public static final int KEY_DOWNLOAD_TYPE = 25;
    public static final int KEY_SCENARIO = 26;
    public static final int KEY_EXTRA_PARAMS = 27;

    /**
     * Defaults apply when a key is absent or mistyped, or when a builder setter is never called.
     * String fields start empty, but a builder setter stores whatever it is given, null included.
     */
    private String slotCode = "";
    private String userTag = "";
    private String extraData = "";
    private String adLogUrl = "";
    private String bidPayload = "";
    private boolean deepLinkEnabled = true;
    /**
     * Image sizes default to 640 by 320 when no width or height is supplied.
     */
    private int imageWidth = 640;
    private int imageHeight = 320;
    /**
     * View sizes are float while image sizes are int, so a Number under KEY_VIEW_WIDTH or
     * KEY_VIEW_HEIGHT keeps its fraction through floatValue().
     */
    private float viewWidth = 0f;
    private float viewHeight = 0f;
    private boolean autoPlay = true;
    private int requestCount = 1;
    private String parentSlot = "";
    private String channel = "";
    private int orientation = 2;
    private int sequence = 0;
    /**
     * This array is never null: the SparseArray constructor assigns only a non-null int[], and
     * setExperimentIds swaps null for an empty array. That is why clone() in the copy constructor
     * and the loop in getExperimentIds can run without a check.
     */
    private int[] experimentIds = new int[0];
    private int loadType = 0;
    private String adId = "";
    private String creativeId = "";
    private int durationType = 0;
    private String extension = "";
    private int adNum = 1;
    private int biddingType = 0;
    private int downloadType = 0;
    private String scenario = "";
    private String extraParams = "";

    /**
     * All fields keep their defaults, and the no-argument builder starts from this state.
     */
    public AdModel() {
    }

    /**
     * Copies every field, and a null source leaves all defaults. The experiment id array is cloned
     * so the copy and its source never share it. Strings are shared, since they are immutable.
     */
    public AdModel(AdModel other) {
        if (other != null) {
            this.slotCode = other.slotCode;
            this.userTag = other.userTag;
            this.extraData = other.extraData;
            this.adLogUrl = other.adLogUrl;
            this.bidPayload = other.bidPayload;
            this.deepLinkEnabled = other.deepLinkEnabled;
            this.imageWidth = other.imageWidth;
            this.imageHeight = other.imageHeight;
            this.viewWidth = other.viewWidth;
            this.viewHeight = other.viewHeight;
            this.autoPlay = other.autoPlay;
            this.requestCount = other.requestCount;
            this.parentSlot = other.parentSlot;
            this.channel = other.channel;
            this.orientation = other.orientation;
            this.sequence = other.sequence;
            this.experimentIds = other.experimentIds.clone();
            this.loadType = other.loadType;
            this.adId = other.adId;
            this.creativeId = other.creativeId;
            this.durationType = other.durationType;
            this.extension = other.extension;
            this.adNum = other.adNum;
            this.biddingType = other.biddingType;
            this.downloadType = other.downloadType;
            this.scenario = other.scenario;
            this.extraParams = other.extraParams;
        }
    }

    /**
     * Each key is tested with instanceof before the cast, so a missing, null or wrongly typed
     * value is skipped rather than throwing ClassCastException. A null array leaves every default
     * in place.
     */
    public AdModel(SparseArray<Object> values) {
        if (values == null) {
            return;
        }
        // String fields need an actual String, so a StringBuilder or a number under a string key
        // is ignored and the empty default remains.
        if (values.get(KEY_SLOT_CODE) instanceof String) {
            slotCode = (String) values.get(KEY_SLOT_CODE);
        }
        if (values.get(KEY_USER_TAG) instanceof String) {
            userTag = (String) values.get(KEY_USER_TAG);
        }
        if (values.get(KEY_EXTRA_DATA) instanceof String) {
            extraData = (String) values.get(KEY_EXTRA_DATA);
        }
        if (values.get(KEY_AD_LOG_URL) instanceof String) {
            adLogUrl = (String) values.get(KEY_AD_LOG_URL);
        }
        if (values.get(KEY_BID_PAYLOAD) instanceof String) {
            bidPayload = (String) values.get(KEY_BID_PAYLOAD);
        }
        // KEY_DEEP_LINK_ENABLED and KEY_AUTO_PLAY need a Boolean, so a String "true" is ignored
        // and the default true remains.
        if (values.get(KEY_DEEP_LINK_ENABLED) instanceof Boolean) {
            deepLinkEnabled = (Boolean) values.get(KEY_DEEP_LINK_ENABLED);
        }
        // Any Number is accepted and narrowed by intValue(): a Long 720L gives 720 and a Double
        // 320.9 gives 320. A String "720" fails the check, and the width stays 640.
        if (values.get(KEY_IMAGE_WIDTH) instanceof Number) {
            imageWidth = ((Number) values.get(KEY_IMAGE_WIDTH)).intValue();
        }
        if (values.get(KEY_IMAGE_HEIGHT) instanceof Number) {
            imageHeight = ((Number) values.get(KEY_IMAGE_HEIGHT)).intValue();
        }
        if (values.get(KEY_VIEW_WIDTH) instanceof Number) {
            viewWidth = ((Number) values.get(KEY_VIEW_WIDTH)).floatValue();
        }
        if (values.get(KEY_VIEW_HEIGHT) instanceof Number) {
            viewHeight = ((Number) values.get(KEY_VIEW_HEIGHT)).floatValue();
        }
        if (values.get(KEY_AUTO_PLAY) instanceof Boolean) {
            autoPlay = (Boolean) values.get(KEY_AUTO_PLAY);
        }
        if (values.get(KEY_REQUEST_COUNT) instanceof Number) {
            requestCount = ((Number) values.get(KEY_REQUEST_COUNT)).intValue();
        }
        if (values.get(KEY_PARENT_SLOT) instanceof String) {
            parentSlot = (String) values.get(KEY_PARENT_SLOT);
        }
        if (values.get(KEY_CHANNEL) instanceof String) {
            channel = (String) values.get(KEY_CHANNEL);
        }
        // Orientation is read the same way and stays 2 when no Number is given.
        if (values.get(KEY_ORIENTATION) instanceof Number) {
            orientation = ((Number) values.get(KEY_ORIENTATION)).intValue();
        }
        if (values.get(KEY_SEQUENCE) instanceof Number) {
            sequence = ((Number) values.get(KEY_SEQUENCE)).intValue();
        }
        // Only an int[] is taken, so an Integer[] or a list fails the check and the ids stay
        // empty.
        if (values.get(KEY_EXPERIMENT_IDS) instanceof int[]) {
            experimentIds = (int[]) values.get(KEY_EXPERIMENT_IDS);
        }
        if (values.get(KEY_LOAD_TYPE) instanceof Number) {
            loadType = ((Number) values.get(KEY_LOAD_TYPE)).intValue();
        }
        if (values.get(KEY_AD_ID) instanceof String) {
            adId = (String) values.get(KEY_AD_ID);
        }
        if (values.get(KEY_CREATIVE_ID) instanceof String) {
            creativeId = (String) values.get(KEY_CREATIVE_ID);
        }
        if (values.get(KEY_DURATION_TYPE) instanceof Number) {
            durationType = ((Number) values.get(KEY_DURATION_TYPE)).intValue();
        }
        if (values.get(KEY_EXTENSION) instanceof String) {
            extension = (String) values.get(KEY_EXTENSION);
        }
        // KEY_AD_NUM fills adNum, which is kept apart from requestCount under KEY_REQUEST_COUNT;
        // both default to 1.
        if (values.get(KEY_AD_NUM) instanceof Number) {
            adNum = ((Number) values.get(KEY_AD_NUM)).intValue();
        }
        if (values.get(KEY_BIDDING_TYPE) instanceof Number) {
            biddingType = ((Number) values.get(KEY_BIDDING_TYPE)).intValue();
        }
        if (values.get(KEY_DOWNLOAD_TYPE) instanceof Number) {
            downloadType = ((Number) values.get(KEY_DOWNLOAD_TYPE)).intValue();
        }
        if (values.get(KEY_SCENARIO) instanceof String) {
            scenario = (String) values.get(KEY_SCENARIO);
        }
        if (values.get(KEY_EXTRA_PARAMS) instanceof String) {
            extraParams = (String) values.get(KEY_EXTRA_PARAMS);
        }
    }

    /**
     * Getters return fields as stored, so a string getter can return null if a builder setter
     * stored null.
     */
    public String getSlotCode() {
        return slotCode;
    }

    public String getUserTag() {
        return userTag;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getAdLogUrl() {
        return adLogUrl;
    }

    public String getBidPayload() {
        return bidPayload;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public float getViewWidth() {
        return viewWidth;
    }

    public float getViewHeight() {
        return viewHeight;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public String getParentSlot() {
        return parentSlot;
    }

    public String getChannel() {
        return channel;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getSequence() {
        return sequence;
    }

    /**
     * Builds a new JSONArray on every call, so changes to the returned array never reach the
     * model. For example, ids {3, 5} give [3,5], and no ids give the empty array [].
     */
    public JSONArray getExperimentIds() {
        JSONArray array = new JSONArray();
        for (int id : experimentIds) {
            array.put(id);
        }
        return array;
    }

    public int getLoadType() {
        return loadType;
    }

    public String getAdId() {
        return adId;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public int getDurationType() {
        return durationType;
    }

    public String getExtension() {
        return extension;
    }

    public int getBiddingType() {
        return biddingType;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public String getScenario() {
        return scenario;
    }

    public String getExtraParams() {
        return extraParams;
    }

    /**
     * This builder edits its own private model, and each setter returns this for chaining. Because
     * build() hands out a fresh copy, one builder can produce several models that differ by the
     * setter calls made between builds.
     */
    public static class AdModelBuilder {
        private final AdModel model;

        /**
         * Starts from defaults and shares nothing with any other model.
         */
        public AdModelBuilder() {
            model = new AdModel();
        }

        /**
         * Starts from a copy of another model, with null meaning defaults, so changes made here
         * never reach that model.
         */
        public AdModelBuilder(AdModel from) {
            model = new AdModel(from);
        }

        /**
         * Stores the value as given with no check, so null or empty is kept.
         */
        public AdModelBuilder setSlotCode(String value) {
            model.slotCode = value;
            return this;
        }

        public AdModelBuilder setUserTag(String value) {
            model.userTag = value;
            return this;
        }

        public AdModelBuilder setExtraData(String value) {
            model.extraData = value;
            return this;
        }

        public AdModelBuilder setAdLogUrl(String value) {
            model.adLogUrl = value;
            return this;
        }

        public AdModelBuilder setBidPayload(String value) {
            model.bidPayload = value;
            return this;
        }

        public AdModelBuilder setDeepLinkEnabled(boolean value) {
            model.deepLinkEnabled = value;
            return this;
        }

        public AdModelBuilder setImageWidth(int value) {
            model.imageWidth = value;
            return this;
        }

        public AdModelBuilder setImageHeight(int value) {
            model.imageHeight = value;
            return this;
        }

        public AdModelBuilder setViewWidth(float value) {
            model.viewWidth = value;
            return this;
        }

        public AdModelBuilder setViewHeight(float value) {
            model.viewHeight = value;
            return this;
        }

        public AdModelBuilder setAutoPlay(boolean value) {
            model.autoPlay = value;
            return this;
        }

        public AdModelBuilder setRequestCount(int value) {
            model.requestCount = value;
            return this;
        }

        public AdModelBuilder setParentSlot(String value) {
            model.parentSlot = value;
            return this;
        }

        public AdModelBuilder setChannel(String value) {
            model.channel = value;
            return this;
        }

        public AdModelBuilder setOrientation(int value) {
            model.orientation = value;
            return this;
        }

        public AdModelBuilder setSequence(int value) {
            model.sequence = value;
            return this;
        }

        /**
         * Null becomes an empty array and any other array is cloned, so a caller changing its
         * array afterwards does not change the builder's model.
         */
        public AdModelBuilder setExperimentIds(int[] value) {
            model.experimentIds = value == null ? new int[0] : value.clone();
            return this;
        }

        public AdModelBuilder setLoadType(int value) {
            model.loadType = value;
            return this;
        }

        public AdModelBuilder setAdId(String value) {
            model.adId = value;
            return this;
        }

        public AdModelBuilder setCreativeId(String value) {
            model.creativeId = value;
            return this;
        }

        public AdModelBuilder setDurationType(int value) {
            model.durationType = value;
            return this;
        }

        public AdModelBuilder setExtension(String value) {
            model.extension = value;
            return this;
        }

        public AdModelBuilder setAdNum(int value) {
            model.adNum = value;
            return this;
        }

        public AdModelBuilder setExtraParams(String value) {
            model.extraParams = value;
            return this;
        }

        /**
         * Returns a copy made by the copy constructor, so further setter calls change only the
         * builder's model, not models built before.
         */
        public AdModel build() {
            return new AdModel(model);
        }
    }
}
