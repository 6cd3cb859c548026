/*
 * Stores a string-keyed map of values in an XML file and reads it back. save first passes the map
 * through MapTransformer.transformWrite with the stored config and flag. It then writes one
 * element for each supported entry through writeValue and its typed helpers, running string text
 * through escapeXml. load walks the file with a pull parser and turns each recognised element into
 * a value through parseValue, which calls parseStringSet for sets. It then passes the collected
 * map through MapTransformer.transformRead with the same config and flag. The two fields are set
 * at construction and are the only state that reading and writing share.
 */
package com.bytedance.sdk.component.cache;

import android.util.Xml;

import guard.strings.builder.codec.BuilderStringDecryptor;
import guard.strings.text.codec.TextDecoder;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.cache.CacheFileHandler;
import com.bytedance.sdk.component.cache.CacheFileLoader;
import com.bytedance.sdk.component.codec.base64.MapTransformer;
import com.bytedance.sdk.component.service.cipher.CacheConfig;
import com.bytedance.sdk.component.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Acts as both the writer (save) and the reader (load) of the same file format, so one instance
 * can be used for both directions.
 */
public class XmlFileStore implements CacheFileHandler, CacheFileLoader {
    /**
     * Passed to MapTransformer together with encrypted on every save and every non-empty load.
     */
    private final CacheConfig cipher;
    private final boolean encrypted;

    /**
     * Leaves encrypted false; only the two-argument constructor can turn it on.
     */
    public XmlFileStore(CacheConfig cacheConfig) {
        this.cipher = cacheConfig;
        this.encrypted = false;
    }

    public XmlFileStore(CacheConfig cacheConfig, boolean encrypted) {
        this.cipher = cacheConfig;
        this.encrypted = encrypted;
    }

    /**
     * Never throws for bad content: a missing, unreadable or malformed file gives an empty or
     * partial map instead of an error.
     */
    @Override // com.bytedance.sdk.component.cache.CacheFileLoader
    public Map<String, Object> load(File file) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // A missing file is not an error, and the empty map is returned directly, without going
        // through transformRead.
        if (!file.exists()) {
            return hashMap;
        }
        // An unreadable file is logged with its path and also gives an empty map that skips
        // transformRead.
        if (!file.canRead()) {
            LogUtils.e(TextDecoder.decode(new byte[]{}, 251), new StringBuilder(StringDecoder.decode(new byte[]{}, 77)).append(file).toString());
            return hashMap;
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            XmlPullParser newPullParser = Xml.newPullParser();
            // A null encoding lets the parser take the encoding from the document itself.
            newPullParser.setInput(fileInputStream, null);
            int eventType = newPullParser.getEventType();
            // Event codes are the XmlPullParser constants, 1 for END_DOCUMENT and 2 for START_TAG,
            // and every other event is stepped over. This includes the start tag of the root
            // element unless its name is one of the six checked below.
            while (eventType != 1) {
                if (eventType == 2) {
                    String name = newPullParser.getName();
                    if (StringDecoder.decode(new byte[]{}, 131).equals(name) || StringDecoder.decode(new byte[]{}, 143).equals(name) || TextDecoder.decode(new byte[]{}, 66).equals(name) || StringDecoder.decode(new byte[]{}, 196).equals(name) || TextDecoder.decode(new byte[]{}, 36).equals(name) || StringDecoder.decode(new byte[]{}, 180).equals(name)) {
                        // The key comes from an attribute. An element without it is still parsed,
                        // so the parser moves past its content, but it is dropped. A later element
                        // with the same key replaces the earlier one.
                        String attributeValue = newPullParser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 124));
                        Object parseValue = parseValue(newPullParser, name);
                        if (attributeValue != null && parseValue != null) {
                            hashMap.put(attributeValue, parseValue);
                        }
                    }
                }
                eventType = newPullParser.next();
            }
        } catch (Exception unused) {
        } catch (Throwable th) {
            // Only throwables that are not Exceptions get here: the stream is closed and the
            // throwable is rethrown.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException unused2) {
                }
            }
            throw th;
        }
        // Reached after a normal end or after a swallowed Exception, such as a number that fails
        // to parse. Parsing stops at that point, but the entries already read are kept and still
        // pass through transformRead.
        if (fileInputStream != null) {
            try {
                fileInputStream.close();
            } catch (IOException unused3) {
            }
        }
        return new MapTransformer().transformRead(hashMap, this.cipher, this.encrypted);
    }

    private Object parseValue(XmlPullParser parser, String type) throws XmlPullParserException, IOException {
        char c = '\uffff';
        switch (type.hashCode()) {
            case -891985903:
                if (type.equals(StringDecoder.decode(new byte[]{}, 142))) c = 0;
                break;
            case 104431:
                if (type.equals(StringDecoder.decode(new byte[]{}, 238))) c = 1;
                break;
            case 113762:
                if (type.equals(StringDecoder.decode(new byte[]{}, 88))) c = 5;
                break;
            case 3327612:
                if (type.equals(TextDecoder.decode(new byte[]{}, 88))) c = 2;
                break;
            case 64711720:
                if (type.equals(StringDecoder.decode(new byte[]{}, 53))) c = 4;
                break;
            case 97526364:
                if (type.equals(StringDecoder.decode(new byte[]{}, 156))) c = 3;
                break;
            default:
                break;
        }
        switch (c) {
            case 0:
                // nextText returns the element's text and leaves the parser on its end tag, so the
                // caller's next() moves on to the next element.
                return parser.nextText();
            case 1:
                // A missing value attribute passes null to parseInt or parseLong, which throw
                // NumberFormatException; parseFloat throws NullPointerException. load catches
                // these and stops reading the file.
                return Integer.parseInt(parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 185)));
            case 2:
                return Long.parseLong(parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 40)));
            case 3:
                return Float.parseFloat(parser.getAttributeValue(null, TextDecoder.decode(new byte[]{}, 65)));
            case 4:
                // Unlike the numeric cases, a missing or unrecognised attribute gives false
                // instead of an exception.
                return Boolean.parseBoolean(parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, 15)));
            case 5:
                return parseStringSet(parser);
            default:
                return null;
        }
    }

    /**
     * Starts at the current event, which is the set element's own start tag. It advances until an
     * END_TAG (event 3) with the closing name, and each child START_TAG with the item name adds
     * its text. Repeated texts collapse into one member, and a set element with no items gives an
     * empty set.
     */
    private Set<String> parseStringSet(XmlPullParser parser) throws XmlPullParserException, IOException {
        HashSet<String> hashSet = new HashSet<>();
        int eventType = parser.getEventType();
        while (true) {
            if (eventType != 3 || !TextDecoder.decode(new byte[]{}, 94).equals(parser.getName())) {
                if (eventType == 2 && TextDecoder.decode(new byte[]{}, 168).equals(parser.getName())) {
                    hashSet.add(parser.nextText());
                }
                eventType = parser.next();
            } else {
                return hashSet;
            }
        }
    }

    /**
     * Chooses the element form from the value's runtime type. A null value or an unsupported type
     * writes nothing, so that entry is missing from the file.
     */
    private void writeValue(String str, Object obj, XmlSerializer xmlSerializer) throws IOException {
        if (obj instanceof String) {
            xmlSerializer.startTag(null, TextDecoder.decode(new byte[]{}, 211));
            xmlSerializer.attribute(null, TextDecoder.decode(new byte[]{}, 61), str);
            xmlSerializer.text(escapeXml((String) obj));
            xmlSerializer.endTag(null, StringDecoder.decode(new byte[]{}, 185));
        } else if (obj instanceof Integer) {
            writeInt(str, (Integer) obj, xmlSerializer);
        } else if (obj instanceof Long) {
            writeLong(str, (Long) obj, xmlSerializer);
        } else if (obj instanceof Float) {
            writeFloat(str, (Float) obj, xmlSerializer);
        } else if (obj instanceof Double) {
            writeDouble(str, (Double) obj, xmlSerializer);
        } else if (obj instanceof Boolean) {
            writeBoolean(str, (Boolean) obj, xmlSerializer);
        } else if (obj instanceof Set) {
            // The raw cast is unchecked. A member that is not a String throws ClassCastException
            // inside writeStringSet, and save catches and logs it, leaving the file cut off at
            // that point.
            writeStringSet(str, (Set) obj, xmlSerializer);
        }
    }

    /**
     * The number and boolean helpers all follow one pattern: the key goes in one attribute and the
     * toString form of the value in another, with no element text.
     */
    private void writeInt(String str, Integer num, XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag(null, StringDecoder.decode(new byte[]{}, 202));
        xmlSerializer.attribute(null, StringDecoder.decode(new byte[]{}, 131), str);
        xmlSerializer.attribute(null, TextDecoder.decode(new byte[]{}, 79), Integer.toString(num.intValue()));
        xmlSerializer.endTag(null, StringDecoder.decode(new byte[]{}, 127));
    }

    private void writeLong(String str, Long l, XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag(null, StringDecoder.decode(new byte[]{}, 254));
        xmlSerializer.attribute(null, StringDecoder.decode(new byte[]{}, 207), str);
        xmlSerializer.attribute(null, StringDecoder.decode(new byte[]{}, 142), Long.toString(l.longValue()));
        xmlSerializer.endTag(null, StringDecoder.decode(new byte[]{}, 52));
    }

    /**
     * Float.toString may use exponent form, for example 1.0E10 for ten billion, which
     * Float.parseFloat reads back to the same value.
     */
    private void writeFloat(String str, Float f, XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag(null, TextDecoder.decode(new byte[]{}, 47));
        xmlSerializer.attribute(null, TextDecoder.decode(new byte[]{}, 93), str);
        xmlSerializer.attribute(null, TextDecoder.decode(new byte[]{}, 19), Float.toString(f.floatValue()));
        xmlSerializer.endTag(null, TextDecoder.decode(new byte[]{}, 223));
    }

    private void writeDouble(String str, Double d, XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag(null, StringDecoder.decode(new byte[]{}, 230));
        xmlSerializer.attribute(null, StringDecoder.decode(new byte[]{}, 174), str);
        xmlSerializer.attribute(null, StringDecoder.decode(new byte[]{}, 250), Double.toString(d.doubleValue()));
        xmlSerializer.endTag(null, StringDecoder.decode(new byte[]{}, 238));
    }

    private void writeBoolean(String str, Boolean bool, XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag(null, StringDecoder.decode(new byte[]{}, 62));
        xmlSerializer.attribute(null, TextDecoder.decode(new byte[]{}, 147), str);
        xmlSerializer.attribute(null, StringDecoder.decode(new byte[]{}, 88), Boolean.toString(bool.booleanValue()));
        xmlSerializer.endTag(null, TextDecoder.decode(new byte[]{}, 170));
    }

    /**
     * Each member becomes its own child element, in the iteration order of the given set, so a
     * HashSet gives no fixed order. An empty set writes only the outer element.
     */
    private void writeStringSet(String str, Set<String> set, XmlSerializer xmlSerializer) throws IOException {
        xmlSerializer.startTag(null, TextDecoder.decode(new byte[]{}, 137));
        xmlSerializer.attribute(null, StringDecoder.decode(new byte[]{}, 146), str);
        for (String str2 : set) {
            xmlSerializer.startTag(null, StringDecoder.decode(new byte[]{}, 170));
            xmlSerializer.text(escapeXml(str2));
            xmlSerializer.endTag(null, TextDecoder.decode(new byte[]{}, 237));
        }
        xmlSerializer.endTag(null, StringDecoder.decode(new byte[]{}, 119));
    }

    @Override // com.bytedance.sdk.component.cache.CacheFileHandler
    public void save(Map<String, Object> map, File file) throws IOException {
        // A null file returns silently without writing anything.
        if (file == null) {
            return;
        }
        // A null map is treated as empty, so the file is still rewritten, holding only the root
        // element.
        if (map == null) {
            map = new HashMap<>();
        }
        // Results of mkdirs and createNewFile are ignored. FileOutputStream below creates or
        // truncates the file anyway, and any failure to open it is handled there.
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException unused) {
        }
        // The transform runs before the file is opened, so an exception thrown by it leaves the
        // existing file content in place.
        Map<String, Object> transformWrite = new MapTransformer().transformWrite(map, this.cipher, this.encrypted);
        FileOutputStream fileOutputStream = null;
        try {
            try {
                fileOutputStream = new FileOutputStream(file);
                XmlSerializer newSerializer = Xml.newSerializer();
                newSerializer.setOutput(fileOutputStream, TextDecoder.decode(new byte[]{}, 38));
                // The document is declared standalone.
                newSerializer.startDocument(null, Boolean.TRUE);
                newSerializer.setFeature(TextDecoder.decode(new byte[]{}, 91), true);
                newSerializer.startTag(null, StringDecoder.decode(new byte[]{}, 68));
                // Entries with a null key are skipped, because the key must be written as an
                // attribute value.
                for (String str : transformWrite.keySet()) {
                    if (str != null) {
                        writeValue(str, transformWrite.get(str), newSerializer);
                    }
                }
                newSerializer.endTag(null, TextDecoder.decode(new byte[]{}, 223));
                newSerializer.endDocument();
            } catch (Exception e) {
                // Write failures, including failure to open the file, are logged rather than
                // thrown. save therefore returns normally even when the file is left empty or cut
                // off.
                LogUtils.e(StringDecoder.decode(new byte[]{}, 143), TextDecoder.decode(new byte[]{}, 13), e);
            }
            // Errors while closing are ignored, so the only way save ends with a throwable is the
            // rethrow below.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                    return;
                } catch (Exception unused2) {
                    return;
                }
            }
            return;
        } catch (Throwable th) {
            // Only throwables that are not Exceptions get here: the stream is closed and the
            // throwable is rethrown.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception unused3) {
                }
            }
            throw th;
        }
    }

    // Characters allowed in XML text are copied as they are; a builder is only made once one is not.
    private String escapeXml(String str) {
        StringBuilder sb = null;
        // A null string is returned as null, so a null member or text is passed on unchanged.
        if (str == null) {
            return null;
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if ((charAt >= ' ' && charAt <= '\ud7ff') || (charAt >= '\ue000' && charAt <= '\ufffd') || charAt == '\t' || charAt == '\n' || charAt == '\r') {
                if (sb != null) {
                    sb.append(charAt);
                }
            } else {
                if (sb == null) {
                    sb = new StringBuilder();
                    if (i > 0) {
                        sb.append(str.substring(0, i));
                    }
                }
                if (charAt == '"') {
                    sb.append(TextDecoder.decode(new byte[]{}, 172));
                } else if (charAt == '<') {
                    sb.append(TextDecoder.decode(new byte[]{}, 67));
                } else if (charAt == '>') {
                    sb.append(StringDecoder.decode(new byte[]{}, 64));
                } else if (charAt == '&') {
                    sb.append(StringDecoder.decode(new byte[]{}, 178));
                } else if (charAt == '\'') {
                    sb.append(StringDecoder.decode(new byte[]{}, 205));
                } else {
                    // A surrogate pair is kept; a high surrogate followed by anything else is dropped.
                    if (Character.isHighSurrogate(charAt) && i + 1 < length) {
                        char next = str.charAt(i + 1);
                        if (Character.isLowSurrogate(next)) {
                            sb.append(charAt);
                            sb.append(next);
                            i++;
                        }
                        continue;
                    }
                    BuilderStringDecryptor.append(new byte[]{}, 143, sb, charAt);
                    sb.append(StringDecoder.decode(new byte[]{}, 194));
                }
            }
        }
        // If every character was allowed, no builder was ever made, and the original string is
        // returned without copying.
        return sb != null ? sb.toString() : str;
    }
}
