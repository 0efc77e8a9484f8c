// Stand-in for the maker's shareSDK library (not served by any registry): saves a bitmap to the
// shared Pictures folder (through MediaStore from Android 10, as a file before).
package gnnt.MEBS.shareSDK.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import gnnt.MEBS.gnntUtil.log.GnntLog;

public class ShareSDKUtil {
    private static final String TAG = "ShareSDKUtil";

    /** Writes bitmap as name.png; returns whether it was saved. */
    public static boolean saveImage(Context context, Bitmap bitmap, String name) {
        if (bitmap == null) {
            return false;
        }
        String fileName = name + ".png";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    return false;
                }
                OutputStream out = resolver.openOutputStream(uri);
                try {
                    return out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    if (out != null) {
                        out.close();
                    }
                }
            }
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            File file = new File(dir, fileName);
            OutputStream out = new FileOutputStream(file);
            boolean saved;
            try {
                saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
            return saved;
        } catch (Exception e) {
            GnntLog.e(TAG, String.valueOf(e));
            return false;
        }
    }
}
