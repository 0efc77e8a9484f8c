// Stand-in for the maker's gnntUtil library (not served by any registry): the program's storage
// root, set up at start.
package gnnt.MEBS.gnntUtil.tools;

import android.content.Context;

public class Path {
    private static String rootPath;

    /** Takes the program's private files directory as storage root. */
    public static void init(Context context) {
        rootPath = context.getFilesDir().getAbsolutePath();
    }
}
