// Stand-in for the maker's gnntUtil library (not served by any registry): the UI language. It keeps
// its own stored language (language_COUNTRY in its preferences, simplified Chinese until one is
// stored) and hands out Contexts configured for it.
package gnnt.MEBS.gnntUtil.tools;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class MultiCountriesLanguageUtil {
    private static final String PREFERENCES_NAME = "MultiCountriesLanguage";
    private static final String KEY_LANGUAGE = "language";
    private static MultiCountriesLanguageUtil instance;

    public static synchronized MultiCountriesLanguageUtil instance() {
        if (instance == null) {
            instance = new MultiCountriesLanguageUtil();
        }
        return instance;
    }

    /** The stored language as language_COUNTRY, e.g. "zh_CN". Works on a base Context before attach. */
    public String getLanguage(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(KEY_LANGUAGE, Locale.SIMPLIFIED_CHINESE.toString());
    }

    /** A Context whose resources resolve in the given language. */
    public Context updateLanguage(Context context, String language) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        String[] parts = language.split("_");
        configuration.setLocale(new Locale(parts[0], parts.length > 1 ? parts[1] : ""));
        return context.createConfigurationContext(configuration);
    }
}
