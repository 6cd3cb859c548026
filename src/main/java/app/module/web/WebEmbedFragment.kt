/*
 * Shows a routed page under a toolbar. Once the activity exists, it reads title, url and source
 * from its arguments and displays the title. It then asks the router for a fragment carrying the
 * url and source and adds it to the container through the child fragment manager. Views found by
 * id are kept in a map that onDestroyView empties, so views from a destroyed layout are not
 * reused.
 */
package app.module.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.codec.strings.runtime.StringDecoder
import com.alibaba.android.arouter.facade.annotation.Route
import app.codec.decodeAndDecrypt
import app.core.BaseBindingFragment
import app.core.BaseViewCacheFragment
import app.core.CachedViewActivity
import app.module.databinding.InflateWebEmbed
import app.router.core.api.launcher.ArouterApi

@Route(path = "/pipe/sense/web/embed")
class WebEmbedFragment : BaseBindingFragment<InflateWebEmbed>() {
    @JvmField
    var title:String = ""
    @JvmField
    var url:String = ""
    @JvmField
    var source:String = ""
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
         title = arguments?.getString(StringDecoder.decode(byteArrayOf(), 231),"").toString()
         url = arguments?.getString(StringDecoder.decode(byteArrayOf(), 171),"").toString()
         source = arguments?.getString(StringDecoder.decode(byteArrayOf(), 103),"").toString()
        binding.toolbar.title = title
        // The navigation button closes the page only when the host is a CachedViewActivity, and
        // any other host ignores the tap.
        binding.toolbar.setNavigationOnClickListener {
            val activity = activity
            if (activity is CachedViewActivity) {
                activity.closePage()
            }
        }

        //路由跳转到指定的 fragment
        val from = ArouterApi.getInstance().build(StringDecoder.decode(byteArrayOf(), 228))
            .withString(decodeAndDecrypt(byteArrayOf(), 215), url)
            .withString(decodeAndDecrypt(byteArrayOf(), 45), source)
            .navigation()

        // The router result must be non-null and a BaseViewCacheFragment, otherwise the cast below
        // throws ClassCastException.
        if (from == null) throw NullPointerException(decodeAndDecrypt(byteArrayOf(), 55))
        val fragment = from as BaseViewCacheFragment
        //将 fragment 显示出来
        val transaction = this.childFragmentManager.beginTransaction()
        transaction.add(binding.container.id, fragment, decodeAndDecrypt(byteArrayOf(), 80))
        transaction.commit()
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): InflateWebEmbed {
        return InflateWebEmbed.inflate(inflater,parent,false)
    }
    var viewCache50: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Checks the cache first and, on a miss, searches the fragment's root view. Only non-null hits
     * are stored, so an absent id is searched again on every call.
     */
    override fun findCachedView(id: Int): View? {
        var view: View? = viewCache50[id]
        if(view == null){
            val contentView = view ?: this.view
            val findViewById = contentView?.findViewById<View>(id)
            if(findViewById != null){
                viewCache50[id] = findViewById
            }
            view = findViewById
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache50.clear()
    }


}
