/*
 * Shows one switch from R.xml.po4 whose state mirrors flag one in the TsUtils singleton.
 * onCreatePreferences loads the flag into the switch and attaches a click listener. On each click,
 * onCardSwitchClick writes the new checked state back and sends one of two messages through
 * MTJDataUtils. onActivityCreated sets the activity title. A view cache is filled by
 * findCachedView and cleared in onDestroyView.
 */
package app.setting.fragment.more

import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.bootstrap.MTJDataUtils
import app.codec.StringCipher
import app.settings2.TsUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.cxt.bdjyyb.R
import com.text.codec.util.StringDecoder

    @Route(path = "/open/fragment/setting/more_card")
    class MoreCardFragment : PreferenceFragmentCompat() {
        companion object {
            @JvmField
            val routeTag = StringDecoder.decode(byteArrayOf(), 241)

            @JvmStatic
            fun create(): MoreCardFragment {
                return MoreCardFragment()
            }

        /**
         * The listener runs after the toggle, so isChecked is the value now shown. Storing it
         * keeps flag one in step with the switch. Returning false leaves the click unconsumed.
         */
        private fun onCardSwitchClick(preference: SwitchPreferenceCompat, preference1: Preference): Boolean {
        val isChecked = preference.isChecked
        TsUtils.getInstance().writeFlagOne(isChecked)
        if (isChecked) {
            MTJDataUtils.sendMessage(StringDecoder.decode(byteArrayOf(), 91))
        } else {
            MTJDataUtils.sendMessage(StringDecoder.decode(byteArrayOf(), 195))
        }
        return false
    }
        }

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            activity?.setTitle(StringCipher.decodeAndDecrypt(byteArrayOf(), 242))
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            addPreferencesFromResource(R.xml.po4)
            // If the key is absent from the XML, findPreference returns null and neither the state
            // nor the listener is set.
            val toQcbCheckBox = findPreference<SwitchPreferenceCompat>(StringCipher.decodeAndDecrypt(byteArrayOf(), 139))
            if (toQcbCheckBox != null) {
                toQcbCheckBox.isChecked = TsUtils.getInstance().readFlagOne()
                toQcbCheckBox.onPreferenceClickListener =
                    Preference.OnPreferenceClickListener { preference -> onCardSwitchClick(toQcbCheckBox, preference) }
            }
        }

        /**
         * Views by resource id, valid only while the current view exists.
         */
        @JvmField
        var viewCache: MutableMap<Int, View> = LinkedHashMap()

        /**
         * A null lookup is not cached, so a later call retries once the view exists.
         */
        fun findCachedView(resId: Int): View? {
            var cached = viewCache[resId]
            if (cached == null) {
                cached = view?.findViewById<View>(resId) ?: return null
                viewCache[resId] = cached
            }
            return cached
        }

        /**
         * Empties the cache so it holds no views from the destroyed hierarchy.
         */
        override fun onDestroyView() {
            super.onDestroyView()
            clearViewCache()
        }

        fun clearViewCache() {
            viewCache.clear()
        }
    }
