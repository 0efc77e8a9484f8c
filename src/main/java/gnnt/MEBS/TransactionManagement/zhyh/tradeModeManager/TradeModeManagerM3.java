/*
 * Supplies the M3 issue module; each call returns a new IssueManager as an I_IssueTrade.
 */
package gnnt.MEBS.TransactionManagement.zhyh.tradeModeManager;

import gnnt.MEBS.Issue.zhyh.IssueManager;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.I_IssueTrade;

/**
 * The M3 trade-mode modules.
 */
public class TradeModeManagerM3 {
	/** 发行模块 */
	public I_IssueTrade issueManager() {
		return new IssueManager();
	}
}
