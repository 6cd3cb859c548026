/*
 * Loads XML from app-private storage or, failing that, the bundled assets, and builds two views: a
 * map from top-level element names to trimmed text, and a list of ConfigItem records from the
 * children of one particular element. parseXml fills both plus the raw text; the getters and
 * finders only read them, so they see empty results until it runs. Repeated parses overwrite
 * values per key and append items.
 */
package app.dialog;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import app.codec.builder.util.BuilderStringDecryptor;
import app.codec.text.decode.util.Base64DecryptUtil;

import com.strings.codec.decoder.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class XmlConfig {
    /**
     * Top-level tag name to trimmed text; a repeated tag keeps its last text.
     */
    public HashMap<String, String> values = new HashMap<>();
    /**
     * Set before parsing begins, so it holds the raw text even when parsing later fails.
     */
    public String xmlText = null;
    public List<ConfigItem> items = new ArrayList<>();

    /**
     * Prefers a private file of this name and falls back to the bundled asset only when that
     * throws IOException; both use the platform default charset, and null means neither could be
     * read.
     */
    private String readAsset(Context context, String filename) {
        String text;
        try {
            FileInputStream fis = context.openFileInput(filename);
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            fis.close();
            text = new String(buffer);
            return text;
        } catch (IOException e) {
            try {
                InputStream is = context.getAssets().open(filename);
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                is.close();
                text = new String(buffer);
                return text;
            } catch (IOException assetError) {
                assetError.printStackTrace();
                return null;
            }
        }
    }

    public void parseXml(Context context, String name) {
        XmlPullParser parser = null;

        try {
            parser = Xml.newPullParser();
            String xml = this.readAsset(context, name);
            if (xml == null) {
                return;
            }

            this.xmlText = xml;
            byte[] xmlBuffer = xml.getBytes(StandardCharsets.UTF_8);
            parser.setInput(new ByteArrayInputStream(xmlBuffer), StandardCharsets.UTF_8.name());
            // Event codes follow XmlPullParser: 1 END_DOCUMENT, 2 START_TAG, 3 END_TAG, 4 TEXT.
            // The parser advances right after each start tag, so the branches below inspect the
            // event following it.
            int eventType = parser.getEventType();

            while(eventType != 1) {
                if (eventType == 2) {
                    String tagName = parser.getName();
                    eventType = parser.next();
                    // For this one tag name only the tag itself is dropped; its children are then
                    // met as start tags by this same loop.
                    if (Base64DecryptUtil.decryptBase64String(new byte[]{}, 55).equals(tagName)) {
                        continue;
                    }

                    ConfigItem item = null;
                    // This tag opens an item. A child start tag followed directly by text sets the
                    // matching field, and the item is created only then, so an item with no text
                    // children adds nothing. A non-numeric priority or weight throws and ends the
                    // whole parse, keeping earlier results.
                    if (StringDecoder.decode(new byte[]{}, 185).equals(tagName)) {
                        // read the fields of one item until its closing tag
                        while(eventType != 1) {
                            if (eventType == 2) {
                                tagName = parser.getName();
                                eventType = parser.next();
                                if (eventType == 4) {
                                    String text = parser.getText();
                                    if (text != null) {
                                        text = text.trim();
                                        if (item == null) {
                                            item = new XmlConfig.ConfigItem();
                                        }

                                        if (StringDecoder.decode(new byte[]{}, 194).equals(tagName)) {
                                            item.setName(text);
                                        } else if (StringDecoder.decode(new byte[]{}, 64).equals(tagName)) {
                                            item.setPriority(Integer.parseInt(text));
                                        } else if (StringDecoder.decode(new byte[]{}, 38).equals(tagName)) {
                                            item.setText(text);
                                        } else if (StringDecoder.decode(new byte[]{}, 138).equals(tagName)) {
                                            item.setType(text);
                                        } else if (Base64DecryptUtil.decryptBase64String(new byte[]{}, 154).equals(tagName)) {
                                            item.setWeight(Float.parseFloat(text));
                                        }
                                    }
                                }
                            } else if (eventType == 3) {
                                // The item ends at an end tag of this decoded name; the outer loop
                                // then resumes from that end tag event.
                                String itemTag = Base64DecryptUtil.decryptBase64String(new byte[]{}, 217);
                                if (itemTag.equals(parser.getName())) {
                                    if (item != null) {
                                        this.items.add(item);
                                    }
                                    break;
                                }
                            }

                            eventType = parser.next();
                        }
                        continue;
                    }

                    // Any other start tag whose next event is text is stored in values; one
                    // followed immediately by another tag stores nothing.
                    if (eventType == 4) {
                        String text = parser.getText();
                        if (text != null) {
                            this.values.put(tagName, text.trim());
                        }
                    }
                } else {
                    eventType = parser.next();
                }
            }
        } catch (Exception e) {
            String error = e.toString();
            Log.e(StringDecoder.decode(new byte[]{}, 245), error);
            e.printStackTrace();
        }
    }

    public int getItemCount() {
        return this.items.size();
    }
    public String getValue(String key) { return this.values.get(key); }
    public String getXmlText() { return this.xmlText; }
    /**
     * These four lookups each read values under a fixed decoded key and return null when that
     * element was absent.
     */
    public String getPrimaryValue() {
        return this.values.get(StringDecoder.decode(new byte[]{}, 124));
    }

    public String getSecondaryValue() {
        return this.values.get(Base64DecryptUtil.decryptBase64String(new byte[]{}, 205));
    }

    public String getTertiaryValue() {
        return this.values.get(Base64DecryptUtil.decryptBase64String(new byte[]{}, 147));
    }

    public String getDefaultValue() {
        return this.values.get(StringDecoder.decode(new byte[]{}, 202));
    }

    /**
     * Returns the live list, so a caller's changes alter this config's items.
     */
    public List<ConfigItem> getItems() {
        return this.items;
    }

    /**
     * Returns the first non-null item matching both name and priority, else null: with items (a,1)
     * and (a,2), findItem("a", 2) returns the second. name must not be null.
     */
    public ConfigItem findItem(String name, int priority) {
        Iterator iterator = this.items.iterator();

        ConfigItem item;
        do {
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                item = (ConfigItem)iterator.next();
            } while(item == null);
        } while(!name.equals(item.getName()) || item.getPriority() != priority);

        return item;
    }

    /**
     * Same scan on name alone, so the first of several same-named items wins.
     */
    public ConfigItem findItemByName(String name) {
        Iterator iterator = this.items.iterator();

        ConfigItem item;
        do {
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                item = (ConfigItem)iterator.next();
            } while(item == null);
        } while(!name.equals(item.getName()));

        return item;
    }

    /**
     * Returns null rather than an empty list when nothing matches, so callers must check before
     * iterating; matches keep document order.
     */
    public List<ConfigItem> findItemsByName(String name) {
        List<ConfigItem> results = null;
        Iterator iterator = this.items.iterator();

        while(iterator.hasNext()) {
            ConfigItem item = (ConfigItem)iterator.next();
            if (item != null && name.equals(item.getName())) {
                if (results == null) {
                    results = new ArrayList<>();
                }

                results.add(item);
            }
        }

        return results;
    }

    /**
     * Fields of one item; any child never seen keeps the defaults of null name, priority 0, empty
     * text and type, weight 0.
     */
    public static class ConfigItem {

        public String name = null;
        public int priority = 0;
        public String text;
        public String type;
        public float weight;

        public ConfigItem() {
            this.text = "";
            this.type = "";
            this.weight = 0.0F;
        }

        public String getName() {
            return this.name;
        }

        public int getPriority() {
            return this.priority;
        }
        public String getText() {
            return this.text;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public String getType() {
            return this.type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }

        /**
         * Appends each field after a decoded label, in name, priority, text, type, weight order,
         * then hands the builder to finishBuilder for the result.
         */
        public String describe() {
            StringBuilder sb = new StringBuilder();
            sb.append(Base64DecryptUtil.decryptBase64String(new byte[]{}, 248)).append(this.name).append(StringDecoder.decode(new byte[]{}, 57)).append(this.priority)
                    .append(Base64DecryptUtil.decryptBase64String(new byte[]{}, 31)).append(this.text).append(StringDecoder.decode(new byte[]{}, 119)).append(this.type)
                    .append(StringDecoder.decode(new byte[]{}, 117)).append(this.weight);
            return BuilderStringDecryptor.finishBuilder(new byte[]{}, 147, sb);
        }
    }
}
