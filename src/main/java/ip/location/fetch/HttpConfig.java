/*
 * Builds shared HTTP objects once, in the static initialiser, when the class is first used. These
 * are an OkHttpClient, a single GET Request and the app's shared Gson instance.
 */
package ip.location.fetch;

import app.bootstrap.AppBootstrap;
import app.codec.Base64DecoderKt;
import app.ui.util.GsonHolder;

import com.text.codec.runtime.StringDecoder;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class HttpConfig {
    public static final HttpConfig INSTANCE;

    public static final OkHttpClient client;
    public static final Request request;
    public static final Gson gson;

    static {
        INSTANCE = new HttpConfig();
        client = new OkHttpClient();
        // The Request's URL joins this configured base value with a fixed suffix. Any exception
        // thrown here makes the whole class fail to initialise.
        String baseUrl = AppBootstrap.INSTANCE.getConfigValue(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 160));
        String url = baseUrl + StringDecoder.decode(new byte[]{}, 204);
        Request.Builder builder = new Request.Builder().url(url);
        request = builder.build();
        gson = GsonHolder.INSTANCE.getGson();
        Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254);
    }
}
