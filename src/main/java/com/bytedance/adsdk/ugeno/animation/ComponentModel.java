/*
 * Turns a JSON description of an animation into a ComponentModel that holds a type, weight,
 * timestamp, start delay, name and a list of NodeProperty children, each parsed from one entry of
 * a JSON array. The string entry point parses the text into a JSONObject first. parseWithParent
 * can merge a parent object into each child entry before that child is parsed. Values that may be
 * expressions are run through ExpressionEvaluator with the view component's data, then parsed to
 * numbers with zero as the fallback. NodeProperty.parse converts some sizes from dp to pixels when
 * the component's view supplies a Context.
 */
package com.bytedance.adsdk.ugeno.animation;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.codec.strings.runtime.StringDecoder;
import com.bytedance.adsdk.ugeno.expr.ExpressionEvaluator;
import com.bytedance.adsdk.ugeno.layout.ViewComponent;
import com.bytedance.adsdk.ugeno.util.DensityUtils;
import com.bytedance.adsdk.ugeno.util.IntParser;
import com.bytedance.adsdk.ugeno.util.JsonMerger;
import com.bytedance.adsdk.ugeno.util.StyleParser;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plain holder filled by the static parse methods. Fields the JSON does not set keep Java
 * defaults, and children stays null when the JSON has no property array.
 */
public class ComponentModel {
    
    private long startDelay;

    private String type;

    private float weight;

    private String name;

    private List<NodeProperty> children;

    private long timestamp;

    public long getStartDelay() {
        return startDelay;
    }

    public List<NodeProperty> getChildren() {
        return children;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public float getWeight() {
        return weight;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setChildren(List<NodeProperty> list) {
        this.children = list;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns null for null or empty text, and for text that is not a JSON object. The
     * JSONException is logged, not thrown.
     */
    public static ComponentModel parse(String json, ViewComponent viewComponent) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return parse(new JSONObject(json), viewComponent);
        } catch (JSONException e) {
            LogUtils.logException(e);
            return null;
        }
    }

    public static ComponentModel parse(JSONObject json, ViewComponent viewComponent) {
        return parseWithParent(json, null, viewComponent);
    }

    /**
     * When parentJson is given, it is merged into every child property object through JsonMerger
     * before that child is parsed. parse(JSONObject) passes null, so it merges nothing. Returns
     * null only for a null json, and viewComponent must be non-null because its data is read.
     */
    public static ComponentModel parseWithParent(JSONObject json, JSONObject parentJson, ViewComponent viewComponent) {
        if (json == null) {
            return null;
        }
        ComponentModel componentModel = new ComponentModel();
        componentModel.setType(json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 210)));
        String weightText = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 153));
        // One marker text maps the weight to -1. Any other text that Float.parseFloat rejects
        // becomes 0. For example, "2.5" gives 2.5 and "abc" gives 0.
        if (TextUtils.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 94), weightText)) {
            componentModel.setWeight(-1.0f);
        } else {
            try {
                componentModel.setWeight(Float.parseFloat(weightText));
            } catch (NumberFormatException e) {
                componentModel.setWeight(0.0f);
            }
        }
        componentModel.setTimestamp(json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 129), 0L));
        // The start delay text is evaluated as an expression against the component's data, so it
        // may refer to data values. A result that IntParser cannot read gives 0.
        componentModel.setStartDelay(IntParser.parseOrDefault(ExpressionEvaluator.evaluate(json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 212)), viewComponent.getData()), 0L));
        componentModel.setName(json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 70)));
        JSONArray propertyArray = json.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 148));
        if (propertyArray != null) {
            ArrayList<NodeProperty> arrayList = new ArrayList<>();
            // A non-object entry gives null from optJSONObject, and NodeProperty.parse returns
            // null for it, so the children list can hold null entries.
            for (int i = 0; i < propertyArray.length(); i++) {
                JSONObject propertyJson = propertyArray.optJSONObject(i);
                if (parentJson != null) {
                    // The merge runs before NodeProperty.parse, so the parsed child reflects the
                    // merged result.
                    JsonMerger.merge(parentJson, propertyJson);
                }
                arrayList.add(NodeProperty.parse(propertyJson, viewComponent));
            }
            componentModel.setChildren(arrayList);
        }
        return componentModel;
    }

    /**
     * Numeric boxes are widened to double. Strings are evaluated as expressions against data and
     * then parsed, falling back to 0. Any other type, such as null, gives 0. For example, Integer
     * 3 gives 3.0 and "abc" gives 0.0.
     */
    public static double toDouble(Object value, JSONObject data) {
        double result = 0.0d;
        if (value instanceof String) {
            result = IntParser.parseOrDefault(ExpressionEvaluator.evaluate((String) value, data), 0.0d);
        } else if (value instanceof Double) {
            result = ((Double) value).doubleValue();
        } else if (value instanceof Long) {
            result = ((Long) value).doubleValue();
        } else if (value instanceof Integer) {
            result = ((Integer) value).doubleValue();
        }

        return result;
    }

    /**
     * One entry of a component's property array. Which fields carry meaning depends on its type,
     * because parse fills height, padding and values differently per type.
     */
    public static class NodeProperty {

        private long index;
        
        private float width;
        
        private float height;

        private float padding;

        private String url;

        private String tag;

        private String align;

        private String type;

        private long sortOrder;

        private float[] values;

        public float getHeight() {
            return this.height;
        }

        public String getAlign() {
            return this.align;
        }

        public String getType() {
            return this.type;
        }

        public String getTag() {
            return this.tag;
        }

        public long getSortOrder() {
            return this.sortOrder;
        }

        public float getWidth() {
            return this.width;
        }

        public float[] getValues() {
            return this.values;
        }

        public String getUrl() {
            return this.url;
        }

        public long getIndex() {
            return this.index;
        }

        public float getPadding() {
            return this.padding;
        }

        public void setPadding(float padding) {
            this.padding = padding;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setAlign(String align) {
            this.align = align;
        }

        public void setSortOrder(long sortOrder) {
            this.sortOrder = sortOrder;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public void setValues(float[] values) {
            this.values = values;
        }

        public void setIndex(long index) {
            this.index = index;
        }

        /**
         * Index, width, tag and type are read first, because type decides whether url is read, how
         * height and padding are filled, and whether values are converted from dp. Returns null
         * for a null json. viewComponent must be non-null because its view and data are read.
         */
        public static NodeProperty parse(JSONObject json, ViewComponent viewComponent) {
            Context context;
            if (json == null) {
                return null;
            }
            NodeProperty nodeProperty = new NodeProperty();
            nodeProperty.setIndex(json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 84)));
            String widthText = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 89));
            // Same rule as the component weight: a marker text gives -1, unparsable text gives 0,
            // and otherwise the float is parsed.
            if (TextUtils.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 235), widthText)) {
                nodeProperty.setWidth(-1.0f);
            } else {
                try {
                    nodeProperty.setWidth(Float.parseFloat(widthText));
                } catch (NumberFormatException e) {
                    nodeProperty.setWidth(0.0f);
                }
            }
            nodeProperty.setTag(json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 81)));
            nodeProperty.setType(json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 173)));
            if (TextUtils.equals(nodeProperty.getType(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 52))) {
                nodeProperty.setUrl(json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 51)));
            }
            // A Context exists only when the component already has a view. Without one, the
            // dp-converting branches below are skipped and raw numbers are stored.
            View view = viewComponent.getView();
            if (view != null) {
                context = view.getContext();
            } else {
                context = null;
            }

            // For this type, height and padding receive colour ints from StyleParser rather than
            // sizes. Height comes from a raw string and padding from an evaluated expression.
            if (TextUtils.equals(nodeProperty.getType(), StringDecoder.decodeAndDecrypt(new byte[]{}, 83))) {
                String evaluated = ExpressionEvaluator.evaluate(json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 224)), viewComponent.getData());
                int color = StyleParser.parseColor(json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 51)));
                int color2 = StyleParser.parseColor(evaluated);
                nodeProperty.setHeight(color);
                nodeProperty.setPadding(color2);
            } else {
                // Sizes of these types are given in dp and converted when a context is available
                if ((TextUtils.equals(nodeProperty.getType(), Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 69)) || TextUtils.equals(nodeProperty.getType(), StringDecoder.decodeAndDecrypt(new byte[]{}, 210))) && context != null) {
                    // If either conversion throws, both fields keep their default 0 because
                    // neither setter has run yet, and the failure is only logged.
                    try {
                        float heightPx = DensityUtils.dpToPx(context, (float) json.optDouble(StringDecoder.decodeAndDecrypt(new byte[]{}, 154)));
                        float paddingPx = DensityUtils.dpToPx(context, (float) json.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 173)));
                        nodeProperty.setHeight(heightPx);
                        nodeProperty.setPadding(paddingPx);
                    } catch (Exception e) {
                        LogUtils.log(StringDecoder.decodeAndDecrypt(new byte[]{}, 181), StringDecoder.decodeAndDecrypt(new byte[]{}, 19));
                    }
                } else {
                    // Used for other types, or when there is no context: the raw JSON numbers are
                    // stored. A missing key gives NaN from optDouble.
                    nodeProperty.setHeight((float) json.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 241)));
                    nodeProperty.setPadding((float) json.optDouble(StringDecoder.decodeAndDecrypt(new byte[]{}, 169)));
                }
            }
            nodeProperty.setAlign(json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 94)));
            // Like the start delay, the sort order is evaluated as an expression before parsing,
            // with 0 as the fallback.
            nodeProperty.setSortOrder(IntParser.parseOrDefault(ExpressionEvaluator.evaluate(json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 230)), viewComponent.getData()), 0L));
            JSONArray valueArray = json.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 75));
            // values stays null when the array is missing or empty, so readers of getValues must
            // allow for null.
            if (valueArray != null && valueArray.length() > 0) {
                float[] values = new float[valueArray.length()];
                // Each entry is read as a string, so the number 10 becomes "10", then evaluated
                // and parsed. For these two types with a context, it is then passed through
                // dpToPx, so "10" becomes dpToPx(context, 10).
                if ((TextUtils.equals(nodeProperty.getType(), StringDecoder.decodeAndDecrypt(new byte[]{}, 79)) || TextUtils.equals(nodeProperty.getType(), StringDecoder.decodeAndDecrypt(new byte[]{}, 144))) && context != null) {
                    for (int i = 0; i < valueArray.length(); i++) {
                        values[i] = DensityUtils.dpToPx(context, (float) ComponentModel.toDouble(valueArray.optString(i), viewComponent.getData()));
                    }
                } else {
                    for (int i = 0; i < valueArray.length(); i++) {
                        values[i] = (float) ComponentModel.toDouble(valueArray.optString(i), viewComponent.getData());
                    }
                }
                nodeProperty.setValues(values);
            }
            return nodeProperty;
        }
    }
}
