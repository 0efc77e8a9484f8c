/*
 * Keys that name the issue module's pages; ManagerFragment and WebFragment each take one as an
 * argument.
 */
package gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey;

/**
 * The pages of the M3 issue module.
 */
public enum E_IssueFunctionKey {
	Trade_Buy, Trade_Sell, Trade_WithDrawOrder, Trade_HoldPosition, Trade_Query,
	IssueSubscribe_Subscribe, IssueSubscribe_SPO, IssueSubscribe_Query, IssueSubscribe_History,
	BillManagement_Register, BillManagement_Transfer, BillManagement_BillTransferList, BillManagement_BillQuery, BillManagement_FeeQuery,
	Interaction_JHJH, Interaction_YSQJH, Interaction_ZFGPF,
	AutoTransform, LockApply, LockQuery, Deduction_LockQuery,
	Funds_Recharge, Funds_Withdraw, Funds_InMoney, Funds_OutMoney,
	Platform_TiHuo, Platform_HuiZong,
	/**
	 * ManagerFragment keeps the key in its arguments as a Serializable, which Java stores by name,
	 * so renaming a constant breaks restoring saved pages.
	 */
	TransferApply, TransferConfirm, TransferHistory
}
