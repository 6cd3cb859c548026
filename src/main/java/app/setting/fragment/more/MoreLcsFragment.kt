/*
 * Shows one switch from R.xml.r8d backed by flag four in the TsUtils singleton.
 * onCreatePreferences copies the stored flag into the switch and registers a listener. Clicks go
 * to onLcsSwitchClick, which saves the switch's new state and sends one of two messages through
 * MTJDataUtils. onActivityCreated sets the activity title. Looked-up views are cached by id until
 * onDestroyView clears them.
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

    @Route(path = "/open/fragment/setting/more_lcs")
    class MoreLcsFragment : PreferenceFragmentCompat() {
        companion object {
            @JvmField
            val routeTag = StringCipher.decodeAndDecrypt(byteArrayOf(), 64)

            @JvmStatic
            fun create(): MoreLcsFragment {
                return MoreLcsFragment()
            }

        /**
         * isChecked1 is the state after the click toggled the switch, so writeFlagFour stores
         * exactly what is displayed. The message sent depends on that state, and false lets
         * default click handling go on.
         */
        private fun onLcsSwitchClick(preference: SwitchPreferenceCompat, preference1: Preference): Boolean {
        val isChecked1 = preference.isChecked
        TsUtils.getInstance().writeFlagFour(isChecked1)
        if (isChecked1) {
            MTJDataUtils.sendMessage(StringDecoder.decode(byteArrayOf(), 250))
        } else {
            MTJDataUtils.sendMessage(StringCipher.decodeAndDecrypt(byteArrayOf(), 18))
        }
        return false
    }
        }

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            activity?.setTitle(StringDecoder.decode(byteArrayOf(), 29))
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            addPreferencesFromResource(R.xml.r8d)
            // A missing key yields null, and the whole block is skipped, leaving the switch
            // without stored state or handler.
            val isShowCheckBox = findPreference<SwitchPreferenceCompat>(StringDecoder.decode(byteArrayOf(), 32))
            if (isShowCheckBox != null) {
                isShowCheckBox.isChecked = TsUtils.getInstance().readFlagFour()
                isShowCheckBox.onPreferenceClickListener =
                    Preference.OnPreferenceClickListener { preference -> onLcsSwitchClick(isShowCheckBox, preference) }
            }
        }

        /**
         * Id-to-view map that must not outlive the fragment's view.
         */
        @JvmField
        var viewCache: MutableMap<Int, View> = LinkedHashMap()

        /**
         * Caches only successful lookups. When there is no view or no match, it returns null and
         * retries on the next call.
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
         * Dropping the cache here keeps views from the old hierarchy from being returned after the
         * view is recreated.
         */
        override fun onDestroyView() {
            super.onDestroyView()
            clearViewCache()
        }

        fun clearViewCache() {
            viewCache.clear()
        }
    }
