// Stand-in for the maker's gnntUtil library (not served by any registry): loads an image from a URL
// on a background thread and shows it; the default image stays on failure.
package gnnt.MEBS.gnntUtil.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import gnnt.MEBS.gnntUtil.log.GnntLog;

public class GnntImageLoader {
    private static final String TAG = "GnntImageLoader";
    private static GnntImageLoader instance;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized GnntImageLoader getInstance() {
        if (instance == null) {
            instance = new GnntImageLoader();
        }
        return instance;
    }

    public void init(Context context) {
    }

    /** Shows the default image at once, then the loaded one (on the UI thread) if loading succeeds. */
    public void displayImage(final ImageView imageView, final String url, ImageLoaderOptions options) {
        if (options != null && options.getDefaultImageRes() != 0) {
            imageView.setImageResource(options.getDefaultImageRes());
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url);
                if (bitmap != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }

    private Bitmap load(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            GnntLog.e(TAG, url + ": " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
