/*
 * Shows a settings screen as a RecyclerView list of subtitle rows plus a toggle backed by
 * PrefStore. The view is set up by createBinding, which stores the binding and then wires the
 * toggle, so the binding must exist before getRecyclerView or setupCheckBox runs. Each row's
 * loadSubtitle reads the current config, pulls its ad settings and passes both to a resolve step
 * that turns them into text.
 */
package app.assets.browser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ads.config.AdSettings
import app.bootstrap.AppBootstrap
import app.codec.decodeAndDecrypt
import app.databinding.SettingsBinding
import app.network.model.ConfigStore
import app.network.model.Session
import app.refresh.control.PrefStore
import app.sync.SyncManager
import com.shared.text.decode.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date

class SettingsFragment : RecyclerFragment() {
    companion object {
        @JvmStatic
        fun create(): SettingsFragment {
            val fragment = SettingsFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }


    // 当前 Fragment 对应的数据绑定类实例
    lateinit var binding: SettingsBinding

    /**
     * Relies on createBinding having run; otherwise the lateinit binding throws.
     */
    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    override suspend fun loadItems(): ArrayList<ListItem> {
        val list = ArrayList<ListItem>(2)
        // Rows appear in the order added: status, text, then date.
        addItem(list, StatusProvider())
        addItem(list, TextProvider())
        addItem(list, DateProvider())
        // add more providers as desired
        return list
    }

    fun setupCheckBox() {

        val isPopupAdAllowed = PrefStore.isEnabled()


        // The stored value is applied before the listener is attached, so this initial update is
        // not written back to PrefStore.
        binding.toggle.isChecked = isPopupAdAllowed

        binding.toggle.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchToggled(buttonView, isChecked)
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewDataBinding {
        // The binding is assigned first because setupCheckBox reads it.
        binding = SettingsBinding.inflate(inflater, group, false)
        setupCheckBox()
        return binding
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onSwitchToggled(buttonView: CompoundButton, isChecked: Boolean) {
        PrefStore.setEnabled(isChecked)
    }

    abstract class ResolverBase<T>(
        title: CharSequence
    ) : SubtitleListItem(title) {

        // 无会话或无来源时返回占位文本，否则交给子类解析
        override suspend fun loadSubtitle(): CharSequence {
            // Each missing step returns fallback text early, so resolve only runs when both the
            // config and the source are non-null.
            val session = ConfigStore.getCurrentConfig() ?: return decodeAndDecrypt(byteArrayOf(), 87)
            val source = extractSource(session) ?: return StringDecoder.decode(byteArrayOf(), 18)
            return resolve(session, source)
        }

        abstract suspend fun resolve(session: Session, source: T): CharSequence
        /**
         * Runs before resolve; returning null ends loading with fallback text.
         */
        abstract fun extractSource(session: Session): T?
    }

    abstract class CharSequenceProvider(
        description: CharSequence
    ) : ResolverBase<AdSettings>(description) {
        override fun extractSource(session: Session): AdSettings? {
            return session.adSettings()
        }
    }
    class StatusProvider : CharSequenceProvider(decodeAndDecrypt(byteArrayOf(), 188) ){
        override suspend fun resolve(session: Session, source: AdSettings): CharSequence {
            // Ignores both session and source and shows the first-run flag as "true" or "false".
            return AppBootstrap.isFirstRun().toString()
        }
    }
    class TextProvider : CharSequenceProvider(StringDecoder.decode(byteArrayOf(), 86) ) {
        override suspend fun resolve(session: Session, source: AdSettings): CharSequence {
            return source.animStyles() + ""
        }
    }

    class DateProvider : CharSequenceProvider(
        decodeAndDecrypt(byteArrayOf(), 250)
        ) {
        override suspend fun resolve(session: Session, source: AdSettings): CharSequence {
            // A null serverTime makes the safe call yield null, and the outer toString turns that
            // into the text "null".
            return SyncManager.ensureCachedEntry().serverTime?.toString().toString()
        }

        fun formatDate(timestamp: kotlin.Long): kotlin.String {
            // Builds a new formatter on each call, then formats the epoch-millisecond timestamp as
            // a Date.
            val dateFormat = SimpleDateFormat(decodeAndDecrypt(byteArrayOf(), 49))
            val date = Date(timestamp)
            return dateFormat.format(date)}
    }

}
