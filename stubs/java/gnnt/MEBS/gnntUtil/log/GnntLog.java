// Stand-in for the maker's gnntUtil library (not served by any registry): android.util.Log behind a
// level switch; a null message is logged as "null".
package gnnt.MEBS.gnntUtil.log;

import android.util.Log;

public class GnntLog {
    private static ELogLevel level = ELogLevel.DEBUG;

    public static void setLogLevel(ELogLevel logLevel) {
        level = logLevel;
    }

    public static void d(String tag, String msg) {
        if (level.compareTo(ELogLevel.DEBUG) <= 0) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
