/*
 * Computes widths and heights for a tree of dynamic layout nodes, working down from the space each
 * container offers. getSize is the entry point. On a cache miss, calculateSize either sizes a leaf
 * through computeIntrinsicSize or walks the node's lines and sizes each one with measureGroup.
 * Leaf content is measured natively along measureCached, buildSize, createNativeSize and
 * DynamicValueFormatter. Row widths and column heights are shared out by
 * WeightDistributor.distribute, and any node whose share changes is evicted so the next lookup
 * re-measures it. Three caches persist between calls until clearCache.
 */
package com.bytedance.sdk.component.adexpress.dynamic.json;

import app.codec.StringDecoder;

import android.text.TextUtils;

import com.app.codec.TextDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.data.DynamicAdInfo;
import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;
import com.bytedance.sdk.component.adexpress.dynamic.data.NodeAttributes;
import com.bytedance.sdk.component.adexpress.loader.RenderRequest;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicSizeCalculator {
    private double density;
    private int screenWidth;
    private double screenHeight;
    private String templateId;
    private RenderRequest renderConfig;
    private double randomOffset = Math.random();
    /**
     * Node sizes keyed by tag, group sizes keyed by the joined tags of a line, and native
     * measurements keyed by tag plus container width and height.
     */
    public Map<String, Size2> nodeCache = new HashMap<>();
    public Map<String, Size2> groupCache = new HashMap<>();
    public Map<String, Size2> measuredCache = new HashMap<>();

    public DynamicSizeCalculator(double density, int screenWidth, double screenHeight, String templateId, RenderRequest renderConfig) {
        this.density = density;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.templateId = templateId;
        this.renderConfig = renderConfig;
    }

    /**
     * The key includes both container dimensions, so the same node measured under different
     * constraints gets separate entries. invalidateNode and invalidateGroup never remove these
     * entries; only clearCache does.
     */
    private Size2 measureCached(LayoutNode node, float containerW, float containerH) {
        String key = node.getTag() + StringDecoder.decodeAndDecrypt(new byte[]{}, 105) + containerW + StringDecoder.decodeAndDecrypt(new byte[]{}, 44) + containerH;
        if (measuredCache.containsKey(key)) {
            return measuredCache.get(key);
        }
        Size2 result = buildSize(node, containerW, containerH);
        measuredCache.put(key, result);
        return result;
    }

    /**
     * Copies fields of the node's ad info into a LayoutParams and passes them, with the node's
     * content text, to native measurement. The container width is stored in the padding field.
     */
    private Size2 buildSize(LayoutNode node, float containerW, float containerH) {
        DynamicAdInfo adInfo = node.getStyle().getAdInfo();
        float layoutW = adInfo.getScaleRatio();
        int layoutType = adInfo.getExpireTime();
        double aspectRatio = adInfo.getRate();
        int layoutId = adInfo.getMaxSize();
        boolean isMonotone = adInfo.isLoaded();
        boolean isMeasure = adInfo.isLooping();
        int countdown = adInfo.getShowTimes();
        LayoutParams params = new LayoutParams();
        params.containerWidth = layoutW;
        params.layoutType = layoutType;
        params.gravity = layoutId;
        params.aspectRatio = aspectRatio;
        params.padding = containerW;
        Size2 result = createNativeSize(node.getStyle().getContent(), params, isMonotone, isMeasure, countdown, node);
        return result;
    }

    /**
     * Returns null for a null node. A cached 0×0 counts as a miss, so a node that measured empty
     * is recomputed on every call. Entries are keyed by tag alone, so a later call with other
     * constraints gets the stored size until invalidateNode removes it.
     */
    public Size2 getSize(LayoutNode node, float containerW, float containerH) {
        if (node == null) {
            return null;
        }
        Size2 size = getCachedSize(node);
        if (size == null || (size.width == 0 && size.height == 0)) {
            size = calculateSize(node, containerW, containerH);
            putCachedSize(node, size);
        }
        return size;
    }

    /**
     * Either constraint at zero or below gives 0×0 straight away. Leaves go to
     * computeIntrinsicSize. Containers size their lines inside the space left after removing outer
     * spacing, then add that spacing back.
     */
    public Size2 calculateSize(LayoutNode node, float cw, float ch) {
        Size2 size = new Size2();
        if (ch <= 0 || cw <= 0) {
            size.width = 0;
            size.height = 0;
            return size;
        }
        if (node.hasNoChildren()) {
            size = computeIntrinsicSize(node, cw, ch);
            return size;
        } else {
            float minWidth = node.getWidth();
            float ratio = node.getRight();
            float hs = node.getOuterWidth();
            float vs = node.getOuterHeight();
            DynamicAdInfo adInfo = node.getStyle().getAdInfo();
            String widthType = adInfo.getLandingPage();
            String heightType = adInfo.getIconUrl();
            float containerWidth = cw;
            // Unless the width type matches one of two decoded constants, the container uses its
            // declared width, capped at the offered width.
            if (!TextUtils.equals(widthType, StringDecoder.decodeAndDecrypt(new byte[]{}, 168)) && !TextUtils.equals(widthType, TextDecoder.decode(new byte[]{}, 68))) {
                containerWidth = Math.min(minWidth, cw);
            }
            float containerHeight;
            containerWidth -= hs;
            // Ratio-driven height. Example: containerWidth 300, ratio 1.5, vs 10 gives
            // round(200)+10 = 210. If ch is 180, width becomes round(170×1.5) = 255 and height
            // becomes 180.
            if (TextUtils.equals(heightType, TextDecoder.decode(new byte[]{}, 254))) {
                containerHeight = Math.round(containerWidth / ratio) + vs;
                if (containerHeight > ch) {
                    containerWidth = Math.round((ch - vs) * ratio);
                    containerHeight = ch;
                }
            } else if (TextUtils.equals(heightType, TextDecoder.decode(new byte[]{}, 200)) || TextUtils.equals(heightType, StringDecoder.decodeAndDecrypt(new byte[]{}, 231))) {
                containerHeight = ch;
            } else {
                containerHeight = Math.min(ratio, ch);
            }
            // Outer vertical spacing is removed on every branch, including the ratio branch that
            // added it, so lines are measured in the inner height.
            containerHeight -= vs;
            List<List<LayoutNode>> visualLines = node.getLines();
            int wrapCount = 0;
            float fillWidth = 0;
            float fillHeight = 0;
            // Flexible lines are only counted. The others widen fillWidth to the widest line.
            // Heights are maximised for one style type and summed for all others.
            for (List<LayoutNode> line : visualLines) {
                Size2 lineSize = measureGroupCached(line, containerWidth, containerHeight);
                if (isFlexible(line)) {
                    wrapCount++;
                } else {
                    fillWidth = Math.max(fillWidth, lineSize.width);
                }
                if (node.getStyle().getType().equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 116))) {
                    fillHeight = Math.max(fillHeight, lineSize.height);
                } else {
                    fillHeight = fillHeight + lineSize.height;
                }
            }
            // For this width type, if every line is flexible the container takes the full offered
            // width. With no lines at all, 0 == 0 also takes this path. Otherwise each line is
            // evicted and re-measured at the widest fixed line width.
            if (TextUtils.equals(widthType, StringDecoder.decodeAndDecrypt(new byte[]{}, 28))) {
                boolean allFlex = wrapCount == visualLines.size();
                if (allFlex) {
                    fillWidth = cw;
                } else {
                    for (List<LayoutNode> line : visualLines) {
                        invalidateGroup(line);
                        measureGroupCached(line, fillWidth, containerHeight);
                    }
                }
            } else {
                fillWidth = containerWidth;
            }
            // Content that fits within ch sets the inner height directly. Taller content has its
            // lines shrunk to the available height by distributeWeights.
            if (TextUtils.equals(heightType, StringDecoder.decodeAndDecrypt(new byte[]{}, 60))) {
                if (fillHeight <= ch) {
                    containerHeight = fillHeight;
                } else {
                    distributeWeights(visualLines, fillWidth, containerHeight);
                }
            } else if (TextUtils.equals(heightType, TextDecoder.decode(new byte[]{}, 156)) || TextUtils.equals(heightType, TextDecoder.decode(new byte[]{}, 229))) {
                if (containerHeight < fillHeight) {
                    distributeWeights(visualLines, fillWidth, containerHeight);
                }
            }
            // Outer spacing is added back and the result clamped to the constraints. Example:
            // fillWidth 280 with hs 20 gives 300, which becomes 290 when cw is 290.
            float aw = fillWidth + hs;
            float ah = containerHeight + vs;
            size.width = Math.min(aw, cw);
            size.height = Math.min(ah, ch);
            return size;
        }
    }

    /**
     * A node with no ad info yields the default 0×0. Otherwise the native measurement is capped at
     * each constraint.
     */
    public Size2 measureClamped(LayoutNode node, float constraintW, float constraintH) {
        Size2 outRect = new Size2();
        if (node.getStyle().getAdInfo() == null) {
            return outRect;
        }
        Size2 measured = measureCached(node, constraintW, constraintH);
        outRect.width = Math.min(measured.width, constraintW);
        outRect.height = Math.min(measured.height, constraintH);
        return outRect;
    }

    /**
     * Returns 0×0 when the node has neither content nor an action URL, or when its style type
     * matches one decoded constant. minHeight holds node.getWidth() and minWidth holds
     * node.getRight(). The height rules below read minWidth.
     */
    public Size2 computeIntrinsicSize(LayoutNode node, float cw, float ch) {
        if (TextUtils.isEmpty(node.getStyle().getContent()) && node.getStyle().getAdInfo().getActionUrl() == null) {
            return new Size2(0, 0);
        }
        if (TextUtils.equals(node.getStyle().getType(), TextDecoder.decode(new byte[]{}, 46))) {
            return new Size2(0, 0);
        }
        float width = cw;
        float height = ch;
        float minHeight = node.getWidth();
        float minWidth = node.getRight();
        DynamicAdInfo adInfo = node.getStyle().getAdInfo();
        String widthType = adInfo.getLandingPage();
        String heightType = adInfo.getIconUrl();
        float hPadding = node.getHorizontalSpace();
        float vPadding = node.getVerticalSpace();
        float hs = node.getOuterWidth();
        float vs = node.getOuterHeight();
        // Width is capped at minHeight. For one height type, minWidth is replaced by the measured
        // content height plus outer spacing.
        if (TextUtils.equals(widthType, StringDecoder.decodeAndDecrypt(new byte[]{}, 123))) {
            width = Math.min(minHeight, width);
            if (TextUtils.equals(heightType, TextDecoder.decode(new byte[]{}, 131))) {
                Size2 measured = measureClamped(node, width - hs, height - vs);
                minWidth = measured.height + vs;
            }
        } else if (TextUtils.equals(widthType, TextDecoder.decode(new byte[]{}, 58))) {
            Size2 measured = measureClamped(node, width - hs, height - vs);
            width = measured.width + hs;
            if (TextUtils.equals(heightType, StringDecoder.decodeAndDecrypt(new byte[]{}, 153))) {
                minWidth = measured.height + vs;
            }
        } else if (TextUtils.equals(widthType, TextDecoder.decode(new byte[]{}, 158))) {
            if (TextUtils.equals(heightType, TextDecoder.decode(new byte[]{}, 116))) {
                Size2 measured = measureClamped(node, width - hs, height - vs);
                minWidth = measured.height + vs;
            }
        } else {
            width = minHeight;
        }
        // Ratio height. Example: width 320, hPadding 20, minWidth 2, vPadding 10 gives
        // round(150)+10 = 160. If the available height is 120, width shrinks to round(110×2)+20 =
        // 240 and height stays 120.
        if (TextUtils.equals(heightType, StringDecoder.decodeAndDecrypt(new byte[]{}, 157))) {
            float calculatedHeight = Math.round((width - hPadding) / minWidth) + vPadding;
            if (calculatedHeight > height) {
                width = Math.round((height - vPadding) * minWidth) + hPadding;
            } else {
                height = calculatedHeight;
            }
        } else if (TextUtils.equals(heightType, TextDecoder.decode(new byte[]{}, 233))) {
            height = Math.min(minWidth + vPadding, height);
        } else if (!TextUtils.equals(heightType, TextDecoder.decode(new byte[]{}, 181))) {
            height = minWidth;
        }
        Size2 resultSize = new Size2();
        resultSize.width = width;
        resultSize.height = height;
        return resultSize;
    }

    // Children with position 1 or 2 are measured on their own; the rest share the row width.
    private Size2 measureGroup(List<LayoutNode> nodes, float width, float height) {
        String key = buildListKey(nodes);
        Size2 size = new Size2();
        ArrayList<LayoutNode> spreads = new ArrayList<>();
        ArrayList<LayoutNode> nonSpreads = new ArrayList<>();
        for (LayoutNode tmp : nodes) {
            DynamicAdInfo adInfo = tmp.getStyle().getAdInfo();
            if (adInfo.getPageCount() == 1 || adInfo.getPageCount() == 2) {
                spreads.add(tmp);
            }
            if (adInfo.getPageCount() != 1 && adInfo.getPageCount() != 2) {
                nonSpreads.add(tmp);
            }
        }
        // These children are sized against the whole row so their cache entries exist. They add
        // nothing to the row's width or height.
        for (LayoutNode node : spreads) {
            Size2 itemSize = getSize(node, width, height);
        }
        int nospread = nonSpreads.size();
        // A row whose children all have page count 1 or 2 measures 0×0.
        if (nospread <= 0) {
            return size;
        }
        // First pass: every remaining child is measured at the full row width. These widths are
        // compared against the final shares later.
        ArrayList<Float> initialWidths = new ArrayList<>();
        for (LayoutNode node : nonSpreads) {
            Size2 itemSize = getSize(node, width, height);
            initialWidths.add(itemSize.width);
        }
        ArrayList<SizeEntry> measureList = new ArrayList<>();
        // A child is dynamic if its width type matches one constant. For another width type, it is
        // dynamic only if some child line is flexible. Non-dynamic children enter as flexible
        // entries sized by their measured width with weight 0. Dynamic children enter with their
        // declared width and a weight equal to their measured width.
        for (int i = 0; i < nonSpreads.size(); i++) {
            LayoutNode node = (LayoutNode) nonSpreads.get(i);
            String widthType = node.getStyle().getAdInfo().getLandingPage();
            float initialWidth = node.getWidth();
            boolean dynamic = TextUtils.equals(widthType, StringDecoder.decodeAndDecrypt(new byte[]{}, 76));
            if (TextUtils.equals(widthType, StringDecoder.decodeAndDecrypt(new byte[]{}, 89))) {
                dynamic = false;
                List<List<LayoutNode>> children = node.getLines();
                if (children != null && children.size() > 0) {
                    for (List<LayoutNode> line : children) {
                        if (isFlexible(line)) {
                            dynamic = true;
                            break;
                        }
                    }
                }
            }
            SizeEntry item = new SizeEntry();
            item.size = !dynamic ? ((Float) initialWidths.get(i)).floatValue() : initialWidth;
            item.flexible = !dynamic;
            item.weight = !dynamic ? 0.0f : ((Float) initialWidths.get(i)).floatValue();
            measureList.add(item);
        }
        // Overflow of flexible button entries is trimmed before the row width is distributed.
        // resultList is read in the same order as nonSpreads.
        reduceOverflow(measureList, width, nonSpreads);
        List<SizeEntry> resultList = WeightDistributor.distribute(width, measureList);
        float totalVisualWidth = 0;
        // The row width is the sum of the distributed shares. Any child whose share differs from
        // its first-pass width is evicted with its subtree, so the getSize below re-measures it at
        // the new width.
        for (int i = 0; i < nonSpreads.size(); i++) {
            LayoutNode node = (LayoutNode) nonSpreads.get(i);
            totalVisualWidth = totalVisualWidth + resultList.get(i).size;
            if (((Float) initialWidths.get(i)).floatValue() != resultList.get(i).size) {
                invalidateNode(node);
            }
        }
        // everyApply becomes true only when the last child is reached with every child a dynamic
        // fill. With three fill children, end reaches 3 on the third. The first non-fill child
        // breaks out with false.
        int end = 0;
        boolean everyApply = false;
        for (LayoutNode node : nonSpreads) {
            end++;
            boolean bo = isDynamicFill(node);
            if (bo) {
                everyApply = end == nonSpreads.size();
            } else {
                everyApply = false;
                break;
            }
        }
        // When every child fills, the row takes the whole available height. Otherwise the row
        // height is the tallest non-fill child.
        float totalHeight = 0;
        if (everyApply) {
            totalHeight = height;
        }
        ArrayList<Size2> childSizes = new ArrayList<>();
        for (int i = 0; i < nonSpreads.size(); i++) {
            LayoutNode node = (LayoutNode) nonSpreads.get(i);
            Size2 childSize = getSize(node, resultList.get(i).size, height);
            if (!isDynamicFill(node)) {
                totalHeight = Math.max(totalHeight, childSize.height);
            }
            childSizes.add(childSize);
        }
        ArrayList<Float> childHeights = new ArrayList<>();
        for (Size2 childSize : childSizes) {
            childHeights.add(childSize.height);
        }
        // Fill children whose height differs from the row height are evicted and re-measured at
        // that height. The new size lands in nodeCache, not in childHeights.
        if (!everyApply) {
            for (int i = 0; i < nonSpreads.size(); i++) {
                LayoutNode tmp = (LayoutNode) nonSpreads.get(i);
                if (isDynamicFill(tmp) && ((Float) childHeights.get(i)).floatValue() != totalHeight) {
                    invalidateNode(tmp);
                    getSize(tmp, resultList.get(i).size, totalHeight);
                }
            }
        }
        size.width = totalVisualWidth;
        size.height = totalHeight;
        return size;
    }

    /**
     * Returns true when any node in the line has one decoded width type. Failing that, it looks at
     * nodes with another width type and checks their child lines recursively, and the last such
     * node decides the result.
     */
    private boolean isFlexible(List<LayoutNode> list) {
        boolean bool = false;
        for (LayoutNode node : list) {
            if (TextUtils.equals(node.getStyle().getAdInfo().getLandingPage(), StringDecoder.decodeAndDecrypt(new byte[]{}, 8))) {
                bool = true;
                break;
            }
        }
        if (bool) {
            return true;
        }
        boolean result = false;
        for (LayoutNode node : list) {
            if (TextUtils.equals(node.getStyle().getAdInfo().getLandingPage(), TextDecoder.decode(new byte[]{}, 58))) {
                List<List<LayoutNode>> children = node.getLines();
                if (children != null) {
                    int i = 0;
                    for (List<LayoutNode> line : children) {
                        i++;
                        if (!isFlexible(line)) {
                            // A non-flexible line resets the result and moves on to the next node
                            result = false;
                            break;
                        }
                        // result becomes true when the running count of lines visited equals the
                        // number of nodes in the current line.
                        if (i == line.size()) {
                            result = true;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * The tag alone is the key, so nodes sharing a tag share one nodeCache entry.
     */
    private String cacheKey(LayoutNode node) {
        return node.getTag();
    }

    /**
     * Same 0×0-as-miss rule as getSize. The key ignores the available size, which is why callers
     * run invalidateGroup before re-measuring a line at new constraints.
     */
    private Size2 measureGroupCached(List<LayoutNode> nodes, float availableWidth, float availableHeight) {
        Size2 result = getCachedGroupSize(nodes);
        if (result == null || (result.width == 0 && result.height == 0)) {
            result = measureGroup(nodes, availableWidth, availableHeight);
            putCachedGroupSize(nodes, result);
        }
        return result;
    }

    /**
     * Null gives false. Otherwise the node fills if its height type matches one decoded constant,
     * or if isSpreadGroup accepts it. isSpreadGroup calls back into this method for single-line
     * children.
     */
    private boolean isDynamicFill(LayoutNode node) {
        if (node == null) {
            return false;
        }
        if (TextUtils.equals(node.getStyle().getAdInfo().getIconUrl(), StringDecoder.decodeAndDecrypt(new byte[]{}, 162))) {
            return true;
        }
        boolean isSpreadGroup = isSpreadGroup(node);
        if (isSpreadGroup) {
            return true;
        }
        return false;
    }

    /**
     * The params travel as a JSON string, together with the node's style type and the density,
     * screen size, template id and render request from the constructor.
     */
    private Size2 createNativeSize(String tagName, LayoutParams params, boolean clip, boolean imitate, int endCount, LayoutNode node) {
        JSONObject json = LayoutParams.toJson(params);
        return DynamicValueFormatter.measureDynamicValue(tagName, node.getStyle().getType(), json.toString(), clip, imitate, endCount, node, this.density, this.screenWidth, this.screenHeight, this.templateId, this.renderConfig);
    }

    /**
     * Does nothing for a null or empty list. It first checks whether any line has a special child
     * under the basic test. The extended checks are applied per line only when none did.
     */
    private void distributeWeights(List<List<LayoutNode>> verticalParts, float width, float height) {
        if (verticalParts == null || verticalParts.size() <= 0) {
            return;
        }
        boolean hasSpecial = false;
        for (List<LayoutNode> line : verticalParts) {
            if (hasSpecialChild(line, false)) {
                hasSpecial = true;
            }
        }
        boolean currentSpecial;
        ArrayList<SizeEntry> resultMap = new ArrayList<>();
        for (List<LayoutNode> _nodes : verticalParts) {
            SizeEntry entry = new SizeEntry();
            // Special lines enter with size 1 and are not flexible. Other lines enter as flexible
            // entries carrying their measured height.
            currentSpecial = hasSpecialChild(_nodes, !hasSpecial);
            Size2 _subSize = measureGroupCached(_nodes, width, height);
            entry.size = currentSpecial ? 1 : _subSize.height;
            entry.flexible = !currentSpecial;
            resultMap.add(entry);
        }
        List<SizeEntry> list = WeightDistributor.distribute(height, resultMap);
        // Lines whose distributed height differs from their entry size are evicted and re-measured
        // at the new height. Unchanged lines keep their cached size.
        for (int i = 0; i < verticalParts.size(); i++) {
            SizeEntry entry = resultMap.get(i);
            float _subHeight = entry.size;
            float _origSize = list.get(i).size;
            if (_subHeight == _origSize) {
                continue;
            }
            List<LayoutNode> _nodes = verticalParts.get(i);
            invalidateGroup(_nodes);
            measureGroupCached(_nodes, width, list.get(i).size);
        }
    }

    /**
     * Removes the node's entry and recursively every group and node entry below it. measuredCache
     * is left intact.
     */
    private void invalidateNode(LayoutNode node) {
        String cacheKey = cacheKey(node);
        nodeCache.remove(cacheKey);
        List<List<LayoutNode>> children = node.getLines();
        if (children != null && children.size() > 0) {
            for (List<LayoutNode> list : children) {
                invalidateGroup(list);
            }
        }
    }

    /**
     * Joins the tags of the line in order, with a decoded separator between tags and none after
     * the last.
     */
    private String buildListKey(List<LayoutNode> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            LayoutNode node = list.get(i);
            String cacheKey = node.getTag();
            if (i < list.size() - 1) {
                sb.append(cacheKey);
                sb.append(TextDecoder.decode(new byte[]{}, 146));
            } else {
                sb.append(cacheKey);
            }
        }
        return sb.toString();
    }

    /**
     * The first loop applies the basic height-type test. When measured is true, it also checks a
     * width type and height type pair on nodes whose TYPE_MAP type is 7, plus a second height
     * type. Failing those, any spread-group node makes the line special.
     */
    private boolean hasSpecialChild(List<LayoutNode> list, boolean measured) {
        boolean bool = false;
        for (LayoutNode node : list) {
            DynamicAdInfo adInfo = node.getStyle().getAdInfo();
            String iconUrl = adInfo.getIconUrl();
            if (TextUtils.equals(iconUrl, StringDecoder.decodeAndDecrypt(new byte[]{}, 142))) {
                bool = true;
                break;
            }
            if (!measured) {
                continue;
            }
            if (TextUtils.equals(adInfo.getLandingPage(), StringDecoder.decodeAndDecrypt(new byte[]{}, 160))
                    && TextUtils.equals(adInfo.getIconUrl(), TextDecoder.decode(new byte[]{}, 18))
                    && NodeAttributes.TYPE_MAP.get(node.getStyle().getType()) == 7) {
                bool = true;
                break;
            }
            if (TextUtils.equals(iconUrl, TextDecoder.decode(new byte[]{}, 152))) {
                bool = true;
                break;
            }
        }
        if (bool) {
            return true;
        }
        for (LayoutNode node : list) {
            boolean bo = isSpreadGroup(node);
            if (bo) {
                return true;
            }
        }
        return false;
    }

    /**
     * Leaves are never spread groups, and the node's height type must match one decoded constant.
     * With one line, every child in it must be a dynamic fill. With several lines, any line with a
     * special child under the extended checks qualifies.
     */
    private boolean isSpreadGroup(LayoutNode node) {
        if (node.hasNoChildren()) {
            return false;
        }
        if (!TextUtils.equals(node.getStyle().getAdInfo().getIconUrl(), TextDecoder.decode(new byte[]{}, 92))) {
            return false;
        }
        List<List<LayoutNode>> children = node.getLines();
        if (children != null && children.size() > 0) {
            if (children.size() == 1) {
                List<LayoutNode> list = children.get(0);
                for (LayoutNode child : list) {
                    if (!isDynamicFill(child)) {
                        return false;
                    }
                }
                return true;
            }
            for (List<LayoutNode> list : children) {
                if (hasSpecialChild(list, true)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Shrinks flexible button entries evenly when the flexible total exceeds the width.
    private void reduceOverflow(List<SizeEntry> list, float w, List<LayoutNode> nodes) {
        // list and nodes are read by the same index and must be the same length.
        float gropuall = 0;
        for (SizeEntry item : list) {
            if (item.flexible) {
                gropuall += item.size;
            }
        }
        double flex;
        if (gropuall > w) {
            int count = 0;
            for (int i = 0; i < nodes.size(); i++) {
                if (list.get(i).flexible) {
                    if (nodes.get(i).isButton()) {
                        count++;
                    }
                }
            }
            // Only flexible button entries shrink. With no such buttons nothing changes. Example:
            // overflow 10 across 3 buttons gives 3333.33…, ceiled to 3334, so 3.334 each, 10.002
            // in total. Rounding up to three decimals makes the cut cover the whole overflow.
            if (count > 0) {
                flex = (gropuall - w) / count * 1000.0F;
                flex = Math.ceil(flex) / 1000.0;
                for (int i = 0; i < nodes.size(); i++) {
                    SizeEntry item = list.get(i);
                    if (item.flexible && nodes.get(i).isButton()) {
                        item.size = item.size - (float) flex;
                    }
                }
            }
        }
    }

    /**
     * Does nothing for a null or empty list. Otherwise it removes the line's group entry and every
     * member's subtree.
     */
    private void invalidateGroup(List<LayoutNode> nodes) {
        if (nodes == null || nodes.size() <= 0) {
            return;
        }
        String listKey = buildListKey(nodes);
        groupCache.remove(listKey);
        for (LayoutNode node : nodes) {
            invalidateNode(node);
        }
    }

    /**
     * The only place measuredCache is emptied. Call it before re-measuring after content or screen
     * metrics change, since those entries are never evicted otherwise.
     */
    public void clearCache() {
        measuredCache.clear();
        nodeCache.clear();
        groupCache.clear();
    }

    /**
     * Plain lookups. They return null on a miss, and callers treat a stored 0×0 as a miss as well.
     */
    public Size2 getCachedSize(LayoutNode node) {
        String cacheKey = cacheKey(node);
        return nodeCache.get(cacheKey);
    }

    public Size2 getCachedGroupSize(List<LayoutNode> nodes) {
        String listKey = buildListKey(nodes);
        return groupCache.get(listKey);
    }

    private void putCachedSize(LayoutNode node, Size2 si) {
        String cacheKey = cacheKey(node);
        nodeCache.put(cacheKey, si);
    }

    private void putCachedGroupSize(List<LayoutNode> nodes, Size2 si) {
        String listKey = buildListKey(nodes);
        groupCache.put(listKey, si);
    }

    /**
     * The five fields become the five keys of the JSON sent to native measurement.
     */
    public static class LayoutParams {
        public float padding;
        public int gravity;
        public double aspectRatio;
        public float containerWidth;
        public int layoutType;

        /**
         * If a put throws, the exception is logged and the object is returned holding only the
         * keys added before it.
         */
        public static JSONObject toJson(LayoutParams paramz) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 17), paramz.containerWidth);
                jsonObject.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 179), paramz.layoutType);
                jsonObject.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 236), paramz.aspectRatio);
                jsonObject.put(TextDecoder.decode(new byte[]{}, 170), paramz.padding);
                jsonObject.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 220), paramz.gravity);
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
            return jsonObject;
        }
    }

    /**
     * A mutable width and height pair. The default 0×0 is what getSize and measureGroupCached
     * treat as uncached.
     */
    public static class Size2 {
        public float width;
        public float height;

        public Size2() {
        }

        public Size2(float width, float height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return StringDecoder.decodeAndDecrypt(new byte[]{}, 226) + width + TextDecoder.decode(new byte[]{}, 210) + height + '}';
        }
    }

    /**
     * An entry for WeightDistributor.distribute: size is the amount to place, flexible marks
     * whether it can change, and weight is its share factor.
     */
    public static class SizeEntry implements Cloneable {
        public float size;
        public boolean flexible;
        public float weight;

        @Override
        public Object clone() {
            SizeEntry o = null;
            try {
                o = (SizeEntry) super.clone();
            } catch (CloneNotSupportedException e) {
                LogUtils.logException(e);
            }
            return o;
        }
    }
}
