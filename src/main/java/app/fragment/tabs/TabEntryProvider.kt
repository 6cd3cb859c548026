/*
 * Supplies a tab card of type 20002 with a title, selected and unselected icons and a badge count
 * of zero. Its fragment is built by FragmentLoader from a class name using the application
 * context.
 */
package app.fragment.tabs

import androidx.fragment.app.Fragment
import app.codec.decodeAndDecrypt
import app.core.context.AppFacade
import app.fragment.FragmentLoader
import app.main.common.route.CardServiceContract
import app.tabs.base.BaseCardService
import com.cxt.bdjyyb.R
import com.didi.drouter.annotation.Service
import com.mckj.annotations.IAARouter

/**
 * Card service registered with DRouter; its fragment is loaded by class name through FragmentLoader.
 */
@Service(function = [CardServiceContract::class])
@IAARouter
class TabEntryProvider : BaseCardService(0), CardServiceContract {

    override fun getTitle(): String = decodeAndDecrypt(byteArrayOf(), 31)

    /**
     * Delegates to getType, so both methods report 20002.
     */
    override fun getTabType(): Int = getType()

    override fun createFragment(): Fragment {
        val appContext = AppFacade.getContext()

        // When loading returns null, an empty Fragment is returned, so callers never receive null.
        return FragmentLoader.loadFragment(
            appContext,
            decodeAndDecrypt(byteArrayOf(), 148)
        ) ?: androidx.fragment.app.Fragment()
    }

    override fun getType(): Int = 20002

    override fun getSelectedIconRes(): Int = R.drawable.s1q

    override fun getUnselectedIconRes(): Int = R.drawable.sd_

    override fun getBadgeCount(): Int = 0

    companion object {
        private val TAG = decodeAndDecrypt(byteArrayOf(), 14)
    }
}
