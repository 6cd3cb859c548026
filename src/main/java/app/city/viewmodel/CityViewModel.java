/*
 * Holds the city screen's LiveData and turns a weather forecast into a stored city record.
 * weatherState is the shared ForecastWrapper LiveData taken from the WeatherState singleton, so
 * changes made elsewhere appear here too. updateCityFromWeather is a hand-written Kotlin suspend
 * state machine: label 0 builds a CityInfo and starts the insert on the IO dispatcher, and label 1
 * resumes after it.
 */
package app.city.viewmodel;

import app.core.ui.viewmodel.BaseViewModel;
import app.crypto.text.codec.core.StringDecryptor;
import app.location.model.PlaceInfo;
import airquality.model.DateValuePair;
import airquality.model.ForecastWrapper;
import airquality.model.TempStats;
import airquality.model.WeatherResponse;
import app.data.config.WeatherState;
import app.data.entity.CityInfo;
import app.weather.city.repository.InsertCityBlock;

import androidx.lifecycle.MutableLiveData;

import java.util.List;
import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.math.MathKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class CityViewModel extends BaseViewModel {
  public final MutableLiveData<ForecastWrapper> weatherState;

  /**
   * Starts at 0, so observers get a value before any update runs.
   */
  public final MutableLiveData<Integer> updateCount = new MutableLiveData<>(0);

  public final MutableLiveData<Integer> currentLocation;

  public CityViewModel() {
    this.weatherState = WeatherState.INSTANCE.getForecastWrapper();
    this.currentLocation = new MutableLiveData<>();
  }

  public static final Object updateCityFromWeather(CityViewModel viewModel, ForecastWrapper weather,
      Continuation $completion) {
    Objects.requireNonNull(viewModel);
    UpdateCityContinuation frame;
    // Reuse the caller's frame only if it belongs to this function and carries the
    // Integer.MIN_VALUE resume flag. Clearing that flag restores the stored label. Any other
    // continuation gets a fresh frame.
    if ($completion instanceof UpdateCityContinuation) {
      frame = (UpdateCityContinuation) $completion;
      int i = frame.label;
      if ((i & Integer.MIN_VALUE) != 0) {
        frame.label = (i - Integer.MIN_VALUE);
      } else {
        frame = new UpdateCityContinuation(viewModel, $completion);
      }
    } else {
      frame = new UpdateCityContinuation(viewModel, $completion);
    }
    Object $result = frame.result;
    Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
    switch (frame.label) {
      case 0: ResultKt.throwOnFailure($result);
        PlaceInfo meta = weather.meta;
        // If meta, daily or the temperature list is missing or empty, case 0 ends without a break
        // and falls into case 1. There it rechecks the same result and returns Unit without
        // storing anything.
        if (meta != null) {
          WeatherResponse daily = weather.getDaily();
          if (daily != null) {
            CityInfo cityInfo;
            List<TempStats> temperature = daily.getTemperature();
            if (!temperature.isEmpty()) {
              TempStats temp = (TempStats)temperature.get(0);
              // roundToInt rounds half up, so a minimum of 12.5 becomes 13 and 12.4 becomes 12.
              // Only the first day's entry is used.
              int tempMin = MathKt.roundToInt(temp.getMin());
              int tempMax = MathKt.roundToInt(temp.getMax());
              String sky = ((DateValuePair)daily.getSkycon().get(0)).getValue();
              cityInfo = new CityInfo(0L, meta.getName(), meta.getProvince(), meta.getCity(), meta.getCode(), meta.getLongitude(), meta.getLatitude(), sky, tempMin, tempMax, meta.getType());
              // The label is set before the suspending call so that a resumed call enters case 1.
              frame.label = 1;
              // store the city on the IO dispatcher
              if (BuildersKt.withContext(Dispatchers.getIO(), new InsertCityBlock(cityInfo, null), frame) == coroutineSuspended) {
                return coroutineSuspended;
              }

              break;
            }
          }
        }
      case 1:
        ResultKt.throwOnFailure($result);
        break;
      default:
        // Reached only with a label other than 0 or 1.
        throw new IllegalStateException(StringDecryptor.decrypt(new byte[] {
        }
        ,26));
    }
    return Unit.INSTANCE;
  }
}
