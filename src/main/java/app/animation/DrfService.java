/*
 * Registers a RouteItem implementation through the DRouter @Service annotation, and returns a
 * decoded id and a decoded route name. The static block decodes one value when the class loads and
 * discards it.
 */
package app.animation;

import com.stringcodec.core.runtime.StringDecoder;
import com.didi.drouter.annotation.Service;

import app.main.common.route.RouteItem;
import app.codec.text.strings.runtime.TextDecoder;

@Service(function = RouteItem.class)
public final class DrfService implements RouteItem {
  static {
    // Decoded value is discarded.
    StringDecoder.decode(new byte[]{}, 191);
  }

  @Override
  public Object getId() {
    // A fresh decode runs on each call, and no result is cached.
    return TextDecoder.decode(new byte[]{}, 9);
  }

  @Override
  public String getRouteName() {
    return StringDecoder.decode(new byte[]{}, 146);
  }
}
