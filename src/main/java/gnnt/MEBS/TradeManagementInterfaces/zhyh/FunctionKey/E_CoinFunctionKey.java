package gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey;

/**
 * The pages of the coin module.
 */
public enum E_CoinFunctionKey {
	PAGE_RECHARGE, PAGE_WITHDRAW, PAGE_ADDRESS, PAGE_AUTH
}
