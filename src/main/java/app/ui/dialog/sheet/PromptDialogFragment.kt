/*
 * Shows a full-screen, transparent, undimmed dialog whose container is filled by
 * TabManager.openTabWith, and reports each state of that content to an optional callback. The
 * factory stores Args and the listener on the instance. onViewCreated then checks the name and
 * either loads the content or dismisses with result code -2. State changes arrive in
 * onActionStateChanged, which can hide the loading view, enable the close button, or dismiss
 * early. onDismiss sends one final CLOSED result and clears the listener, so it fires at most
 * once.
 */
package app.ui.dialog.sheet

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.dialog.CachedViewFragment
import app.base.common.info.runtime.state.AppInfo
import app.info.ResultCallback
import app.ads.service.TabManager
import app.page.base.Tagged
import app.filter.model.AdPredicate
import app.filter.model.DownloadTask2
import ads.view.host.ViewGroupHost
import androidx.appcompat.widget.DefaultNativeRender
import app.feature.ui.databinding.DialogPromptBinding
import app.crash.ImmersiveBarHelper
import app.log.LogHelper
import app.foreground.MonitoredActivity
import app.strings.decode.core.impl.TextDecoder
import app.strings.text.builder.BuilderStringDecryptor
import com.cxt.bdjyyb.R
import com.guard.strings.codec.StringDecoder

/**
 * Transparent dialog at the top of the screen that hosts content opened through [TabManager]
 * and reports its state changes to a result callback.
 */
class PromptDialogFragment : CachedViewFragment() {

    /**
     * name selects the content and is also the tag passed to TabManager. isCancelable decides
     * whether a missing tab is tolerated. isRecoverable decides whether the close button works.
     * isBlocking decides whether the loading view starts visible.
     */
    data class Args(
        val name: String,
        val isCancelable: Boolean,
        val isRecoverable: Boolean,
        val isBlocking: Boolean,
    ) {
        /**
         * Set true only when state ordinal 3 arrives. It then picks the status string sent in the
         * final CLOSED result.
         */
        var isChecked: Boolean = false
        var title: String? = null
        var subtitle: String? = null
            /**
             * Builds a readable form of the four constructor fields. The mutable fields are left
             * out.
             */
            override fun toString(): String = BuilderStringDecryptor.appendAndBuild(
                StringBuilder()
                    .append(TextDecoder.decode(byteArrayOf(), 162)).append(name)
                    .append(TextDecoder.decode(byteArrayOf(), 70)).append(isCancelable)
                    .append(TextDecoder.decode(byteArrayOf(), 82)).append(isRecoverable)
                    .append(TextDecoder.decode(byteArrayOf(), 254)),
                isBlocking, ')'
            )
    }

    /**
     * Nulled after the final report in onDismiss, or on states 6 and 7. Either way the CLOSED
     * result is sent at most once.
     */
    private var resultListener: ResultCallback<Tagged<DownloadTask2>>? = null

        /** Transparent background. */
        override fun getBackgroundDrawable(): Drawable {
            return androidx.core.content.res.ResourcesCompat.getDrawable(
                resources, android.R.color.transparent, null
            )!!
        }

        // One the system recreates is given no args: the empty name ends it in onViewCreated.
        private var args: Args = Args("", true, false, false)
        /**
         * Assigned in createBinding. onActionStateChanged and the click handlers touch it, so they
         * must only run after the view exists.
         */
        private lateinit var binding6: DialogPromptBinding

        override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): androidx.databinding.ViewDataBinding {
            binding6 = DialogPromptBinding.inflate(inflater, container, false)
            // A non-blocking dialog shows no spinner from the start. A blocking one keeps it until
            // state 3.
            binding6.loadingView.visibility = if (args.isBlocking) View.VISIBLE else View.GONE
        return binding6
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog = super.onCreateDialog(savedInstanceState)
            // A dim amount of zero, together with the transparent background, leaves the screen
            // behind fully visible.
            dialog.window?.setDimAmount(0f)
            return dialog
        }

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            resultListener?.let {
                // The status depends on whether the content ever reached state 3 before the dialog
                // closed.
                val status = if (args.isChecked) StringDecoder.decode(byteArrayOf(), 43) else StringDecoder.decode(byteArrayOf(), 41)
                val result = Tagged(
                    DownloadTask2(args.name),
                    AdPredicate.CLOSED,
                    status
                )
                it.accept(result)
            }
            // Clearing the listener stops a repeated dismiss from reporting twice.
            resultListener = null
        }

        override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
        override fun getLayoutHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
        override fun getGravity(): Int = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        override fun getTheme(): Int = R.style.qp2


        /**
         * Logs the name and cancelability, then decides whether content can be loaded.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            dialog?.window?.let { ImmersiveBarHelper.setImmersive(it) }

            val tag = args.name
            val isCancellable = args.isCancelable
            val logTag = StringDecoder.decode(byteArrayOf(), 239)
            val builder = StringBuilder()
            BuilderStringDecryptor.appendDecoded(byteArrayOf(), 180, builder, tag)
            LogHelper.logInfo(logTag, builder.append(TextDecoder.decode(byteArrayOf(), 149)).append(isCancellable).toString())

            // Guard: validate tag
            val isValid = if (tag.isEmpty()) {
                LogHelper.logInfo(TextDecoder.decode(byteArrayOf(), 42), StringDecoder.decode(byteArrayOf(), 85))
                false
            } else if (!isCancellable) {
                // A non-cancelable dialog needs an existing tab for this name. Without one, it
                // asks the manager for a default and gives up this time.
                val manager = TabManager.holder.getInstance()
                if (!manager.hasTab(tag)) {
                    LogHelper.logInfo(TextDecoder.decode(byteArrayOf(), 207), TextDecoder.decode(byteArrayOf(), 221))
                    manager.requestDefault(tag)
                    false
                } else true
            } else true

            if (isValid) {
                loadContent(tag)
            } else {
                // Invalid input ends with code -2. onDismiss still reports CLOSED, with the
                // unchecked status.
                setResultCode(-2)
                dismissAllowingStateLoss()
            }

        }

        private fun onActionStateChanged(result: Tagged<DownloadTask2>) {
            LogHelper.logInfo(TextDecoder.decode(byteArrayOf(), 210), "${AppInfo.describe()}${TextDecoder.decode(byteArrayOf(), 183)}$result")

            val activity = activity
            // If the host activity is finishing or destroyed, the dialog closes without forwarding
            // the state.
            if (activity?.isFinishing == true || activity?.isDestroyed == true) {
                dismissAllowingStateLoss()
                return
            }

            // Every state is forwarded before the branches below run, including the ones that end
            // the dialog.
            resultListener?.accept(result)

            // Branches are chosen by the state's position in AdPredicate
            when (result.meta.ordinal) {
                4 -> (activity as? MonitoredActivity)?.setInForeground(false)

                // Clearing the listener first means the following onDismiss sends no extra CLOSED
                // result.
                6, 7 -> {
                    resultListener = null
                    dismissAllowingStateLoss()
                }

                // Hides the spinner and marks the dialog checked. Only from this point does the
                // close button respond.
                3 -> {
                    binding6.loadingView.visibility = View.GONE
                    args.isChecked = true
                    setupClickListener()
                }

                else -> {}
            }

            }

        private fun setupClickListener() {
            binding6.closeButton.setOnClickListener(::onCloseClicked)
        }

        /**
         * The click only closes the dialog when isRecoverable is true. Otherwise it only logs.
         */
        private fun onCloseClicked(view: View) {
            LogHelper.logInfo(StringDecoder.decode(byteArrayOf(), 179), TextDecoder.decode(byteArrayOf(), 80))
            when {
                args.isRecoverable -> {
                    setResultCode(-2)
                    dismissAllowingStateLoss()
                }
            }
        }

        private fun loadContent(tag: String) {
        val manager = TabManager.holder.getInstance()
            // The fragment itself is passed along. handleResult receives the task and
            // onActionStateChanged receives its state changes.
            manager.openTabWith(
                tag,
                ViewGroupHost(binding6.adContainer),
                this,
                { handleResult(it) },
                { onActionStateChanged(it) }
            )
        }

        /**
         * The renderer is always set. A text pair is added only when both subtitle and title are
         * non-empty.
         */
        private fun handleResult(result: DownloadTask2) {
            result.renderer = DefaultNativeRender()
            args.subtitle?.let { st ->
                val s = if (st.isNotEmpty()) st else return
                val t = args.title?.let { if (it.isNotEmpty()) it else return }
                if (t != null && s != null) {
                    result.putPair(s, t)
                }
            }
        }

        companion object Factory {

            @JvmField
            val TAG: String = TextDecoder.decode(byteArrayOf(), 232)

            /** Create dialog with [AdPredicate]-based result callback. */
            @JvmStatic
            fun create(
                meta: String,
                isCancelable: Boolean = true,
                result: ResultCallback<AdPredicate>
            ): PromptDialogFragment = createWithArgs(
                args = Args(meta, isCancelable, isRecoverable = false, isBlocking = isCancelable),
                result = ResultAdapter(result)
            )

            /** Create dialog with structured arguments and tagged result callback. */
            @JvmStatic
            fun createWithArgs(
                args: Args,
                result: ResultCallback<Tagged<DownloadTask2>>
            ): PromptDialogFragment {
                // Args and listener are plain fields, not fragment arguments. An instance rebuilt
                // by the system has neither.
                val fragment = PromptDialogFragment()
                fragment.args = args
                fragment.resultListener = result
                return fragment
            }
        }

    /**
     * Narrows a tagged result to its AdPredicate, dropping the task and status.
     */
    class ResultAdapter(
            private val callback: ResultCallback<AdPredicate>
        ) : ResultCallback<Tagged<DownloadTask2>> {
            override fun accept(result: Tagged<DownloadTask2>) {
                callback.accept(result.meta)
            }
        }
    }
