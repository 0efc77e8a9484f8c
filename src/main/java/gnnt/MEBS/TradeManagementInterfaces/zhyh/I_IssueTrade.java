/*
 * Entry points the trade area uses for the issue module: setup, page factories keyed by function
 * key or by a trade or subscribe value object, fund queries and wallet pages. Each page method
 * hands back a support Fragment for the caller to place.
 */
package gnnt.MEBS.TradeManagementInterfaces.zhyh;

import android.support.v4.app.Fragment;

import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.InteractionInterfaces.zhyh.I_FrameworkInterface;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey.E_IssueFunctionKey;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.FundVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueSubscribeVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueTradeVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.TraderVO;

/**
 * The M3 issue module as the trade area calls it.
 */
public interface I_IssueTrade {
	boolean init(TraderVO traderVO, String serviceURL, I_FrameworkInterface frameworkAPI);

	/**
	 * Takes its own trader and address rather than those given to init.
	 */
	FundVO getFund(TraderVO traderVO, String serviceURL);

	Fragment getQuickTradeViewByTradeVO(IssueTradeVO issueTradeVO, String serviceURL, I_FrameworkInterface frameworkAPI);

	Fragment gotoMainTradeViewByTradeFunctionKey(E_IssueFunctionKey functionKey);

	Fragment getQuickIssueViewByIssueVO(IssueSubscribeVO issueSubscribeVO);

	Fragment gotoTradeViewByTradeVO(E_IssueFunctionKey functionKey, IssueTradeVO issueTradeVO);

	Fragment gotoIssueSubscribeViewByTradeVO(IssueSubscribeVO issueSubscribeVO);

	Fragment gotoIssueSubscribeViewByIssueFunctionKey(E_IssueFunctionKey functionKey);

	Fragment gotoBillManagementViewByBillFunctionKey(E_IssueFunctionKey functionKey);

	/**
	 * Returns a yes or no for whether bill management is a web page, apart from
	 * getBillManagementWebURL, which returns the page itself.
	 */
	boolean isBillManagementWebURL(TraderVO traderVO, String serviceURL);

	Fragment getBillManagementWebURL(String moduleID);

	Fragment gotoWebViewByFunctionKey(E_IssueFunctionKey functionKey);

	void destory();

	/**
	 * These three take the session as text, while most request classes of this module take it as a
	 * long.
	 */
	String getQuanyi(HTTPCommunicate httpCommunicate, String userID, String sessionID);

	String getTotalUnDown(HTTPCommunicate httpCommunicate, String userID, String sessionID);

	/**
	 * Returns the general RepVO type, so the caller casts it to the concrete reply.
	 */
	RepVO getFundsInfo(HTTPCommunicate httpCommunicate, String userID, String sessionID);

	Fragment getWalletTransferIn();

	Fragment getWalletTransferOut();

	Fragment getWalletPay();

	Fragment getWalletScan(String userId);

	Fragment getWalletRecord();

	Fragment getWalletCode();

	Fragment getWalletCommodity();
}
