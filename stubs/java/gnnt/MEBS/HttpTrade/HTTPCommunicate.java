// Stand-in for the maker's HttpTrade library (not served by any registry): POSTs a ReqVO as XML to
// the trade server and reads the reply into the ReqVO's RepVO. It never returns null: a network or
// parse failure gives a reply whose RESULT carries a negative RETCODE and the message.
package gnnt.MEBS.HttpTrade;

import android.content.Context;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

public class HTTPCommunicate {
    public static Context context;

    private final String url;

    public HTTPCommunicate(String url) {
        this.url = url;
    }

    public RepVO getResponseVO(ReqVO reqVO) {
        RepVO repVO = reqVO.getRepVO();
        try {
            fill(repVO, post(reqVO.toXmlString()));
        } catch (Exception e) {
            String message = e.getMessage() == null ? e.toString() : e.getMessage();
            try {
                fill(repVO, ("<GNNT><REP><RESULT><RETCODE>-1</RETCODE><MESSAGE>" + escape(message)
                        + "</MESSAGE></RESULT></REP></GNNT>").getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                // a reply class without RESULT stays empty
            }
        }
        return repVO;
    }

    private byte[] post(String xml) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(xml.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IllegalStateException("HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return body.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    private static void fill(RepVO repVO, byte[] xml) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml));
        for (Node n = document.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "REP".equals(((Element) n).getTagName())) {
                repVO.fill((Element) n);
                return;
            }
        }
        throw new IllegalStateException("no REP element in the reply");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
