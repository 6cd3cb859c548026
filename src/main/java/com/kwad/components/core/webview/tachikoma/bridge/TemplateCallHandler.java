/*
 * Adapts a generic ComponentCall into a typed callback. call takes the first argument when it is a
 * String, parses it as JSON into JsCommand.JsCommandArgs, and hands the result to the subclass's
 * onCall. Any failure is logged, and call always returns null.
 */
package com.kwad.components.core.webview.tachikoma.bridge;

import app.codec.Base64DecoderKt;

import androidx.annotation.Nullable;

import com.kwad.components.core.webview.jshandler.JsCommand;
import com.kwad.sdk.components.ComponentCall;
import com.kwad.sdk.core.log.Logger2;

import org.json.JSONObject;

public abstract class TemplateCallHandler implements ComponentCall {

    public abstract void onCall(JsCommand.JsCommandArgs argsString);

    @Override
    public final Object call(@Nullable Object... args) {

        try {
            // Default used when args is null or empty, or when its first element is not a String.
            String argsString = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 163);
            if (args != null && args.length > 0) {
                if (args[0] instanceof String) {
                    argsString = (String) args[0];
                }
            }
            JsCommand.JsCommandArgs commandArgs = new JsCommand.JsCommandArgs();
            JSONObject jsonObject = new JSONObject(argsString);
            commandArgs.parseJson(jsonObject);
            // Reached only when the JSON parses, so onCall never sees a half-built argument object
            // from a parse error.
            onCall(commandArgs);
        } catch (Throwable throwable) {
            Logger2.printStackTraceOnly(throwable);
        }
        return null;
    }
}
