package gnnt.MEBS.Issue.zhyh.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Encodes the wallet code text for the QR image and decodes a scanned code back.
 */
public class EncryptUtil {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(UTF8), Base64.NO_WRAP | Base64.URL_SAFE);
    }

    /**
     * A code that is not of this encoding gives null.
     */
    public static String decode(String code) {
        try {
            return new String(Base64.decode(code, Base64.NO_WRAP | Base64.URL_SAFE), UTF8);
        } catch (Exception e) {
            return null;
        }
    }
}
