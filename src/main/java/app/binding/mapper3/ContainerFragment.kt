/*
 * Builds a container screen whose setup all happens on its first resume. It first registers a
 * lifecycle-bound callback that pushes the top container down by 24dp. It then looks up four child
 * fragments by key and attaches each one it finds into its own container through the child
 * fragment manager. The view model comes from this fragment's own ViewModelProvider scope, and
 * initViews does nothing.
 */
package app.binding.mapper3

import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.service.binding.ActivityResolver
import app.service.binding.RouteFactory as LifecycleBinder
import app.fragment.FragmentLoader
import app.ui.fragment.FragmentRegistry
import app.ui.base2.BaseFragment
import app.codec.decodeAndDecrypt
import com.strings.secure.codec.StringDecoder
import com.cxt.bdjyyb.R
import app.core.ui.viewmodel.BaseViewModel
import app.ui.viewmodel.CommonViewModel
import app.binding.mapper3.databinding.ContainerBinding

internal class ContainerFragment : BaseFragment<ContainerBinding, CommonViewModel>(R.layout.seu) {

    override fun initViews() {
    }

    override fun createViewModel(): CommonViewModel {
        return ViewModelProvider(this).get(CommonViewModel::class.java)
    }

    override fun onFirstResume() {
        val b = binding
        // Hands the binder this lifecycle, its sessionId and tag, a resolver wrapping topContainer
        // and the value 1, together with the margin-adjusting lambda.
        LifecycleBinder.bind(
            lifecycle,
            LifecycleBinder.sessionId,
            LifecycleBinder.tag,
            ActivityResolver(b.topContainer),
            1,
        ) {
            val lp = b.topContainer.layoutParams as ViewGroup.MarginLayoutParams
            val density = FragmentLoader.application.resources.displayMetrics.density
            // Converts 24dp to whole pixels with rounding: at density 2.75, 24 × 2.75 + 0.5 =
            // 66.5, which toInt truncates to 66 px.
            lp.topMargin = (24f * density + 0.5f).toInt()
        }

        // A key with no registered fragment gives null and leaves that container empty; each of
        // the four lookups is independent of the others.
        val f1 = FragmentRegistry.getFragment(decodeAndDecrypt(byteArrayOf(), 241))
        if (f1 != null) {
            FragmentLoader.attachFragment(childFragmentManager, b.firstContainer.getId(), f1)
        }

        val f2 = FragmentRegistry.getFragment(StringDecoder.decode(byteArrayOf(), 238))
        if (f2 != null) {
            FragmentLoader.attachFragment(childFragmentManager, b.secondContainer.getId(), f2)
        }

        val f3 = FragmentRegistry.getFragment(StringDecoder.decode(byteArrayOf(), 203))
        if (f3 != null) {
            FragmentLoader.attachFragment(childFragmentManager, b.thirdContainer.getId(), f3)
        }

        val f4 = FragmentRegistry.getFragment(StringDecoder.decode(byteArrayOf(), 210))
        if (f4 != null) {
            FragmentLoader.attachFragment(childFragmentManager, b.fourthContainer.getId(), f4)
        }
    }
}
