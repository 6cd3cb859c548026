/*
 * Implements RouteItem with an id and a route name that each come from a fresh StringDecoder call
 * on every invocation, and the @Service annotation registers the class under RouteItem.
 */
package app.binding.mapper2;

import app.main.common.route.RouteItem;

import com.codec.strings.runtime.StringDecoder;
import com.didi.drouter.annotation.Service;

@Service(function = RouteItem.class)
public final class RouteServiceImpl implements RouteItem {

  @Override
  public Object getId() {
    return app.text.decode.core.StringDecoder.decode(new byte[] {}, 184);
  }

  @Override
  public String getRouteName() {
    return StringDecoder.decode(new byte[] {}, 236);
  }

  static {
    // Decoded once on class load; the result is not kept.
    app.text.decode.core.StringDecoder.decode(new byte[] {}, 36);
  }
}
