/*
 * Registers a RouteItem through the DRouter @Service annotation and hands back a decoded id and
 * route name. Its static block decodes one value when the class loads and throws it away.
 */
package app.binding.cgs;

import com.stringcodec.core.runtime.StringDecoder;
import com.didi.drouter.annotation.Service;

import app.main.common.route.RouteItem;
import app.codec.text.strings.runtime.TextDecoder;

@Service(function = RouteItem.class)
public final class CgsService implements RouteItem {
  static {
    // Decoded value is discarded.
    StringDecoder.decode(new byte[]{}, 91);
  }

  @Override
  public Object getId() {
    // The decode is repeated on every call, and the value is not cached.
    return TextDecoder.decode(new byte[]{}, 242);
  }

  @Override
  public String getRouteName() {
    return TextDecoder.decode(new byte[]{}, 100);
  }
}
