package gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey;

/**
 * The pages of the M6 issue module.
 */
public enum E_M6IssueFunctionKey {
	Trade_Buy, Trade_Sell
}
