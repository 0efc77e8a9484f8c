package gnnt.MEBS.TransactionManagement.zhyh.tradeModeManager;

import gnnt.MEBS.TradeManagementInterfaces.zhyh.I_M6IssueTrade;
import gnnt.MEBS.TransactionManagement.zhyh.tradeModeManager.emptyImplements.M6.IssueM6EmptyImplement;

/**
 * The M6 trade-mode modules. The M6 issue module is not part of this program.
 */
public class TradeModeManagerM6 {
	/** 发行模块 */
	public I_M6IssueTrade issueManager() {
		return new IssueM6EmptyImplement();
	}
}
