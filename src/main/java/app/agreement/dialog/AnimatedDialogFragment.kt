/*
 * Shows an agreement dialog that the back key and outside touches cannot close, and reports the
 * user's choice as a result code. Its layout binds to a view model shared with the activity. Start
 * plays an animation, waits 500 ms on the main dispatcher, then logs an analytics event and sets
 * result -1. It also stores the current time in settings, passes that time to the timer,
 * invalidates the launcher proxy and dismisses. Cancel logs a different event, sets result -2 and
 * dismisses. Views looked up by id are cached until the view is destroyed.
 */
package app.agreement.dialog

import app.main.feature.databinding.DialogAgreementBinding
import app.settings2.Settings2
import app.gate.config.LauncherProxy
import app.bootstrap.AnalyticsBridge
import app.bootstrap.UtilTimer
import O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.dialog.CachedViewFragment
import app.core.ScreenUtil
import app.text.helper.strings.BuilderStringDecryptor
import app.text.cipher.core.decode.decodeAndDecrypt
import com.guard.strings.codec.StringDecoder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.roundToInt

/**
 * 动画对话框Fragment
 */
class AnimatedDialogFragment : CachedViewFragment() {

    // 数据绑定对象
    private lateinit var binding: DialogAgreementBinding
    
    // 隐私文本视图模型
    private val viewModel by lazy {
        // Scoped to the activity, so other fragments of the same activity get the same instance
        // and it outlives this dialog. NewInstanceFactory needs a no-argument constructor.
        ViewModelProvider(
            requireActivity(), 
            ViewModelProvider.NewInstanceFactory()
        ).get(PrivacyTextViewModel::class.java)
    }

    /**
     * 启动动画并在500ms后关闭对话框
     */
    private fun startAnimation() {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.animationView.playAnimation()
            // The pause lets the animation be seen before the dialog closes.
            delay(500L)
            dismissWithTracking()
        }
    }

    /**
     * 处理点击"开始"按钮
     */
    private fun onStartClick(fragment: AnimatedDialogFragment, view: View) {
        fragment.startAnimation()
    }

    /**
     * 处理点击"取消"按钮
     */
    private fun onCancelClick(fragment: AnimatedDialogFragment, view: View) {
        AnalyticsBridge.trackEvent(
            decodeAndDecrypt(byteArrayOf(), 220),
            mapOf(
                StringDecoder.decode(byteArrayOf(), 142) to
                    decodeAndDecrypt(byteArrayOf(), 161)
            )
        )
        // -2 marks cancel, while the start path sets -1.
        fragment.setResultCode(-2)
        fragment.dismissAllowingStateLoss()
    }

    /**
     * 跟踪统计事件并关闭对话框
     */
    private fun dismissWithTracking() {
        AnalyticsBridge.trackEvent(
            decodeAndDecrypt(byteArrayOf(), 165),
            mapOf(
                decodeAndDecrypt(byteArrayOf(), 104) to
                    decodeAndDecrypt(byteArrayOf(), 198)
            )
        )
        setResultCode(-1)
        // One timestamp feeds both the stored value and the duration record, so the two always
        // agree.
        val timestamp = System.currentTimeMillis()
        Settings2.lazyInstance.writeTimestampFour(timestamp)
        UtilTimer.recordDuration(timestamp)
        LauncherProxy.invalidate()
        // The state-loss variant lets dismissal proceed even if the activity state was saved
        // during the 500 ms delay.
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * 创建AnimatedDialogFragment实例
         */
        @JvmStatic
        fun newInstance() = AnimatedDialogFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * 计算对话框宽度（屏幕宽度的86%）
     */
    override fun getDialogWidth(): Int {
        // For example, a width of 1080 px gives 928.8, which rounds to 929.
        return (ScreenUtil.getScreenWidth() * 0.86f).roundToInt()
    }

    /**
     * 创建视图绑定
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewDataBinding {
        // Assigned here, before onActivityCreated reads it. Touching the lateinit field earlier
        // would throw.
        binding = DialogAgreementBinding.inflate(inflater, container, false).apply {
            startButton.setOnClickListener { onStartClick(this@AnimatedDialogFragment, it) }
            cancelButton.setOnClickListener { onCancelClick(this@AnimatedDialogFragment, it) }
        }
        return binding
    }

    /**
     * Activity创建后的初始化
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel
        viewModel.loadAll()
        
        // 设置链接文本可点击
        binding.userAgreementText.movementMethod = 
            android.text.method.LinkMovementMethod.getInstance()
        binding.privacyPolicyText.movementMethod = 
            android.text.method.LinkMovementMethod.getInstance()

        val primaryText = StringDecoder.decode(byteArrayOf(), 167)
        val secondaryText = StringDecoder.decode(byteArrayOf(), 151)
        BuilderStringDecryptor.applyDecrypted(byteArrayOf(), 200, secondaryText, primaryText)
    }

    /**
     * 设置对话框不可取消
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this off, only the start and cancel buttons can close the dialog.
        isCancelable = false
    }

    override fun findCachedView(id: Int): View? {
        // The first lookup of an id misses, finds the view and stores it, and later lookups return
        // the stored view. A missing view or id returns null and is not cached.
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here drops references to the old hierarchy, so a recreated view never gets
        // stale views.
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }
}
