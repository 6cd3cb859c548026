/*
 * Turns touches on the wallpaper preview into dragging a visible rectangle and a tap that starts a
 * pending refresh. All state lives in this singleton's fields. ACTION_DOWN decides whether the
 * press is in the right area, which enables dragging, or in the centered area, which enables the
 * tap, and for a drag it stores the screen size, the starting rectangle and the touch point.
 * ACTION_MOVE shifts the rectangle from that stored start and keeps it on screen. ACTION_UP snaps
 * it to the nearer side edge, and the caller's callback runs after each change so it can redraw.
 */
package app.touch

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.MotionEvent
import app.databinding.sub.WallpaperStateHelper
import app.screen.ScreenUtils2
import app.util.log.Logger2
import app.core.ui.wallpaper.drawer.preview.PreviewImage.BitmapSlots
import com.strings.codec.runtime.StringDecoder
import kotlin.math.abs

object DragTouchHandler {

    /**
     * Screen size is read only when a drag begins, so moveBounds and snapToEdge use the size from
     * the most recent drag start.
     */
    private var screenHeight = 0
    private var screenWidth = 0
    /**
     * This is a copy of the right area at press time. Each move is measured from this start and
     * not from the current area, so offsets do not pile up across MOVE events.
     */
    private var bounds: Rect? = null
    private var touchStart = Point(0, 0)
    /**
     * Set on every ACTION_DOWN and read on ACTION_UP, so a tap counts only by where the finger
     * went down, not where it lifted.
     */
    private var pressedInPanel = false
    private var dragging = false


    private fun getDragManager(): Logger2.LogSink {
        return Logger2.getSink(StringDecoder.decode(byteArrayOf(), 177))
    }

    fun onTouch(event: MotionEvent, context: Context, function: () -> Unit) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 判断按下位置是否在右区，用于判断是否可以拖动
                dragging = WallpaperDrawer.getInstance().computeRightArea(
                    WallpaperStateHelper.getApplication()
                )?.contains(event.x.toInt(), event.y.toInt()) ?: false

                // 判断按下位置是否在中心区域，用于点击触发
                pressedInPanel = WallpaperDrawer.getInstance().computeCenteredArea(
                    WallpaperStateHelper.getApplication()
                )?.contains(event.x.toInt(), event.y.toInt()) ?: false

                // If the press is outside the right area, the previous drag's bounds and
                // touchStart stay, but moveBounds is never reached because dragging is false.
                if (dragging) {
                    screenWidth = ScreenUtils2.getScreenWidth(context)
                    screenHeight = ScreenUtils2.getRealScreenHeight(context)

                    // 记录当前可视区域位置
                    bounds = Rect(
                        WallpaperDrawer.getInstance().computeRightArea(
                            WallpaperStateHelper.getApplication()
                        ))
                    // 记录按下点坐标
                    touchStart = Point(event.x.toInt(), event.y.toInt())
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    // 拖动过程中更新视图位置
                    moveBounds(Point(event.x.toInt(), event.y.toInt()))
                    // The callback runs after every move so the caller can redraw the new
                    // position.
                    function.invoke()
                }
            }

            MotionEvent.ACTION_UP -> {
                // 松手后处理
                if (dragging) {
                    // The side is chosen by the release x, not by where the rectangle ends up.
                    snapToEdge(Point(event.x.toInt(), event.y.toInt()))
                    WallpaperDrawer.getInstance().reportRefresh()
                    // Clearing the flag makes later MOVE events do nothing until a new press lands
                    // in the right area.
                    dragging = false
                    function.invoke()
                }

                // 如果刷新状态为挂起状态，则点一下就可以触发刷新动作
                if (pressedInPanel) {
                    // A tap in the panel does something only while a refresh is pending; otherwise
                    // it is ignored.
                    if (WallpaperDrawer.getInstance().getRefreshPending()) {
                        WallpaperDrawer.getInstance().reportStartup() // 触发刷新
                        function.invoke()
                    }
                }
            }
        }
    }

    /**
     * Distances are absolute, and the direction comes from comparing with touchStart. Example:
     * b.right is 900, screenWidth is 1080, and the drag is 300 to the right. 900 + 300 > 1080, so
     * moveX becomes 180 and the rectangle stops at the right edge. The vertical step reads left
     * and right back from computeRightArea, so the combined result relies on that reflecting the
     * horizontal setVisibleArea.
     */
    private fun moveBounds(point: Point) {
        val b = bounds ?: return

        var moveX = abs(point.x - touchStart.x) // 水平滑动距离
        var moveY = abs(point.y - touchStart.y) // 垂直滑动距离

        // 横向移动边界处理
        if (point.x > touchStart.x) {
            if (b.right + moveX > screenWidth) moveX = screenWidth - b.right
            WallpaperDrawer.getInstance().setVisibleArea(Rect(
                b.left + moveX,
                WallpaperDrawer.getInstance().computeRightArea(WallpaperStateHelper.getApplication())?.top ?: 0,
                b.right + moveX,
                WallpaperDrawer.getInstance().computeRightArea(WallpaperStateHelper.getApplication())?.bottom ?: 0
            ))
        } else {
            // This branch also covers no horizontal movement. Example: b.left is 50 and moveX is
            // 120, so moveX becomes 50 and left lands on 0.
            if (b.left - moveX < 0) moveX = b.left
            WallpaperDrawer.getInstance().setVisibleArea(Rect(
                b.left - moveX,
                WallpaperDrawer.getInstance().computeRightArea(WallpaperStateHelper.getApplication())?.top ?: 0,
                b.right - moveX,
                WallpaperDrawer.getInstance().computeRightArea(WallpaperStateHelper.getApplication())?.bottom ?: 0
            ))
        }

        // 纵向移动边界处理
        if (point.y > touchStart.y) {
            if (b.bottom + moveY > screenHeight) moveY = screenHeight - b.bottom
            WallpaperDrawer.getInstance().setVisibleArea(Rect(
                WallpaperDrawer.getInstance().computeRightArea(WallpaperStateHelper.getApplication())?.left ?: 0,
                b.top + moveY,
                WallpaperDrawer.getInstance().computeRightArea(WallpaperStateHelper.getApplication())?.right ?: 0,
                b.bottom + moveY
            ))
        } else {
            if (b.top - moveY < 0) moveY = b.top
            WallpaperDrawer.getInstance().setVisibleArea(Rect(
                WallpaperDrawer.getInstance().computeRightArea(WallpaperStateHelper.getApplication())?.left ?: 0,
                b.top - moveY,
                WallpaperDrawer.getInstance().computeRightArea(WallpaperStateHelper.getApplication())?.right ?: 0,
                b.bottom - moveY
            ))
        }
    }

    /**
     * If the bitmap slot is empty, width is 0 and the rectangle has zero width. Example:
     * screenWidth is 1080. A release at x = 400 is below 540, so the rectangle snaps to span 0 to
     * width. A release at x = 540 snaps it to the right edge.
     */
    private fun snapToEdge(point: Point) {
        val width = WallpaperDrawer.getInstance().getBitmap(BitmapSlots.spillDeferredC)?.width ?: 0

        if (point.x < screenWidth / 2) {
            WallpaperDrawer.getInstance().setVisibleArea(Rect(
                0,
                WallpaperDrawer.getInstance().computeRightArea(WallpaperStateHelper.getApplication())?.top ?: 0,
                width,
                WallpaperDrawer.getInstance().computeRightArea(WallpaperStateHelper.getApplication())?.bottom ?: 0
            ))
        } else {
            WallpaperDrawer.getInstance().setVisibleArea(Rect(
                screenWidth - width,
                WallpaperDrawer.getInstance().computeRightArea(WallpaperStateHelper.getApplication())?.top ?: 0,
                screenWidth,
                WallpaperDrawer.getInstance().computeRightArea(WallpaperStateHelper.getApplication())?.bottom ?: 0
            ))
        }
    }
}
