package androidx.appcompat.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ads.view.render.BaseAdRenderer
import app.page.base.AdReport

/** The app's default native-ad card: icon, title, text, the media and the action button, in one column. */
open class DefaultNativeRender : BaseAdRenderer() {
    private var media: FrameLayout? = null
    private var title: TextView? = null
    private var desc: TextView? = null
    private var action: TextView? = null
    private var icon: ImageView? = null

    override fun getRoot(context: Context, parent: ViewGroup, info: AdReport): View {
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        icon = ImageView(context).apply { id = View.generateViewId(); visibility = View.GONE }
        title = TextView(context).apply { id = View.generateViewId() }
        desc = TextView(context).apply { id = View.generateViewId() }
        media = FrameLayout(context).apply { id = View.generateViewId() }
        action = TextView(context).apply { id = View.generateViewId() }
        for (v in views()) v?.let { root.addView(it) }
        return root
    }

    /** The views this card shows, top to bottom. */
    protected open fun views(): List<View?> = listOf(icon, title, desc, media, action)

    override fun getMediaContainer(): ViewGroup? = media
    override fun getTitleView(): TextView? = title
    override fun getDescView(): TextView? = desc
    override fun getActionButtonView(): TextView? = action
    override fun getLogoView(): ImageView? = icon
}

/** The draw (full-screen video feed) card: the media, with the title over nothing else. */
class DefaultNativeDrawRender : DefaultNativeRender() {
    override fun views(): List<View?> = listOf(getMediaContainer(), getTitleView())
}

/** The card of an ad whose model has no picture or video: title, text and the action button. */
class DefaultNativeModelRender : DefaultNativeRender() {
    override fun views(): List<View?> = listOf(getTitleView(), getDescView(), getActionButtonView())

    override fun getMediaContainer(): ViewGroup? = null
}

/** The full card of a page's ad: icon, title, text, the media and the action button. */
class FullNativeRender : DefaultNativeRender()
