/*
 * Abstract binding for layout kty that exposes its calendar, close button, left and right arrows
 * and title as fields. inflate creates the layout with the default DataBindingComponent; the
 * concrete view lookup and constructor call live in ActivityCalendarBindingImpl.
 */
package app.databinding.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;
import com.haibin.calendarview.CalendarView;

public abstract class ActivityCalendarBinding extends ViewDataBinding {

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView titleView;

  /**
   * Parameters are positional: titleView comes before rightArrow, unlike the field order, so
   * callers must pass views in this order; titleContainer is accepted but not kept in a field.
   */
  public ActivityCalendarBinding(Object obj, View view, int i, CalendarView calendarView, ImageView closeButton, ImageView leftArrow, TextView titleView, ImageView rightArrow, ConstraintLayout titleContainer) {
    super(obj, view, i);
    this.calendarView = calendarView;
    this.closeButton = closeButton;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
    this.titleView = titleView;

  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
    // The cast holds because the mapper builds ActivityCalendarBindingImpl for this layout when
    // the root's tag matches.
    return (ActivityCalendarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.kty, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

}
