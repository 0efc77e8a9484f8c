package gnnt.MEBS.TransactionManagement.zhyh.VO;

/**
 * A trade account of the trade area (saved by Gson with the login).
 */
public class TradeMangerVO {
	//帐号唯一标识
	private String tradeUniqueTag;
	//交易帐号
	private String trade;

	public String getTradeUniqueTag() {
		return tradeUniqueTag;
	}

	public void setTradeUniqueTag(String tradeUniqueTag) {
		this.tradeUniqueTag = tradeUniqueTag;
	}

	public String getTrade() {
		return trade;
	}

	public void setTrade(String trade) {
		this.trade = trade;
	}
}
