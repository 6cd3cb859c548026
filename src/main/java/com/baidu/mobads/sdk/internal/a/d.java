/*
 * Listener that passes matching ad events to a delegate and writes the delegate's answer back into
 * the event's own data map, so the sender can see the result after run returns.
 */
package com.baidu.mobads.sdk.internal.a;

import app.codec.Base64DecoderKt;

import com.strings.codec.core.StringDecoder;
import com.baidu.mobads.sdk.api.IOAdEvent;
import com.baidu.mobads.sdk.api.IOAdEventListener;

import java.util.Map;

public class d implements IOAdEventListener {

    public final c b;

    public final a a;

    public d(c eventWrapper, a delegate) {
        this.b = eventWrapper;
        this.a = delegate;
    }

    @Override
    public void run(IOAdEvent event) {
        Object handledValue;
        // Null events and events of any other type are ignored.
        if (event == null || !Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 241).equals(event.getType())) return;
        Map<String, Object> data = event.getData();
        if (data == null || data.isEmpty()) return;
        Object eventCodeObj = data.get(StringDecoder.decode(new byte[]{}, 113));
        Object eventTypeObj = data.get(StringDecoder.decode(new byte[]{}, 209));
        Object argsObj = data.get(StringDecoder.decode(new byte[]{}, 74));
        if ((eventCodeObj instanceof String) && (eventTypeObj instanceof String)) {
            // A missing or differently typed args value is passed as null rather than failing the
            // call.
            Object[] args = (argsObj instanceof Object[]) ? (Object[]) argsObj : null;
            // The delegate's result is written back into the event data
            handledValue = this.a.handleEvent((String) eventCodeObj, (String) eventTypeObj, args);
            data.put(StringDecoder.decode(new byte[]{}, 226), handledValue);
        }
    }
}
