// Stand-in for the maker's gnntUtil library (not served by any registry): unit conversion.
package gnnt.MEBS.gnntUtil.tools;

import android.content.Context;

public class DisplayUtil {

    /** dp to pixels, rounded. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
