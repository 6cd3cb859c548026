/*
 * Turns a template JSON into a tree of LayoutNode objects and lays it out. The constructor only
 * stores inputs: the template, the ad data wrapped in a DataFlattener, a LayoutSize and a
 * TemplateInfo render config. renderRoot flattens the data first, so every later lookup by
 * parseNode, resolveVariable, fillTemplateInfo and getTemplateId reads the flattened view.
 * buildChildren recurses through the template and calls parseNode for each object; parseNode fills
 * NodeAttributes with values taken from the data. applyLayoutSize then sizes the root, a
 * LayoutCalculator computes the frame, and a frame height of 65536 makes renderRoot return null.
 */
package com.bytedance.sdk.component.adexpress.dynamic.json;

import strings.codec.cipher.internal.impl.StringCipher;
import strings.codec.text.builder.TextBuilders;

import android.text.TextUtils;

import com.text.decode.util.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdContextHolder;
import com.bytedance.sdk.component.adexpress.config.manager.AdConfigManager;
import com.bytedance.sdk.component.adexpress.loader.RenderRequest;
import com.bytedance.sdk.component.adexpress.util.DisplayUtils;
import com.bytedance.sdk.component.adexpress.dynamic.data.DataFlattener;
import com.bytedance.sdk.component.adexpress.dynamic.data.DynamicAdInfo;
import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutItem;
import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;
import com.bytedance.sdk.component.adexpress.dynamic.data.NodeAttributes;
import com.bytedance.sdk.component.adexpress.dynamic.data.TemplateInfo;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态布局树构建器
 */
public class DynamicTreeBuilder {

    /**
     * Requested container size. When fixedSize is false, applyLayoutSize clamps width and height
     * to the screen; when it is true, they are used as given.
     */
    public static class LayoutSize {

        public float width;
        public float height;

        public boolean fixedSize;

        /**
         * With a null object every field stays at 0 and false. When a key is absent from a present
         * object, optDouble gives NaN for width or height and optBoolean gives false.
         */
        public static LayoutSize parseLayoutSize(JSONObject jsonObject) {
            LayoutSize layoutSize = new LayoutSize();
            if (jsonObject != null) {
                layoutSize.width = (float) jsonObject.optDouble(StringCipher.decrypt(new byte[]{}, 80));
                layoutSize.height = (float) jsonObject.optDouble(StringCipher.decrypt(new byte[]{}, 29));
                layoutSize.fixedSize = jsonObject.optBoolean(StringCipher.decrypt(new byte[]{}, 87));
            }
            return layoutSize;
        }
    }

    /**
     * Static map from a node type to a fallback action URL, filled once with three entries in the
     * static block. parseNode applies it only to nodes whose ad info has shake disabled.
     */
    private static HashMap<String, String> typeOverrides = new HashMap<>();

    static {
        typeOverrides.put(StringCipher.decrypt(new byte[]{}, 193), StringCipher.decrypt(new byte[]{},
                254));
        typeOverrides.put(StringDecoder.decodeString(new byte[]{}, 93), StringDecoder.decodeString(new byte[]{}, 233));
        typeOverrides.put(StringCipher.decrypt(new byte[]{}, 103),
                StringCipher.decrypt(new byte[]{}, 45));
    }

    /**
     * Replaced by a new TemplateMerger each time buildChildren merges a frame node, so it only
     * ever holds the most recent merger.
     */
    private TemplateMerger jsonMapper;
    private JSONObject rootJson;
    private JSONObject dataJson;
    /**
     * Flattened view of dataJson. Lookups on it are only meaningful after renderRoot has called
     * flatten.
     */
    private DataFlattener templateData;
    private LayoutSize layoutSize;
    private TemplateInfo renderConfig;

    /**
     * No template parsing happens here. A null sizeObject gives a zero LayoutSize, which
     * applyLayoutSize treats as "no height given".
     */
    public DynamicTreeBuilder(JSONObject object, JSONObject dataObject, JSONObject sizeObject, JSONObject renderConfigObject) {
        this.rootJson = object;
        this.dataJson = dataObject;
        this.templateData = new DataFlattener(dataObject);
        this.layoutSize = LayoutSize.parseLayoutSize(sizeObject);
        this.renderConfig = TemplateInfo.parse(renderConfigObject);
    }

    /**
     * Reads five values from the data and writes them as node properties only if every one is
     * present and non-empty. Any missing value returns early and leaves the node untouched and its
     * visibility unchanged.
     */
    private void fillTemplateInfo(LayoutNode node) {
        if (node == null) {
            return;
        }
        DataFlattener flattener = this.templateData;
        if (flattener == null) {
            return;
        }

        Object bg1Obj = flattener.getValue(StringCipher.decrypt(new byte[]{}, 169));
        if (bg1Obj == null) {
            return;
        }

        String fillType = String.valueOf(bg1Obj);
        if (TextUtils.isEmpty(fillType)) {
            return;
        }

        Object bg2Obj = flattener.getValue(StringDecoder.decodeString(new byte[]{}, 122));
        if (bg2Obj == null) {
            return;
        }

        String srcType = String.valueOf(bg2Obj);
        if (TextUtils.isEmpty(srcType)) {
            return;
        }


        Object bg5Obj = flattener.getValue(StringCipher.decrypt(new byte[]{}, 183));
        if (bg5Obj == null) {
            return;
        }

        String sourceScreenType = String.valueOf(bg5Obj);
        if (TextUtils.isEmpty(sourceScreenType)) {
            return;
        }


        Object bg6Obj = flattener.getValue(StringCipher.decrypt(new byte[]{}, 183));
        if (bg6Obj == null) {
            return;
        }

        String sourceId = String.valueOf(bg6Obj);
        if (TextUtils.isEmpty(sourceId)) {
            return;
        }

        Object bg3Obj = flattener.getValue(StringDecoder.decodeString(new byte[]{}, 111));
        Object bg4Obj = flattener.getValue(StringDecoder.decodeString(new byte[]{}, 50));
        // The first template-id lookup wins and the second is the fallback; the method stops only
        // when both are null. Example: first null, second "123" gives template_id "123".
        if (bg3Obj == null && bg4Obj == null) {
            return;
        }

        String template_id = String.valueOf(bg3Obj == null ? bg4Obj : bg3Obj);
        if (TextUtils.isEmpty(template_id)) {
            return;
        }

        node.putProperty(StringCipher.decrypt(new byte[]{}, 2), fillType);

        node.putProperty(StringDecoder.decodeString(new byte[]{}, 233), srcType);

        node.putProperty(StringCipher.decrypt(new byte[]{}, 113), sourceScreenType);

        node.putProperty(StringCipher.decrypt(new byte[]{}, 26), sourceId);

        node.putProperty(StringCipher.decrypt(new byte[]{}, 9), template_id);


        // Visibility is set only after all five properties are written, so a node is shown only
        // when its template info is complete.
        node.setVisible(true);
    }

    /**
     * 构建
     */
    public LayoutNode renderRoot(double width, int orientation,
                                 double dpi, String lan, RenderRequest tp) {
        // Must run before the tree is built, because parseNode resolves variables from the
        // flattened data.
        templateData.flatten();

        JSONObject html = null;
        // If the config HTML is not valid JSON, the error is logged and html stays null; it is
        // still passed to the converter.
        try {
            html = new JSONObject(renderConfig.html);
        } catch (JSONException e) {
            LogUtils.printStackTrace(e);
        }

        JSONObject json = TemplateConverter.convert(rootJson, html);

        // 构建布局树
        LayoutNode root = buildChildren(json, null);
        // The root gets its container size before layout, so the calculator measures against the
        // clamped width.
        applyLayoutSize(root);

        // 计算布局
        LayoutCalculator layoutCalculator = new LayoutCalculator(
                width, orientation, dpi, lan, tp
        );
        // The container size reaches the calculator through the left and top fields of the bounds,
        // with width set to 0.
        LayoutCalculator.Bounds bounds = new LayoutCalculator.Bounds();
        bounds.left = layoutSize.width;
        bounds.top = layoutSize.height;
        bounds.width = 0;
        layoutCalculator.setContainerSize(bounds);
        // Lays the tree out from origin (0,0). frame is read after reset, so the result must still
        // be in frame once reset returns.
        layoutCalculator.layout(root, 0, 0);
        layoutCalculator.reset();

        LayoutItem item = layoutCalculator.frame;
        if (item.height == 65536.0F) {
            // 返回null，让调用方渲染失败
            return null;
        }

        // The returned node comes from the computed frame, not directly from the root built above.
        return item.node;
    }

    /**
     * 设置布局大小
     */
    private void applyLayoutSize(LayoutNode root) {
        // The maximum width comes from the config's getMaxWidth when a config exists, otherwise
        // from the screen width; either value goes through pxToDp, so it is treated as pixels.
        // Example: width 400 with maxDp 360 gives 360 when fixedSize is false and 400 when it is
        // true.
        if (root == null) {
            return;
        }

        // 容器的宽度不能大于屏幕宽度
        int maxScreenDp;
        if (AdConfigManager.getInstance().getConfig() != null) {
            maxScreenDp = AdConfigManager.getInstance().getConfig().getMaxWidth();
        } else {
            maxScreenDp = DisplayUtils.getScreenWidth(AdContextHolder.getContext());
        }

        int maxDp = DisplayUtils.pxToDp(AdContextHolder.getContext(), maxScreenDp);
        float screenWidth = layoutSize.fixedSize ? layoutSize.width : Math.min(layoutSize.width, maxDp);

        // A height of exactly 0 means no height was requested. The root then gets only the width,
        // one icon-URL key and a right value of 0; a NaN height fails this test and takes the
        // other branch.
        if (layoutSize.height == 0) {
            root.setWidth(screenWidth);
            root.getStyle().getAdInfo().setIconUrl(StringCipher.decrypt(new byte[]{}, 193));
            root.setRight(0);
        } else {
            root.setWidth(screenWidth);

            // 容器的高度不能大于屏幕高度
            int level = DisplayUtils.getRealScreenHeight(AdContextHolder.getContext());
            maxDp = DisplayUtils.pxToDp(AdContextHolder.getContext(), level);

            // The height is clamped to the real screen height in dp, then stored on the root
            // through setRight. Example: height 900 with a screen of 780 dp gives 780 unless
            // fixedSize is set.
            float screenHeight = layoutSize.fixedSize ? layoutSize.height : Math.min(layoutSize.height, maxDp);

            root.setRight(screenHeight);
            root.getStyle().getAdInfo().setIconUrl(StringCipher.decrypt(new byte[]{}, 34));
        }
    }

    /**
     * 构建根节点
     */
    public LayoutNode buildChildren(JSONObject node, LayoutNode parent) {

        // A null object gives a null node, so callers building children get null for missing
        // entries.
        if (node == null) {
            return null;
        }

        String type = node.optString(StringDecoder.decodeString(new byte[]{}, 113));
        // For one node type, the node is replaced by the frame that TemplateMerger builds from
        // renderConfig.frames at index pos. If the merge returns null, the original object is
        // kept. The local type still holds the pre-merge type.
        if (TextUtils.equals(type, StringCipher.decrypt(new byte[]{}, 128))) {
            int pos = node.optInt(StringDecoder.decodeString(new byte[]{}, 156));
            if (renderConfig != null) {
                jsonMapper = new TemplateMerger();
                JSONObject frame = jsonMapper.mergeTemplate(renderConfig.frames, pos, node);
                if (frame != null) {
                    node = frame;
                }
            }
        }

        LayoutNode item = parseNode(node);
        item.setParent(parent);
        // Children form an array of arrays: each inner array is one line. The lines are kept per
        // line in lines and also flattened, in order, into nodes.
        JSONArray children = node.optJSONArray(StringCipher.decrypt(new byte[]{}, 23));
        // A node with no children array gets explicitly null children and no lines.
        if (children == null) {
            item.setChildren((List<LayoutNode>) null);
            return item;
        }

        List<LayoutNode> nodes = new ArrayList<>();
        List<List<LayoutNode>> lines = new ArrayList<>();

        for (int i = 0; i < children.length(); i++) {
            JSONArray jsonArray = children.optJSONArray(i);
            // Entries that are not arrays are skipped and add no line.
            if (jsonArray == null) {
                continue;
            }
            List<LayoutNode> subs = new ArrayList<>();
            int size = jsonArray.length();
            // For one container type, the number of children comes from the parent's ad-info
            // layer, not from the array length. Example: a layer of 3 over an array of 5 builds
            // the first 3. A layer of 7 builds 5 real children plus 2 null ones, because
            // optJSONObject returns null past the end.
            if (TextUtils.equals(type, StringCipher.decrypt(new byte[]{}, 56))) {
                size = item.getStyle().getAdInfo().getLayer();
            }
            for (int j = 0; j < size; j++) {
                JSONObject childJson = jsonArray.optJSONObject(j);
                LayoutNode child = buildChildren(childJson, item);
                // Besides the switch being enabled, the parent must have the matching style type
                // and an ifId that is non-empty and differs from one reserved value.
                if (AdContextHolder.isEnabled() && StringDecoder.decodeString(new byte[]{}, 193).equals(item.getStyle().getType())
                        && !StringCipher.decrypt(new byte[]{}, 179).equals(item.getIfId())
                        && !TextUtils.isEmpty(item.getIfId())) {
                    // 子节点沿用父节点的样式名
                    child.setStyleName(item.getIfId());
                }
                nodes.add(child);
                subs.add(child);
            }
            lines.add(subs);
        }

        // An empty children array leaves children and lines unset, rather than empty lists.
        if (nodes.size() > 0) {
            item.setChildren(nodes);
        }
        if (lines.size() > 0) {
            item.setLines(lines);
        }
        return item;
    }

    /**
     * 解析节点数据
     */
    public LayoutNode parseNode(JSONObject node) {
        // The object must be non-null; buildChildren checks this before calling.
        String type = node.optString(StringDecoder.decodeString(new byte[]{}, 133));
        String id = node.optString(StringDecoder.decodeString(new byte[]{}, 202));

        JSONObject tStyle = node.optJSONObject(StringCipher.decrypt(new byte[]{}, 178));

        // 将模板中的数据合并到tStyle
        DynamicJsonUtils.mergeFromConfig(type, tStyle);

        JSONArray filter = node.optJSONArray(StringDecoder.decodeString(new byte[]{}, 85));
        JSONObject filterObj = DynamicJsonUtils.getFirstChildObject(filter);
        // model merges the type config with the first filter object and the style. It is the
        // source of the override ad info below.
        JSONObject model = DynamicJsonUtils.mergeConfig(type, filterObj, tStyle);

        LayoutNode item = new LayoutNode();
        // Nodes without an id are tagged with their own hash code, so each still gets a tag.
        if (TextUtils.isEmpty(id)) {
            item.setTag(String.valueOf(item.hashCode()));
        } else {
            item.setTag(id);
        }

        // Without a style object the node has only its tag and no attributes.
        if (tStyle != null) {
            fillTemplateInfo(item);

            // Missing numeric style keys come through as NaN from optDouble.
            item.setBottom((float) tStyle.optDouble(StringDecoder.decodeString(new byte[]{}, 26)));
            item.setHeight((float) tStyle.optDouble(StringCipher.decrypt(new byte[]{}, 90)));
            item.setWidth((float) tStyle.optDouble(StringDecoder.decodeString(new byte[]{}, 76)));
            item.setRight((float) tStyle.optDouble(StringCipher.decrypt(new byte[]{}, 149)));

            item.setLayer(tStyle.optInt(StringCipher.decrypt(new byte[]{}, 231)));
            // 添加样式属性
            NodeAttributes attrs = new NodeAttributes();
            attrs.setType(type);
            attrs.setValue(tStyle.optString(StringCipher.decrypt(new byte[]{}, 194)));
            attrs.setColor(tStyle.optString(StringDecoder.decodeString(new byte[]{}, 222)));
            attrs.setExtra(tStyle.optString(StringDecoder.decodeString(new byte[]{}, 119)));


            DynamicAdInfo other = DynamicAdInfo.parseFromJson(tStyle);
            attrs.setAdInfo(other);

            DynamicAdInfo overrideAdInfo = DynamicAdInfo.parseFromJson(model);
            if (overrideAdInfo == null) {
                // 如果不需要覆盖则使用同一个对象
                attrs.setOverrideAdInfo(other);
            } else {
                // 需要覆盖则单独设置
                attrs.setOverrideAdInfo(overrideAdInfo);
            }
            // When model yields no override, the two infos are the same object; then only the
            // first call does work, since the second receives null.
            applyTextPlaceholders(other);
            applyTextPlaceholders(overrideAdInfo);

            // Adjustments run only when ad data exists. A missing origin reads as 0, which takes
            // the second branch of applyTypeAdjustments.
            if (TextUtils.equals(type, StringCipher.decrypt(new byte[]{}, 97))) {
                // 根据原始类型调整
                if (dataJson != null) {
                    int origin = dataJson.optInt(StringCipher.decrypt(new byte[]{}, 148));
                    applyTypeAdjustments(attrs, origin);
                }
            }

            String t = attrs.getType();
            DynamicAdInfo b = attrs.getAdInfo();
            // 如果是名称匹配，直接使用兜底参数
            if (typeOverrides.containsKey(t) && !b.isShakeEnabled()) {
                b.setActionUrl(typeOverrides.get(t));
            }

            // With shake enabled the stored value is kept as-is. Otherwise it is treated as
            // variable names, and an unresolved name gives "".
            String value = b.isShakeEnabled() ? attrs.getValue() : resolveVariable(attrs.getValue());
            // When enabled, these type groups replace the value with data from fixed variable
            // keys. A later matching check overrides an earlier one.
            if (AdContextHolder.isEnabled()) {
                if (TextUtils.equals(t, StringDecoder.decodeString(new byte[]{}, 170))
                        || TextUtils.equals(t, StringDecoder.decodeString(new byte[]{}, 21))) {
                    value = resolveVariable(StringDecoder.decodeString(new byte[]{}, 93));
                }

                if (TextUtils.equals(t, StringDecoder.decodeString(new byte[]{}, 157))
                        || TextUtils.equals(t, StringDecoder.decodeString(new byte[]{}, 138))
                        || TextUtils.equals(t, StringDecoder.decodeString(new byte[]{}, 16))) {
                    value = resolveVariable(StringDecoder.decodeString(new byte[]{}, 206));
                }

                if (StringCipher.decrypt(new byte[]{}, 224).equals(t) && other.isVideoAd()) {
                    value = resolveVariable(StringCipher.decrypt(new byte[]{}, 36));
                }
            }

            // When a template id exists, it is appended to the value after a separator for two
            // node types.
            if (!TextUtils.isEmpty(getTemplateId()) &&
                    (TextUtils.equals(StringCipher.decrypt(new byte[]{}, 222), type) ||
                            TextUtils.equals(StringCipher.decrypt(new byte[]{}, 134), type))) {
                value = TextBuilders.newBuilder(value).
                        append(StringCipher.decrypt(new byte[]{}, 115)).
                        append(getTemplateId())
                        .toString();
            }

            attrs.setValue(value);

            String color = attrs.getColor();
            // The color is also a variable reference; if it does not resolve, the color becomes
            // "".
            color = resolveVariable(color);

            attrs.setColor(color);

            item.setStyle(attrs);
        }

        return item;
    }

    /**
     * Origins 5, 15, 50 and 154 take the first branch; every other origin, including a missing 0,
     * takes the second. Both branches rewrite the type and set the action URL and value from
     * config.
     */
    private void applyTypeAdjustments(NodeAttributes attrs, int origin) {
        if (origin == 5 || origin == 15 || origin == 50 || origin == 154) {
            attrs.setType(StringCipher.decrypt(new byte[]{}, 205));

            String ldpUrl = DynamicJsonUtils.getConfigValue(StringDecoder.decodeString(new byte[]{}, 197));
            attrs.getAdInfo().setActionUrl(ldpUrl);
            String tag = DynamicJsonUtils.getConfigValueFor(StringDecoder.decodeString(new byte[]{}, 79), StringDecoder.decodeString(new byte[]{}, 8));
            if (!TextUtils.isEmpty(tag)) {
                attrs.getAdInfo().setTagText(tag);
                // Written to both infos, which may be the same object when no override was parsed.
                attrs.getOverrideAdInfo().setTagText(tag);
            }
            attrs.getOverrideAdInfo().setActionUrl(ldpUrl);
            attrs.setValue(ldpUrl);
            DynamicAdInfo adInfo = attrs.getAdInfo();
            adInfo.applyEndCardJson();
        } else {
            attrs.setType(StringCipher.decrypt(new byte[]{}, 53));
            String deepLinkUrl = DynamicJsonUtils.getConfigValue(StringDecoder.decodeString(new byte[]{}, 3));

            DynamicAdInfo adInfo = attrs.getAdInfo();
            adInfo.setActionUrl(deepLinkUrl);
            attrs.getOverrideAdInfo().setActionUrl(deepLinkUrl);

            String tag = DynamicJsonUtils.getConfigValueFor(StringDecoder.decodeString(new byte[]{}, 69), StringDecoder.decodeString(new byte[]{}, 202));
            if (!TextUtils.isEmpty(tag)) {
                adInfo.setTagText(tag);
                attrs.getOverrideAdInfo().setTagText(tag);
            }

            // 避免空对象
            JSONObject open = adInfo.getOpenExtra();
            if (open != null) {
                String title = open.optString(StringDecoder.decodeString(new byte[]{}, 53));
                adInfo.setAdTitle(title);
                adInfo.setPlayable(open.optBoolean(StringCipher.decrypt(new byte[]{}, 181)));
                adInfo.setPageType(open.optInt(StringCipher.decrypt(new byte[]{}, 109)));
                adInfo.setCloseDelay(open.optInt(StringCipher.decrypt(new byte[]{}, 43)));
                adInfo.setRetryCount(open.optInt(StringDecoder.decodeString(new byte[]{}, 229)));
            }

            attrs.setValue(deepLinkUrl);

            // The URL is cut before the last occurrence of a separator. When the separator is
            // missing or at index 0, no extra is built. Example: a separator at index 7 keeps the
            // first 7 characters, then two derived keys are resolved. Their JSON replaces the
            // extra taken from the style.
            if (deepLinkUrl != null) {
                int level = deepLinkUrl.lastIndexOf(StringDecoder.decodeString(new byte[]{}, 239));
                if (level > 0) {
                    deepLinkUrl = deepLinkUrl.substring(0, level);
                    JSONObject extra = new JSONObject();
                    try {
                        String v1 = resolveVariable(deepLinkUrl + StringCipher.decrypt(new byte[]{}, 240));
                        extra.put(StringCipher.decrypt(new byte[]{}, 137), v1);
                        String v2 = resolveVariable(deepLinkUrl + StringCipher.decrypt(new byte[]{}, 117));
                        extra.put(StringDecoder.decodeString(new byte[]{}, 136), v2);
                    } catch (JSONException e) {
                        LogUtils.printStackTrace(e);
                    }
                    attrs.setExtra(extra.toString());
                }
            }
            // Runs last, after title, playable, page type, close delay and retry count have been
            // copied from the open extra.
            adInfo.applyOpenExtra();
        }
    }

    /**
     * The tag is split into candidate names, and the first name that exists with a non-empty value
     * wins. Example: A absent and B holding "x" gives "x". Empty input or no hit returns "", never
     * null.
     */
    private String resolveVariable(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return "";
        }
        String[] array = tag.split(StringCipher.decrypt(new byte[]{}, 127));
        for (String item : array) {
            if (templateData.hasKey(item)) {
                String v = String.valueOf(templateData.getValue(item));
                if (!TextUtils.isEmpty(v)) {
                    return v;
                }
            }
        }
        return "";
    }

    /**
     * Reads the template id from the data through String.valueOf. It returns "" only when no
     * flattener exists.
     */
    private String getTemplateId() {
        DataFlattener flattener = templateData;
        if (flattener == null) {
            return "";
        }
        String v = String.valueOf(flattener.getValue(StringCipher.decrypt(new byte[]{}, 178)));
        return v;
    }

    /**
     * Works on the description, which may first be replaced by a per-language entry from the extra
     * JSON when the switch is enabled.
     */
    private void applyTextPlaceholders(DynamicAdInfo info) {
        if (info == null) {
            return;
        }

        String tag = info.getDescription();

        if (AdContextHolder.isEnabled()) {
            // 按语言选取文本
            String language = DisplayUtils.getLanguageCode(AdContextHolder.getContext());
            // One language code is mapped to another before the extra JSON lookup.
            if (StringDecoder.decodeString(new byte[]{}, 53).equals(language)) {
                language = StringCipher.decrypt(new byte[]{}, 9);
            }
            if (!TextUtils.isEmpty(language) && info.getExtraJson() != null) {
                String newTag = info.getExtraJson().optString(language);
                if (!TextUtils.isEmpty(newTag)) {
                    tag = newTag;
                }
            }
        }

        if (TextUtils.isEmpty(tag)) {
            return;
        }

        // 替换文本中的占位变量
        int start = tag.indexOf(StringCipher.decrypt(new byte[]{}, 0));
        int end = tag.indexOf(StringDecoder.decodeString(new byte[]{}, 10));
        if (start >= 0 && end >= 0 && end >= start) {
            String name = tag.substring(start + 2, end);
            String value = resolveVariable(name);
            StringBuilder sb = new StringBuilder(tag.substring(0, start));
            if (!TextUtils.isEmpty(value)) {
                sb.append(value);
            }
            sb.append(tag.substring(end + 2));
            info.setDescription(sb.toString());
        } else {
            info.setDescription(tag);
        }
    }
}
