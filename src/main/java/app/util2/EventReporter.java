/*
 * Reports named events to the tracker held in ServiceRegistry, building a string map of parameters
 * for each call; when no tracker is registered, both methods send nothing.
 */
package app.util2;

import android.content.Context;

import app.codec.Base64DecoderKt;

import com.core.text.decode.StringDecoder;
import com.evnovo.NativeBridge2;

import registry.ServiceRegistry;

import java.util.HashMap;

public class EventReporter {
    public static void reportEvent(Context context, String eventName){
        // The native call runs before the tracker check, so it runs even when nothing is reported;
        // its boolean is sent as the text "1" or "0".
        int result = NativeBridge2.HgVQXccuCL(eventName) ? 1 : 0;
        if (ServiceRegistry.tracker != null){
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(new byte[]{}, 156), eventName);
            params.put(StringDecoder.decode(new byte[]{}, 99), "" + result);
            ServiceRegistry.tracker.track(context, StringDecoder.decode(new byte[]{}, 224), params);
        }
    }

    public static void reportEventWithParams(Context context, String eventName, HashMap<String, String> params){
        if (ServiceRegistry.tracker != null){
            // The caller's own map is changed: the event name is added under a decoded key and
            // stays there after the call returns.
            params.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 58), eventName);
            ServiceRegistry.tracker.track(context, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 193), params);
        }
    }
}
