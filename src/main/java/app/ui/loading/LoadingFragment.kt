/*
 * Shows a loading screen that waits for the shared config settings, then opens a tab inside its
 * root layout and reports an integer outcome through a LoadingController. On activity creation it
 * starts a 5000 ms timeout and begins observing the settings LiveData. A successful state calls
 * startContentLoad, and its tab callback onUpdate maps state ordinals to results -1, -2 or -3. A
 * failed state reports -3 and removes the fragment. Callers receive the outcome as the Observable
 * returned by showIn.
 */
package app.ui.loading

import app.base.kit.common.result.LoadingController
import app.core.BaseBindingFragment
import tasks.serial.TimeoutBuilder
import app.view.layout.removeFromParent
import app.base.kit.common.util.log.Logger
import app.bootstrap.AnalyticsBridge
import app.codec.strings.cipher.runtime.decodeAndDecrypt
import app.ads.service.TabManager
import app.ads.service.ConfigManager
import app.page.base.Tagged
import app.info.StatusResult
import app.databinding.cns.CnsBinding
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.shield.strings.codec.StringDecoder
import io.reactivex.rxjava3.core.Observable

class LoadingFragment : BaseBindingFragment<CnsBinding>() {

    /**
     * Handle for the pending timeout; it stays null until onActivityCreated runs.
     */
    private var timeout: TimeoutBuilder.Cancellable? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CnsBinding =
        CnsBinding.inflate(inflater, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        AnalyticsBridge.sendMessage(decodeAndDecrypt(byteArrayOf(), 240))

        // If no settings state arrives within 5000 ms, onTimeout reports -3, but the fragment
        // stays attached.
        timeout = TimeoutBuilder(taskScope())
            .schedule(5000) { onTimeout() }

        // viewLifecycleOwner is only available once the view exists, so observation has to start
        // here rather than earlier.
        observeState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun startContentLoad() {

        val tab = decodeAndDecrypt(byteArrayOf(), 198)

        val tm = TabManager.getInstance()

        tm.openTabInGroup(
            tab,
            binding.rootLayout,
            lifecycleOwner = viewLifecycleOwner
        ) { tagged ->
            onUpdate(tagged)
        }
    }

    private fun observeState() {
        ConfigManager
            .getInstance()
            .settingsLiveData
            .observe(viewLifecycleOwner) { st ->
                onStateChanged(st)
            }
    }

    private fun onStateChanged(st: StatusResult<*>) {

        // Every emitted state cancels the timeout, and every successful state starts another
        // content load.
        timeout?.cancel()

        when {
            st.isSuccess -> {
                startContentLoad()
            }

            else -> {
                controller.deliverResult(-3)
                dismiss()
            }
        }
    }

    private fun onUpdate(st: Tagged<*>) {

        Logger.d(StringDecoder.decode(byteArrayOf(), 79) + st.meta)

        // branches on the ordinal of the tagged state
        when (st.meta.ordinal) {

            // Ordinal 3 reports no result; ordinals not listed here are only logged.
            3 -> {
                binding.rootLayout.background =
                    ColorDrawable(Color.WHITE)

                binding.imageView.removeFromParent()
            }

            // Ordinal 4 reports -1 and keeps the fragment shown, while ordinals 6 and 7 also
            // dismiss it.
            4 -> {
                controller.deliverResult(-1)
            }

            6 -> {
                controller.deliverResult(-3)
                dismiss()
            }

            7 -> {
                Logger.i(decodeAndDecrypt(byteArrayOf(), 19).toString())
                controller.deliverResult(-2)
                dismiss()
            }
        }
    }

    private fun dismiss() {
        // parentFragmentManager throws when the fragment is not attached; that case becomes null,
        // and the removal is then skipped.
        val manager = try {
            parentFragmentManager
        } catch (e: Exception) {
            null
        }
        if (manager != null) {
            // commitAllowingStateLoss still removes the fragment after the host has saved its
            // state, where a plain commit would throw.
            manager
                .beginTransaction()
                .remove(this)
                .commitAllowingStateLoss()
        }
    }

    /**
     * The controller is created lazily on first use, and showIn and every result path share this
     * one instance.
     */
    private val controller: LoadingController by lazy {
        LoadingController(this)
    }

    /**
     * The fragment is attached into the activity's content container, and the returned Observable
     * carries the result codes.
     */
    fun showIn(manager: FragmentManager): Observable<Int> =
        controller.attach(manager, android.R.id.content, StringDecoder.decode(byteArrayOf(), 246), this)

    companion object {

        @JvmStatic
        fun create(): LoadingFragment {
            // The arguments Bundle is empty, and this class reads nothing from it.
            val args = Bundle()
            return LoadingFragment().apply { arguments = args }
        }
    }

    private fun onTimeout() {
        Logger.d(decodeAndDecrypt(byteArrayOf(), 98).toString())
        controller.deliverResult(-3)
    }
}
