/*
 * Holds a result code and name, which default to 0 and the empty string. It writes them into a
 * string map whose keys are decoded at runtime.
 */
package app.platform;

import app.codec.Base64DecoderKt;

import java.util.HashMap;

public class ReportParams {
    private int code = 0;
    private String name = "";

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Builds a fresh map through fillMap, so the key order in the returned text follows HashMap
     * iteration.
     */
    public String toMapString() {
        HashMap<String, String> dummyMap4 = new HashMap<>();

        fillMap(dummyMap4);

        return dummyMap4.toString();
    }

    // 键名在运行时解码
    public void fillMap(HashMap<String, String> map) {
        String code = String.valueOf(getCode());

        map.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 49), code);

        String name = getName();

        map.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235), name);
    }

    public String getName() {
        return name;
    }
}
