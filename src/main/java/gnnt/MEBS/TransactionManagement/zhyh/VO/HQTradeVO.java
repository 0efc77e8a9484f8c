package gnnt.MEBS.TransactionManagement.zhyh.VO;

/**
 * The trade account that the quotation side trades with (set when the trade area is entered from
 * a quote market).
 */
public class HQTradeVO {
	private String session;
	private String tradeId;

	public void setSession(String session) {
		this.session = session;
	}

	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}
}
