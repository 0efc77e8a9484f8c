// Stand-in for the maker's HttpTrade library (not served by any registry): the settings that
// HTTPCommunicate sends with each request (the language: 1 = simplified Chinese, 2 = other).
package gnnt.MEBS.HttpTrade.util;

import android.content.Context;

public class HttpCommunicateMemoryData {
    private static final HttpCommunicateMemoryData INSTANCE = new HttpCommunicateMemoryData();

    private int language = 1;
    private Context context;

    public static HttpCommunicateMemoryData getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getLanguage() {
        return language;
    }
}
