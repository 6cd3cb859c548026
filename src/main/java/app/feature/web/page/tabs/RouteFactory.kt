/*
 * A fragment whose view is the inflated web page data-binding layout, with no other state or
 * behaviour.
 */
package app.feature.web.page.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.feature.web.page.tabs.binding.WebPageDataBinding

/** The web tab's page: the web page layout. */
class RouteFactory : Fragment() {
    /**
     * The layout is never attached here; the fragment manager adds the returned root to the
     * container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebPageDataBinding.inflate(inflater, container, false).root
}
