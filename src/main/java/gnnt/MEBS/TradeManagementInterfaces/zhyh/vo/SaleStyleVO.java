package gnnt.MEBS.TradeManagementInterfaces.zhyh.vo;

/**
 * The sale style of a trade account (kept with the login, saved by Gson).
 */
public class SaleStyleVO {
}
