/*
 * Registers a RouteItem implementation through the Service annotation; each getter decodes its
 * value anew on every call.
 */
package app.databinding3;

import com.didi.drouter.annotation.Service;
import com.protect.string.core.StringDecoder;

import app.main.common.route.RouteItem;
import app.text.decode.core.TextDecoder;

@Service(function = RouteItem.class)
public final class ServiceImpl2 implements RouteItem{

    static {
        // Runs once at class load and discards the result.
        StringDecoder.decode(new byte[]{}, 148);
    }

    @Override
    public Object getId() {
        return TextDecoder.decode(new byte[]{}, 163);
    }

    @Override
    public String getRouteName() {
        return TextDecoder.decode(new byte[]{}, 41);
    }
}
