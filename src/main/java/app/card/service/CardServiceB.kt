/*
 * Registers a tab service under CardServiceContract with type 10088 and its own icons, taking its
 * title from a string resource through the held application. Its fragment comes from the loader by
 * a decoded name and falls back to an empty Fragment on null. Unlike CardServiceA, it does not
 * override getOrder.
 */
package app.card.service

import androidx.fragment.app.Fragment
import app.codec.strings.cipher.core.StringCipher
import app.core.context.AppFacade
import app.fragment.ApplicationHolder
import app.fragment.FragmentLoader
import com.strings.decode.core.StringDecoder
import com.cxt.bdjyyb.R
import com.didi.drouter.annotation.Service
import com.mckj.annotations.IAARouter
import app.tabs.base.BaseCardService
import app.main.common.route.CardServiceContract

@Service(function = [CardServiceContract::class])
@IAARouter
class CardServiceB : BaseCardService(0), CardServiceContract {

    companion object {
        init {
            // Runs once on first companion initialization; the returned value is ignored.
            StringCipher.decodeAndDecrypt(byteArrayOf(), 80)
        }
    }

    override fun getTitle(): String
        = ApplicationHolder.application.resources.getString(R.string.cud)

    override fun createFragment(): Fragment
        = FragmentLoader.loadFragment(AppFacade.getContext(), StringDecoder.decode(byteArrayOf(), 44)) ?: Fragment()

    override fun getTabType(): Int
        = getType()

    override fun getType() = 10088

    override fun getUnselectedIconRes() = R.drawable.t8k

    override fun getSelectedIconRes() = R.drawable.bc2
}
