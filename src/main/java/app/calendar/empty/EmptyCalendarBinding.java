/*
 * A view model that adds no fields or behavior to BaseViewModel.
 */
package app.calendar.empty;

import app.core.ui.viewmodel.BaseViewModel;

public final class EmptyCalendarBinding extends BaseViewModel {

}
