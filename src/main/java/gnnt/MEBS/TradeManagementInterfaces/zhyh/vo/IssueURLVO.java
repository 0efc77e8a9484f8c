package gnnt.MEBS.TradeManagementInterfaces.zhyh.vo;

/**
 * The three server URLs of the M6 issue module.
 */
public class IssueURLVO {
	private String deliveryURL;
	private String subscribeURL;
	private String tradeURL;

	public void setDeliveryURL(String deliveryURL) {
		this.deliveryURL = deliveryURL;
	}

	public void setSubscribeURL(String subscribeURL) {
		this.subscribeURL = subscribeURL;
	}

	public void setTradeURL(String tradeURL) {
		this.tradeURL = tradeURL;
	}
}
