/*
 * Exposes a calendar tab card as a DRouter service for CardServiceContract. The card has a fixed
 * type, fixed icons, a fixed order and a decoded title, and it builds its fragment on demand.
 * getTabType returns getType, so both are 70001.
 */
package almanac.ui

import androidx.fragment.app.Fragment
import app.fragment.FragmentLoader
import app.main.common.route.CardServiceContract
import app.tabs.base.BaseCardService
import app.codec.string.cipher.impl.StringCipher
import app.core.context.AppFacade
import com.cxt.bdjyyb.R
import com.didi.drouter.annotation.Service
import com.mckj.annotations.IAARouter
import com.text.codec.runtime.StringDecoder

@Service(function = [CardServiceContract::class])
@IAARouter
class CalendarFragmentService : BaseCardService(0), CardServiceContract {

    companion object {
        // Evaluated once at class load; the result is not kept
        init {
            StringCipher.decodeAndDecrypt(byteArrayOf(), 48)
        }
    }

    override fun getTitle(): String = StringDecoder.decode(byteArrayOf(), 63)

    override fun getType(): Int = 70001

    override fun getIconRes(): Int = R.drawable.d1k

    override fun getSelectedIconRes(): Int = R.drawable.r17

    override fun getTabType(): Int = getType()

    override fun getOrder(): Int = 0

    override fun createFragment(): Fragment {
        // FragmentLoader may return null, and a blank Fragment is returned in that case, so
        // callers always get a non-null fragment.
        return FragmentLoader.loadFragment(AppFacade.getContext(), StringCipher.decodeAndDecrypt(byteArrayOf(), 82)) ?: Fragment()
    }
}
