// Stand-in for haibin CalendarView's month page (not served): lays a month out in week rows, draws each day through the
// subclass and selects the day tapped.
package app.calendar.monthpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.haibin.calendarview.CalendarViewDelegate;

import java.util.ArrayList;
import java.util.List;

public abstract class MonthView extends View {
    /** Day text of this month's days. */
    protected final Paint max = textPaint(0xff333333);
    /** Day text of the other months' days. */
    protected final Paint spillDeferredC = textPaint(0xffcccccc);
    /** Lunar line of this month's days. */
    protected final Paint midAdPos = textPaint(0xff999999);
    /** Lunar line of the other months' days. */
    protected final Paint spillDeferredF = textPaint(0xffdddddd);
    /** Day text of today. */
    protected final Paint spillDeferredA = textPaint(0xff7f0000);
    /** Lunar line of today. */
    protected final Paint spillDeferredH = textPaint(0xff7f0000);
    /** Cell width and height. */
    protected int itemWidth;
    protected int powerDisconnected;
    /** Offset from a text's top to its baseline. */
    protected float Level2;
    public int selectedIndex = -1;
    public final List<CalendarDate> items = new ArrayList<>();
    protected CalendarViewDelegate delegate;

    public MonthView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        powerDisconnected = (int) (56 * density);
        for (Paint p : new Paint[]{max, spillDeferredC, spillDeferredA}) {
            p.setTextSize(16 * density);
        }
        for (Paint p : new Paint[]{midAdPos, spillDeferredF, spillDeferredH}) {
            p.setTextSize(10 * density);
        }
    }

    private static Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        return paint;
    }

    /** Fills the page with the month's dates. */
    public void setup(CalendarViewDelegate delegate, int year, int month) {
        this.delegate = delegate;
        items.clear();
        items.addAll(CalendarUtil.getMonthDates(year, month, delegate));
        selectedIndex = indexOf(delegate.selectedCalendar);
        requestLayout();
        invalidate();
    }

    /** Cell index of the date on this page, or -1. */
    public int indexOf(CalendarDate date) {
        return date == null ? -1 : items.indexOf(date);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = Math.max(1, items.size() / 7);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rows * powerDisconnected);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        itemWidth = w / 7;
        Paint.FontMetrics fm = max.getFontMetrics();
        Level2 = powerDisconnected / 2f - fm.descent + (fm.bottom - fm.top) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateTextSizes();
        for (int i = 0; i < items.size(); i++) {
            CalendarDate date = items.get(i);
            int x = (i % 7) * itemWidth;
            int y = (i / 7) * powerDisconnected;
            boolean selected = i == selectedIndex;
            if (selected) {
                drawBackground(canvas, date, x, y, true);
            }
            if (date.scheme != 0) {
                drawExtra(canvas, date, x, y);
            }
            drawContent(canvas, date, x, y, date.scheme != 0, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || itemWidth == 0 || delegate == null) {
            return super.onTouchEvent(event);
        }
        int index = (int) (event.getY() / powerDisconnected) * 7 + Math.min(6, (int) (event.getX() / itemWidth));
        if (index < 0 || index >= items.size() || !CalendarUtil.isInRange(items.get(index), delegate)) {
            return true;
        }
        CalendarDate date = items.get(index);
        selectedIndex = index;
        delegate.selectedCalendar = date;
        delegate.indexCalendar = date;
        delegate.refreshSelectedScheme();
        if (delegate.innerListener instanceof InnerDateSelectedListener) {
            ((InnerDateSelectedListener) delegate.innerListener).onMonthDateSelected(date, true);
        }
        if (delegate.calendarSelectListener != null) {
            delegate.calendarSelectListener.ooO0OOoO(date, true);
        }
        invalidate();
        return true;
    }

    /** Draws the selected cell's background; true when drawn. */
    protected abstract boolean drawBackground(Canvas canvas, CalendarDate date, int x, int y, boolean isSelected);

    /** Draws the cell's day and lunar texts, and a marked day's mark. */
    protected abstract void drawContent(Canvas canvas, CalendarDate date, int x, int y, boolean hasScheme,
            boolean isSelected);

    /** Sets the text sizes for the current cell size before drawing. */
    protected void updateTextSizes() {
    }

    /** Draws a marked day's scheme. */
    protected void drawExtra(Canvas canvas, CalendarDate date, int x, int y) {
    }
}
