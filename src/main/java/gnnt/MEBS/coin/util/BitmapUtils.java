/*
 * Converts between Bitmap objects and Base64 text, encoding as JPEG. Both directions return null
 * instead of throwing when the input is missing or cannot be converted.
 */
package gnnt.MEBS.coin.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * Returns null for a null bitmap or when writing the stream fails. Otherwise it returns
     * Base64.DEFAULT text, which wraps lines.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Quality 100 keeps the most detail, but JPEG has no alpha channel, so any
                // transparency is lost.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns null for null or empty text, for text Base64 cannot decode (the exception is
     * swallowed), and for bytes BitmapFactory cannot read as an image.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(base64Data)) {
            try {
                byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Exception e) {
            }
        }
        return bitmap;
    }
}
