/*
 * Shows PromptDialogFragment sheets for a route and hands their results back to the caller, and
 * also keeps a process-wide visibility flag. Callers that want the full Tagged<DownloadTask2>
 * result end up in showFragment. Callers that want only an AdPredicate end up in showRequest,
 * which wraps their callback in PromptDialogFragment.ResultAdapter. The route-based show methods
 * build Args from the route and the cancelable flag, then delegate to one of those two. isAllowed
 * and setListener pass straight through to the RouteFactory holder instance.
 */
package app.ui.dialog.sheet

import androidx.fragment.app.FragmentManager
import app.sdk.core.ads.service.RouteFactory
import app.codec.decodeAndDecrypt
import app.consent.flow.SessionStatus
import app.filter.model.AdPredicate
import app.filter.model.DownloadTask2
import app.info.ResultCallback
import app.page.base.Tagged
import com.text.codec.core.StringDecoder

object PromptDialogHelper {

    @JvmField
    val TAG = decodeAndDecrypt(byteArrayOf(), 3)

    /**
     * Changes only through setVisible; no method here sets it when a dialog is shown or dismissed.
     */
    private var visible: Boolean = false

    fun isAllowed(route: String): Boolean = RouteFactory.holder.instance().hasTab(route)

    fun isVisible(): Boolean = visible

    /**
     * A non-null callback goes to requestItem, while the default null calls requestDefault, so
     * leaving the argument out selects the request without a callback.
     */
    fun setListener(route: String, callback: ResultCallback<Tagged<DownloadTask2>>? = null) {
        if (callback != null) {
            RouteFactory.holder.instance().requestItem(route, callback)
        } else {
            RouteFactory.holder.instance().requestDefault(route)
        }
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    fun showOrSkip(
        route: String,
        manager: FragmentManager,
        cancelable: Boolean = true,
        callback: ResultCallback<AdPredicate>
    ) {
        // When isAdEnabled returns true, the callback gets SKIPPED right away and no fragment is
        // created.
        if (SessionStatus.isAdEnabled()) {
            callback.accept(AdPredicate.SKIPPED)
            return
        }
        // Here the fourth Args value repeats cancelable; showPromptWithFlags is the only method
        // that sets it on its own.
        showRequest(PromptDialogFragment.Args(route, cancelable, false, cancelable), manager, callback)
    }

    fun showDialog(route: String, manager: FragmentManager, cancelable: Boolean = true, callback: ResultCallback<Tagged<DownloadTask2>>) {
        showFragment(PromptDialogFragment.Args(route, cancelable, false, cancelable), manager, callback)
    }

    fun showFragment(args: PromptDialogFragment.Args, manager: FragmentManager, callback: ResultCallback<Tagged<DownloadTask2>>) {
        val fragment = PromptDialogFragment.createWithArgs(args, callback)
        // The fragment tag is a decoded prefix joined to args.name, so dialogs for different names
        // get different tags in the FragmentManager.
        fragment.show(manager, StringDecoder.decode(byteArrayOf(), 66) + args.name)
    }

    fun showPrompt(route: String, manager: FragmentManager, cancelable: Boolean = true, callback: ResultCallback<AdPredicate>) {
        showRequest(PromptDialogFragment.Args(route, cancelable, false, cancelable), manager, callback)
    }

    fun showPromptWithFlags(route: String, manager: FragmentManager, cancelable: Boolean = true, immediate: Boolean = true, callback: ResultCallback<Tagged<DownloadTask2>>) {
        showFragment(PromptDialogFragment.Args(route, cancelable, false, immediate), manager, callback)
    }

    fun showRequest(args: PromptDialogFragment.Args, manager: FragmentManager, callback: ResultCallback<AdPredicate>) {
        // The AdPredicate callback is wrapped in ResultAdapter before it reaches createWithArgs,
        // the same factory that showFragment uses.
        val fragment = PromptDialogFragment.createWithArgs(args, PromptDialogFragment.ResultAdapter(callback))
        fragment.show(manager, StringDecoder.decode(byteArrayOf(), 233) + args.name)
    }
}
