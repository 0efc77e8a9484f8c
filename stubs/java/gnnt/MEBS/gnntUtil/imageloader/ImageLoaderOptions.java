// Stand-in for the maker's gnntUtil library (not served by any registry): display options of
// GnntImageLoader.
package gnnt.MEBS.gnntUtil.imageloader;

import android.content.Context;

public class ImageLoaderOptions {
    /** Shown while loading and when loading fails; 0 = none. */
    private int defaultImageRes;

    public static ImageLoaderOptions getDefaultOptions(Context context) {
        return new ImageLoaderOptions();
    }

    public void setDefaultImageRes(int defaultImageRes) {
        this.defaultImageRes = defaultImageRes;
    }

    public int getDefaultImageRes() {
        return defaultImageRes;
    }
}
