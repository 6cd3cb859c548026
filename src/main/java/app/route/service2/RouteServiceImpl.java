/*
 * Route service registered through the DRouter @Service annotation as the RouteItem function. Its
 * id and route name are each produced by a decoder call every time the getter is invoked.
 */
package app.route.service2;

import app.codec.Base64DecoderKt;
import com.strings.codec.runtime.StringDecoder;
import com.didi.drouter.annotation.Service;
import app.main.common.route.RouteItem;

@Service(function = RouteItem.class)
public final class RouteServiceImpl implements RouteItem {

	static {
		StringDecoder.decode(new byte[] { },77);
	}

	@Override
	public Object getId() {
		return StringDecoder.decode(new byte[] { },51);
	}

	@Override
	public String getRouteName() {
		return Base64DecoderKt.decodeAndDecrypt(new byte[] { },225);
	}
}
