package app.network.request.body

import app.feature.data.remote.location.api.model.ApiResponse2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Runs the request and emits its data only when the response reports success.
fun <T> mapAndEmit(transform: suspend () -> ApiResponse2<T>): Flow<T> = flow {
    val response = transform()
    if (response.isSuccess()) {
        emit(response.getData())
    }
}
