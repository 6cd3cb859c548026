/*
 * Holds the suspended state of CityViewModel.updateCityFromWeather and re-enters that method with
 * itself when resumed.
 */
package app.city.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** The suspended state of {@link CityViewModel#updateCityFromWeather}: resumes it where it stopped. */
final class UpdateCityContinuation extends ContinuationImpl {
  final CityViewModel viewModel;
  Object result;
  int label;

  UpdateCityContinuation(CityViewModel viewModel, Continuation<Object> completion) {
    super(completion);
    this.viewModel = viewModel;
  }

  @Override
  protected Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit flags a resume, so the method continues from this object's saved label instead
    // of starting over; weather is passed as null.
    this.label |= Integer.MIN_VALUE;
    return CityViewModel.updateCityFromWeather(viewModel, null, this);
  }
}
