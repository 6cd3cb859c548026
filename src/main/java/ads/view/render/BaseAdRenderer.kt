/*
 * Base for ad renderers: a subclass builds the root in getRoot and returns its slot views from the
 * open getters, and createView fills each non-null slot from an AdReport. Each filled slot except
 * close is recorded in registerViews, and its view id is stored as an extra on the report under a
 * computed key, next to the layout id. registerView later hands those recorded views to the
 * report's childViewsProvider, so it belongs after createView. setView keeps the built view only
 * softly, and showConsumer reports true once the parent has been laid out.
 */
package ads.view.render

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.codec.decodeAndDecrypt
import app.image.transition.ImageTransitions
import app.info.ResultCallback
import app.page.base.AdReport
import com.runtime.strings.codec.StringDecoder
import java.lang.ref.SoftReference

abstract class BaseAdRenderer() : AdView {
    companion object {
        private val TAG = StringDecoder.decode(
            byteArrayOf(),
            249
        )
    }

    /**
     * Held softly, so this reference alone does not keep the view in memory.
     */
    private var viewRef: SoftReference<View>? = null
    /**
     * Views filled by the last createView, in slot order: media, title, description, button, icon,
     * logo, mark.
     */
    private val registerViews = ArrayList<View>()

    /**
     * Stored on the report in createView, so subclasses that don't override it record 0.
     */
    open fun getLayoutId(): Int {
        return 0
    }

    open fun getMediaContainer(): ViewGroup? {
        return null
    }

    open fun getTitleView(): TextView? {
        return null
    }

    open fun getDescView(): TextView? {
        return null
    }

    open fun getActionButtonView(): TextView? {
        return null
    }

    open fun getIconView(): ImageView? {
        return null
    }

    open fun getLogoView(): ImageView? {
        return null
    }

    open fun getMarkView(): View? {
        return null
    }

    open fun getCloseView(): View? {
        return null
    }


    /**
     * The getters are called only after getRoot returns, so they may return views from the root it
     * just built.
     */
    override fun createView(context: Context, parent: ViewGroup, adInfo: AdReport): View {
        // Cleared so that views from an earlier createView call are not passed to
        // childViewsProvider again.
        registerViews.clear()
        val root = getRoot(context, parent, adInfo)

        adInfo.putExtra(
            StringDecoder.decode(
                byteArrayOf(),
                191
            ), getLayoutId()
        )

        val anchorView = getMediaContainer()
        if (anchorView != null) {
            registerViews.add(anchorView)

            adInfo.putExtra(
                StringDecoder.decode(
                    byteArrayOf(),
                    41
                ), anchorView.id
            )

            // Empties the container so that only the report's media view ends up inside it.
            anchorView.removeAllViews()
            // The media view may still be attached elsewhere; clear its old parent first.
            val parent = adInfo.anchorView.parent
            if (parent is ViewGroup) {
                // This drops every child of the old parent, not only the media view.
                parent.removeAllViews()
            }
            anchorView.addView(adInfo.anchorView)
        }

        val titleView = getTitleView()
        if (titleView != null) {
            registerViews.add(titleView)

            adInfo.putExtra(
                decodeAndDecrypt(
                    byteArrayOf(),
                    236
                ), titleView.id
            )
            titleView.text = adInfo.title
        }

        val descView = getDescView()
        if (descView != null) {
            registerViews.add(descView)

            adInfo.putExtra(
                decodeAndDecrypt(
                    byteArrayOf(),
                    57
                ), descView.id
            )
            descView.text = adInfo.subtitle
        }

        val btnView = getActionButtonView()
        if (btnView != null) {
            registerViews.add(btnView)

            adInfo.putExtra(
                StringDecoder.decode(
                    byteArrayOf(),
                    253
                ), btnView.id
            )
            btnView.text = adInfo.linkUrl
        }

        val iconView = getIconView()
        if (iconView != null) {
            registerViews.add(iconView)
            adInfo.putExtra(
                decodeAndDecrypt(
                    byteArrayOf(),
                    100
                ), iconView.id
            )

            // Hands the icon view and the report's label to the shared ImageTransitions instance.
            ImageTransitions.get().applyTransition(iconView, adInfo.label)
        }

        val logoView = getLogoView()
        if (logoView != null) {
            registerViews.add(logoView)
            adInfo.putExtra(
                StringDecoder.decode(
                    byteArrayOf(),
                    69
                ), logoView.id
            )
            val thumbnail = adInfo.thumbnail

            val bitmap = thumbnail
            // The logo is shown only for a live bitmap; with a null or recycled bitmap its
            // visibility stays as the layout set it.
            if (bitmap != null && !bitmap.isRecycled) {
                logoView.visibility = View.VISIBLE
                logoView.setImageBitmap(bitmap)
            }
        }

        val markView = getMarkView()
        if (markView != null) {
            registerViews.add(markView)

            adInfo.putExtra(
                decodeAndDecrypt(
                    byteArrayOf(),
                    2
                ), markView.id
            )
            // Visible only when the caption equals this computed string; any other caption, null
            // included, hides the mark.
            if (adInfo.caption == StringDecoder.decode(
                    byteArrayOf(),
                    46
                )
            ) {
                markView.visibility = View.VISIBLE
            } else {
                markView.visibility = View.GONE
            }
        }

        val closeView = getCloseView()
        if (closeView != null) {
            // The listener is read when the click happens, so a clickListener set after createView
            // still receives it; a null listener makes the click do nothing.
            closeView.setOnClickListener { v: View? ->
                run {
                    val listener = adInfo.clickListener
                    listener?.onClick(v)
                }
            }
        }
        return root
    }

    /**
     * Called first in createView; the returned view is what createView returns.
     */
    abstract fun getRoot(context: Context, parent: ViewGroup, info: AdReport): View

    /**
     * Null if setView was never called or the softly held view has since been garbage-collected.
     */
    override fun getView(): View? {
        val viewRef = viewRef
        if (viewRef != null) {
            val get = viewRef.get()
            return get
        }
        return null
    }

    /**
     * Passes the views recorded by the last createView; with no provider, nothing happens.
     */
    override fun registerView(context: Context, parent: ViewGroup, info: AdReport) {
        val childViewsProvider = info.childViewsProvider
        if (childViewsProvider != null) {
            childViewsProvider.accept(parent, registerViews)
        }
    }

    override fun setView(view: View) {
        viewRef = SoftReference(view)
    }

    /**
     * The callback only ever receives true, immediately when the parent is laid out with no
     * pending layout, or otherwise after its next layout pass.
     */
    override fun showConsumer(parent: ViewGroup, callback: ResultCallback<Boolean>) {

        if (ViewCompat.isLaidOut(parent) && !parent.isLayoutRequested) {
            callback.accept(true)
        } else {
            parent.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(

                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removed first so the callback fires once, not on every later layout change.
                    v.removeOnLayoutChangeListener(this)
                    callback.accept(true)
                }
            })
        }
    }
}
