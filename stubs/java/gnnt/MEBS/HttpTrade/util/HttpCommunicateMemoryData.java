// Stand-in for the maker's HttpTrade library (not served by any registry): the settings of the
// requests. The exchange server stand-in answers in one language, so none is sent.
package gnnt.MEBS.HttpTrade.util;

import android.content.Context;

public class HttpCommunicateMemoryData {
    private static final HttpCommunicateMemoryData INSTANCE = new HttpCommunicateMemoryData();

    public static HttpCommunicateMemoryData getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    /** 1 = simplified Chinese, 2 = other. */
    public void setLanguage(int language) {
    }
}
