/*
 * Abstract binding for layout fu7. inflate creates the layout with the default
 * DataBindingComponent, and the mapper returns CalendarBindingImpl for it when the root's tag
 * matches.
 */
package app.databinding.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cxt.bdjyyb.R;

public abstract class BaseCalendarBinding extends ViewDataBinding {


  /**
   * The calendarView argument is accepted but not stored, so this class exposes no view fields.
   */
  public BaseCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount
  , com.selradex.chartui.weight.CSCalendarView calendarView) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BaseCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
    return (BaseCalendarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fu7, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }
}
