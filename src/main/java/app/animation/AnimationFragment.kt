/*
 * Fragment that starts the activity-shared SpeechViewModel with its view lifecycle and hands each
 * errorState value to a ProgressObserver, which fills the title and drives the Lottie animation in
 * this fragment's binding.
 */
package app.animation

import androidx.lifecycle.ViewModelProvider
import app.ui.base2.BaseFragment
import app.binding.lottie.LottieTextBinding
import viewmodel.SpeechViewModel
import com.cxt.bdjyyb.R

class AnimationFragment : BaseFragment<LottieTextBinding, SpeechViewModel>(R.layout.drf) {

    override fun initViews() {
        // 初始化视图
        viewModel.start(viewLifecycleOwner)
    }

    override fun initListeners() {
        // The observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.errorState.observe(viewLifecycleOwner, ProgressObserver(binding, this))
    }

    override fun createViewModel(): SpeechViewModel {
        // Scoping to the activity makes fragments of the same activity share one SpeechViewModel
        // instance.
        return ViewModelProvider(requireActivity()).get(
            SpeechViewModel::class.java
        )
    }

    companion object {
        /**
         * Start value for every frame animation, so each run plays from frame 0.
         */
        const val DEFAULT_POSITION = 0
    }
}
