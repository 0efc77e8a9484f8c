// Stand-in for the maker's gnntUtil library (not served by any registry): shared constants.
package gnnt.MEBS.gnntUtil.constants;

import android.content.Context;

public class Constants {
    /** The application context, set at start. */
    public static Context context;
}
