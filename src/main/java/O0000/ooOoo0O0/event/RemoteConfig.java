/*
 * Holds one configuration entry read from a JSON object: parseJson fills every field, passing
 * JsonUtils a default of an empty string or 0 for each key, and the getters return those values.
 * An entry counts as valid only when it carries a non-empty token, which parseJson reports as its
 * result. The public constants are fixed integer codes grouped by prefix.
 */
package O0000.ooOoo0O0.event;

import app.codec.Base64DecoderKt;
import app.util2.JsonUtils;

import android.text.TextUtils;

import com.protect.string.decode.StringDecoder;

import org.json.JSONObject;

public class RemoteConfig {
    public static final int TYPE_BANNER = 4;
    public static final int TYPE_INTERSTITIAL = 5;
    public static final int TYPE_REWARD = 5;
    public static final int TYPE_NATIVE = 6;

    public static final int PRIORITY_LOW = 1;
    public static final int PRIORITY_MEDIUM = 3;

    public static final int CACHE_SHORT = 1;
    public static final int CACHE_MEDIUM = 3;
    public static final int CACHE_LONG = 3;

    public static final int RETRY_ONCE = 1;
    public static final int RETRY_TWICE = 2;
    public static final int RETRY_THRICE = 2;

    public static final int MAX_SIZE_SMALL = 1;
    public static final int MAX_SIZE_LARGE = 6;
    public static final int MAX_SIZE_MEDIUM = 2;

    public static final int TIMEOUT_SHORT = 4;
    public static final int TIMEOUT_LONG = 4;

    /**
     * Until parseJson runs, int fields hold 0 and String fields hold null, and the getters return
     * those.
     */
    private int timeout;
    private String token;
    private int retryCount;
    private int delay;
    private int quota;
    private int level;
    private int batchSize;
    private String title;
    private int maxCount;
    private String name;
    private int threshold;
    private int mode;
    private String url;
    private int version;


    public int getTimeout() {
        return timeout;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getDelay() {
        return delay;
    }

    public int getQuota() {
        return quota;
    }

    public int getLevel() {
        return level;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public String getTitle() {
        return title;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getToken() {
        return token;
    }


    /**
     * Overwrites every field on each call, so reusing an instance for a second object keeps
     * nothing from the first. The token is read first but checked only after all fields are
     * assigned, so an invalid entry still has its other values set.
     */
    public boolean parseJson(JSONObject object) {
        token = JsonUtils.getString(object, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57), "");
        // Integer keys fall back to 0, so a returned 0 cannot tell a missing key from an explicit
        // zero.
        batchSize = JsonUtils.getInt(object, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 108), 0);
        mode = JsonUtils.getInt(object, StringDecoder.decode(new byte[]{}, 9), 0);
        level = JsonUtils.getInt(object, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 175), 0);
        retryCount = JsonUtils.getInt(object, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 83), 0);
        threshold = JsonUtils.getInt(object, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 127), 0);
        delay = JsonUtils.getInt(object, StringDecoder.decode(new byte[]{}, 5), 0);
        quota = JsonUtils.getInt(object, StringDecoder.decode(new byte[]{}, 200), 0);
        name = JsonUtils.getString(object, StringDecoder.decode(new byte[]{}, 99), "");
        maxCount = JsonUtils.getInt(object, StringDecoder.decode(new byte[]{}, 215), 0);
        timeout = JsonUtils.getInt(object, StringDecoder.decode(new byte[]{}, 1), 0);
        version = JsonUtils.getInt(object, StringDecoder.decode(new byte[]{}, 111), 0);
        url = JsonUtils.getString(object, StringDecoder.decode(new byte[]{}, 24), "");
        title = JsonUtils.getString(object, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 66), "");
        // TextUtils.isEmpty treats null and zero-length alike; for example, a token of "" from the
        // default gives false.
        return !TextUtils.isEmpty(token);
    }



    public String getName() {
        return name;
    }

    public int getThreshold() {
        return threshold;
    }

    public int getMode() {
        return mode;
    }

    public String getUrl() {
        return url;
    }

    public int getVersion() {
        return version;
    }


}
