// Stand-in for the maker's HttpTrade library (not served by any registry): the request side of the
// XML wire format, <GNNT><REQ name="protocol"><FIELD>value</FIELD>...</REQ></GNNT>.
package gnnt.MEBS.HttpTrade.VO;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public abstract class ReqVO {
    protected String protocolName;

    protected abstract void setProtocolName();

    public abstract RepVO getRepVO();

    /** One element per non-null declared field of the subclasses, named as the field. */
    public String toXmlString() {
        setProtocolName();
        StringBuilder xml = new StringBuilder("<GNNT><REQ name=\"").append(protocolName).append("\">");
        for (Class<?> c = getClass(); c != ReqVO.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
                    continue;
                }
                try {
                    f.setAccessible(true);
                    Object value = f.get(this);
                    if (value != null) {
                        xml.append('<').append(f.getName()).append('>').append(escape(value.toString()))
                                .append("</").append(f.getName()).append('>');
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return xml.append("</REQ></GNNT>").toString();
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
