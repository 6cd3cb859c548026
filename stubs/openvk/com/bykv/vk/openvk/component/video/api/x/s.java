// Stand-in for the video SDK's key helper (obfuscated name s): the MD5 hex digest of a text
package com.bykv.vk.openvk.component.video.api.x;

import java.security.MessageDigest;

public class s {
    public static String vf(String text) {
        if (text == null) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
