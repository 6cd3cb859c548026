/*
 * Hosts a data-binding layout in a dialog fragment: the concrete subclass's binding type argument
 * is inflated reflectively in onCreateView, then onViewCreated applies the optional cancel lock
 * and the window background, gravity, size and animation. Subclasses override the open getters to
 * change these window settings. The isShown flag runs from onViewCreated to onDestroyView, and a
 * single DialogCallback is told about dismissal once and then dropped.
 */
package app.items

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import app.storage.ColorResolver
import com.OO.OOO.oo.O
import com.cxt.bdjyyb.R
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

abstract class BindingDialogFragment<Binding : ViewDataBinding> : DialogFragment(),
    View.OnClickListener {

    /**
     * Built on first access, which happens in applyDialogAttributes unless getBackgroundDrawable
     * is overridden.
     */
    private val defaultBackgroundDrawable: Drawable by lazy {
        ColorDrawable(ColorResolver.getFragmentColor(this, R.color.pry))
    }

    private val cancelLocked = true

    private val gravity = Gravity.CENTER

    /**
     * Maps view ids to views found by findCachedView; emptied in onDestroyView so views from a
     * destroyed hierarchy are not returned.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    lateinit var binding: Binding

    private var callback: DialogCallback? = null

    private var isShown: Boolean = false

    private var windowAnimRes: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 keeps the default dialog theme and only removes the title bar.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflateBinding(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog already exists here, so the lock and window settings can be applied to it
        // directly.
        if (isCancelLocked()) applyCancelProtection()
        applyDialogAttributes()
        isShown = true
    }

    override fun onClick(view: View) {
        // 默认无点击事件
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback is cleared after notifying, so onDismiss2 fires at most once for each
        // setCallback.
        callback?.onDismiss2()
        callback = null
    }

    override fun onDestroyView() {
        isShown = false
        super.onDestroyView()
        clearViewCache()
    }

    fun getCallback(): DialogCallback? = callback

    fun setCallback(callback: DialogCallback?) {
        this.callback = callback
    }

    fun isShown(): Boolean = isShown

    open fun getLayoutHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getLayoutWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getGravity(): Int = gravity

    open fun isCancelLocked(): Boolean = cancelLocked

    open fun getWindowAnimations(): Int = windowAnimRes

    open fun getBackgroundDrawable(): Drawable = defaultBackgroundDrawable

    open fun findCachedView(id: Int): View? {
        // Only successful lookups are cached; a missing id is searched again on every call.
        return viewCache[id] ?: view?.findViewById<View>(id)?.apply {
            viewCache[id] = this
        }
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    // Inflates the binding class given as the type argument through its static inflate method
    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): View? {
        // The cast assumes the runtime class extends this class directly with a concrete binding
        // type; a class without a parameterized superclass throws here, outside the try.
        val superclass = this::class.java.genericSuperclass as ParameterizedType
        try {
            val binder = superclass.actualTypeArguments[0] as Class<*>
            val inflate = binder.getDeclaredMethod(
                O.ooO0OOoO(byteArrayOf(), 145),
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
            // The receiver is null because the inflate method is static; false leaves attaching
            // the root to the dialog.
            binding = inflate(null, inflater, container, false) as Binding
            // Ties LiveData observation in the layout to the view lifecycle, so it stops at
            // onDestroyView.
            binding.lifecycleOwner = viewLifecycleOwner
            return binding.root
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        return null
    }

    private fun applyCancelProtection() {
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnKeyListener(BackKeyListener())
        }
    }

    private fun applyDialogAttributes() {
        dialog?.window?.apply {
            setBackgroundDrawable(getBackgroundDrawable())
            // The parameters are assigned back to the window so the changed values take effect.
            attributes = attributes.also { params ->
                params.gravity = getGravity()
                params.width = getLayoutWidth()
                params.height = getLayoutHeight()
                // Zero keeps the theme's window animation.
                if (getWindowAnimations() != 0) params.windowAnimations = getWindowAnimations()
            }
        }
    }

    class BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(d: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Consuming the back key on both key-down and key-up keeps the dialog open; other keys
            // still reach the default handling.
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    /**
     * Within this class only onDismiss2 is called; the other hooks are there for subclasses to
     * invoke.
     */
    abstract class DialogCallback {
        open fun onShow(dialog: BindingDialogFragment<*>, vararg args: Any) {}
        open fun onCancel(dialog: BindingDialogFragment<*>, vararg args: Any) {}
        open fun onDismiss2() {}
        open fun onAction(dialog: BindingDialogFragment<*>, vararg args: Any) {}
    }
}
