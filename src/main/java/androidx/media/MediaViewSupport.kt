package androidx.media

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide

/** Makes the media view of a native ad that brings none: its picture, loaded from the url. */
object MediaViewSupport {
    fun createView(context: Context, url: String, mediaType: Int, owner: LifecycleOwner?): View {
        val view = ImageView(context)
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        if (url.isNotEmpty()) Glide.with(context).load(url).into(view)
        return view
    }
}
