/*
 * Base activity for screens that pair a data-binding layout with a view model. Both are built by
 * reflection in onCreate from the subclass's generic arguments, before the status bar is set up.
 * It also keeps one reusable loading dialog whose lock flag decides whether message updates are
 * applied, builds alert dialogs, and tracks visibility from stop and restart callbacks.
 */
package app.items

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.codec.StringCipher
import app.core.cache.CacheManager
import app.storage.ColorResolver
import app.ui.tip.TipDialog
import com.codec.text.util.StringDecoder
import com.cxt.bdjyyb.R
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType

abstract class BaseBindingActivity<T : ViewDataBinding, M : ViewModel> : AppCompatActivity() {
    private var loadingDialog: TipDialog? = null
    /**
     * Starts true, becomes false in onStop and true again in onRestart, so it is false while the
     * activity is stopped.
     */
    @JvmField var visible: Boolean = true
    open fun onMessage(layoutConfigID: String) {
    }

    lateinit var binding: T
    lateinit var viewModel: M

    /**
     * Adapts an optional Kotlin lambda to ClickHandler; a null lambda makes the click do nothing.
     */
    class PrimaryClickListener : ClickHandler {

        constructor(function: (() -> Unit)?) {
            this.function = function
        }


        private val function: (() -> Unit)?

        override fun onClick() {
            function?.invoke()
        }
    }

    /**
     * Same adapter as PrimaryClickListener, but for the ClickCallback type used by the secondary
     * button.
     */
    class SecondaryClickListener : ClickCallback {

        constructor(function: (() -> Unit)?) {
            this.function = function
        }


        private val function: (() -> Unit)?

        override fun onClick() {
            function?.invoke()
        }
    }

    // Inflates the binding through its static inflate method and creates the view model,
    // both taken from the generic type arguments of the subclass.
    private fun initBindingAndViewModel() {
        // genericSuperclass is the direct superclass, so the runtime class must extend this class
        // directly with concrete class arguments; otherwise the casts to ParameterizedType or
        // Class fail.
        val genericSuperclass = this.javaClass.genericSuperclass
            ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), 208))
        val type: ParameterizedType = genericSuperclass as ParameterizedType
        try {

            val type1 = type.actualTypeArguments[0]
            if (type1 != null) {
                // Looks up the binding class's static method taking (LayoutInflater, ViewGroup,
                // boolean) and calls it with a null receiver, a null parent and false, so the view
                // is not attached until setContentView.
                val method: Method = (type1 as Class<*>).getDeclaredMethod(
                    StringDecoder.decode(byteArrayOf(), 23),
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                val invoke = method.invoke(null, this@BaseBindingActivity.layoutInflater, null, false)
                    ?: throw NullPointerException(StringCipher.decodeAndDecrypt(byteArrayOf(), 11))
                this.binding = invoke as T
                this.setContentView(this.binding.root)


                val type2 = type.actualTypeArguments[1]
                if (type2 != null) {
                    // The provider is scoped to this activity, so the same view model instance is
                    // returned across configuration changes.
                    this.viewModel = ViewModelProvider(this).get((type2 as Class<M>))
                } else {
                    throw NullPointerException(StringCipher.decodeAndDecrypt(byteArrayOf(), 188))
                }

            } else {
                throw NullPointerException(StringDecoder.decode(byteArrayOf(), 152))
            }
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
    }

    open fun getLoadingView(): View? {
        return null
    }

    fun showLoadingDialog(loadingString: String? = StringDecoder.decode(byteArrayOf(), 240)) {
        // The dialog is created on first use and reused afterwards.
        if (loadingDialog == null) loadingDialog = TipDialog(this)
        loadingDialog!!.showTip(loadingString)
    }

    fun showAlertDialog(
        message: String = StringCipher.decodeAndDecrypt(byteArrayOf(), 225),
        subtitle: String = "",
        cancelable: Boolean = true,
        primaryText: String? = StringCipher.decodeAndDecrypt(byteArrayOf(), 183),
        primaryListener: (() -> Unit)? = null,
        secondaryText: String? = "",
        secondaryListener: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        val dialogBuilder = MessageDialog.Builder(this)
        with(dialogBuilder) {
            withSubtitle(subtitle)
            withMessage(message)
            withCancelable(cancelable)
            // A button is added only when its text is non-empty; because secondaryText defaults to
            // "", a secondary button appears only if the caller passes text.
            if (!primaryText.isNullOrEmpty()) {
                withPrimaryButton(primaryText, PrimaryClickListener(primaryListener))
            }
            if (!secondaryText.isNullOrEmpty()) {
                withSecondaryButton(secondaryText, SecondaryClickListener(secondaryListener))
            }
        }
        val dialog = dialogBuilder.create()

        dialog.apply {
            // The dismiss listener is set only when onDismiss is non-null.
            onDismiss?.let { function ->
                setOnDismissListener {
                    runOnDismiss(function)
                }
            }
            show()
        }
    }

    private fun runOnDismiss(function: () -> Unit) {
        function()
    }

    open val statusBarColor: Int
        get() = ColorResolver.getActivityColor(this, R.color.white)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.initBindingAndViewModel()

        // Status-bar font darkness is applied first, so configureImmersionBar receives an object
        // that is already configured and can still change it before init runs.
        val immersionBar = CacheManager.with(this)
        immersionBar.statusBarDarkFont(isStatusBarDarkFont(), 0.2f)
        configureImmersionBar(immersionBar).init()
        supportActionBar?.hide()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes the back key, so the default back handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && shouldInterceptBack()) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    open fun shouldInterceptBack(): Boolean {
        return false
    }

    override fun onRestart() {
        super.onRestart()
        visible = true
    }

    override fun onStop() {
        super.onStop()
        visible = false
    }

    open fun configureImmersionBar(immersionBar: CacheManager): CacheManager {
        return immersionBar
    }

    open fun isStatusBarDarkFont(): Boolean = false

    open fun onLoadingMessageChanged(message: String) {
    }

    open fun onPageReady() {
    }

    /**
     * The lock is cleared before showing and set again afterwards, so a dialog opened this way
     * accepts updateLoadingMessage.
     */
    fun showLoading(message: String? = StringCipher.decodeAndDecrypt(byteArrayOf(), 164)) {
        loadingDialog?.setLocked(false)
        showLoadingDialog(message)
        loadingDialog?.setLocked(true)
    }

    /**
     * Clears the lock before hiding; dismissLoadingDialog alone hides without clearing it.
     */
    fun hideLoadingDialog() {
        loadingDialog?.setLocked(false)
        dismissLoadingDialog()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.hide()
    }

    fun updateLoadingMessage(newMessage: String) {
        // Updates only a dialog that exists and is locked; in any other state the message is
        // ignored.
        loadingDialog?.takeIf { it.isLocked }?.update(newMessage)
    }

    open val titleText: String
        get() = this.title.toString()

}
