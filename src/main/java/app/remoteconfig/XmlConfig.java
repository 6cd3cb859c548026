/*
 * Parses a flat XML document with DOM into a map from each direct child element's name to the node
 * value of that element's first child, and answers lookups with a caller-supplied default. parse2
 * is the only public way to build one. It returns null for null or empty input and for any parse
 * failure. For example, <r><a>1</a><b/></r> stores a=1 and skips b.
 */
package app.remoteconfig;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlConfig {

    /**
     * Filled only by parseXml. A repeated element name overwrites the earlier value.
     */
    private final HashMap<String, String> values = new HashMap<>();

    private boolean parseXml(String xml) {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder;
        try {
            builder = factory.newDocumentBuilder();
            // getBytes uses the platform default charset, which the parser may override from the
            // XML declaration.
            Document document = builder.parse(new ByteArrayInputStream(xml.getBytes()));
            Element root = document.getDocumentElement();
            if (root == null) {
                // A missing root still counts as success and yields an empty config.
                return true;
            }
            NodeList nodeList = root.getChildNodes();
            for (int i = 0; i < nodeList.getLength(); i++) {
                Node item = nodeList.item(i);
                if (item == null) {
                    continue;
                }
                if (item.getNodeType() != Node.ELEMENT_NODE) {
                    continue;
                }
                Element element = (Element) item;
                // The value is only the first child. <a>x<b/>y</a> stores "x", while <a><b/></a>
                // stores null because an element node's value is null.
                Node firstChild = element.getFirstChild();
                if (firstChild == null) {
                    continue;
                }
                values.put(element.getNodeName(), firstChild.getNodeValue());
            }
            return true;
        } catch (ParserConfigurationException | SAXException | IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static XmlConfig parse2(String xml) {
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        XmlConfig config = new XmlConfig();
        if (config.parseXml(xml)) {
            return config;
        } else {
            return null;
        }
    }

    /**
     * containsKey is checked rather than the value, so a key stored with a null value returns
     * null, not the default.
     */
    public String getValue(String name, String defaultValue) {
        if (values.containsKey(name)) {
            return values.get(name);
        } else {
            return defaultValue;
        }
    }

}
