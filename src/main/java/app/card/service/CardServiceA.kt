/*
 * Registers a tab service under CardServiceContract that supplies the tab's title, fragment, type
 * 10086, two icons and order 0. The fragment is loaded by a name returned from the decoder, and a
 * plain empty Fragment is returned when the loader gives null.
 */
package app.card.service

import androidx.fragment.app.Fragment
import app.codec.strings.cipher.core.StringCipher
import app.core.context.AppFacade
import app.fragment.FragmentLoader
import com.strings.decode.core.StringDecoder
import com.cxt.bdjyyb.R
import com.didi.drouter.annotation.Service
import com.mckj.annotations.IAARouter
import app.tabs.base.BaseCardService
import app.main.common.route.CardServiceContract

@Service(function = [CardServiceContract::class])
@IAARouter
class CardServiceA : BaseCardService(0), CardServiceContract {

    companion object {
        /**
         * Runs once, when the companion is first initialized, and its result is discarded.
         */
        init {
            StringCipher.decodeAndDecrypt(byteArrayOf(), 167)
        }
    }

    override fun getTitle(): String
        = StringCipher.decodeAndDecrypt(byteArrayOf(), 41)

    override fun createFragment(): Fragment
        = FragmentLoader.loadFragment(AppFacade.getContext(), StringDecoder.decode(byteArrayOf(), 117)) ?: Fragment()

    override fun getTabType(): Int
        = getType()

    override fun getType() = 10086

    override fun getUnselectedIconRes() = R.drawable.t0q

    override fun getSelectedIconRes() = R.drawable.c8e

    override fun getOrder() = 0
}
