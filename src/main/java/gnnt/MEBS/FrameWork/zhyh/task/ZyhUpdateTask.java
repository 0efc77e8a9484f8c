/*
 * Downloads one file over HTTP on a background thread and reports to a ZyhUpdateCallback on the UI
 * thread. The callback gets onPreExecute first, then a percentage as bytes arrive, then true or
 * false. The target directory comes from the constructor and the address from the first execute
 * argument. The saved file is named after the text following the address's last "/". A status
 * other than 200, or any exception, is logged and ends the task as false.
 */
package gnnt.MEBS.FrameWork.zhyh.task;

import android.os.AsyncTask;

import gnnt.MEBS.gnntUtil.log.GnntLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包：把 url 下载到 downloadDir + url 的最后一段，
 * 进度(0-100)和结果在 UI 线程回调。
 */
public class ZyhUpdateTask extends AsyncTask<String, Integer, Boolean> {

    private static final String TAG = "ZyhUpdateTask";
    private String downloadDir;
    private ZyhUpdateCallback callback;

    public interface ZyhUpdateCallback {
        void onPreExecute();

        void onProgressUpdate(int percent);

        void onPostExecute(Boolean success);
    }

    public ZyhUpdateTask(String downloadDir, ZyhUpdateCallback callback) {
        this.downloadDir = downloadDir;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        String url = params[0];
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            // Any status other than 200 counts as failure, and the connection is still closed by
            // the outer finally.
            if (conn.getResponseCode() != 200) {
                GnntLog.e(TAG, url + " " + conn.getResponseCode());
                return false;
            }
            // The result is -1 when the server sends no length; progress is then reported only
            // once, as 100, after the loop.
            int total = conn.getContentLength();
            File dir = new File(downloadDir);
            // An existing directory is kept. If the directory cannot be made, opening the output
            // file throws and the task ends as false.
            dir.mkdirs();
            // Example: an address ending in "/app/new.apk" saves the file as new.apk inside
            // downloadDir.
            File apk = new File(dir, url.substring(url.lastIndexOf("/") + 1));
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buf = new byte[8192];
                long done = 0;
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    done += len;
                    if (total > 0) {
                        // done is a long, so done * 100 does not overflow on large files. Example:
                        // 4096 of 16384 bytes gives 25.
                        publishProgress((int) (done * 100 / total));
                    }
                }
            } finally {
                // Both streams are closed even when a read or write throws; that exception still
                // reaches the outer catch and the task returns false.
                out.close();
                in.close();
            }
            // Sent after the loop, so on success the last progress value is 100 even when the
            // length was unknown.
            publishProgress(100);
            return true;
        } catch (Exception e) {
            GnntLog.e(TAG, url + " " + e);
            return false;
        } finally {
            // Runs on every path, including the early return for a bad status.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Only the first value is passed on; each publishProgress call in this task sends exactly
        // one.
        callback.onProgressUpdate(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        callback.onPostExecute(success);
    }
}
