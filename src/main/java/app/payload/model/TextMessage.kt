package app.payload.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import app.json.JsonKey

@Parcelize
data class TextMessage(
    @JsonKey("text") val text: String,
    @JsonKey("channel") val channel: String,
) : Parcelable
