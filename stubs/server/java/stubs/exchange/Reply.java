// Stands in for the exchange trade server's reply writing:
// <GNNT><REP name="protocol"><RESULT>..</RESULT><RESULTLIST><REC>..</REC>..</RESULTLIST></REP></GNNT>.
// A Map value becomes nested elements, a JSON primitive its plain text, null is left out.
package stubs.exchange;

import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Reply {
    private final Map<String, Object> result = new LinkedHashMap<String, Object>();
    private final StringBuilder elements = new StringBuilder();

    public static Reply ok() {
        return new Reply().result("RETCODE", 0);
    }

    public static Reply error(long retcode, String message) {
        return new Reply().result("RETCODE", retcode).result("MESSAGE", message);
    }

    public Reply result(String field, Object value) {
        result.put(field, value);
        return this;
    }

    public Reply list(String wrapper, String row, List<? extends Map<String, ?>> rows) {
        elements.append('<').append(wrapper).append('>');
        for (Map<String, ?> r : rows) {
            append(elements, row, r);
        }
        elements.append("</").append(wrapper).append('>');
        return this;
    }

    String toXml(String protocol) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><GNNT><REP name=\"")
                .append(escape(protocol)).append("\">");
        append(xml, "RESULT", result);
        return xml.append(elements).append("</REP></GNNT>").toString();
    }

    private static void append(StringBuilder xml, String name, Object value) {
        if (value == null) {
            return;
        }
        xml.append('<').append(name).append('>');
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                append(xml, String.valueOf(e.getKey()), e.getValue());
            }
        } else {
            xml.append(escape(value instanceof JsonPrimitive ? ((JsonPrimitive) value).getAsString() : value.toString()));
        }
        xml.append("</").append(name).append('>');
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
