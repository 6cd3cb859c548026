/*
 * Holds process-wide session state in static fields: an enabled flag toggled by setEnabled and
 * disable, and a parameter map supplied through updateParams. updateParams must run before
 * getSessionId or getSessionInfo return anything other than null, because both read only what that
 * call stored.
 */
package app.session2;

import com.strings.codec.util.StringDecoder;
import app.codec.Base64DecoderKt;
import com.bellanix.device.DeviceInfo;

import java.util.HashMap;

public class SessionStore {
    /**
     * Keeps the caller's map reference itself, so later changes to that map show up in
     * getSessionId but not in sessionInfo.
     */
    private static HashMap paramMap;
    private static String sessionInfo;
    private static boolean  enabled = false;

    public static boolean getEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        SessionStore.enabled = enabled;
    }

    public static void disable( ) {
        setEnabled(false);
    }

    public static void updateParams(HashMap params){
        paramMap = params;
        // Builds a snapshot string of six labelled values looked up in params, followed by a label
        // and the current time formatted by DeviceInfo.formatTime; it is recomputed only when this
        // method runs again.
        sessionInfo = Base64DecoderKt.decodeAndDecrypt(new byte[]{},164) + DeviceInfo.getMapString(params, Base64DecoderKt.decodeAndDecrypt(new byte[]{},101))
                + StringDecoder.decode(new byte[]{},208) + DeviceInfo.getMapString(params,Base64DecoderKt.decodeAndDecrypt(new byte[]{},130))
                + Base64DecoderKt.decodeAndDecrypt(new byte[]{},200) + DeviceInfo.getMapString(params,Base64DecoderKt.decodeAndDecrypt(new byte[]{},194))
                + StringDecoder.decode(new byte[]{},27) + DeviceInfo.getMapString(params,StringDecoder.decode(new byte[]{},219))
                + StringDecoder.decode(new byte[]{},179) + DeviceInfo.getMapString(params,Base64DecoderKt.decodeAndDecrypt(new byte[]{},147))
                + StringDecoder.decode(new byte[]{},39) + DeviceInfo.getMapString(params, StringDecoder.decode(new byte[]{},239))
                + StringDecoder.decode(new byte[]{},188) + DeviceInfo.formatTime(System.currentTimeMillis(),Base64DecoderKt.decodeAndDecrypt(new byte[]{},51));
    }


    public static String getSessionId(){
        // Null until updateParams has stored a map, or after it was given null.
        if (paramMap == null) {
            return null;
        }else {
            return DeviceInfo.getMapString(paramMap, Base64DecoderKt.decodeAndDecrypt(new byte[]{},3));
        }
    }


    public static String getSessionInfo(){
        return sessionInfo;
    }
}
