/*
 * Exposes a RouteItem implementation through the @Service annotation; its route name and id are
 * both strings returned by AppRouteRepertory.decodeTemp for fixed indexes, computed anew on each
 * call.
 */
package app.databinding4;

import app.main.common.route.RouteItem;
import app.common.strings.table.AppRouteRepertory;
import com.didi.drouter.annotation.Service;
import com.guard.strings.runtime.StringDecoder;

@Service(
    function = {RouteItem.class}
)
public final class BindingRouteService implements RouteItem {

    // Runs the string decoder once when the class is loaded.
    static {
        StringDecoder.decode(new byte[]{}, 154);
    }

    @Override
    public String getRouteName() {
        return AppRouteRepertory.decodeTemp(new byte[]{}, 129);
    }

    @Override
    public Object getId() {
        return AppRouteRepertory.decodeTemp(new byte[]{}, 97);
    }
}
