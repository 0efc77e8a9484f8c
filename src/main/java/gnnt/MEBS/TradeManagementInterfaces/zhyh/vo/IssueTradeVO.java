package gnnt.MEBS.TradeManagementInterfaces.zhyh.vo;

/**
 * A commodity that a trade page is opened for.
 */
public class IssueTradeVO {
	private String commodityId;

	public String getCommodityId() {
		return commodityId;
	}
}
