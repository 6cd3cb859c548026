package app.util2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class containing static method for simple JSON request
 */
public final class JsonUtils {

    private JsonUtils() {

    }

    /**
     * Get integer value for key from JSONObject
     *
     * @param json   source JSONObject
     * @param key    name of key in source object
     * @param errInt default int value if key does not exists or failed to convert to int
     * @return value for preferred key if exists and can convert to int else default value
     */
    public static int getInt(JSONObject json, String key, int errInt) {
        int result = errInt;
        if (json.has(key)) {
            try {
                result = json.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Get string value for key from JSONObject
     *
     * @param json   source JSONObject
     * @param key    name of key in source object
     * @param errStr default string value if key does not exists or failed to convert to string
     * @return value for preferred key if exists and can convert to string else default value
     */
    public static String getString(JSONObject json, String key, String errStr) {
        String result = errStr;
        if (json.has(key)) {
            try {
                result = json.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
