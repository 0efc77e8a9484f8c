package gnnt.MEBS.TransactionManagement.zhyh.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gnnt.MEBS.InteractionInterfaces.zhyh.vo.NoPhoneTradeManagerVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.TraderVO;
import gnnt.MEBS.TransactionManagement.zhyh.FragmentsManager;
import gnnt.MEBS.TransactionManagement.zhyh.MemoryData;
import gnnt.MEBS.TransactionManagement.zhyh.R;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerExtVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeModeVO;
import gnnt.MEBS.TransactionManagement.zhyh.fragment.TradeMainFragment;
import gnnt.MEBS.TransactionManagement.zhyh.fragment.tradeMode.M3.IssueFragment;
import gnnt.MEBS.TransactionManagement.zhyh.fragment.tradeMode.TradeModeBaseFragment;
import gnnt.MEBS.TransactionManagement.zhyh.interfaces.tradeManager.TradeManagementInterface;
import gnnt.MEBS.TransactionManagement.zhyh.tradeModeManager.harmonize.IssueHarmonize;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Helpers of the trade area: the store of bound accounts (one preferences file per store name,
 * e.g. "trade_bind_local"), the trade-mode modules and the page stack.
 */
public class TradeUtils {
	private static final String KEY_TRADERS = "traders";

	/** 绑定的帐号，包括无效帐号（没有唯一标识的帐号） */
	public static List<TradeMangerVO> tradesQueryTradersContainInvalid(Context context, String name) {
		String json = context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(KEY_TRADERS, "");
		List<TradeMangerVO> traders = new Gson().fromJson(json, new TypeToken<List<TradeMangerVO>>() {
		}.getType());
		return traders == null ? new ArrayList<TradeMangerVO>() : traders;
	}

	/** 绑定的有效帐号 */
	public static List<TradeMangerVO> tradesQuerySharedPreferences2(Context context, String name) {
		List<TradeMangerVO> traders = new ArrayList<TradeMangerVO>();
		for (TradeMangerVO vo : tradesQueryTradersContainInvalid(context, name)) {
			if (!TextUtils.isEmpty(vo.getTradeUniqueTag())) {
				traders.add(vo);
			}
		}
		return traders;
	}

	/** 绑定帐号，同一帐号只保存一次，最近绑定的在前 */
	public static void tradesSaveSharedPreferences(Context context, TradeMangerVO tradeVO, String name) {
		List<TradeMangerVO> traders = tradesQueryTradersContainInvalid(context, name);
		removeTraders(traders, tradeVO.getTradeUniqueTag(), null);
		traders.add(0, tradeVO);
		saveTraders(context, name, traders);
	}

	public static void tradesDeleteSharedPreferences(Context context, String tradeUniqueTag, String name) {
		List<TradeMangerVO> traders = tradesQueryTradersContainInvalid(context, name);
		removeTraders(traders, tradeUniqueTag, null);
		saveTraders(context, name, traders);
	}

	/** Deletes by account, so that an entry without a unique tag can be deleted too. */
	public static void tradesDeleteSharedPreferences(Context context, TradeMangerVO tradeVO, String name) {
		List<TradeMangerVO> traders = tradesQueryTradersContainInvalid(context, name);
		removeTraders(traders, tradeVO.getTradeUniqueTag(), tradeVO);
		saveTraders(context, name, traders);
	}

	/** Removes the entries with that tag, or when vo is given, those with its tag and account. */
	private static void removeTraders(List<TradeMangerVO> traders, String tradeUniqueTag, TradeMangerVO vo) {
		Iterator<TradeMangerVO> iterator = traders.iterator();
		while (iterator.hasNext()) {
			TradeMangerVO trader = iterator.next();
			if (TextUtils.equals(trader.getTradeUniqueTag(), tradeUniqueTag)
					&& (vo == null || TextUtils.equals(trader.getTrade(), vo.getTrade()))) {
				iterator.remove();
			}
		}
	}

	private static void saveTraders(Context context, String name, List<TradeMangerVO> traders) {
		context.getSharedPreferences(name, Context.MODE_PRIVATE).edit()
				.putString(KEY_TRADERS, new Gson().toJson(traders)).apply();
	}

	/** The trade area is hidden (true) or shown again (false). */
	public static void InvalidTradeMainTraderState(boolean hidden) {
		MemoryData.getInstance().setTradeManagerFragmentVisible(!hidden);
	}

	/** 清除从行情市场进入交易的状态 */
	public static void clearMemberMarketInMemory() {
		MemoryData.getInstance().setQfMarketID(null);
		MemoryData.getInstance().setQFTradeMode(null);
	}

	/**
	 * 初始化交易模式模块（发行、USDT）为该帐号
	 */
	public static void initTradeModeInterface(TradeMangerExtVO tradeMangerExtVO) {
		TradeManagementInterface tradeManagementInterface = TradeManagementInterface.getInstance();
		NoPhoneTradeManagerVO market = tradeManagementInterface.getNoPhoneTradeManagerVO();
		TraderVO traderVO = new TraderVO();
		traderVO.setMarketId(market.getMarketId());
		traderVO.setMarketName(market.getMarketNm());
		traderVO.setTraderId(tradeMangerExtVO.getTradeVO().getTrade());
		traderVO.setSessionID(StrConvertTool.strToLong(tradeMangerExtVO.getSessonId()));
		traderVO.setPhone(tradeMangerExtVO.getPhone());
		traderVO.setTraderType(tradeMangerExtVO.getTraderType());
		String tradeUrl = tradeMangerExtVO.getLoginModeUrl();
		new IssueHarmonize(market.isSupportM6()).init(traderVO, tradeUrl, tradeUrl,
				tradeManagementInterface.getI_FrameworkInterface());
	}

	/**
	 * The menu page of the account's trade mode (the given one, or any when null): the issue menu
	 * for trade mode "1" or "8"; null when the account holds no such mode.
	 */
	public static TradeModeBaseFragment getTradeSystemFragment(TradeMangerExtVO tradeMangerExtVO, String tradeModeId) {
		for (TradeModeVO modeVO : tradeMangerExtVO.getModeList()) {
			if ((tradeModeId == null || tradeModeId.equals(modeVO.getTradeModeId()))
					&& ("1".equals(modeVO.getTradeModeId()) || "8".equals(modeVO.getTradeModeId()))) {
				return new IssueFragment();
			}
		}
		return null;
	}

	/** 显示交易主页，并在其上显示交易模式页面 */
	public static void loginTadeGoMode(FragmentManager fragmentManager, TradeMainFragment tradeMainFragment, Fragment tradeMode) {
		((TradeModeBaseFragment) tradeMode).setTradeMain(tradeMainFragment);
		addFragmentShowOperty(tradeMainFragment, fragmentManager, 0);
		addFragmentShowOperty(tradeMode, fragmentManager, 1);
	}

	/**
	 * Shows the page in the trade area's container and pushes it on FragmentsManager: level 0 is
	 * a root page (the stack is emptied first), 1 a page over the current one (which is hidden).
	 */
	public static void addFragmentShowOperty(Fragment fragment, FragmentManager fragmentManager, int level) {
		FragmentsManager fragmentsManager = FragmentsManager.getInstance();
		if (level == 0) {
			fragmentsManager.backPressFragmentsManagerStack(fragmentManager, 0);
		}
		FragmentTransaction ft = fragmentManager.beginTransaction();
		if (fragmentsManager.getFragment() != null) {
			ft.hide(fragmentsManager.getFragment());
		}
		ft.add(R.id.t_framework_content, fragment);
		ft.commitAllowingStateLoss();
		fragmentsManager.addFragment(fragment);
	}
}
