/*
 * Builds a scrollable diagnostics screen in which each row pairs a title with a subtitle computed
 * on demand from config stores, preferences, caches, the package manager, sessions and the current
 * remote config. The fragment supplies a fixed, ordered list of row objects to its
 * RecyclerFragment base and inflates the binding that holds the recycler view. Once the activity
 * exists, it binds the view model, refreshes its state and then persists a setting whenever the
 * state LiveData emits. Several rows open a dialog on click by finding the hosting activity from
 * the click context. Many subtitles block on RxJava Singles with blockingGet inside their suspend
 * loaders.
 */
package app.assets.browser

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.network.model.ConfigStore
import app.assets.databinding.InfoBinding
import app.assets.mode.ModeStore
import app.assets.profile.data.ProfileRepository
import app.assets.remote.RemoteConfigRepository
import app.assets.remote.model.ProfileInfo
import app.assets.remote.model.TaskConfigItem
import app.session.bridge.SessionBridge
import app.codec.builder.BuilderStringDecryptor
import app.codec.decrypt.StringDecryptor
import app.lib.keys.CacheKeys
import app.lib.storage.cache.CacheManager
import app.lib.ui.context.ActivityLauncher
import app.util.log.Logger2
import app.lib.util.prefs.PrefsUtil
import app.qa.QaStrings
import app.sdk.channel.ConfigTool
import app.sdk.session.SessionRepository
import app.services.ServiceRegistry
import app.services.info.AppInfoCache
import app.services.task.TaskBridge
import com.text.codec.StringDecoder
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs
import O0000.o00o0o0O.ooO0OOoO.ooO0OOoO.o00o0o0O.ooO0OOoO

/**
 * Rows are nested classes, each overriding loadSubtitle and sometimes onItemClick; the base class
 * decides when subtitles are loaded.
 */
class InfoFragment : RecyclerFragment() {
    /**
     * Created on first access and scoped to this fragment, so it survives configuration changes
     * along with the fragment's ViewModelStore.
     */
    private val viewModel: SwitchViewModel by lazy {
        ViewModelProvider(this)[SwitchViewModel::class.java]
    }

    /**
     * Assigned only in createBinding, so getRecyclerView and onActivityCreated depend on the base
     * class calling createBinding first; earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: InfoBinding

    override fun getRecyclerView() = binding.recyclerView

    /**
     * The order of addItem calls is the on-screen order, which is why PeerItem appears before
     * AppVersionItem even though its class is declared last. The capacity of 16 is only an initial
     * size hint: 23 rows are added, so the list grows once.
     */
    override suspend fun loadItems() = ArrayList<ListItem>(16).apply {
        addItem(HeaderItem())
        addItem(LogItem())
        addItem(AppStateItem())
        addItem(MemoryItem())
        addItem(PackageItem())
        addItem(DeviceItem())
        addItem(SystemItem())
        addItem(RuntimeItem())
        addItem(DisplayItem())
        addItem(OsItem())
        addItem(ListSizeItem())
        addItem(AppTaskItem())
        addItem(ExtrasItem())
        addItem(SettingsItem())
        addItem(FlagsItem())
        addItem(StatusItem())
        addItem(ModeItem())
        addItem(ChannelItem())
        addItem(DateItem())
        addItem(ProfileItem())
        addItem(PeerItem())
        addItem(AppVersionItem())
        addItem(ConfigItem())
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewDataBinding {
        // attachToParent is false because the fragment machinery adds the returned root view to
        // the container itself.
        binding = InfoBinding.inflate(inflater, container, false)
        return binding
    }

    /**
     * refreshState runs before the observer is registered, so the first persistSetting call
     * happens after the refresh. Per LiveData rules, the observer also receives the current value
     * as soon as the fragment is active, and later emissions each trigger another persist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel
        uiScope.launch {
            viewModel.refreshState()
            viewModel.stateLiveData.observe(this@InfoFragment) {
                viewModel.persistSetting()
            }
        }
    }

    /**
     * Subtitle is a fixed text read from QaStrings; nothing is looked up at load time.
     */
    class HeaderItem : SubtitleListItem(StringDecryptor.decodeAndDecrypt(byteArrayOf(), 44)) {
        override suspend fun loadSubtitle(): CharSequence {
            return QaStrings.nonCanonicalMappingNotes
        }
    }

    /**
     * Loading this row has a side effect: it writes a debug log entry with the same marker it then
     * returns as its subtitle.
     */
    class LogItem : SubtitleListItem(StringDecoder.decode(byteArrayOf(), 50)) {
        override suspend fun loadSubtitle(): CharSequence {
            Logger2.d(StringDecoder.decode(byteArrayOf(), 165), StringDecoder.decode(byteArrayOf(), 222) + QaStrings.auditOutlierDigestMarker)
            return QaStrings.auditOutlierDigestMarker
        }
    }

    class AppStateItem : SubtitleListItem(StringDecryptor.decodeAndDecrypt(byteArrayOf(), 44)) {
        override suspend fun loadSubtitle(): CharSequence {
            // Defaults to an empty string when the preference is missing, so the subtitle still
            // ends with the separator and ")".
            val storedValue = PrefsUtil.getString(ctx(), StringDecoder.decode(byteArrayOf(), 237), "")
            return ConfigStore.getAppState() + StringDecryptor.decodeAndDecrypt(byteArrayOf(), 232) + storedValue + ")"
        }
    }

    /**
     * Shows the manufacturer and build type reported by the app info provider, each preceded by a
     * decoded label.
     */
    class MemoryItem : SubtitleListItem(StringDecryptor.decodeAndDecrypt(byteArrayOf(), 3)) {
        override suspend fun loadSubtitle(): CharSequence {
            val appInfoProvider = ConfigStore.getAppInfoProvider()
            return StringDecoder.decode(byteArrayOf(), 15) + appInfoProvider.getManufacturer() + StringDecoder.decode(byteArrayOf(), 66) + appInfoProvider.getBuildType()
        }
    }

    /**
     * Shows this app's own package version as versionName, a decoded separator, versionCode and
     * ")".
     */
    class PackageItem : SubtitleListItem(StringDecryptor.decodeAndDecrypt(byteArrayOf(), 232)) {
        override suspend fun loadSubtitle(): CharSequence {
            val packageInfo = try {
                ctx().packageManager.getPackageInfo(ctx().packageName, 0)
            } catch (e: Exception) {
                // Returns from loadSubtitle directly out of the try expression, so a lookup
                // failure shows a fixed text instead of a version.
                return StringDecryptor.decodeAndDecrypt(byteArrayOf(), 195)
            }
            return packageInfo.versionName + StringDecoder.decode(
                byteArrayOf(),
                119
            ) + packageInfo.versionCode + ')'
        }

        /**
         * Base click handling runs first. Without an activity the click does nothing; otherwise a
         * new dialog is shown and subscribed with an empty onNext, so any values it emits are
         * ignored.
         */
        override fun onItemClick(context: Context?, position: Int) {
            super.onItemClick(context, position)
            context?.let {
                ActivityLauncher.findActivity(it)?.let { activity ->
                    AdTabConfig.newInstance().showDialog(
                        activity.supportFragmentManager,
                        StringDecryptor.decodeAndDecrypt(byteArrayOf(), 5)
                    ).subscribeBy(onNext = {})
                }
            }
        }
    }

    class DeviceItem : SubtitleListItem(StringDecoder.decode(byteArrayOf(), 32)) {
        override suspend fun loadSubtitle(): CharSequence {
            // Returns the device model string from ConfigStore unchanged.
            return ConfigStore.getDeviceModel()
        }
    }

    class SystemItem : SubtitleListItem(StringDecryptor.decodeAndDecrypt(byteArrayOf(), 149)) {
        override suspend fun loadSubtitle(): CharSequence {
            // A decoded prefix followed by the OS version string.
            return StringDecryptor.decodeAndDecrypt(byteArrayOf(), 143) + ConfigStore.getOsVersion()
        }
    }

    class DisplayItem : SubtitleListItem(StringDecryptor.decodeAndDecrypt(byteArrayOf(), 199)) {
        override suspend fun loadSubtitle(): CharSequence {
            // The SDK token, a decoded separator, then the current display value and a closing
            // parenthesis.
            return ConfigStore.getSdkToken() + StringDecoder.decode(byteArrayOf(), 4) + ConfigStore.getCurrentDisplay() + ")"
        }
    }

    class OsItem : SubtitleListItem(StringDecryptor.decodeAndDecrypt(byteArrayOf(), 249)) {
        override suspend fun loadSubtitle(): CharSequence {
            // The subtitle is the launch count string, despite the row's class name.
            return ConfigStore.getLaunchCount()
        }
    }

    class RuntimeItem : SubtitleListItem(StringDecryptor.decodeAndDecrypt(byteArrayOf(), 50)) {
        override suspend fun loadSubtitle(): CharSequence {
            return ConfigStore.getRuntime()
        }
    }

    /**
     * Summarises the size of the current session's item list.
     */
    class ListSizeItem : SubtitleListItem(StringDecryptor.decodeAndDecrypt(byteArrayOf(), 130)) {

        override suspend fun loadSubtitle(): CharSequence {
            val session = SessionRepository.getInstance().getSession()
            // Three cases: no session, an empty list, or a count. For example, 3 items give the
            // decoded prefix followed by "3]".
            return when {
                session == null -> StringDecoder.decode(byteArrayOf(), 66)
                session.getItems().isEmpty() -> StringDecoder.decode(byteArrayOf(), 31)
                else -> StringDecoder.decode(byteArrayOf(), 170) + session.getItems().size + "]"
            }
        }
    }

    /**
     * Aggregates many remote-config and cache values into one long subtitle. A click opens a
     * channel dialog.
     */
    class AppTaskItem : SubtitleListItem(StringDecoder.decode(byteArrayOf(), 202)) {

        companion object {
            // Picks the suffix depending on whether the stored timestamp lies within the given number of seconds.
            private fun buildAgeLabel(
                seconds: Long,
                version: String,
                launchCount: Long,
            ): String {
                // Default suffix. It is replaced only when a positive window is given and the
                // stored timestamp falls inside it.
                var suffix = StringDecoder.decode(byteArrayOf(), 77)
                if (seconds > 0L) {
                    val currentTime = System.currentTimeMillis()
                    // launchCount is treated as a millisecond timestamp. If now minus launchCount
                    // is 90 000 ms, that gives 90 s, which is less than a seconds value of 120, so
                    // the alternate suffix is chosen. abs lets timestamps in the future match too.
                    if (abs(currentTime - launchCount) / 1000L < seconds) {
                        suffix = StringDecryptor.decodeAndDecrypt(byteArrayOf(), 137)
                    }
                }
                // Only the -1 sentinel is replaced by text; 0 and any other value, including other
                // negatives, are printed as the number.
                val secondsText = if (seconds != -1L) seconds.toString() else StringDecryptor.decodeAndDecrypt(byteArrayOf(), 146)
                val builder = StringBuilder().append(version)
                BuilderStringDecryptor.appendField(byteArrayOf(), 199, builder, secondsText)
                return BuilderStringDecryptor.appendFieldAndBuild(byteArrayOf(), 55, builder, suffix)
            }
        }

        /**
         * Blocks the calling coroutine's thread until the launch-count Single completes. An error
         * from that Single is rethrown by blockingGet and escapes loadSubtitle.
         */
        private fun formatAge(
            seconds: Long,
            label: String,
        ): String {
            return ConfigStore.getLaunchCountSingle()
                .map { launchCount -> buildAgeLabel(seconds, label, launchCount) }
                .blockingGet()
        }

        /**
         * Every fragment is computed up front, including the blocking cache reads, even when
         * config turns out to be null or disabled; the final when only picks which result to
         * return.
         */
        override suspend fun loadSubtitle(): CharSequence {
            val config = RemoteConfigRepository.getCurrentConfig()

            val adSettings = config?.getAdSettings()
            // Null when there are no ad settings or no a2Text list; elements are joined with the
            // default ", " separator.
            val a2TextList = adSettings?.a2Text?.joinToString(transform = { it.toString() })

            // Null when the config or its ad settings are missing, so the later appendEntry
            // receives null.
            val groupSummary = config?.getAdSettings()?.let { settings ->
                val secondaryTextList = settings.secondaryTexts?.joinToString(transform = { it.toString() })
                // The cached count can be null, and appending a null Int to a StringBuilder writes
                // the text "null".
                val taskCount: Int? = CacheManager.getAsync().getIntAsync(CacheKeys.taskCountKey()).blockingGet()
                val taskLimit = settings.taskLimit
                val builder = StringBuilder()
                builder.append(StringDecryptor.decodeAndDecrypt(byteArrayOf(), 204))
                builder.append(settings.groupName)
                BuilderStringDecryptor.appendEntry(byteArrayOf(), 143, builder, secondaryTextList)
                // Produces the group name, secondary texts and then count(limit). For example, a
                // count of 4 and a limit of 10 give "…4(10", and the closing text comes from
                // appendAndBuild.
                val countBuilder = builder.append(StringDecryptor.decodeAndDecrypt(byteArrayOf(), 87)).append(taskCount)
                    .append('(').append(taskLimit)
                BuilderStringDecryptor.appendAndBuild(byteArrayOf(), 73, countBuilder)
            }

            // Lists the type of each of the four typed config entries; a missing entry contributes
            // "null" to the string.
            val useVersion = config?.getTypeConfig()?.let {
                StringDecoder.decode(byteArrayOf(), 200) +
                        it.getDpId()?.type + StringDecryptor.decodeAndDecrypt(byteArrayOf(), 95) +
                        it.getTaskId()?.type + StringDecryptor.decodeAndDecrypt(byteArrayOf(), 128) +
                        it.getTaskUrl()?.type + StringDecoder.decode(byteArrayOf(), 130) +
                        it.getModel()?.type
            }

            val taskDeviceInfo =
                config?.getDisplayInfo()?.let { StringDecoder.decode(byteArrayOf(), 107) + it.getDisplayCode() }

            // Falls back to 0 when the config, its task config or its task list is missing, so the
            // row still shows a number.
            val taskListSize = config?.getTaskConfig()?.getTasks()?.size ?: 0
            val taskListText = BuilderStringDecryptor.appendIntAndBuild(byteArrayOf(), 69, StringBuilder(), taskListSize)

            // Each stored value is passed as the seconds window to formatAge; a missing value
            // becomes -1, which formatAge prints as text and never compares against the timestamp.
            val endMillsLabel = formatAge(adSettings?.pageStartMillis ?: -1L, StringDecoder.decode(byteArrayOf(), 189))
            val startMillsLabel = formatAge(adSettings?.vText ?: -1L, StringDecryptor.decodeAndDecrypt(byteArrayOf(), 104))
            val uTextLabel = formatAge(adSettings?.uText ?: -1L, StringDecryptor.decodeAndDecrypt(byteArrayOf(), 120))

            // The fallback of 50 is shown whenever the config or its ad settings are missing.
            val ttlMills = config?.getAdSettings()?.lotteStyle ?: 50
            val startTaskCount: Int? = CacheManager.getAsync().getIntAsync(CacheKeys.startTaskCountKey()).blockingGet()
            // Reads as prefix, count(limit); for example, a cached 7 with the fallback limit gives
            // "…7(50)".
            val startTaskText = StringDecoder.decode(byteArrayOf(), 224) + startTaskCount + "(" + ttlMills + ")"

            // Same fallback of 50 as above, used as the limit printed next to the secondary count.
            val i1Limit = config?.getAdSettings()?.i1Text ?: 50
            val secondaryStartTaskCount: Int? =
                CacheManager.getAsync().getIntAsync(CacheKeys.secondaryStartTaskCountKey()).blockingGet()

            val a1Text = config?.getAdSettings()?.a1Text
            val zText = config?.getAdSettings()?.zText
            val j1Text = config?.getAdSettings()?.j1Text
            val e1Text = config?.getAdSettings()?.e1Text

            val f1TextList = config?.getAdSettings()?.f1Text?.joinToString(transform = { it.toString() })

            // Each appendField receives possibly-null values; the count and limit are appended
            // directly, so null shows as "null".
            val adTextBuilder = StringBuilder()
            BuilderStringDecryptor.appendField(byteArrayOf(), 208, adTextBuilder, a1Text)
            BuilderStringDecryptor.appendField(byteArrayOf(), 148, adTextBuilder, f1TextList)
            adTextBuilder.append(StringDecoder.decode(byteArrayOf(), 89))
            adTextBuilder.append(secondaryStartTaskCount)
            adTextBuilder.append('(')
            adTextBuilder.append(i1Limit)
            BuilderStringDecryptor.appendField(byteArrayOf(), 196, adTextBuilder, zText)
            BuilderStringDecryptor.appendField(byteArrayOf(), 212, adTextBuilder, e1Text)
            val adText = BuilderStringDecryptor.appendFieldAndBuild(byteArrayOf(), 249, adTextBuilder, j1Text)

            // Null config shows a fixed text, an enabled config shows the full aggregate, and a
            // disabled config shows a different fixed text.
            return when {
                config == null ->
                    StringDecoder.decode(byteArrayOf(), 210)
                config.isEnabled() -> {
                    val builder = StringBuilder()
                    BuilderStringDecryptor.appendEntry(byteArrayOf(), 127, builder, endMillsLabel)
                    BuilderStringDecryptor.appendEntry(byteArrayOf(), 212, builder, startMillsLabel)
                    BuilderStringDecryptor.appendField(byteArrayOf(), 63, builder, uTextLabel)
                    BuilderStringDecryptor.appendField(byteArrayOf(), 211, builder, a2TextList)
                    BuilderStringDecryptor.appendEntry(byteArrayOf(), 93, builder, groupSummary)
                    BuilderStringDecryptor.appendField(byteArrayOf(), 149, builder, taskListText)
                    BuilderStringDecryptor.appendField(byteArrayOf(), 64, builder, useVersion)
                    BuilderStringDecryptor.appendEntry(byteArrayOf(), 218, builder, taskDeviceInfo)
                    BuilderStringDecryptor.appendField(byteArrayOf(), 178, builder, startTaskText)
                    BuilderStringDecryptor.appendEntry(byteArrayOf(), 67, builder, adText)
                    // Closes the aggregate with a tail built from its own bytes and returns the
                    // final string.
                    BuilderStringDecryptor.appendTailAndBuild(byteArrayOf(77, 100), 162, builder)
                }

                else ->
                    StringDecoder.decode(byteArrayOf(), 44)
            }
        }

        /**
         * Unlike most clickable rows here, this override does not call super, so the base click
         * handling is not run before the dialog opens.
         */
        override fun onItemClick(context: Context?, position: Int) {
            context?.let {
                ActivityLauncher.findActivity(it)?.let { activity ->
                    ChannelConfig.listAssets().showDialog(
                        activity.supportFragmentManager,
                        StringDecoder.decode(byteArrayOf(), 166),
                    ).subscribeBy(onNext = {})
                }
            }
        }
    }

    /**
     * Shows how many extras the current remote config holds.
     */
    class ExtrasItem : SubtitleListItem(StringDecryptor.decodeAndDecrypt(byteArrayOf(), 254)) {
        override suspend fun loadSubtitle(): CharSequence {
            var subtitle: CharSequence =
                StringDecoder.decode(byteArrayOf(), 70)
            // The default text stays when there is no config, no extras list, or an empty list;
            // otherwise it becomes prefix + size + "]", for example "…5]".
            RemoteConfigRepository.getCurrentConfig()?.getExtras()?.let {
                if (it.isNotEmpty())
                    subtitle =
                        StringDecoder.decode(byteArrayOf(), 253) + it.size + "]"
            }
            return subtitle
        }
    }

    /**
     * Format is enabled or disabled text, then "[" label flag, separator, ad mode "]". For
     * example, enabled with a label and ad mode 2 gives enabledText + "[1" + separator + "2]".
     */
    class SettingsItem : SubtitleListItem(StringDecryptor.decodeAndDecrypt(byteArrayOf(), 19)) {
        override suspend fun loadSubtitle(): CharSequence {
            val adSettings = RemoteConfigRepository.getCurrentConfig()?.getAdSettings()
            return (
                StringBuilder()
                    .append(
                        if (ConfigStore.isSdkEnabled()) {
                            StringDecoder.decode(byteArrayOf(), 248)
                        } else {
                            StringDecryptor.decodeAndDecrypt(byteArrayOf(), 154)
                        },
                    ).apply {
                        append('[').append(if (ConfigStore.hasLabel()) 1 else 0)
                            .append(StringDecoder.decode(byteArrayOf(), 157))
                        // -1 marks a missing config or missing ad settings, so it can be told
                        // apart from a real mode.
                        append(adSettings?.adMode ?: -1)
                        append(']')
                    }
                ).toString()
        }

        /**
         * After base handling, it opens the settings dialog on the hosting activity and ignores
         * emitted values.
         */
        override fun onItemClick(context: Context?, position: Int) {
            super.onItemClick(context, position)
            context?.let {
                ActivityLauncher.findActivity(it)?.let { activity ->
                    SettingsConfig.getSettingsItem().showDialog(
                        activity.supportFragmentManager,
                        StringDecryptor.decodeAndDecrypt(byteArrayOf(), 43),
                    ).subscribeBy(onNext = {})
                }
            }
        }
    }

    class FlagsItem : SubtitleListItem(StringDecoder.decode(byteArrayOf(), 185)) {
        override suspend fun loadSubtitle(): CharSequence {
            return StringBuilder()
                .append('[')
                .append(ModeStore.getEnabledState().value == true)
                .append(StringDecoder.decode(byteArrayOf(), 0))
                .append(ModeStore.getMode())
                .append(StringDecryptor.decodeAndDecrypt(byteArrayOf(), 250))
                .append(ConfigStore.getFlagState())
                .append(']')
                .toString()
        }

        /**
         * The dialog comes from navigation() cast with as?; if that result is not a
         * RecyclerFragment, the chain is null and nothing is shown.
         */
        override fun onItemClick(context: Context?, position: Int) {
            super.onItemClick(context, position)
            context?.let {
                ActivityLauncher.findActivity(it)?.let { activity ->
                    (ooO0OOoO.ooOo0000().ooO0OOoO(StringDecryptor.decodeAndDecrypt(byteArrayOf(), 25)).navigation()
                        as? RecyclerFragment)?.showDialog(
                        activity.supportFragmentManager,
                        StringDecryptor.decodeAndDecrypt(byteArrayOf(), 191),
                    )?.subscribeBy(onNext = {})
                }
            }
        }
    }

    class StatusItem : SubtitleListItem(StringDecryptor.decodeAndDecrypt(byteArrayOf(), 75)) {
        override suspend fun loadSubtitle(): CharSequence {
            // The cast to TaskBridge? turns a missing service into null, which falls through to
            // the else text along with any status other than -1, 0, 1 or 2. A registered service
            // of another type would make the cast throw.
            return when ((ServiceRegistry.getService(StringDecryptor.decodeAndDecrypt(byteArrayOf(), 21)) as TaskBridge?)?.getStatus()) {
                -1 -> StringDecryptor.decodeAndDecrypt(byteArrayOf(), 94)
                0 -> StringDecoder.decode(byteArrayOf(), 167)
                1 -> StringDecoder.decode(byteArrayOf(), 220)
                2 -> StringDecryptor.decodeAndDecrypt(byteArrayOf(), 224)
                else -> StringDecoder.decode(byteArrayOf(), 38)
            }
        }

        /**
         * Only the base click handling runs; no dialog is opened.
         */
        override fun onItemClick(context: Context?, position: Int) {
            super.onItemClick(context, position)
        }
    }

    class ModeItem : SubtitleListItem(StringDecryptor.decodeAndDecrypt(byteArrayOf(), 90)) {
        override suspend fun loadSubtitle(): CharSequence {
            // The user token is placed between a decoded prefix and "]"; a null token would print
            // as "null".
            return StringDecoder.decode(byteArrayOf(), 238) + SessionBridge.getUserToken() + "]"
        }

        override fun onItemClick(context: Context?, position: Int) {
            super.onItemClick(context, position)
        }
    }

    class ChannelItem : SubtitleListItem(StringDecryptor.decodeAndDecrypt(byteArrayOf(), 75)) {
        override suspend fun loadSubtitle(): CharSequence {
            // Shows the channel reported by ConfigTool between a decoded prefix and "]".
            return StringDecoder.decode(byteArrayOf(), 231) + ConfigTool.getInstance().getChannel() + "]"
        }

        override fun onItemClick(context: Context?, position: Int) {
            super.onItemClick(context, position)
        }
    }

    class DateItem : SubtitleListItem(StringDecoder.decode(byteArrayOf(), 152)) {
        override suspend fun loadSubtitle(): CharSequence {
            // Formats the stored launch timestamp as a date using the default locale. Any failure,
            // from the Single or the formatter, leaves an empty string, so the subtitle still ends
            // with the separator and ")".
            val installTime = try {
                val timestamp =
                    ConfigStore.getLaunchCountSingle().blockingGet()
                SimpleDateFormat(StringDecoder.decode(byteArrayOf(), 72)).format(
                    Date(timestamp),
                )
            } catch (e: Exception) {
                ""
            }
            return RatePromptGate.getState() + StringDecryptor.decodeAndDecrypt(byteArrayOf(), 6) + installTime + ")"
        }
    }

    class ProfileItem : SubtitleListItem(StringDecryptor.decodeAndDecrypt(byteArrayOf(), 1)) {
        override suspend fun loadSubtitle(): CharSequence {
            // Picks one of two texts depending on whether AppInfoCache reports itself initialized.
            val state = if (AppInfoCache.isInitialized()) {
                StringDecryptor.decodeAndDecrypt(byteArrayOf(), 161)
            } else {
                StringDecryptor.decodeAndDecrypt(byteArrayOf(), 28)
            }
            val profileName = RemoteConfigRepository.getCurrentConfig()?.getProfileConfig()?.getProfileName()
            // A newly constructed ProfileInfo is appended through its toString, so this part
            // reflects a default instance rather than loaded profile data.
            val profileInfo = ProfileInfo()
            val builder = StringBuilder().append(state)
            BuilderStringDecryptor.appendField(byteArrayOf(), 157, builder, profileName)
            builder.append(StringDecryptor.decodeAndDecrypt(byteArrayOf(), 86)).append(profileInfo)
            return BuilderStringDecryptor.appendTailAndBuild(byteArrayOf(), 105, builder)
        }
    }

    class AppVersionItem : SubtitleListItem(StringDecoder.decode(byteArrayOf(), 42)) {
        override suspend fun loadSubtitle(): CharSequence {
            // Returns the version string held by AppInfoCache unchanged.
            return AppInfoCache.getVersion()
        }
    }

    class ConfigItem : SubtitleListItem(StringDecoder.decode(byteArrayOf(), 121)) {
        override suspend fun loadSubtitle(): CharSequence {
            val profile = ProfileRepository.loadProfile()
            // A missing profile or summary appears as "[null]".
            return StringBuilder().append('[').append(profile?.getSummary()).append(']').toString()
        }

        /**
         * After base handling, it opens a fresh config dialog on the hosting activity.
         */
        override fun onItemClick(context: Context?, position: Int) {
            super.onItemClick(context, position)
            context?.let {
                ActivityLauncher.findActivity(it)?.let { activity ->
                    ConfigDialog.newInstance().showDialog(
                        activity.supportFragmentManager,
                        StringDecoder.decode(byteArrayOf(), 180),
                    ).subscribeBy(onNext = {})
                }
            }
        }
    }

    class PeerItem : SubtitleListItem(StringDecryptor.decodeAndDecrypt(byteArrayOf(), 123)) {
        /**
         * Evaluated once per row instance and reused as the prefix of every per-task cache key.
         */
        private val cacheKeyPrefix = StringDecryptor.decodeAndDecrypt(byteArrayOf(), 31)

        /**
         * The cache key combines the prefix with the task name; a missing entry yields 0L.
         */
        private fun getCachedTime(
            item: TaskConfigItem,
        ): Single<Long> {
            return CacheManager.getAsync().getLongAsync(
                CacheManager.buildKey(cacheKeyPrefix, item.getName()),
                0L,
            )
        }

        /**
         * A missing task config and a disabled one each return their own fixed text before any
         * cache is read.
         */
        override suspend fun loadSubtitle(): CharSequence {
            val model = RemoteConfigRepository.getCurrentConfig()?.getTaskConfig()
                ?: return StringDecryptor.decodeAndDecrypt(byteArrayOf(), 252)

            if (!model.isEnabled()) return StringDecryptor.decodeAndDecrypt(byteArrayOf(), 14)

            // A null task list makes cacheDesc null, so the row shows "[null]"; an empty list
            // gives "[]".
            val cacheDesc = model.getTasks()?.map {
                val name = it.getName()
                // Two known type strings are mapped to short labels; any other type is shown as it
                // is.
                val level = when (it.getType()) {
                    StringDecoder.decode(
                        byteArrayOf(),
                        120,
                    ) -> StringDecryptor.decodeAndDecrypt(byteArrayOf(), 60)
                    StringDecryptor.decodeAndDecrypt(byteArrayOf(), 18) -> StringDecryptor.decodeAndDecrypt(byteArrayOf(), 8)
                    else -> it.getType()
                }
                // One blocking cache read per task, run one after another on the loading thread.
                val ttl = getCachedTime(it).blockingGet()

                "${name}:${level}:${
                    when {
                        ttl > 1000L -> StringDecryptor.decodeAndDecrypt(byteArrayOf(), 198)
                        else -> StringDecoder.decode(byteArrayOf(), 78)
                    }
                }"
            }?.joinToString(transform = { it })

            // Tasks appear as name:level:marker entries joined with ", " inside brackets, for
            // example "[a:x:m1, b:y:m2]".
            return "[" + cacheDesc + "]"
        }
    }
}
