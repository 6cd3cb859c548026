/*
 * Provides a base dialog fragment whose content comes from a subclass's ViewDataBinding. Its
 * custom AppCompatDialog sizes and styles the window from overridable hooks. Results flow through
 * a lazily created presenter: show2 asks it to show this dialog and returns an Observable, and
 * bindData pushes values into it. The binding is stored in createView and gets its lifecycle owner
 * on the frame after onActivityCreated. onDestroyView unbinds it.
 */
package O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Choreographer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager

import app.core.BaseDialogFragment
import app.core.ScreenUtil
import app.view.layout.drawable.RoundRectDrawable
import app.screen.DensityUtil as DpConverter

import io.reactivex.rxjava3.core.Observable

import kotlin.math.roundToInt

/**
 * T is the type of value passed to bindData and delivered by the Observable that show2 returns.
 */
abstract class BindingDialogFragment<T : Any> : BaseDialogFragment() {
    // 延迟创建的 Presenter
    private var presenter: LifecycleFragmentResult<T>? = null
    // 当前对话框的数据绑定对象
    private var binding: ViewDataBinding? = null
    // 宽高比，大于 0 时按宽度换算窗口高度
    private var widthRatio = 0f
    // 默认背景，懒加载创建；有 context 时设置 8dp 圆角
    private val backgroundLazy by lazy {
        RoundRectDrawable(context, Color.WHITE).apply {
            val context = this@BindingDialogFragment.context
            if (context != null) {
                val radius = DpConverter.dp(context, 8f)
                this.radius = radius.toFloat()
            }
        }
    }
    open fun getDialogWidth(): Int {
        // If DpConverter.dp returns 216 for 72f, a 1080-pixel-wide screen gives a width of 864.
        // Without a context, a raw 72 is subtracted instead.
        return ScreenUtil.getScreenWidth() - (context?.let { DpConverter.dp(it, 72f) } ?: 72)
    }
    open fun getLayoutHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }
    /**
     * A negative value leaves the decor view's elevation untouched; zero or above is applied.
     */
    open fun getElevation(): Int {
        return -1
    }

    open fun getGravity(): Int {
        return Gravity.NO_GRAVITY
    }
    /**
     * 对话框内的窗体配置入口；默认空实现，子类可在此进一步配置窗口
     */
    open fun onConfigureWindow(window: Window) {

    }

    open fun getBackgroundDrawable(): Drawable {
        return backgroundLazy;
    }

    /**
     * 创建并返回对话框内容使用的 ViewDataBinding
     *
     * @param inflater  布局加载器
     * @param container 宿主布局
     * @return 对应的 ViewDataBinding
     */
    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewDataBinding?

    fun getWidthRatio(): Float {
        return widthRatio
    }

    fun setWidthRatio(widthRatio: Float) {
        this.widthRatio = widthRatio
    }

    /**
     * createPresenter is called only while the field is null, so a later call reuses the same
     * presenter.
     */
    private fun getPresenter(): LifecycleFragmentResult<T>? {
        if (presenter == null) {
            this.presenter = createPresenter()
        }
        return presenter
    }

    abstract fun createPresenter(): LifecycleFragmentResult<T>

    /**
     * 将数据交给 Presenter 处理
     *
     * @param value 接收到的数据
     */
    open fun bindData(value: T) {
        getPresenter()?.emitResult(value)
    }

    /**
     * Unlike onDestroyView, this also clears the field.
     */
    fun releaseBinding() {
        binding?.let {
            it.unbind()
            binding?.setLifecycleOwner(null)
        }
        binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        scheduleBinding()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removing the title leaves only the binding root as the dialog content.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BindingDialog(requireContext(), theme)
    }

    inner class BindingDialog internal constructor(context: Context, theme: Int) :
        AppCompatDialog(context, theme) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // 配置窗口背景、尺寸、阴影与位置
            this.window?.run {
                setBackgroundDrawable(this@BindingDialogFragment.getBackgroundDrawable())
                val dialogWidth = this@BindingDialogFragment.getDialogWidth()
                val layoutHeight = this@BindingDialogFragment.getLayoutHeight()
                setLayout(
                    dialogWidth,
                    if (widthRatio > 0 && dialogWidth > 0) (dialogWidth / widthRatio).roundToInt() else layoutHeight
                )
                setClipToOutline(true)
                val elevation = this@BindingDialogFragment.getElevation()
                if (elevation >= 0) {
                    decorView.elevation = elevation.toFloat()
                }
                val gravity = this@BindingDialogFragment.getGravity()
                if (gravity != Gravity.NO_GRAVITY) {
                    setGravity(gravity)
                }
                // This runs last, so subclass changes here override the settings above.
                onConfigureWindow(this)
            }
        }

        override fun onStart() {
            super.onStart()
            // The decor padding is cleared on every start so that the content fills the width
            // passed to setLayout.
            window?.decorView?.setPadding(0, 0, 0, 0)
        }
    }

    fun scheduleBinding() {
        // The callback runs on the next frame. If createBinding returned null, only onBindingReady
        // runs.
        Choreographer.getInstance().postFrameCallback {
            // 按帧回调设置 binding 的生命周期拥有者
            binding?.setLifecycleOwner(this)

            // 触发绑定完成回调
            onBindingReady()
        }
    }

    /**
     * 绑定对象准备完成时的回调，默认空实现等待子类扩展
     */
    open fun onBindingReady() {}

    /**
     * 通过 Presenter 显示对话框
     *
     * @param manager Fragment 管理器
     * @param tag     对话框 tag
     * @return 观察对话框结果的 Observable
     */
    fun show2(manager: FragmentManager, tag: String?): Observable<T> {
        return getPresenter()!!.showDialog(manager, tag, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The field is kept here and replaced by the next createView call.
        binding?.let {
            it.unbind()
            binding?.setLifecycleOwner(null)
        }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A null binding yields a null root view.
        binding = createBinding(inflater, container)
        return binding?.getRoot()
    }
}
