/*
 * Sets the content view from getLayoutId through data binding on create and ties it to this
 * lifecycle, builds the subclass's ViewModel only on first access, and releases the binding on
 * destroy.
 */
package app.ui.binding

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.viewmodel.BaseActivity
import app.viewmodel.CoroutineViewModel

abstract class BindingActivity<T : ViewDataBinding, VM : CoroutineViewModel> : BaseActivity() {

    /**
     * Assigned only in onCreate; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: T

    abstract fun getLayoutId(): Int

    /**
     * 创建ViewModel
     */
    abstract fun createViewModel(): VM

    private val viewModelLazy = lazy { createViewModel() }

    val viewModel: VM get() = viewModelLazy.value

    override fun onCreate() {
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.unbind()
        binding.lifecycleOwner = null
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * A null lookup result is also stored, but a cached null fails the check below, so such ids
     * are searched again on every call.
     */
    override fun findCachedViewById(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        val cachedView = viewCache?.get(id)
        if (cachedView != null) {
            return cachedView
        }
        val findViewById = findViewById<View>(id)
        viewCache?.set(id, findViewById)
        return findViewById
    }

    override fun clearFindViewByIdCache() {
        viewCache?.clear()
    }

}
