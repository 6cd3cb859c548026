package app.consent.flow

import app.ads.service.ConfigManager
import app.agreement.dialog.AgreementDialog
import app.agreement.dialog.AgreementDialog2
import app.agreement.dialog.AnimatedDialogFragment
import app.agreement.dialog.PromptDialogFragment
import app.sync.work.SyncWorker
import app.bootstrap.AnalyticsBridge
import app.codec.decodeAndDecrypt
import app.data.repo.DataRepository
import app.filter.model.AdPredicate
import app.flow.bridge.observeUntil
import app.gate.config.LauncherProxy
import app.info.ResultCallback
import app.prefs.PrefsStore
import app.settings2.Settings2
import app.ui.dialog.sheet.PromptLauncher
import app.util.log.Logger2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.shield.text.codec.StringDecoder
import device.security.EnvironmentChecker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.database.PreferenceStore
import app.codec.text.BuilderStringDecryptor
import app.rx.support.AbstractLogger
import app.rx.support.DateFormatter

object PermissionHelper {

    /**
     * Upper bound for checkAttemptLimit: with a value of 2, the first two calls after a reset
     * reach checkAndPrompt and every later call is refused.
     */
    private const val MAX_ATTEMPTS = 2
    /**
     * Shared, unsynchronized counter for this singleton; checkAndRequest sets it back to 0 and
     * checkAttemptLimit increments it on each call.
     */
    private var deniedAttempts = 0
    private val logTag = decodeAndDecrypt(byteArrayOf(), 129)
    private val secondaryTag = StringDecoder.decode(byteArrayOf(), 183)
    /**
     * Looks up the log sink anew on every call rather than caching it, so each log statement below
     * goes through Logger2.getSink.
     */
    fun getPrefStore(): Logger2.LogSink = Logger2.getSink(StringDecoder.decode(byteArrayOf(),167))

    /**
     * Reports true to the first callback before any request runs; the outcome of the request
     * itself goes to the second callback only.
     */
    private fun acceptAndRequest(
        granted: ResultCallback<Boolean>,
        helper: DateFormatter,
        permissions: Array<String>,
        denied: ResultCallback<Boolean>
    ) { granted.accept(true); requestPermissions(helper, permissions, denied) }

    /**
     * The post-increment compares the old value: after a reset, calls see 0 and 1 and prompt,
     * while the third call sees 2, gets false and shows no dialog.
     */
    internal fun checkAttemptLimit(
        activity: FragmentActivity,
        callback: ResultCallback<Boolean>
    ) { if (deniedAttempts++ >= MAX_ATTEMPTS) { callback.accept(false); return }; checkAndPrompt(activity, callback) }

    private fun requestPermissions(
        helper: DateFormatter,
        permissions: Array<String>,
        granted: ResultCallback<Boolean>
    ) {
        // With nothing to request, the method logs, stores a boolean flag as true and reports true
        // without subscribing to anything.
        if (permissions.isEmpty()) {
            BuilderStringDecryptor.TextBuilder.logInfo(byteArrayOf(),158, decodeAndDecrypt(byteArrayOf(), 59), decodeAndDecrypt(byteArrayOf(), 87))
            PreferenceStore.instance.putBoolean(decodeAndDecrypt(byteArrayOf(), 142), true)
            granted.accept(true)
            return
        }
        // The helper and every permission are passed to AbstractLogger; errors and emitted values
        // go to two wrappers around the same callback.
        Observable.just(DateFormatter.source)
            .compose(AbstractLogger(helper, *permissions))
            .subscribeBy(
                onError = ErrorFallback(granted),
                onNext = BooleanResultForwarder(granted)
            )
    }

    private fun notifyResult(callback: ResultCallback<Boolean>, granted: Boolean) {
        // Only a grant is logged; the flag is forwarded unchanged either way.
        if (granted) BuilderStringDecryptor.TextBuilder.logInfo(byteArrayOf(),38, StringDecoder.decode(byteArrayOf(),254), decodeAndDecrypt(byteArrayOf(), 166))
        callback.accept(granted)
    }

    private fun checkAndPrompt(
        activity: FragmentActivity,
        callback: ResultCallback<Boolean>
    ) {
        // The dialog depends on the environment check: one branch shows PromptDialogFragment and
        // the other AgreementDialog2, each tracked as an analytics event first. Results are
        // observed on the main thread and routed together with the activity.
        if (EnvironmentChecker.isNotRootUser()) {
                AnalyticsBridge.trackEvent(StringDecoder.decode(byteArrayOf(),193), hashMapOf(decodeAndDecrypt(byteArrayOf(), 41) to StringDecoder.decode(byteArrayOf(),22)))
                PromptDialogFragment.newInstance()
                    .show2(activity.supportFragmentManager, StringDecoder.decode(byteArrayOf(),167))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onNext = ActivityResultRouter(callback, activity))
            } else {
                AnalyticsBridge.trackEvent(StringDecoder.decode(byteArrayOf(),61), hashMapOf(StringDecoder.decode(byteArrayOf(),243) to decodeAndDecrypt(byteArrayOf(), 124)))
                AgreementDialog2.newInstance()
                    .show2(activity.supportFragmentManager, decodeAndDecrypt(byteArrayOf(), 213))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onNext = ActivityResultGate(callback, activity))
            }
    }

    /**
     * Same branching as checkAndPrompt but with the animated and agreement dialogs, and the result
     * handlers receive only the callback, not the activity.
     */
    private fun subscribePrompt(
        activity: FragmentActivity,
        callback: ResultCallback<Boolean>
    ) {
        if (EnvironmentChecker.isNotRootUser()) {
            AnimatedDialogFragment.newInstance()
                .show2(activity.supportFragmentManager, decodeAndDecrypt(byteArrayOf(), 163))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = ResultGate(callback))
        } else {
            AgreementDialog.newInstance()
                .show2(activity.supportFragmentManager, decodeAndDecrypt(byteArrayOf(), 190))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = ResultOkCallback(callback))
        }
    }

    /**
     * The throwable is ignored, so an error takes exactly the same path as a normal completion in
     * acceptAndRequest.
     */
    private fun onRequestError(
        granted: ResultCallback<Boolean>,
        helper: DateFormatter,
        permissions: Array<String>,
        denied: ResultCallback<Boolean>,
        e: Throwable
    ) { granted.accept(true); requestPermissions(helper, permissions, denied) }

    private fun isGranted(): Boolean = EnvironmentChecker.isSafeFromRoot()

    private fun handleFlowResult(
        onPrimary: ResultCallback<Boolean>,
        onSecondary: ResultCallback<Boolean>,
        predicate: AdPredicate?
    ) {
        getPrefStore().log(decodeAndDecrypt(byteArrayOf(), 103) + predicate)
        // Only preRoll and postRoll fire a callback; midAdPos just logs, and null or any other
        // value leaves both callbacks uncalled.
        when (predicate) {
            AdPredicate.midAdPos -> BuilderStringDecryptor.TextBuilder.logInfo(byteArrayOf(),252, StringDecoder.decode(byteArrayOf(),101), StringDecoder.decode(byteArrayOf(),239))
            AdPredicate.preRoll -> onPrimary.accept(true)
            AdPredicate.postRoll -> onSecondary.accept(true)
            else -> {}
        }
    }

    fun applyTimeoutConfig() {
        // Null config, a missing field or a non-numeric string all fall back to 120 seconds. The
        // multiplication is done in Long, so 120 becomes 120000 ms without Int overflow.
        val timeoutSeconds = DataRepository.getInstance().privacyConfig?.permissionTimeoutInit?.toIntOrNull() ?: 120
        SyncWorker.enqueueWork(timeoutSeconds * 1000L)
    }

    fun checkAndRequest(
        activity: FragmentActivity,
        callback: ResultCallback<Boolean>
    ) {
        // Resetting here means a fresh flow started through this method allows checkAttemptLimit
        // two more prompts.
        deniedAttempts = 0
        // When this stored value exceeds 1000, the flow finishes at once with true and no dialog
        // is shown.
        if (Settings2.readCounter().readTimestampOne() > 1000L) { getPrefStore().log(StringDecoder.decode(byteArrayOf(),165))
            callback.accept(true); return
        }
        // When the root check fails, an event is tracked and the callback still gets true without
        // any prompt.
        if (!isGranted()) { AnalyticsBridge.trackEvent(
            decodeAndDecrypt(byteArrayOf(), 96),
            hashMapOf(StringDecoder.decode(byteArrayOf(),148) to StringDecoder.decode(byteArrayOf(),246))
        ); callback.accept(true); return }
        // Wrapping the callback lets notifyResult log a grant before passing the result on.
        checkAndPrompt(activity) { granted -> notifyResult(callback, granted) }
    }

    fun clearCache() = SyncWorker.cancel()

    fun startTimedCheck(
        activity: FragmentActivity,
        timeoutMs: Long,
        callback: ResultCallback<Boolean>
    ) {
        getPrefStore().log(StringDecoder.decode(byteArrayOf(),109) + timeoutMs)
        // One flag is shared by every listener created below, so all emissions for this call see
        // the same resolved state.
        val resolved = AtomicBoolean(false)

        // A null settings value yields false without building a listener; each non-null value
        // builds a new ExpiringStateListener with the same timeout, callback and flag.
        ConfigManager.AdConfig.instance.settingsLiveData.observeUntil(activity) { settings ->
            settings != null && ExpiringStateListener(timeoutMs, callback, resolved).invoke(settings)
        }
    }

    fun launchDelayed(
        scope: CoroutineScope,
        delayMs: Long,
        callback: ResultCallback<Boolean>
    ) {
        getPrefStore().log(StringDecoder.decode(byteArrayOf(),13) + delayMs)
        // If the scope is cancelled while delay is suspended, the callback never runs.
        scope.launch { delay(delayMs); callback.accept(true) }
    }

    fun scheduleDelayed(
        activity: FragmentActivity,
        delayMs: Long,
        granted: ResultCallback<Boolean>,
        denied: ResultCallback<Boolean>
    ) {
        // A disallowed prompt is only logged; the delayed prompt below is still scheduled.
        if (!PromptLauncher.isAllowed(StringDecoder.decode(byteArrayOf(),83))) {
            getPrefStore().log(decodeAndDecrypt(byteArrayOf(), 156))
            BuilderStringDecryptor.TextBuilder.logWarning(byteArrayOf(),213, StringDecoder.decode(byteArrayOf(),166), decodeAndDecrypt(byteArrayOf(), 139))
        }
        getPrefStore().log(StringDecoder.decode(byteArrayOf(),248) + delayMs)
        // The wait runs on Default, and the dialog is shown on Main because fragment transactions
        // must run on the main thread. Because lifecycleScope is cancelled when the activity is
        // destroyed, no prompt is shown after that. A true result goes to granted and a false one
        // to denied, each receiving true.
        activity.lifecycleScope.launch(Dispatchers.Default) { delay(delayMs); withContext(Dispatchers.Main) { subscribePrompt(activity) { isGranted: Boolean ->
            if (isGranted) granted.accept(true)
            else denied.accept(true)
        }
        }
        }
    }

    fun checkSettingAndRun(
        activity: FragmentActivity,
        delayMs: Long,
        granted: ResultCallback<Boolean>,
        denied: ResultCallback<Boolean>
    ) {
        // As in scheduleDelayed, a refusal only produces log output and the launch goes ahead.
        if (!PromptLauncher.isAllowed(StringDecoder.decode(byteArrayOf(),210))) {
            getPrefStore().log(decodeAndDecrypt(byteArrayOf(), 117))
            BuilderStringDecryptor.TextBuilder.logWarning(
                byteArrayOf(),38, decodeAndDecrypt(byteArrayOf(), 196), StringDecoder.decode(byteArrayOf(),242))
        }
        // Note the mapping: preRoll calls denied and postRoll calls granted.
        PromptLauncher.launchDefault(activity, decodeAndDecrypt(byteArrayOf(), 82)) { predicate ->
            handleFlowResult(
                onPrimary = denied,
                onSecondary = granted,
                predicate = predicate
            )
        }
    }

    fun recordFirstLaunch() {
        // The write happens only when the stored long is missing (default 0) or not positive, so a
        // positive value is not replaced.
        if (PrefsStore.get().getLong(StringDecoder.decode(byteArrayOf(),172), 0L) <= 0) PrefsStore.get().putLong(StringDecoder.decode(byteArrayOf(),102), System.currentTimeMillis())
    }

    fun resetIfNeeded(activity: FragmentActivity, callback: ResultCallback<Boolean>) {
        if (LauncherProxy.current() != null && !LauncherProxy.isReady()) EnvironmentChecker.passesEmulatorCheck()
        // The callback always receives true, whatever the launcher state.
        callback.accept(true)
    }

    fun validateActivity(activity: FragmentActivity) {
    }

    fun requestPermissions(
        fragment: Fragment, granted: ResultCallback<Boolean>, denied: ResultCallback<Boolean>
    ) {
        getPrefStore().log(decodeAndDecrypt(byteArrayOf(), 67))
        // A failed security check ends the flow with denied(true) before any config is read.
        if (!EnvironmentChecker.passesSecurityCheck()) { BuilderStringDecryptor.TextBuilder.logWarning(byteArrayOf(),59, StringDecoder.decode(byteArrayOf(),22), StringDecoder.decode(byteArrayOf(),101))
            denied.accept(true); return
        }
        // If the config's showPermission equals the decoded value, the flow also ends with
        // denied(true) and nothing is requested.
        if (DataRepository.getInstance().privacyConfig?.showPermission == StringDecoder.decode(byteArrayOf(),89)) { BuilderStringDecryptor.TextBuilder.logInfo(byteArrayOf(),77, decodeAndDecrypt(byteArrayOf(), 153), decodeAndDecrypt(byteArrayOf(), 110))
            denied.accept(true); return
        }
        DataRepository.getInstance().privacyConfig?.maxPerSdk
        val permissions = mutableListOf<String>()
        if (permissions.isNotEmpty()) BuilderStringDecryptor.TextBuilder.logInfo(byteArrayOf(),170, StringDecoder.decode(byteArrayOf(),166), StringDecoder.decode(byteArrayOf(),123))
        getPrefStore().log(decodeAndDecrypt(byteArrayOf(), 70) + permissions)
        val helper = DateFormatter(fragment)
        // Every entry except the decoded special one is kept; that entry is handled separately
        // below.
        val toRequest = permissions.filter { it != decodeAndDecrypt(byteArrayOf(), 16) }.toTypedArray()
        BuilderStringDecryptor.TextBuilder.logInfo(byteArrayOf(),248, StringDecoder.decode(byteArrayOf(),204), decodeAndDecrypt(byteArrayOf(), 231))
        // If the special entry is listed, AbstractLogger runs with the helper alone. Completion or
        // error then reports true to granted and requests the rest. Otherwise granted gets false
        // and the rest are requested at once. In both paths the final request result is delivered
        // to the denied callback.
        if (permissions.any { it == decodeAndDecrypt(byteArrayOf(), 16) }) Observable.just(DateFormatter.source)
            .compose(AbstractLogger(helper))
            .doOnComplete { acceptAndRequest(granted, helper, toRequest, denied) }
            .doOnError { e -> onRequestError(granted, helper, toRequest, denied, e) }
            .subscribe()
        else { granted.accept(false); requestPermissions(helper, toRequest, denied) }
    }
}
