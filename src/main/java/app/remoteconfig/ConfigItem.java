/*
 * Wraps one item's attribute map, as built by ConfigDocument from an item element, and reads fixed
 * attributes by decoded key names. Every getter goes through getAttribute, so a missing attribute
 * reads as "" rather than null.
 */
package app.remoteconfig;

import app.codec.Base64DecoderKt;

import com.guard.strings.runtime.StringDecoder;

import java.util.HashMap;

public class ConfigItem {

    /**
     * Kept as passed in. getAttributes returns this same map, so changes made through it show up
     * in every getter.
     */
    private final HashMap<String, String> attributes;

    public static final int TYPE_DEFAULT = 0x00;
    public static final int TYPE_IMAGE = 0x01;
    public static final int TYPE_TEXT = 0x02;
    public static final int TYPE_LINK = 0x03;

    public ConfigItem(HashMap<String, String> attributes) {
        this.attributes = attributes;
    }

    public HashMap<String, String> getAttributes() {
        return attributes;
    }

    /**
     * Callers can call string methods on the result without a null check.
     */
    public String getAttribute(String key) {
        String value = attributes.get(key);
        if (value == null) {
            value = "";
        }
        return value;
    }

    public String getTitle() {
        return getAttribute(Base64DecoderKt.decode(new byte[]{}, 107));
    }

    public String getDescription() {
        return getAttribute(Base64DecoderKt.decode(new byte[]{}, 45));
    }

    /**
     * Returns TYPE_LINK only when the decoded marker occurs after the source's first character. An
     * index of 0 or -1 gives TYPE_DEFAULT, and no other type is returned.
     */
    public int getType() {
        String source = getSource();
        int index = source.indexOf(StringDecoder.decode(new byte[]{}, 45));
        if (index > 0) {
            return TYPE_LINK;
        } else {
            return TYPE_DEFAULT;
        }
    }

    public String getSource() {
        return getAttribute(StringDecoder.decode(new byte[]{}, 125));
    }

    public String getUrl() {
        return getAttribute(StringDecoder.decode(new byte[]{}, 254));
    }

    /**
     * Uses the same key lookup as getSource, so the two always return the same value.
     */
    public String getId() {
        return getAttribute(StringDecoder.decode(new byte[]{}, 125));
    }

    public String getName() {
        return getAttribute(Base64DecoderKt.decode(new byte[]{}, 184));
    }

    public String getContent() {
        return getAttribute(Base64DecoderKt.decode(new byte[]{}, 69));
    }

    /**
     * dispatchItem calls onAttribute and onLink with the item's id and content, and onName with
     * its content.
     */
    public interface ItemListener {
        void onId(String id);
        void onName(String name);
        void onContent(String content);
        void onTitle(String title);
        void onUrl(String url);
        void onAttribute(String id, String name);
        void onLink(String id, String name);
    }
}
