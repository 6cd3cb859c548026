/*
 * Registers a RouteItem service through the router's @Service annotation; getId and getRouteName
 * each decode and return a fresh string on every call, and the static block runs one decode when
 * the class loads.
 */
package app.binding.generated;

import com.didi.drouter.annotation.Service;

import app.main.common.route.RouteItem;
import app.codec.Base64DecoderKt;

@Service(function = RouteItem.class)
public final class LayoutServiceImpl implements RouteItem {
    static {
        // Decoded value is not kept.
        Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 138);
    }

    @Override
    public Object getId() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 26);
    }

    @Override
    public String getRouteName() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 30);
    }
}
