/*
 * Which trade interface version a module uses: M3 or M6.
 */
package gnnt.MEBS.TransactionManagement.zhyh.enumKey;

/**
 * 交易接口版本
 */
public enum E_TradeModeVersion {
	Trade_M3,
	Trade_M6
}
