/*
 * Maps a numeric action from the page onto the widget controller. handle first runs handleAction
 * on the input, then replies with a new empty JSON object whatever the action did.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import app.codec.Base64Decoder;
import com.text.decode.util.StringDecoder;
import com.bytedance.sdk.component.cache2.InvokeContext;
import com.bytedance.sdk.component.cache2.Request2;
import com.bytedance.sdk.component.cache2.ConfigListener;
import com.bytedance.sdk.openadsdk.core.widget.control.WidgetController;

import org.json.JSONObject;

public class WidgetControlHandler extends ConfigListener<JSONObject, JSONObject> {
    private WidgetController widgetCallback;

    public WidgetControlHandler(WidgetController widgetCallback) {
        this.widgetCallback = widgetCallback;
    }

    public static void register(Request2 registry, WidgetController widgetCallback) {
        registry.putCallback(Base64Decoder.decodeAndDecrypt(new byte[]{}, 64), new WidgetControlHandler(widgetCallback));
    }

    @Override
    public JSONObject handle(JSONObject input, InvokeContext context) throws Exception {
        handleAction(input);
        return buildResult();
    }

    public JSONObject buildResult() {
        JSONObject result = new JSONObject();
        return result;
    }

    /**
     * A null input or a null controller makes the call a no-op that still returns the empty reply.
     */
    private void handleAction(JSONObject input) {
        if (input == null) {
            return;
        }
        if (widgetCallback == null) {
            return;
        }
        // optInt returns 0 when the key is missing or not a number, and 0 matches no case. Actions
        // 1 to 5 call open, close, reset, show and hide in that order; for example, 3 resets the
        // widget. Any other value is ignored, and open, close, show and hide each receive null as
        // their argument.
        int action = input.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 232));
        switch (action) {
            case 1:
                widgetCallback.open(null);
                break;
            case 2:
                widgetCallback.close(null);
                break;
            case 3:
                widgetCallback.reset();
                break;
            case 4:
                widgetCallback.show(null);
                break;
            case 5:
                widgetCallback.hide(null);
                break;
            default:
                break;
        }
    }
}
