/*
 * Declares the calls a trade area makes on an M6 issue module: init with the trader, the module's
 * URLs and the framework, then requests for pages as fragments. The shown implementation,
 * IssueM6EmptyImplement, returns false from init and null for every page.
 */
package gnnt.MEBS.TradeManagementInterfaces.zhyh;

import android.support.v4.app.Fragment;

import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_M6IssueFunctionKey;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueSubscribeVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueTradeVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueURLVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.TraderVO;

/**
 * The M6 issue module as the trade area calls it.
 */
public interface I_M6IssueTrade {
	boolean init(TraderVO traderVO, IssueURLVO issueURLVO, I_FrameworkInterface frameworkAPI);

	/**
	 * Takes its own service URL and framework, as init does, rather than only a trade VO like the
	 * other page calls.
	 */
	Fragment getQuickTradeViewByTradeVO(IssueTradeVO issueTradeVO, String serviceURL, I_FrameworkInterface frameworkAPI);

	Fragment gotoTradeViewByTradeVO(E_M6IssueFunctionKey functionKey, IssueTradeVO issueTradeVO);

	Fragment gotoIssueSubscribeViewByTradeVO(IssueSubscribeVO issueSubscribeVO);
}
