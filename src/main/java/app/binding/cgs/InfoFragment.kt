/*
 * Shares the activity-scoped SpeechViewModel, starts it with the view lifecycle owner, and routes
 * its errorState and speakingState LiveData to StatusObserver and TitleObserver, which fill the
 * bound views. Tapping raText looks up a ContextInitializer through AppFacade and initializes it
 * with the tapped view's context.
 */
package app.binding.cgs

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModelProvider
import app.base.util.UiUtils
import app.binding.cgs.view.CgsBinding
import app.city.launcher.api.ContextInitializer
import app.core.context.AppFacade
import app.ui.base2.BaseFragment
import com.cxt.bdjyyb.R
import viewmodel.SpeechViewModel

/**
 * Fragment for displaying current weather conditions.
 * 实时天气信息 Fragment。
 */
class InfoFragment : BaseFragment<CgsBinding, SpeechViewModel>(
    R.layout.cgs,
) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * The lookup runs once, on first tap, and the lazy value caches even a null result, which
     * makes every later tap do nothing.
     */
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
        UiUtils.setOnClick(binding.raText) { v ->
            viewModelLazy2.value?.init(v.context)
        }
    }

    override fun initViews() {
        viewModel.start(viewLifecycleOwner)
    }

    @SuppressLint("")
    override fun initListeners() {
        viewModel.errorState.observe(viewLifecycleOwner, StatusObserver(this))
        viewModel.speakingState.observe(viewLifecycleOwner, TitleObserver(this))
    }

    override fun createViewModel(): SpeechViewModel {
        // Scoping to requireActivity lets other fragments of the same activity share this
        // instance.
        return ViewModelProvider(requireActivity())[SpeechViewModel::class.java]
    }
}
