package app.page.base

import android.graphics.Bitmap
import android.view.View

/** One native ad's content as the card shows it. */
data class CardItem(
    val materials: Any?,
    val title: String,
    val body: String,
    val mediaView: View?,
    val mediaType: Int,
    val imageUrls: List<String>?,
    val callToAction: String,
    val url: String,
    val icon: Bitmap?,
)
