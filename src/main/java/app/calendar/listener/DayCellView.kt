/*
 * Draws each day cell of a month grid on top of MonthView. drawBackground paints a rounded square,
 * and drawContent paints an optional highlight, a corner badge for selected cells, the day number
 * and the lunar label. The paints declared here are set up once in init and reused for every cell.
 * The label paints inherited from MonthView (max, spillDeferredC, midAdPos, spillDeferredF) are
 * recoloured on each drawContent call before they are used. Every square is itemWidth on a side
 * and is centred vertically in a cell whose height comes from powerDisconnected.
 */
package app.calendar.listener

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.calendar.monthpager.MonthView
import app.calendar.monthpager.CalendarDate
import app.codec.decodeAndDecrypt
import app.fragment.FragmentLoader
import app.fragment.Log2
import com.strings.codec.runtime.StringDecoder
import com.cxt.bdjyyb.R

class DayCellView constructor(
    context: Context
) : MonthView(context) {
    /**
     * White, fake-bold 8dp paint for the day text drawn inside the selection badge.
     */
    val dayNumberPaint: Paint = Paint()
    /**
     * Centre-aligned paint whose text size is set only in updateTextSizes.
     */
    val labelPaint = Paint()
    val markPaint = Paint()
    /**
     * Despite its name, this paint fills the badge circle, and drawContent recolours it for each
     * selected date.
     */
    val badgeTextPaint = Paint()
    /**
     * This is a colour resource id, not a colour, so it is resolved through resources each time it
     * is used.
     */
    val dateColor = R.color.njz
    /**
     * Badge circle radius in pixels (7dp), set in init before the baseline offset that depends on
     * it.
     */
    var badgeRadius = 0f
    /**
     * Gap in pixels (2dp) between the badge and the cell's top and right edges.
     */
    var badgeInsetPx: Int
    /**
     * Distance from the badge's top to the badge text baseline, computed once in init.
     */
    var badgeTextBaselineOffset: Float
    /**
     * Turns a 0..1 fraction into Paint's 0..255 alpha by truncation, so 0.5f gives 127 and 0.1f
     * gives 25.
     */
    fun setPaintAlpha(paint: Paint, alpha: Float) {
        paint.alpha = (alpha * 255).toInt()
    }

    /**
     * Rounds dp to the nearest pixel by adding 0.5 before truncating, so 7dp at density 1.5 gives
     * 10.5 + 0.5 = 11px.
     */
    fun dpToPx(context: Context, dpValue: Float): Int {
        val scale: Float = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    init {
        dayNumberPaint.textSize = dpToPx(context, 8f).toFloat()
        dayNumberPaint.color = Color.WHITE
        dayNumberPaint.isAntiAlias = true
        dayNumberPaint.isFakeBoldText = true
        labelPaint.color = -12018177
        labelPaint.isAntiAlias = true
        labelPaint.textAlign = Paint.Align.CENTER
        badgeTextPaint.isAntiAlias = true
        badgeTextPaint.style = Paint.Style.FILL
        badgeTextPaint.textAlign = Paint.Align.CENTER
        badgeTextPaint.isFakeBoldText = true
        badgeTextPaint.color = Color.WHITE
        markPaint.isAntiAlias = true
        markPaint.style = Paint.Style.FILL
        markPaint.color = -1381654
        badgeRadius = dpToPx(getContext(), 7f).toFloat()
        badgeInsetPx = dpToPx(getContext(), 2f)
        dpToPx(context, 2f)

        // The offset is radius − descent + (bottom − top) / 2 + 1dp. For example, radius 14, top
        // −12, bottom 3, descent 3 and 1dp = 2 give 14 − 3 + 7.5 + 2 = 20.5px.
        val fm: Paint.FontMetrics = badgeTextPaint.fontMetrics
        val contentHeight = fm.bottom - fm.top
        badgeTextBaselineOffset =
            (badgeRadius - fm.descent) + contentHeight / 2 + (dpToPx(getContext(), 1f).toFloat())
    }

    /**
     * Integer division sets the square's top at centerY − itemWidth / 2. For example, itemWidth
     * 100, cell height 140 and dy 0 give centerY 70, so the square spans 20 to 120. The current
     * day gets a filled square, and every other day gets an outline over a faint fill.
     */
    public override fun drawBackground(
        canvas: Canvas,
        date: CalendarDate,
        dx: Int,
        dy: Int,
        isSelected: Boolean
    ): Boolean {
        val cellW: Int = itemWidth
        val cellH: Int = powerDisconnected
        val centerY = (cellH / 2 + dy)
        val rect = RectF(
            dx.toFloat(), (centerY - cellW / 2).toFloat(),
            (dx + cellW).toFloat(), (cellW + (centerY - cellW / 2)).toFloat()
        )
        val borderRect = RectF(
            dx.toFloat(), (centerY - cellW / 2).toFloat(),
            (dx + cellW).toFloat(), (cellW + (centerY - cellW / 2)).toFloat()
        )
        val strokePaint: Paint = Paint()
        val fillPaint: Paint = Paint()
        if (date.isCurrentDay) {
            strokePaint.style = Paint.Style.FILL
            setPaintAlpha(strokePaint, 0.5f)
            strokePaint.color = resources.getColor(this.dateColor)
        } else {
            strokePaint.style = Paint.Style.STROKE
            setPaintAlpha(strokePaint, 1.0f)
            strokePaint.color = resources.getColor(this.dateColor)
        }
        // Stroke width is 2dp rounded to whole pixels, so density 3 gives (6 + 0.5) truncated =
        // 6px.
        strokePaint.strokeWidth = (FragmentLoader.getApplication()
            .resources.displayMetrics.density * 2 + 0.5f).toInt().toFloat()
        val cornerRadius = dpToPx(getContext(), 8f)
        // The faint fill is drawn before the outline at the end so that the outline stays on top.
        if (!date.isCurrentDay) {
            fillPaint.style = Paint.Style.FILL
            fillPaint.color = resources.getColor(this.dateColor)
            fillPaint.strokeWidth = (FragmentLoader.getApplication()
                .resources.displayMetrics.density * 2 + 0.5f).toInt().toFloat()
            setPaintAlpha(fillPaint, 0.1f)
            canvas.drawRoundRect(
                borderRect, cornerRadius.toFloat(), cornerRadius.toFloat(),
                fillPaint
            )
        }

        canvas.drawRoundRect(
            rect, cornerRadius.toFloat(), cornerRadius.toFloat(),
            strokePaint
        )
        return true
    }

    /**
     * Text baselines are Level2 + startY − cellHeight / 6 for the day number and Level2 + startY +
     * cellHeight / 10 for the lunar label. A cell height of 120 gives Level2 + startY − 20 and
     * Level2 + startY + 12.
     */
    public override fun drawContent(
        canvas: Canvas, date: CalendarDate, startX: Int, startY: Int,
        isSelected: Boolean, isToday: Boolean
    ) {
        val padding = itemWidth / 2
        val cellCenterX = startX + padding
        val cellHeight = powerDisconnected
        val cellCenterY = startY + cellHeight / 2
        val dateY = startY - (cellHeight / 6)
        // The current day gets the same half-alpha rounded square as in drawBackground, drawn
        // behind its text.
        if (date.isCurrentDay) {
            val bgRect = RectF(
                startX.toFloat(), (cellCenterY - padding).toFloat(),
                (startX + itemWidth).toFloat(),
                (cellCenterY - padding + itemWidth).toFloat()
            )
            val bgPaint = Paint()
            bgPaint.style = Paint.Style.FILL
            if (isToday) {
                bgPaint.color = ContextCompat.getColor(context, dateColor)
            } else {
                bgPaint.color = ContextCompat.getColor(context, dateColor)
            }
            setPaintAlpha(bgPaint, 0.5f)
            val radius = dpToPx(getContext(), 8f)
            canvas.drawRoundRect(
                bgRect, radius.toFloat(), radius.toFloat(),
                bgPaint
            )
        }
        val dayText = date.text
        // The badge colour comes from date.scheme for current-month dates. Otherwise dayText is
        // compared against two decoded strings, and fe5 is the fallback.
        if (isSelected) {
            Log2.logDebug(StringDecoder.decode(byteArrayOf(), 131) + date.text + StringDecoder.decode(byteArrayOf(), 221) + date.month + "" + date.day + StringDecoder.decode(byteArrayOf(), 81) + date.isCurrentMonth)
            dayNumberPaint.color = resources.getColor(R.color.o84)
            if (date.isCurrentMonth) {
                badgeTextPaint.color = date.scheme
            } else if (dayText == decodeAndDecrypt(
                    byteArrayOf(),
                    156
                )
            ) {
                badgeTextPaint.color = resources.getColor(R.color.tdp)
            } else if (dayText == decodeAndDecrypt(
                    byteArrayOf(),
                    125
                )
            ) {
                badgeTextPaint.color = resources.getColor(R.color.rlg)
            } else {
                badgeTextPaint.color = resources.getColor(R.color.fe5)
            }
            // Badge in the top-right corner of the cell
            val circleX = startX + itemWidth - badgeInsetPx - (badgeRadius / 2)
            val circleY = startY + badgeInsetPx + badgeRadius
            canvas.drawCircle(circleX, circleY, badgeRadius, badgeTextPaint)
            val dateTextX = startX + itemWidth - badgeInsetPx - badgeRadius
            // The baseline sits badgeInsetPx below the cell top plus the offset precomputed in
            // init.
            val dateTextY = startY + badgeInsetPx + badgeTextBaselineOffset
            canvas.drawText(dayText, dateTextX, dateTextY, dayNumberPaint)
        }
        // These paints are shared by all cells, so they are reset here first. The weekend step can
        // then override them, and the festival step runs last, so its later settings win.
        max.color = resources.getColor(R.color.q2t)
        spillDeferredC.color = resources.getColor(R.color.oq5)
        midAdPos.color = resources.getColor(R.color.uu)
        spillDeferredF.color = resources.getColor(R.color.jg7)
        if (date.isWeekend) {
            max.color = resources.getColor(this.dateColor)
            setPaintAlpha(max, 1.0f)
            spillDeferredC.color = resources.getColor(this.dateColor)
            setPaintAlpha(spillDeferredC, 0.5f)
            midAdPos.color = resources.getColor(R.color.q)
            spillDeferredF.color = resources.getColor(R.color.lqc)
        }
        // Any non-empty festival, solar label or lunar festival switches the lunar-label paints to
        // dateColor.
        if (!TextUtils.isEmpty(date.festival) || !TextUtils.isEmpty(date.solarLabel)
            || !TextUtils.isEmpty(date.lunarFestival)
        ) {
            midAdPos.color = resources.getColor(this.dateColor)
            setPaintAlpha(max, 1.0f)
            spillDeferredF.color = resources.getColor(this.dateColor)
            setPaintAlpha(spillDeferredC, 0.5f)
        }
        // For today, out-of-month paints are never chosen. The current day always uses
        // spillDeferredA and spillDeferredH.
        if (isToday) {
            canvas.drawText(date.day.toString(), cellCenterX.toFloat(), Level2 + dateY, if (date.isCurrentDay) spillDeferredA else max)
            canvas.drawText(date.lunarLabel, cellCenterX.toFloat(), Level2 + startY + (cellHeight / 10), if (date.isCurrentDay) spillDeferredH else midAdPos)
        } else {
            canvas.drawText(
                date.day.toString(), cellCenterX.toFloat(), Level2 + dateY,
                if (date.isCurrentDay) spillDeferredA else if (date.isCurrentMonth) max else spillDeferredC
            )
            canvas.drawText(date.lunarLabel, cellCenterX.toFloat(), Level2 + startY + (cellHeight / 10), if (date.isCurrentDay) spillDeferredH else if (date.isCurrentMonth) midAdPos else spillDeferredF)
        }
    }

    /**
     * Sets the label size to 6sp rounded to whole pixels, so scaledDensity 2 gives 12.5 truncated
     * = 12px.
     */
    public override fun updateTextSizes() {
        labelPaint.textSize =
            (6 * FragmentLoader.getApplication().resources.displayMetrics.scaledDensity + 0.5f).toInt()
                .toFloat()
        val min: Int = itemWidth.coerceAtMost(powerDisconnected)
        val desired = min / 11
    }

    public override fun drawExtra(canvas: Canvas, date: CalendarDate?, startX: Int, startY: Int) {
    }
}
