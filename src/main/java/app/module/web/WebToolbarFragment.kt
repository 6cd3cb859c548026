/*
 * Toolbar screen registered at a router path. Once its activity is created, it reads the
 * RouteParams that the router stored and shows the params' title. Its navigation button finishes
 * the host activity.
 */
package app.module.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.codec.decodeAndDecrypt
import app.core.BaseBindingFragment
import app.databinding.base.web.WebToolbarBinding
import app.nav.fragment2.refreshValue
import com.alibaba.android.arouter.facade.annotation.Route
import tasks.serial.RouteStore

@Route(path = "/pipe/sense/webToolbar")
class WebToolbarFragment : BaseBindingFragment<WebToolbarBinding>() {

    @JvmField
    var title = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // When nothing is stored under the key, the method returns early, so the toolbar keeps its
        // default title and no navigation listener is set.
        val params = RouteStore.getInstance().refreshValue<WebRouter.RouteParams>(decodeAndDecrypt(byteArrayOf(), 242)) ?: return
        params.applyToFragment(this)
        // This runs after applyToFragment because that call is what fills title.
        binding.toolbar.title = title
        binding.toolbar.setNavigationOnClickListener { activity?.finish() }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WebToolbarBinding {
        // attachToParent is false because the fragment framework attaches the returned view
        // itself.
        return WebToolbarBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
