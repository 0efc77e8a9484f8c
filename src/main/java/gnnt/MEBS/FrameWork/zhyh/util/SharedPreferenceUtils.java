/*
 * Reads and writes the shell's settings in the app-private preferences file "zhyh_framework", one
 * key per value. Every setter commits through apply, so a later read in this process sees the new
 * value at once while the disk write finishes in the background. Every instance opens the same
 * file, so a value set through one instance is read by any other.
 */
package gnnt.MEBS.FrameWork.zhyh.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The shell's saved settings: language, first load, and the market and member lists as JSON.
 */
public class SharedPreferenceUtils {

	private static final String FILE_NAME = "zhyh_framework";
	private static final String LANGUAGE = "language";
	private static final String FIRST_LOAD = "firstLoad";
	private static final String MARKET_UPDATE_TIME = "marketUpdateTime";
	private static final String MARKET_INFO = "marketInfo";
	private static final String ZH_MARKET_INFO = "zhMarketInfo";
	private static final String ALL_MEMBER_INFO = "allMemberInfo";

	private SharedPreferences sp;

	public SharedPreferenceUtils(Context context) {
		// MODE_PRIVATE limits the file to this app.
		sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/** "" until a language is saved */
	public String getLanguage() {
		return sp.getString(LANGUAGE, "");
	}

	public void setLanguage(String language) {
		sp.edit().putString(LANGUAGE, language).apply();
	}

	/** true until the first-run guide has been seen */
	public boolean isFirstLoad() {
		// The default true means a fresh install, or cleared app data, shows the guide again.
		return sp.getBoolean(FIRST_LOAD, true);
	}

	public void setFirstLoad(boolean firstLoad) {
		sp.edit().putBoolean(FIRST_LOAD, firstLoad).apply();
	}

	/** MUPTIME of the market config last stored, 0 when none */
	public long getMarketUpdateTime() {
		// Compared against a newly received MUPTIME; the default 0 counts as nothing stored yet.
		return sp.getLong(MARKET_UPDATE_TIME, 0);
	}

	public void setMarketUpdateTime(long time) {
		sp.edit().putLong(MARKET_UPDATE_TIME, time).apply();
	}

	public String getMarketInfo() {
		// The result is the empty string, not null, when nothing is stored, so "" stands for no
		// saved market list; getZHMarketInfo and getAllMemberInfoJson behave the same way.
		return sp.getString(MARKET_INFO, "");
	}

	public void setMarketInfo(String json) {
		sp.edit().putString(MARKET_INFO, json).apply();
	}

	public String getZHMarketInfo() {
		return sp.getString(ZH_MARKET_INFO, "");
	}

	public void setZHMarketInfo(String json) {
		sp.edit().putString(ZH_MARKET_INFO, json).apply();
	}

	public String getAllMemberInfoJson() {
		return sp.getString(ALL_MEMBER_INFO, "");
	}

	public void setAllMemberInfoJson(String json) {
		sp.edit().putString(ALL_MEMBER_INFO, json).apply();
	}
}
