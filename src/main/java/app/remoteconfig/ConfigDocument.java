/*
 * Parses a configuration XML string with a pull parser into five item lists, a tag list, a list of
 * enabled keys and a property map, then routes single items to a listener. Call parse before the
 * getters. Until then the item lists and properties are null, while tags and enabledKeys are
 * empty. Each section element opens a fresh list, and each item-closing element appends to
 * whichever list was opened last. dispatchItem matches an item's URL against fixed decoded names
 * to pick one callback. storeTitle and storeSubtitle pass the item's source to SdkBridge under a
 * key read from the parsed properties.
 */
package app.remoteconfig;

import android.util.Xml;

import app.codec.Base64DecoderKt;

import com.guard.strings.runtime.StringDecoder;
import com.web.bridge.SdkBridge;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ConfigDocument {

    /**
     * Each list stays null until parse meets its section element, so callers of the getters must
     * handle null.
     */
    private ArrayList<ConfigItem> headerItems;
    private ArrayList<ConfigItem> tabItems;
    private ArrayList<ConfigItem> menuItems;
    private ArrayList<ConfigItem> footerItems;
    private ArrayList<ConfigItem> bannerItems;

    /**
     * Final and cleared at the start of each parse rather than replaced, so a list returned
     * earlier by getTags sees its contents change on a later parse.
     */
    private final ArrayList<String> tags = new ArrayList<>();
    private final ArrayList<String> enabledKeys = new ArrayList<>();

    private HashMap<String, String> properties;
    private String xmlSource;

    public ArrayList<ConfigItem> getBannerItems() {
        return bannerItems;
    }

    public ArrayList<ConfigItem> getFooterItems() {
        return footerItems;
    }

    public ArrayList<ConfigItem> getHeaderItems() {
        return headerItems;
    }

    public ArrayList<ConfigItem> getTabItems() {
        return tabItems;
    }

    public ArrayList<ConfigItem> getMenuItems() {
        return menuItems;
    }

    /**
     * Linear, case-insensitive search. A null key never matches, because equalsIgnoreCase returns
     * false for null.
     */
    public boolean hasEnabledKey(String key) {
        for (int i = 0; i != enabledKeys.size(); ++i) {
            if (enabledKeys.get(i).equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    /**
     * Returns null before any parse, after a parse with no properties block, or when the key is
     * absent.
     */
    public String getProperty(String key) {
        if (properties != null) {
            return properties.get(key);
        }
        return null;
    }

    /**
     * storeTitle runs before the listener check, so its SdkBridge write happens even when listener
     * is null. The item's URL attribute selects at most one callback, and a URL matching no name
     * triggers nothing.
     */
    public void dispatchItem(ConfigItem item, ConfigItem.ItemListener listener) {
        String name = item.getUrl();
        storeTitle(item);
        if (listener == null) {
            return;
        }
        // Branches are tried in order and the first exact, case-sensitive match wins.
        if (Base64DecoderKt.decode(new byte[]{}, 24).equals(name)) {
            listener.onUrl(item.getId());
        } else if (Base64DecoderKt.decode(new byte[]{}, 67).equals(name)) {
            listener.onAttribute(item.getId(), item.getContent());
        } else if (StringDecoder.decode(new byte[]{}, 90).equals(name)) {
            listener.onContent(item.getId());
        } else if (Base64DecoderKt.decode(new byte[]{}, 62).equals(name)) {
            listener.onTitle(item.getId());
        } else if (Base64DecoderKt.decode(new byte[]{}, 246).equals(name)) {
            listener.onName(item.getContent());
        } else if (Base64DecoderKt.decode(new byte[]{}, 198).equals(name)) {
            listener.onId(item.getId());
        } else if (StringDecoder.decode(new byte[]{}, 57).equals(name)) {
            String content = item.getContent();
            // String.replace is literal, not a regex, and replaces every occurrence before the
            // content reaches onLink.
            content = content.replace(StringDecoder.decode(new byte[]{}, 5), StringDecoder.decode(new byte[]{}, 220));
            listener.onLink(item.getId(), content);
        }
    }

    /**
     * getSource never returns null, so in practice the write depends only on whether the parsed
     * properties hold the decoded key-name property.
     */
    public void storeTitle(ConfigItem item) {
        String id = item.getSource();
        String propertyKey = getProperty(Base64DecoderKt.decode(new byte[]{}, 161));
        if (propertyKey != null && id != null) {
            SdkBridge.putValue(propertyKey, id);
        }
    }

    /**
     * Same as storeTitle except for the property that names the SdkBridge key.
     */
    public void storeSubtitle(ConfigItem item) {
        String id = item.getSource();
        String propertyKey = getProperty(Base64DecoderKt.decode(new byte[]{}, 31));
        if (propertyKey != null && id != null) {
            SdkBridge.putValue(propertyKey, id);
        }
    }

    /**
     * Returns at once when given the same string as the last parse. Otherwise it clears all state
     * first, so after a mid-document error only what was read before the error remains. A null xml
     * throws NullPointerException at getBytes.
     */
    public void parse(String xml) {
        if (xmlSource != null && xmlSource.equals(xml)) {
            return;
        }
        headerItems = null;
        tabItems = null;
        menuItems = null;
        footerItems = null;
        bannerItems = null;
        tags.clear();
        enabledKeys.clear();
        properties = null;
        XmlPullParser xmlPullParser = Xml.newPullParser();
        // getBytes uses the platform default charset, while the parser is told the encoding named
        // by the decoded string on the next line.
        ByteArrayInputStream xmlInputStream = new ByteArrayInputStream(xml.getBytes());
        try {
            xmlPullParser.setInput(xmlInputStream, StringDecoder.decode(new byte[]{}, 172));
            int event = xmlPullParser.getEventType();
            // dispatchList is the most recently opened section list and configItem the most
            // recently started item. Neither is reset when a section ends, so both carry over into
            // later elements.
            ArrayList<ConfigItem> dispatchList = null;
            ConfigItem configItem = null;
            // Set while inside the properties block; its child elements become key/value pairs.
            boolean inProperties = false;
            while (event != XmlPullParser.END_DOCUMENT) {
                String name;
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        name = xmlPullParser.getName();
                        // A repeated section element replaces that field's list with a new one,
                        // discarding the items collected for it earlier.
                        if (StringDecoder.decode(new byte[]{}, 231).equals(name)) {
                            dispatchList = new ArrayList<>();
                            headerItems = dispatchList;
                        } else if (StringDecoder.decode(new byte[]{}, 26).equals(name)) {
                            dispatchList = new ArrayList<>();
                            bannerItems = dispatchList;
                        } else if (StringDecoder.decode(new byte[]{}, 245).equals(name)) {
                            dispatchList = new ArrayList<>();
                            footerItems = dispatchList;
                        } else if (Base64DecoderKt.decode(new byte[]{}, 46).equals(name)) {
                            dispatchList = new ArrayList<>();
                            tabItems = dispatchList;
                        } else if (Base64DecoderKt.decode(new byte[]{}, 216).equals(name)) {
                            dispatchList = new ArrayList<>();
                            menuItems = dispatchList;
                        }  else if (Base64DecoderKt.decode(new byte[]{}, 151).equals(name)) {
                            // The attributes are copied into a new map. The item only reaches a
                            // list when the item-closing element arrives.
                            HashMap<String, String> hashMap = new HashMap<>();
                            for (int i = 0; i != xmlPullParser.getAttributeCount(); ++i) {
                                hashMap.put(xmlPullParser.getAttributeName(i), xmlPullParser.getAttributeValue(i));
                            }
                            configItem = new ConfigItem(hashMap);
                        } else if (StringDecoder.decode(new byte[]{}, 249).equals(name)) {
                            properties = new HashMap<>();
                            inProperties = true;
                        } else if (inProperties) {
                            String value = xmlPullParser.nextText();
                            properties.put(name, value);
                        } else if (StringDecoder.decode(new byte[]{}, 63).equals(name)) {
                            String value = xmlPullParser.nextText();
                            if (value.length() > 0) {
                                // split treats the decoded separator as a regex and drops trailing
                                // empty strings. A value made only of separators yields zero
                                // parts.
                                String[] parts = value.split(StringDecoder.decode(new byte[]{}, 251));
                                if (parts.length > 0) {
                                    Collections.addAll(tags, parts);
                                }
                            }
                        } else if (StringDecoder.decode(new byte[]{}, 2).equals(name)) {
                            // Reads the attribute with no namespace. Elements without it add
                            // nothing.
                            String key = xmlPullParser.getAttributeValue(null, Base64DecoderKt.decode(new byte[]{}, 3));
                            if (key != null) {
                                enabledKeys.add(key);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = xmlPullParser.getName();
                        if (StringDecoder.decode(new byte[]{}, 56).equals(name)) {
                            // An item that closes before any section has opened is dropped.
                            if (dispatchList != null) {
                                dispatchList.add(configItem);
                            }
                        } else if (StringDecoder.decode(new byte[]{}, 107).equals(name)) {
                            // Only the flag is reset here. The collected properties map stays in
                            // place.
                            inProperties = false;
                        }
                        break;
                }
                event = xmlPullParser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        // Recorded even after an error, so calling parse again with the same string does not
        // re-parse it.
        xmlSource = xml;
    }

    public String getXmlSource() {
        return xmlSource;
    }
}
