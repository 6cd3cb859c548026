/*
 * Computes absolute positions and sizes for a tree of layout nodes. layout measures the root with
 * DynamicSizeCalculator, wraps it in a root LayoutItem, and layoutItem then walks each node's
 * lines recursively, placing every child from padding, alignment, gaps and margins and storing the
 * results in per-row lists. All sizes come from the calculator's cache, so getSize must fill it
 * before layoutItem reads from it. Children with page count 1 are positioned against their parent
 * item, and those with page count 2 against the root size and the bounds given to
 * setContainerSize; all other children flow left to right along their line.
 */
package com.bytedance.sdk.component.adexpress.dynamic.json;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.text.TextUtils;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.adexpress.dynamic.data.DynamicAdInfo;
import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutItem;
import com.bytedance.sdk.component.adexpress.dynamic.data.LayoutNode;
import com.bytedance.sdk.component.adexpress.dynamic.data.Point2;
import com.bytedance.sdk.component.adexpress.loader.RenderRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 布局计算器，负责根据尺寸和外边距信息计算出每个容器和组件的精确坐标。
 */
public class LayoutCalculator {
  /**
   * Root node of the current pass; it is kept from the previous call when layout receives null,
   * and its cached size is the reference for page-count-2 children.
   */
  private LayoutNode layoutNode;
  /**
   * Outer bounds read only by computeOffset, where left and top act as width and height limits and
   * zero means the root's cached size is used instead; must be set before a page-count-2 child
   * reaches those checks.
   */
  private Bounds containerSize;
  /**
   * Root item of the last layout call, holding every laid-out descendant in its rows.
   */
  public LayoutItem frame;
  /**
   * Size calculator whose cache supplies every width and height used in this class.
   */
  public DynamicSizeCalculator root;

  public static class Bounds {
    public float left;
    public float top;
    public float width;

  }

  /**
   * The constructor only builds the size calculator and passes its arguments through unchanged.
   */
  public LayoutCalculator(double param, int param1, double param2, String param3, RenderRequest renderRequest) {
    root = new DynamicSizeCalculator(param, param1, param2, param3,renderRequest);
  }

  public void setContainerSize(Bounds pageContainerSize1) {
    this.containerSize = pageContainerSize1;
  }

  /**
   * Drops cached sizes; layout also clears the cache itself before measuring.
   */
  public void reset() {
    root.clearCache();
  }


  /**
   * Lays out the tree from the given origin; a null node reuses the stored root, so the first call
   * needs a non-null node.
   */
  public void layout(LayoutNode node, float left, float top) {
    if (node != null) {
      this.layoutNode = node;
    }
    // The node's width and its getRight value serve as the available width and height for the
    // root.
    float nodeWidth = this.layoutNode.getWidth();
    float nodeHeight = this.layoutNode.getRight();

    String iconUrl = this.layoutNode.getStyle().getAdInfo().getIconUrl();
    // 默认不限制高度，满足条件时以节点自身高度为上限
    float maxHeight = 65536.0F;
    // When the icon URL matches this constant the measured height is capped at the node's own
    // height; otherwise the cap is 65536.
    if (TextUtils.equals(iconUrl, O.ooO0OOoO(new byte[]{}, 118))) {
      maxHeight = nodeHeight;
    }

    // The cache is cleared first so sizes from a previous pass are not reused; getSize then fills
    // it for the subtree and the root's entry is read back.
    this.root.clearCache();
    this.root.getSize(this.layoutNode, nodeWidth, maxHeight);
    DynamicSizeCalculator.Size2 size1 = this.root.getCachedSize(this.layoutNode);
    LayoutItem item1 = new LayoutItem();
    item1.left = left;
    item1.top = top;
    // Falls back to the node's own dimensions when the root has no cached size.
    float width = size1 != null ? size1.width : nodeWidth;
    float height = size1 != null ? size1.height : nodeHeight;
    item1.width = width;
    item1.height = height;
    item1.key =O.ooO0OOoO(new byte[]{}, 115);
    item1.spareSpace = 1280.0F;
    item1.node = this.layoutNode;
    // Writes the item's left, top, width and height back onto the node through setBottom,
    // setHeight, setWidth and setRight, the same mapping used for every child below.
    this.layoutNode.setBottom(item1.left);
    this.layoutNode.setHeight(item1.top);
    this.layoutNode.setWidth(item1.width);
    this.layoutNode.setRight(item1.height);
    this.frame = this.layoutItem(item1, 0.0F);
    this.applyLayout(this.frame);
  }

  /**
   * Visits the item tree depth first, every item in every row list, without changing any item.
   */
  public void applyLayout(LayoutItem item) {
    if (item == null)
      return;
    // 读取组件类型（结果未使用）
    item.node.getStyle().getType();

    // Items without rows are leaves and end the recursion.
    if (item.rows == null || item.rows.size() <= 0)
      return;

    Iterator iter = item.rows.iterator();
    while (iter.hasNext()) {
      List myRows = (List) iter.next();
      if (myRows != null && myRows.size() > 0) {
        Iterator iterator_rows = myRows.iterator();

        while (iterator_rows.hasNext()) {
          LayoutItem myRowsItem = (LayoutItem) iterator_rows.next();
          applyLayout(myRowsItem);
        }
      }
    }
  }


  /**
   * Places the children of one item and recurses into each; the item's own box must already be
   * set. Children of line row go into rows at index row + 1, so index 0 is never filled here, and
   * the same item is returned once filled.
   */
  public LayoutItem layoutItem(LayoutItem argLayoutItem, float level) {
    LayoutNode argLayoutNode = argLayoutItem.node;
    if (argLayoutNode == null)
      return argLayoutItem;

    argLayoutNode.removeEmptyLines();
    List<List<LayoutNode>> lines = argLayoutNode.getLines();
    // A node without lines is returned unchanged.
    if (lines == null || lines.size() <= 0)
      return argLayoutItem;

    // 取出该节点对应的样式
    DynamicAdInfo style = argLayoutNode.getStyle().getAdInfo();
    // These five values act as top, right, bottom and left padding and the line spacing in the
    // area computed below.
    float paddingTop = style.getAlpha();
    float paddingRight = style.getWidthRatio();
    float paddingBottom = style.getSpeed();
    float paddingLeft = style.getRatioX();
    float lineSpace = style.getVolume();
    String lineAlignment = style.getButtonText();
    String contentAlignment = style.getScriptUrl();
    // 这里表明组件所在区域，即组件实际可以占用的空间
    float areaLeft = argLayoutItem.left + paddingLeft;
    float areaTop = argLayoutItem.top + paddingTop;
    // Line spacing is subtracted twice from each dimension. Example: width 300, left and right
    // padding 10 each, line space 5 gives an area width of 270.
    float areaWidth = argLayoutItem.width - paddingLeft - paddingRight - lineSpace * 2;
    float areaHeight = argLayoutItem.height - paddingTop - paddingBottom - lineSpace * 2;
    // 相对于区域的起始坐标（左、上）
    Point2 pos = new Point2(areaLeft, areaTop);
    // 如果layItem的数组未初始化，对其进行初始化
    if (argLayoutItem.rows == null)
      argLayoutItem.rows = new ArrayList<List<LayoutItem>>();

    // 得出该组件对应行的总高度
    float totalHeight = 0;
    for (List<LayoutNode> lineNodes : lines) {
      // Total height of all lines; a line with no cached group size adds nothing.
      DynamicSizeCalculator.Size2 groupSize = root.getCachedGroupSize(lineNodes);
      if (groupSize != null) {
        totalHeight += groupSize.height;
      }
    }
    //垂直方向的位移偏移量
    float verticalOffset = 0.0F;
    //行间间隔
    float lineGap = 0.0F;
    // 如果行的总高度小于该组件可用的高度，需要进行行偏移计算
    if(totalHeight < areaHeight){
      // Free space is shared out only when the lines fit: one constant centers them, one pushes
      // them to the far end, one puts equal gaps before, between and after lines, and one puts
      // gaps only between lines. Example: area 200, lines totalling 140, two lines: centering
      // gives 30, spacing around gives a raw gap of 60 / 3 = 20 before VSpaceCalculator adjusts
      // it.
      if (TextUtils.equals(contentAlignment, ooO0OOoO.ooO0OOoO(new byte[]{},84))) {
        //偏移高度为：(可用的总高度 - 实际的行高度) / 2
        verticalOffset = (areaHeight - totalHeight) / 2;
      } else if (TextUtils.equals(contentAlignment, O.ooO0OOoO(new byte[]{},24))) {
        verticalOffset = areaHeight - totalHeight;
      } else if (TextUtils.equals(contentAlignment, O.ooO0OOoO(new byte[]{},73))) {
        lineGap = VSpaceCalculator.calculateVerticalSpace((areaHeight - totalHeight) / (lines.size() + 1));
        verticalOffset = lineGap;
      } else if(TextUtils.equals(contentAlignment, ooO0OOoO.ooO0OOoO(new byte[]{},96))){
        // A single line has nothing to space, which also keeps the divisor above zero.
        if (lines.size() > 1) {
          lineGap = VSpaceCalculator.calculateVerticalSpace((areaHeight - totalHeight) / (lines.size() - 1));
        }
      }
    }

    //第一类位置坐标修正
    pos.y += verticalOffset;

    for (int row = 0; row < lines.size(); row++) {
      List<LayoutNode> line = lines.get(row);
      // 子项按 row + 1 的下标存放
      if (row + 1 >= argLayoutItem.rows.size()) {
        // Grows rows until index row + 1 exists. Example: rows empty and row 0 gives rowsCnt 2,
        // adding indices 0 and 1; row 1 then adds one more.
        int rowsCnt = row + 1 - argLayoutItem.rows.size() + 1;
        for (int j = 0; j < rowsCnt; ++j) {
          argLayoutItem.rows.add(new ArrayList<LayoutItem>());
        }
      }
      //水平方向剩余空间的宽度
      float remainWidth = 0;

      // 确定每一行的剩余宽度
      float lineWidth = 0;
      // Width of the line's flowing items, also skipping items whose type matches one constant;
      // what is left of the area, floored at zero, becomes each child's spareSpace.
      for (LayoutNode rowNode : line){
        DynamicAdInfo styleData = rowNode.getStyle().getAdInfo();
        String type = styleData.getLandingPage();
        int group = styleData.getPageCount();
        if (!TextUtils.equals(type, O.ooO0OOoO(new byte[]{},139)) && group != 1 && group != 2) {
          DynamicSizeCalculator.Size2 size2 = root.getCachedSize(rowNode);
          if (size2 != null) {
            lineWidth += size2.width;
          }
        }
      }
      remainWidth = Math.max(areaWidth - lineWidth, 0);

      float totalWidth = 0;
      // This second sum skips only page-count 1 and 2 items, so it can differ from lineWidth; it
      // drives horizontal alignment.
      for (LayoutNode nodeItem : line) {
        DynamicAdInfo styleData = nodeItem.getStyle().getAdInfo();
        if (styleData.getPageCount() == 1 || styleData.getPageCount() == 2)
          continue;
        DynamicSizeCalculator.Size2 size2 = root.getCachedSize(nodeItem);
        if (size2 != null) {
          totalWidth += size2.width;
        }
      }
      // 行偏移量，默认为0，需要时设置偏移量
      float horizontalOffsetValue = 0F;
      // 同一行中元素之间的间隔
      float itemGap = 0F;
      // Horizontal alignment mirrors the vertical one. Example: area width 270, three items
      // totalling 210: centering gives offset 30, spacing around gives a raw gap of 60 / 4 = 15.
      if (totalWidth < areaWidth) {
        if (TextUtils.equals(lineAlignment, ooO0OOoO.ooO0OOoO(new byte[]{},96))) {
          horizontalOffsetValue = (areaWidth - totalWidth) / 2;
        } else if (TextUtils.equals(lineAlignment, ooO0OOoO.ooO0OOoO(new byte[]{},129))) {
          horizontalOffsetValue = areaWidth - totalWidth;
        } else if(TextUtils.equals(lineAlignment, O.ooO0OOoO(new byte[]{},216))){
          itemGap = VSpaceCalculator.calculateVerticalSpace((areaWidth - totalWidth) / (line.size() + 1));
          horizontalOffsetValue = itemGap;
        } else if(TextUtils.equals(lineAlignment, ooO0OOoO.ooO0OOoO(new byte[]{},108))){
          // At least two items are needed to have a gap between them.
          if (line.size() > 1) {
            itemGap = VSpaceCalculator.calculateVerticalSpace((areaWidth - totalWidth) / (line.size() - 1.0F));
          }
        }
      }

      pos.x += horizontalOffsetValue;

      // Line height is the tallest flowing item; page-count 1 and 2 items count as zero.
      float h = 0;
      for (LayoutNode nodeItem : line) {
        // 查询出单个元素的计算size
        DynamicSizeCalculator.Size2 size2 = root.getCachedSize(nodeItem);
        // 获取当前节点对应的样式
        DynamicAdInfo styleObj = nodeItem.getStyle().getAdInfo();
        float nodeItemH = size2 == null ? 0 : size2.height;
        if (styleObj.getPageCount() == 1 || styleObj.getPageCount() == 2)
          nodeItemH = 0;
        h = Math.max(h, nodeItemH);
      }

      for (LayoutNode nodeItem : line) {
        DynamicSizeCalculator.Size2 cacheSize = root.getCachedSize(nodeItem);
        DynamicAdInfo styleObj = nodeItem.getStyle().getAdInfo();
        float marginTop = styleObj.getClickArea();
        float marginRight = styleObj.getTapArea();
        float marginBottom = styleObj.getWaitTime();
        float marginLeft = styleObj.getLoopCount();
        float cacheWidth = cacheSize == null ? 0 : cacheSize.width;
        float cacheHeight = cacheSize == null ? 0 : cacheSize.height;
        // For a node whose tag matches this constant, the level handed to its children becomes the
        // one-based row index.
        if (TextUtils.equals(argLayoutNode.getTag(), O.ooO0OOoO(new byte[]{},146))){
          level = row + 1;
        }
        // Flowing items take the running cursor itself as their position.
        Point2 itemPos = pos;
        // 相对父容器定位
        if (styleObj.getPageCount() == 1) {
          // Sizes passed here exclude margins, because margins are added to the returned position
          // afterwards.
          itemPos = computeChildOffset(argLayoutItem, styleObj, cacheWidth - marginRight - marginLeft,
                  cacheHeight - marginTop - marginBottom);
        }
        // 相对根节点尺寸定位
        if (styleObj.getPageCount() == 2) {
          // The returned point is used directly as the item's position, measured against the
          // root's cached size.
          itemPos = computeOffset(styleObj,
                  root.getCachedSize(layoutNode),
                  new DynamicSizeCalculator.Size2(cacheWidth - marginRight - marginLeft, cacheHeight - marginTop - marginBottom));
        }

        // 元素低于行高时按对齐方式计算垂直偏移
        String tmpAlignment = style.getShortName();
        float alignOffset = 0;

        // An item shorter than its line is moved down by half or all of the difference, depending
        // on the parent's alignment. Example: line height 40, item 30, centered gives 5.
        if(h > cacheHeight) {
          if(!TextUtils.equals(tmpAlignment, O.ooO0OOoO(new byte[]{},236))) {
            if (tmpAlignment.equals(O.ooO0OOoO(new byte[]{},84))) {
              alignOffset = (h - cacheHeight) / 2;
            } else if (tmpAlignment.equals(O.ooO0OOoO(new byte[]{},33))) {
              alignOffset = h - cacheHeight;
            }
          }

        }

        LayoutItem childItem = new LayoutItem();
        // Margins shrink the box inward. Example: size 100x40, every margin 5, position (20, 10)
        // gives a 90x30 box at (25, 15).
        childItem.left = itemPos.x + marginLeft;
        childItem.top = itemPos.y + marginTop + alignOffset;
        childItem.width = cacheWidth - marginRight - marginLeft;
        childItem.height = cacheHeight - marginTop - marginBottom;
        // The key joins the parent key, a separator constant and the node's tag, so keys trace the
        // path from the root.
        childItem.key = argLayoutItem.key + ooO0OOoO.ooO0OOoO(new byte[]{},96) + nodeItem.getTag();
        childItem.parent = argLayoutItem;
        childItem.node = nodeItem;
        childItem.spareSpace = remainWidth;
        childItem.group = line;

        nodeItem.setBottom(childItem.left);
        childItem.node.setHeight(childItem.top);
        childItem.node.setWidth(childItem.width);
        childItem.node.setRight(childItem.height);

        // The recursive call uses its own local cursor, so it does not move this line's position.
        LayoutItem childResult = layoutItem(childItem, level);
        argLayoutItem.rows.get(row + 1).add(childResult);
        // 第二类坐标偏移：非定位元素按自身宽度和元素间隔向右推进
        if (styleObj.getPageCount() != 1 && styleObj.getPageCount() != 2) {
          // Only flowing items advance the cursor, by their full cached width plus the item gap.
          pos.x = cacheWidth + itemGap + pos.x;
        }

      }

      // 第三类坐标偏移修正
      pos.x = areaLeft;
      // The next line starts at the area's left edge, below the tallest item plus the line gap.
      pos.y = h + lineGap + pos.y;
    }
    return argLayoutItem;
  }

  /**
   * Position of a page-count-2 item. If the first flag is set, x is the first offset; otherwise x
   * is 0, or, when the second flag is set, the bounding width minus the right offset and the item
   * width. The bounding width is the root width, or the smaller of that and a nonzero
   * containerSize.left. y follows the same pattern with the other two flags, except a nonzero
   * containerSize.top replaces the root height outright. Example: root width 320, container left
   * 0, right offset 10, item width 100 gives x 210.
   */
  private Point2 computeOffset(DynamicAdInfo styleObj, DynamicSizeCalculator.Size2 size2Right, DynamicSizeCalculator.Size2 size2) {
    float _w = styleObj.getTimeout();
    float _h = styleObj.getSourceType();
    float r = styleObj.getClickCount();
    float b = styleObj.getSortOrder();

    boolean l = styleObj.isInteractive();
    boolean t = styleObj.isSkippable();
    boolean r0 = styleObj.isEnabled();
    boolean b0 = styleObj.isSoundOn();
    if (!l) {
      _w = 0;
      if (t) {
        float scw = containerSize.left == 0 ? size2Right.width : Math.min(containerSize.left, size2Right.width);
        _w = scw - r - size2.width;
      }
    }
    if (!r0) {
      _h = 0;
      if (b0) {
        float sch = containerSize.top == 0 ? size2Right.height : containerSize.top;
        _h = sch - b - size2.height;
      }
    }
    return new Point2(_w, _h);
  }

  /**
   * Position of a page-count-1 item inside its parent item. The mode string picks anchoring on
   * both axes, horizontal centering, vertical centering, or centering on both. Anchoring uses the
   * near offset when its flag is set, else the far edge minus the far offset and the item size
   * when the second flag is set, else the parent edge; any other mode keeps the parent's top-left
   * corner. Example: parent left 0 and width 300, item width 100, centered gives x 100.
   */
  private Point2 computeChildOffset(LayoutItem argLayoutItem, DynamicAdInfo styleObj, float argWidth, float argHeight) {
    float _x = argLayoutItem.left;
    float _y = argLayoutItem.top;
    float l = styleObj.getTimeout();
    float t = styleObj.getSourceType();
    float r = styleObj.getClickCount();
    float b = styleObj.getSortOrder();
    boolean rx = styleObj.isInteractive();
    boolean bx = styleObj.isSkippable();
    boolean rx0 = styleObj.isEnabled();
    boolean bx0 = styleObj.isSoundOn();

    String pos = styleObj.getAppName();
    float w = argLayoutItem.width;
    float h = argLayoutItem.height;
    if(TextUtils.equals(pos, ooO0OOoO.ooO0OOoO(new byte[]{}, 134))){
      if (rx) {
        _x = argLayoutItem.left + l;
      }
      else if (bx) {
        _x = argLayoutItem.left + w - r - argWidth;
      }
      else {
        _x = argLayoutItem.left;
      }

      if (!rx0){
        if (bx0) {
          _y = argLayoutItem.top + h - b - argHeight;
        }
      }
      else {
        _y = argLayoutItem.top + t;
      }
    }else if(TextUtils.equals(pos, O.ooO0OOoO(new byte[]{},104))){
      _x = (w - argWidth) / 2.0f + argLayoutItem.left;
      if (!rx0){
        if (bx0) {
          _y = argLayoutItem.top + h - b - argHeight;
        }
      }
      else {
        _y = argLayoutItem.top + t;
      }
    }else if(TextUtils.equals(pos, O.ooO0OOoO(new byte[]{},137))){
      _y = (h - argHeight) / 2.0f + argLayoutItem.top;
      if (rx) {
        _x = argLayoutItem.left + l;
      }else if (bx) {
        _x = argLayoutItem.left + w - r - argWidth;
      }else {
        _x = argLayoutItem.left;
      }
    }else if(TextUtils.equals(pos, ooO0OOoO.ooO0OOoO(new byte[]{},27))){
      _x = (w - argWidth) / 2.0f + argLayoutItem.left;
      _y = (h - argHeight) / 2.0f + argLayoutItem.top;
    }

    return new Point2(_x, _y);
  }
}
