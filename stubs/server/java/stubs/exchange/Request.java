// Stands in for the exchange trade server's request reading: one POSTed
// <GNNT><REQ name="protocol"><FIELD>value</FIELD>...</REQ></GNNT>.
package stubs.exchange;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class Request {
    private final String protocol;
    private final Map<String, String> fields = new HashMap<String, String>();

    private Request(String protocol) {
        this.protocol = protocol;
    }

    static Request parse(byte[] xml) {
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml)).getDocumentElement();
            Element req = (Element) root.getElementsByTagName("REQ").item(0);
            Request request = new Request(req.getAttribute("name"));
            for (Node n = req.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    request.fields.put(((Element) n).getTagName(), n.getTextContent());
                }
            }
            return request;
        } catch (Exception e) {
            return new Request("");
        }
    }

    public String protocol() {
        return protocol;
    }

    /** The field's text, null when the request has no such field. */
    public String get(String field) {
        return fields.get(field);
    }

    /** The trader id of the request (U, or USER_ID in the newer protocols). */
    String trader() {
        return fields.containsKey("U") ? get("U") : get("USER_ID");
    }
}
