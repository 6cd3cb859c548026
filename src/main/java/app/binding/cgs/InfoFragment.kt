package app.binding.cgs

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModelProvider
import app.base.util.UiUtils
import app.binding.cgs.view.CgsBinding
import app.city.launcher.api.ContextInitializer
import app.core.context.AppFacade
import app.ui.base2.BaseFragment
import app.core.ui.viewmodel.BaseViewModel
import com.cxt.bdjyyb.R
import viewmodel.SpeechViewModel

/**
 * Fragment for displaying current weather conditions.
 * 实时天气信息 Fragment。
 */
class InfoFragment : BaseFragment(
    layoutResId = R.layout.cgs,
) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    private val viewModelLazy2 = lazy {
        val name = ""
        val request = AppFacade.forClass(ContextInitializer::class.java)
        // Only set the name when one is given
        // 仅在名称非空时设置
        if (name.isNotEmpty()) {
            request.registry.bindingName = name
        }
        request.getFirst() as ContextInitializer?
    }

    override fun onInitData() {
        UiUtils.setOnClick((binding() as CgsBinding).raText) { v ->
            viewModelLazy2.value?.init(v.context)
        }
    }

    override fun initViews() {
        (crateViewModel() as SpeechViewModel).start(viewLifecycleOwner)
    }

    @SuppressLint("")
    override fun initListeners() {
        (crateViewModel() as SpeechViewModel).errorState.observe(viewLifecycleOwner, StatusObserver(this))
        (crateViewModel() as SpeechViewModel).speakingState.observe(viewLifecycleOwner, TitleObserver(this))
    }

    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(requireActivity())[SpeechViewModel::class.java]
    }
}
