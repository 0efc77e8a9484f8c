/*
 * Entry points the trade area uses for the coin module. init takes the trader, two addresses and
 * the framework interface and returns a boolean. getViewByFunctionKey returns a page for each
 * E_CoinFunctionKey, and destroy ends the module.
 */
package gnnt.MEBS.TradeManagementInterfaces.zhyh;

import android.support.v4.app.Fragment;

import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_CoinFunctionKey;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.TraderVO;

/**
 * The coin (USDT) module as the trade area calls it.
 */
public interface I_CoinTrade {
	boolean init(TraderVO traderVO, String communicateURL, String tradeUrl, I_FrameworkInterface frameworkInterface);

	Fragment getViewByFunctionKey(E_CoinFunctionKey functionKey);

	void destroy();
}
