/*
 * Full-screen dialog, registered as an ARouter route, that hosts a web page under a toolbar.
 * createBinding inflates the layout and keeps the binding, which onActivityCreated uses, so it
 * must run first. onActivityCreated makes the window bars transparent, reads the title, URL and
 * extra content from the arguments, sets up the toolbar and adds the fragment returned by
 * WebRouter.getService to the web container as a child. Dismissing the dialog sets result code 1.
 * The overrides pin it to the top, stretch it to full width and height and give it a white
 * background.
 */
package app.webdialog

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import app.crash.ImmersiveBarHelper
import app.databinding.cns.WebDialogBinding
import app.module.web.WebRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.cxt.bdjyyb.R
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.dialog.CachedViewFragment

@Route(path = "/open/dialog/web")
open class WebDialogFragment : CachedViewFragment() {

    private lateinit var binding: WebDialogBinding

    @JvmField
    var title = ""

    @JvmField
    var url = ""

    @JvmField
    var content: String? = ""

    override fun getTheme() = R.style.qp2

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = WebDialogBinding.inflate(inflater, container, false)
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog?.window?.apply {
            ImmersiveBarHelper.setTransparentBars(this)
        }

        // With no arguments bundle the safe call yields null, and toString turns that into the
        // text "null"; with a bundle but no such key, the "" default is used.
        title = arguments?.getString(com.OO.OOO.oo.O.ooO0OOoO(byteArrayOf(), 26), "").toString()
        url = arguments?.getString(com.OO.OOO.oo.O.ooO0OOoO(byteArrayOf(), 158), "").toString()
        content = arguments?.getString(O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 250), "").toString()

        binding.toolbar.title = title
        binding.toolbar.setNavigationOnClickListener { dismiss() }

        val fragment = WebRouter.getService(requireContext(), WebRouter.RouteParams(url, title, extraData = content ?: "")
        )
        // Added through childFragmentManager, so the web fragment lives and is removed along with
        // this dialog.
        childFragmentManager.beginTransaction()
            .add(binding.webContainer.id, fragment, O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(byteArrayOf(), 174))
            .commit()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the toolbar's navigation click, which calls
        // dismiss().
        setResultCode(1)
    }

    override fun getGravity() = Gravity.TOP or Gravity.CENTER_HORIZONTAL

    override fun getDialogWidth() = WindowManager.LayoutParams.MATCH_PARENT

    override fun getLayoutHeight() = WindowManager.LayoutParams.MATCH_PARENT

    override fun getBackgroundDrawable(): Drawable = ResourcesCompat.getDrawable(resources, android.R.color.white, null)!!

    companion object {

        @JvmField
        val TAG = com.OO.OOO.oo.O.ooO0OOoO(byteArrayOf(), 137)

        @JvmStatic
        fun newInstance() = WebDialogFragment()
    }
}
