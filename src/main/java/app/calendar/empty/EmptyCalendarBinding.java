package app.calendar.empty;

import app.base.ui.model.BaseViewModel;

public final class EmptyCalendarBinding extends BaseViewModel {

}
