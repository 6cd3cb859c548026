/*
 * Gson payload of text and channel, made Parcelable by @Parcelize for Android bundles.
 */
package app.payload.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import com.google.gson.annotations.SerializedName as JsonKey

@Parcelize
data class TextMessage(
    @JsonKey("text") val text: String,
    @JsonKey("channel") val channel: String,
) : Parcelable
