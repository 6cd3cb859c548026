/*
 * Sets up a calendar screen. initViews attaches two fragments, looked up in a registry, into two
 * containers through the child fragment manager. It then shows a random label as the title,
 * registers observers and binds the frame container to the fragment lifecycle. initListeners runs
 * from inside initViews, so the observers start only after the child fragments are attached.
 * Almanac updates from CalendarStore go to an AlmanacObserver that holds a fresh LunarCalendar,
 * and the view model's range data goes to a SubtitleObserver.
 */
package almanac.ui

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModelProvider
import app.ui.base2.BaseFragment
import app.ui.fragment.FragmentRegistry
import app.fragment.FragmentLoader
import app.service.binding.ActivityResolver
import app.service.binding.RouteFactory as LifecycleBinder
import app.binding.main.layout.BaseLayoutBinding
import app.calendar.almanac.viewmodel.CalendarStore
import app.codec.string.cipher.impl.StringCipher
import com.cxt.bdjyyb.R
import com.text.codec.runtime.StringDecoder

class CalendarFragment : BaseFragment<BaseLayoutBinding, CalendarViewModel>(R.layout.pwn) {

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun initViews() {
        // run makes the child fragment manager the receiver, so both attached fragments are owned
        // by this fragment rather than by the activity.
        childFragmentManager.run {
            FragmentLoader.attachFragment(
                fragmentManager = this,
                containerId = R.id.gy8,
                targetFragment = FragmentRegistry.getFragment(StringDecoder.decode(byteArrayOf(), 238))
            )
            FragmentLoader.attachFragment(
                fragmentManager = this,
                containerId = R.id.w1p,
                targetFragment = FragmentRegistry.getFragment(StringCipher.decodeAndDecrypt(byteArrayOf(), 72))
            )

        }

        // Kotlin's random() throws if labels is empty.
        binding.titleView.text = CalendarStore.labels.random()
        initListeners()

        LifecycleBinder.bind(
            lifecycle,
            LifecycleBinder.sessionId,
            LifecycleBinder.tagName,
            ActivityResolver(binding.frameContainer),
            1,
            EmptyBindingRegistry()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("")
    override fun initListeners() {
        val lunar = LunarCalendar()
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack duplicates.
        CalendarStore.almanac.observe(viewLifecycleOwner, AlmanacObserver(this@CalendarFragment, lunar))
        viewModel.rangeLiveData.observe(
            viewLifecycleOwner,
            SubtitleObserver(this@CalendarFragment)
        )
    }

    /**
     * Scoped to this fragment, so the same instance is returned while the fragment lives, even
     * when its view is recreated.
     */
    override fun createViewModel(): CalendarViewModel {
        return ViewModelProvider(this)[CalendarViewModel::class.java]
    }

}
