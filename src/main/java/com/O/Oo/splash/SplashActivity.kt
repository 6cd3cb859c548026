/*
 * Opens a page inside a full-screen activity and reports the outcome to a callback supplied by the
 * caller. startActivity stores the callback in a companion map keyed by page ID and starts the
 * activity with LaunchParams as an extra. initData reads the params, and after a one-second delay
 * loadPage takes the callback out of the map and asks TabManager to open the page into the loading
 * container. Load states return through handleLoadState, which forwards them or stores a final
 * result and finishes. onDestroy then delivers that result, or a fallback built from the page ID,
 * so the map entry must exist before loadPage runs.
 */
package com.O.Oo.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.FullNativeRender
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.codec.builder.BuilderStringDecryptor
import app.codec.strings.crypto.cipher.decodeAndDecrypt
import app.platform.common.ads.log.info
import app.ads.service.TabManager
import ads.view.host.ViewGroupHost
import app.page.base.Tagged
import app.filter.model.AdPredicate
import app.filter.model.DownloadTask2
import app.info.ResultCallback
import app.log.core.Logger3
import app.crypto.support.WindowStyler
import app.viewmodel.CoroutineViewModel as CityViewModel
import app.ui.binding.BindingActivity
import app.databinding.layout.page.PageLoadingBinding
import com.common.text.codec.StringDecoder
import com.cxt.bdjyyb.R
import com.qq.e.base.IOutApp
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Launch and result holder for a page.
 */
class SplashActivity : BindingActivity<PageLoadingBinding, CityViewModel>(), IOutApp {
    /**
     * Read from the intent in initData; setupWindow, onResume and onDestroy each treat null as no
     * options.
     */
    private var params: LaunchParams? = null
    /**
     * Taken from pendingLaunches by loadPage, handed each forwarded load state, and cleared in
     * onDestroy.
     */
    private var resultCallback: ResultCallback<Tagged<DownloadTask2>>? = null
    /**
     * Set only by handleLoadState for ordinals 6 and 7; when still null on destroy, a fallback
     * result is sent instead.
     */
    private var loadResult: Tagged<DownloadTask2>? = null

    /**
     * Parcelize generates the Parcelable code so the params can travel as an intent extra; the
     * fields are var because expired is changed at runtime.
     */
    @Parcelize
    data class LaunchParams(
        var pageId: String,
        var visible: Boolean = true,
        var expired: Boolean = false,
        var redirectUrl: String? = null,
        var label: String? = null,
        var backgroundColor: Int = 0,
    ) : Parcelable

    /**
     * Parses LaunchParams from intent extra.
     * Sets params and loads the page after a delay of one second.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // as? yields null when the extra is missing or of another type, and loadPage then finishes
        // the activity.
        params = intent.getParcelableExtra<Parcelable>(decodeAndDecrypt(byteArrayOf(), 216)) as? LaunchParams

        // The lifecycleScope coroutine is cancelled when the activity is destroyed, so the
        // one-second wait does not run past it.
        lifecycleScope.launch {
            delay(1000L)
            val mainScope = MainScope()
            mainScope.launch {
                loadPage()
            }
        }
    }

    /**
     * Companion state lives for the whole process, so pendingLaunches is shared by every instance
     * of this activity.
     */
    companion object Launcher {
        // Pending page ID and calback
        private var pendingLaunches = HashMap<String, ResultCallback<Tagged<DownloadTask2>>?>()

        /**
         * JvmField exposes this as a plain static field to Java callers.
         */
        @JvmField
        val KEY = decodeAndDecrypt(byteArrayOf(), 75)

        private val INTERNAL_KEY = decodeAndDecrypt(byteArrayOf(), 184)

       /**
         * Starts a new activity to load page.
         *
         * Adds callback to pendingLaunches.
         * Launches new activity with LaunchParams extra.
         * Prevents duplicate launches.
         */
        fun startActivity(
            context: Context,
            params: LaunchParams,
            callback: ResultCallback<Tagged<DownloadTask2>>?,
        ) {
            // Prevent duplicate loads.
            if (pendingLaunches[params.pageId] != null) {
                // A launch for a page that already has a pending callback gets an immediate Tagged
                // with an empty task and AdPredicate.DEFAULT, and no activity is started; the
                // first callback stays registered.
                callback?.accept(
                    Tagged(
                        DownloadTask2(""), AdPredicate.DEFAULT,
                        StringDecoder.decode(byteArrayOf(), 54),
                    )
                )
                return
            }

            // A null callback stored here does not guard the page, since the duplicate check
            // compares against null, and loadPage will finish without loading.
            pendingLaunches[params.pageId] = callback

            val intent = Intent(context, SplashActivity::class.java)
            intent.putExtra(StringDecoder.decode(byteArrayOf(), 80), params)

            // Starting an activity from a non-Activity context such as an Application needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * Called with each load state of the page.
         *
         * Handles result of loading a page.
         */
        private fun handleLoadState(
            activity: SplashActivity,
            params: LaunchParams,
            state: Tagged<DownloadTask2>,
        ) {
            val tag = decodeAndDecrypt(byteArrayOf(), 107)
            Logger3.info(tag, decodeAndDecrypt(byteArrayOf(), 21) + state)

            // States arriving after finish are dropped, so nothing touches the views or callback
            // of a dying activity.
            val isFinishing = activity.isFinishing || activity.isDestroyed
            if (isFinishing) {
                return
            }

            // Branches on the ordinal of the state's meta value.
            when (state.meta.ordinal) {
                // Ordinal 3 hides the content and marks the params expired, which stops onResume
                // from finishing the activity and makes onDestroy choose the other reason string;
                // the state is also forwarded.
                3 -> {
                    activity.binding.contentContainer.visibility = View.GONE
                    params.expired = true
                    val callback = activity.resultCallback
                    if (callback != null) {
                        callback.accept(state)
                    }
                }
                // Ordinals 6 and 7 are not forwarded here; the state is kept and delivered by
                // onDestroy after finish.
                6, 7 -> {
                    activity.loadResult = state
                    activity.finish()
                }

                else -> {
                    // Every other ordinal goes straight to the callback, which can therefore
                    // receive several states for one page.
                    val callback = activity.resultCallback
                    if (callback != null) {
                        callback.accept(state)
                    }
                }
            }
        }

        // Configures the loaded task
        private fun bindResult(
            params: LaunchParams,
            task: DownloadTask2,
        ) {
            // Each task passed in gets a fresh FullNativeRender.
            task.renderer = FullNativeRender()

            val redirectUrl = params.redirectUrl
            val label = params.label

            val tag = decodeAndDecrypt(byteArrayOf(), 225)
            val builder = StringBuilder()
            BuilderStringDecryptor.appendDecrypted(byteArrayOf(), 239, builder, redirectUrl)
            val message = BuilderStringDecryptor.buildDecrypted(byteArrayOf(), 122, builder, label)
            Logger3.info(tag, message)

            // The pair is added only when both values are non-empty; a null or empty redirectUrl
            // or label skips it.
            if (!redirectUrl.isNullOrEmpty() && !label.isNullOrEmpty()) {
                task.putPair(redirectUrl, label)
            }
        }

    }

    /**
     * Load page
     *
     * Gets page ID from params.
     * Takes the pending callback for the page ID.
     * Opens tab with given id and host.
     * Finishes activity if page ID is invalid or no callback is pending.
     */
    private fun loadPage() {
        // Copying the var into a local lets the null checks smart-cast for the lambdas below.
        val currentParams = params
        val pageId = currentParams?.pageId
        // Missing params or an empty page ID logs and finishes; resultCallback stays null, so
        // onDestroy sends nothing.
        if (currentParams == null || pageId.isNullOrEmpty()) {
            val tag = StringDecoder.decode(byteArrayOf(), 126)
            val builder = StringBuilder()
            builder.append(decodeAndDecrypt(byteArrayOf(), 240))
            builder.append(currentParams)
            BuilderStringDecryptor.appendDecryptedTo(byteArrayOf(), 58, builder, pageId)
            Logger3.info(tag, BuilderStringDecryptor.finishDecrypted(byteArrayOf(), 152, builder))
            finish()
            return
        }

        resultCallback = pendingLaunches[pageId]
        if (resultCallback == null) {
            Logger3.info(StringDecoder.decode(byteArrayOf(), 17), StringDecoder.decode(byteArrayOf(), 209))
            finish()
            return
        }
        // The entry is removed only after a non-null lookup, so startActivity accepts a new launch
        // for this page once this one has taken its callback.
        pendingLaunches.remove(pageId)

        // The first lambda configures each loaded task through bindResult; the second receives
        // every load state.
        TabManager.holder
            .get()
            .openTabWith(
                pageId,
                ViewGroupHost(binding.loadingContainer),
                this,
                { task ->
                    bindResult(currentParams, task)
                },
                { tag -> handleLoadState(
                    this,
                    currentParams,
                    tag
                )
                }
            )
    }

    /**
     * Called when activity is resumed
     */
    private var resumed = false
    /**
     * The first resume only sets the flag; any later resume, for example after leaving and
     * returning to the app, finishes the activity unless ordinal 3 marked it expired.
     */
    override fun onResume() {
        super.onResume()

        val local = params
        if (local?.expired == true) {
            // Expired then just skip.
        } else if (resumed) {
            // When app is out screen and back util this
            // then exit this.
            finish()
        }
        resumed = true
    }

    override fun onViewReady() {
    }

    /**
     * Setups window styles.
     */
    override fun setupWindow() {
        WindowStyler.setImmersiveSticky(getWindow())
        actionBar?.hide()
        supportActionBar?.hide()

        val local = params
        if (local != null) {
            val color = local.backgroundColor
            // A color of 0 keeps the window's default background.
            if (color != 0) {
                getWindow()?.setBackgroundDrawable(ColorDrawable(color))
            }
        }
        // visible false hides the content container from the start, as ordinal 3 does later.
        if (local != null && !local.visible) {
            binding.contentContainer.visibility = View.GONE
        }
    }

    /**
     * Called when activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        // take and clear the callback
        val callback = resultCallback
        // Clearing before delivery means this instance sends its callback from here at most once.
        resultCallback = null

        if (callback == null) {
            // Can't call callback
            return
        }

        // The reason string depends on whether handleLoadState saw ordinal 3 and set expired.
        val reason = if (params?.expired ?:false) {
            StringDecoder.decode(byteArrayOf(), 231)
        } else decodeAndDecrypt(byteArrayOf(), 137)

        var result = loadResult

        if (result == null) {
            // With no stored result, the fallback carries the page ID, or an empty string when
            // params are null.
            result = Tagged(DownloadTask2(params?.pageId
                ?: ""), AdPredicate.DEFAULT, reason)
        }

        callback.accept(result)
    }

    /**
     * Called when new intent is received.
     */
    public override fun onNewIntent(intent: Intent) {
        // Run initialization again
        super.onNewIntent(intent)
        // Runs initData again, which schedules another loadPage after one second.
        initData(null)
    }

    /**
     * Return the resource Id of the layout.
     */
    override fun getLayoutId(): Int {
        return R.layout.t3m
    }

    /**
     * Creates the view model.
     */
    override fun createViewModel(): CityViewModel {
        // ViewModelProvider returns the same instance for this activity across configuration
        // changes.
        return ViewModelProvider(this).get(CityViewModel::class.java)
    }
}
