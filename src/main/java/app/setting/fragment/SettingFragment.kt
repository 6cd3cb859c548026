/*
 * Shows a settings screen built from R.xml.g2z with two switches and two check boxes. Each switch
 * takes its initial state from a timestamp stored in the TsUtils singleton. When clicked, a switch
 * stores either the current time or 0 and sends a message through MTJDataUtils. The check boxes
 * send their clicks to onPreferenceClick, which matches the clicked key and opens another screen
 * with navigateWithStringExtra. A view cache is filled on demand and emptied when the view is
 * destroyed.
 */
package app.setting.fragment

import android.os.Bundle
import android.view.View
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.bootstrap.MTJDataUtils
import app.codec.StringCipher
import app.consent.flow.navigateWithStringExtra
import app.settings2.TsUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.cxt.bdjyyb.R
import com.text.codec.util.StringDecoder
import java.util.concurrent.TimeUnit
import kotlin.math.abs

    @Route(path = "/open/fragment/setting")
    class SettingFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener {
        companion object {
            @JvmField
            val routeTag = StringDecoder.decode(byteArrayOf(), 200)

            @JvmStatic
            fun create(): SettingFragment {
                return SettingFragment()
            }

        /**
         * Called after the switch has toggled, so isChecked already holds the new state. On stores
         * the current time as timestamp three. Off, or a null switch, stores 0, so the 24-hour
         * check in onCreatePreferences reads the switch as off on any current clock. Returning
         * false leaves the click unconsumed.
         */
        private fun onFirstSwitchClick(preference: SwitchPreferenceCompat?, preference1: Preference): Boolean {
        if (preference?.isChecked == true) {
            TsUtils.getInstance().writeTimestampThree(System.currentTimeMillis())
            MTJDataUtils.sendMessage(StringCipher.decodeAndDecrypt(byteArrayOf(), 46))
        }else {
            TsUtils.getInstance().writeTimestampThree(0L)
            MTJDataUtils.sendMessage(StringDecoder.decode(byteArrayOf(), 153))
        }
        return false
    }

    /**
     * Works the same way as onFirstSwitchClick, but writes timestamp one and sends a different
     * pair of messages.
     */
    private fun onSecondSwitchClick(preference: SwitchPreferenceCompat?, preference1: Preference): Boolean {
        if (preference?.isChecked == true) {
            TsUtils.getInstance().writeTimestampOne(System.currentTimeMillis())
            MTJDataUtils.sendMessage(StringCipher.decodeAndDecrypt(byteArrayOf(), 143))
        }else {
            TsUtils.getInstance().writeTimestampOne(0L)
            MTJDataUtils.sendMessage(StringCipher.decodeAndDecrypt(byteArrayOf(), 2))
        }
        return false
    }
        }

        /**
         * These keys must match the keys in R.xml.g2z. If they don't, findPreference returns null
         * and that preference silently gets no state or listener.
         */
        private fun getFirstSwitchKey() = StringCipher.decodeAndDecrypt(byteArrayOf(), 60)

        private fun getCheckBoxKeyOne() = StringDecoder.decode(byteArrayOf(), 81)

        private fun getSecondSwitchKey() = StringDecoder.decode(byteArrayOf(), 185)

        private fun getCheckBoxKeyTwo() = StringCipher.decodeAndDecrypt(byteArrayOf(), 216)

        /**
         * Sets the activity title and sends a message each time the hosting activity is created.
         */
        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            activity?.setTitle(StringDecoder.decode(byteArrayOf(), 177))
            MTJDataUtils.sendMessage(StringCipher.decodeAndDecrypt(byteArrayOf(), 248))
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            addPreferencesFromResource(R.xml.g2z)
            // A switch shows as on while its stored timestamp lies within the last 24 hours
            val firstSwitch = findPreference<SwitchPreferenceCompat?>(getFirstSwitchKey())
            // abs also accepts a stored time up to 24 hours in the future. For example, stored
            // 10:00 and now 09:00 the next day gives 23 hours, so the switch is checked. At 10:01
            // the next day the switch is unchecked.
            firstSwitch?.isChecked = abs(System.currentTimeMillis() - TsUtils.getInstance().readTimestampThree()) <= TimeUnit.HOURS.toMillis(24)
            // The lambda captures firstSwitch so the handler reads the switch's checked state,
            // while p0 is passed along unused.
            firstSwitch?.onPreferenceClickListener = Preference.OnPreferenceClickListener { p0 ->
                onFirstSwitchClick(firstSwitch, p0)
            }
            // Both check boxes share the fragment itself as their listener, so their keys must be
            // among those matched in onPreferenceClick.
            findPreference<CheckBoxPreference?>(getCheckBoxKeyOne())?.onPreferenceClickListener = this
            val secondSwitch = findPreference<SwitchPreferenceCompat?>(getSecondSwitchKey())
            secondSwitch?.isChecked = abs(System.currentTimeMillis() - TsUtils.getInstance().readTimestampOne()) <= TimeUnit.HOURS.toMillis(24)
            secondSwitch?.onPreferenceClickListener = Preference.OnPreferenceClickListener { p0 ->
                onSecondSwitchClick(secondSwitch, p0)
            }
            findPreference<CheckBoxPreference?>(getCheckBoxKeyTwo())?.onPreferenceClickListener = this
        }

        /**
         * Matches the clicked key against two decoded keys, and a key matching neither does
         * nothing. Navigation needs a context, so it is skipped while the fragment is detached.
         * Returns false in every branch.
         */
        override fun onPreferenceClick(p0: Preference): Boolean {
            when (p0?.key) {
                StringDecoder.decode(byteArrayOf(), 235) -> context?.let {
                    navigateWithStringExtra(it, StringDecoder.decode(byteArrayOf(), 11), StringDecoder.decode(byteArrayOf(), 7) )
                }
                StringDecoder.decode(byteArrayOf(), 128) -> context?.let {
                    navigateWithStringExtra(it, StringCipher.decodeAndDecrypt(byteArrayOf(), 123), StringDecoder.decode(byteArrayOf(), 166) )
                }
            }
            return false
        }

        /**
         * Holds views by resource id, filled lazily by findCachedView and cleared in onDestroyView
         * so no entry outlives its view hierarchy.
         */
        @JvmField
        var viewCache: MutableMap<Int, View> = LinkedHashMap()

        /**
         * Returns the cached view, or looks it up in the current view and caches it. When there is
         * no view or the id isn't found, it returns null without caching, so a later call tries
         * again.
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
         * Clears after super so cached views from the destroyed hierarchy are dropped before any
         * new view is created.
         */
        override fun onDestroyView() {
            super.onDestroyView()
            clearViewCache()
        }

        fun clearViewCache() {
            viewCache.clear()
        }
    }
