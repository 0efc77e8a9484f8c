// Stand-in for the maker's gnntUtil library (not served by any registry): the program's storage
// root, set up at start. Nothing in this program reads it, so there is nothing to set up.
package gnnt.MEBS.gnntUtil.tools;

import android.content.Context;

public class Path {

    public static void init(Context context) {
    }
}
