/*
 * Declares Retrofit POST endpoints for realtime, hourly, daily and minutely weather, each sent
 * with a RequestBody the caller builds. Each method takes a Continuation, which is how a Kotlin
 * suspend function looks from Java, so Retrofit runs it as a coroutine call. Its result is an
 * ApiResponse2 wrapping an ApiResponse of the matching model.
 */
package app.network.request.body;

import airquality.model.ForecastWrapper;

import air.quality.model.PrimaryRealtime;

import app.weather.forecast.hourly.ForecastResult;

import app.weather.forecast.PrecipitationResult;

import app.feature.data.remote.location.api.model.ApiResponse;

import app.feature.data.remote.location.api.model.ApiResponse2;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    @POST("app/weather/realtime")
    Object getRealtime(@Body RequestBody body, Continuation<? super ApiResponse2<ApiResponse<PrimaryRealtime>>> cont);

    @POST("app/weather/hourly")
    Object getHourly(@Body RequestBody body, Continuation<? super ApiResponse2<ApiResponse<ForecastResult>>> cont);

    @POST("app/weather/daily")
    Object getDaily(@Body RequestBody body, Continuation<? super ApiResponse2<ApiResponse<ForecastWrapper>>> cont);

    @POST("app/weather/minutely")
    Object getMinutely(@Body RequestBody body, Continuation<? super ApiResponse2<ApiResponse<PrecipitationResult>>> cont);
}
