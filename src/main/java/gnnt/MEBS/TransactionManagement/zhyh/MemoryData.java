/*
 * One process-wide store, created lazily by getInstance, that the login form, the main page and
 * TradeManagementInterface read and write. It holds the login map keyed by account tag, the
 * current tag, the fragment manager that trade pages are added to, and the host activity.
 * TradeLoginFragment puts an account into the map and makes it current, and the re-login dialog
 * removes the current one. destroy resets all of it and also empties the FragmentsManager page
 * stack.
 */
package gnnt.MEBS.TransactionManagement.zhyh;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerExtVO;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * State of the trade area: the logged-in accounts, the current one, and the fragment manager that
 * the trade pages are shown in.
 */
public class MemoryData {
	private static MemoryData instance;
	private Activity context;
	private boolean exitTrade;
	// 已登录的交易帐号，键为帐号唯一标识
	private Map<String, TradeMangerExtVO> loginTradesMap = new LinkedHashMap<String, TradeMangerExtVO>();
	// 当前交易帐号的唯一标识
	private String currentTradeTag;
	/**
	 * Set on login to the login page's fragment manager; the re-login dialog adds the login form
	 * to it, so a login must have set it before that dialog's button is pressed.
	 */
	private FragmentManager tradeFragmentManager;
	// 从行情的市场进入交易时的市场ID和交易模式，未从行情进入时为 null
	private String qfMarketID;
	private String qFTradeMode;
	private boolean tradeManagerFragmentVisible;

	public static synchronized MemoryData getInstance() {
		if (instance == null) {
			instance = new MemoryData();
		}
		return instance;
	}

	public Activity getContext() {
		return context;
	}

	public void setContext(Activity context) {
		this.context = context;
	}

	public void setExitTrade(boolean exitTrade) {
		this.exitTrade = exitTrade;
	}

	/**
	 * Returns the live map, not a copy; the login form and the re-login dialog put and remove
	 * entries on it directly.
	 */
	public Map<String, TradeMangerExtVO> getLoginTradesMap() {
		return loginTradesMap;
	}

	public String getCurrentTradeTag() {
		return currentTradeTag;
	}

	public void setCurrentTradeTag(String currentTradeTag) {
		this.currentTradeTag = currentTradeTag;
	}

	public FragmentManager getTradeFragmentManager() {
		return tradeFragmentManager;
	}

	public void setTradeFragmentManager(FragmentManager tradeFragmentManager) {
		this.tradeFragmentManager = tradeFragmentManager;
	}

	public String getQfMarketID() {
		return qfMarketID;
	}

	public void setQfMarketID(String qfMarketID) {
		this.qfMarketID = qfMarketID;
	}

	public String getQFTradeMode() {
		return qFTradeMode;
	}

	public void setQFTradeMode(String qFTradeMode) {
		this.qFTradeMode = qFTradeMode;
	}

	public void setTradeManagerFragmentVisible(boolean tradeManagerFragmentVisible) {
		this.tradeManagerFragmentVisible = tradeManagerFragmentVisible;
	}

	/**
	 * Drops the logins and the page stack together with the host that showed them.
	 */
	public void destroy() {
		loginTradesMap.clear();
		currentTradeTag = null;
		tradeFragmentManager = null;
		context = null;
		qfMarketID = null;
		qFTradeMode = null;
		// The stack holds fragments of the manager being dropped, so it is emptied as well;
		// otherwise addFragmentShowOperty would later try to hide a stale top page.
		FragmentsManager.getInstance().clear();
	}
}
