package app.binding.layout2.base

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/**
 * Base of the app's compound views: sets itself up once ([initView]) when first attached, then follows its
 * activity's lifecycle ([onResume], [onPause]) and lets go of what it holds ([release]) when the activity ends.
 */
abstract class BaseCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var initialized = false

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) = this@BaseCustomView.onResume()
        override fun onPause(owner: LifecycleOwner) = this@BaseCustomView.onPause()
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            release()
        }
    }

    abstract fun initView()

    abstract fun release()

    open fun onResume() {}

    open fun onPause() {}

    fun getActivity(): FragmentActivity {
        var ctx: Context = context
        while (ctx !is FragmentActivity && ctx is ContextWrapper) ctx = ctx.baseContext
        return ctx as FragmentActivity
    }

    val lifecycleScope get() = getActivity().lifecycleScope

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (initialized) return
        initialized = true
        initView()
        getActivity().lifecycle.addObserver(lifecycleObserver)
    }
}
