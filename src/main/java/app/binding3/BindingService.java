/*
 * Registers a RouteItem through the @Service annotation. Its id and route name each come from a
 * fresh decoder call on every invocation.
 */
package app.binding3;

import app.codec.Base64DecoderKt;
import app.main.common.route.RouteItem;

import com.text.codec.runtime.StringDecoder;
import com.didi.drouter.annotation.Service;

@Service(function = RouteItem.class)
public final class BindingService implements RouteItem {
    static {
        // The decoder runs once when the class loads, and its result is discarded.
        StringDecoder.decode(new byte[]{}, 131);
    }

    @Override
    public Object getId() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 116);
    }

    @Override
    public String getRouteName() {
        return StringDecoder.decode(new byte[]{}, 200);
    }
}
