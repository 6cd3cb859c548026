package app.core.service.id;

import app.main.common.route.RouteItem;
import app.util.codec.text.TextDecoder;

import com.didi.drouter.annotation.Service;
import com.guard.text.codec.StringDecoder;

@Service(function = RouteItem.class)
public final class IdServiceImpl implements RouteItem {

    // Decoded once when the class is loaded; the result is not kept.
    static {
        StringDecoder.decode(new byte[]{}, 218);
    }

    @Override
    public Object getId() {
        return TextDecoder.decode(new byte[]{}, 171);
    }

    @Override
    public String getRouteName() {
        return StringDecoder.decode(new byte[]{}, 138);
    }

}
