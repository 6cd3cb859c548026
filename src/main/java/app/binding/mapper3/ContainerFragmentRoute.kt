/*
 * Registers a tab card service with order 0, a decoded title and the same icon for selected and
 * unselected states. Its fixed type 20006 is also its tab type. createFragment loads the tab's
 * fragment by a decoded key and falls back to an empty Fragment when loading returns null.
 */
package app.binding.mapper3

import androidx.fragment.app.Fragment
import app.core.context.AppFacade
import app.fragment.FragmentLoader
import app.codec.decodeAndDecrypt
import com.strings.secure.codec.StringDecoder
import com.cxt.bdjyyb.R
import com.didi.drouter.annotation.Service
import com.mckj.annotations.IAARouter
import app.tabs.base.BaseCardService
import app.main.common.route.CardServiceContract

@Service(function = [CardServiceContract::class])
@IAARouter
internal class ContainerFragmentRoute : BaseCardService(0), CardServiceContract {

    override fun getOrder(): Int = 0
    override fun getTitle(): String = StringDecoder.decode(byteArrayOf(), 108)
    override fun getTabType(): Int = getType()
    override fun getIconRes(): Int = R.drawable.ldx
    override fun getSelectedIconRes(): Int = R.drawable.ldx
    override fun getType(): Int = 20006

    override fun createFragment(): Fragment {
        return FragmentLoader.loadFragment(AppFacade.getContext(), decodeAndDecrypt(byteArrayOf(), 136)) ?: Fragment()
    }

    companion object {
        /**
         * Runs one decode when the class is initialized and discards the result.
         */
        init {
            StringDecoder.decode(byteArrayOf(), 155)
        }
    }
}
