package app.module.pipe.sense.provider

import com.alibaba.android.arouter.facade.template.IProvider

/** Service told when the user has scrolled a web page well down (once per page). */
interface AdReport : IProvider {
    fun onPageScrolled(url: String)
}
