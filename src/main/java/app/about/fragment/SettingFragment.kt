/*
 * Shows a settings screen of two switches, each mirrored to a flag in the Settings2 singleton.
 * onCreatePreferences inflates the preference XML, sets each switch from its stored flag and
 * installs a click listener that writes the switch's state back, so the flag and the switch stay
 * in step. onActivityCreated sets the screen title and sends one analytics message. A small
 * id-to-View cache serves repeated lookups and is emptied in onDestroyView.
 */
package app.about.fragment

import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.about.helper.SettingHelper
import app.bootstrap.AnalyticsBridge
import app.settings2.Settings2
import com.alibaba.android.arouter.facade.annotation.Route
import com.cxt.bdjyyb.R
import kotlin.jvm.JvmStatic

@Route(path = "/open/fragment/openSetting")
class SettingFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener {

    val viewCache = mutableMapOf<Int, View>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.title = O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 153)
        AnalyticsBridge.sendMessage(com.OO.OOO.oo.O.ooO0OOoO(byteArrayOf(), 71))
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.a1c)
        findPreference<SwitchPreferenceCompat>(getFirstPrefKey())?.apply {
            isChecked = Settings2.getLazyInstance().readFlagTwo()
            // The switch toggles itself before its click listener runs, so the handler reads the
            // new checked state.
            setOnPreferenceClickListener { onFirstSwitchClick(this, it) }
        }
        findPreference<SwitchPreferenceCompat>(getSecondPrefKey())?.apply {
            isChecked = Settings2.getLazyInstance().readFlagThree()
            setOnPreferenceClickListener { onSecondSwitchClick(this, it) }
        }
    }

    override fun onPreferenceClick(preference: Preference) = false

    private fun onFirstSwitchClick(compat: SwitchPreferenceCompat?, preference: Preference?): Boolean {
        Settings2.getLazyInstance().writeFlagTwo(compat?.isChecked ?: false)
        // Returning false leaves the click unconsumed, so the preference's usual click handling
        // goes on.
        return false
    }

    private fun onSecondSwitchClick(compat: SwitchPreferenceCompat?, preference: Preference?): Boolean {
        Settings2.getLazyInstance().writeFlagThree(compat?.isChecked ?: false)
        return false
    }

    private fun getFirstPrefKey() = O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 92)
    private fun getSecondPrefKey() = O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 7)

    // Looks the view up once and keeps it for later calls.
    fun findCachedView(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            // A missing root view or id returns null without caching anything, so a later call
            // tries the lookup again.
            cached = view?.findViewById(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the hierarchy just destroyed; without clearing, a recreated
        // view would be served stale views.
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    companion object {

        @JvmField
        val TAG = com.OO.OOO.oo.O.ooO0OOoO(byteArrayOf(), 83)

        /**
         * Each call builds a new SettingHelper; nothing is shared between callers.
         */
        @JvmStatic
        fun getHelper() = SettingHelper()
    }
}
