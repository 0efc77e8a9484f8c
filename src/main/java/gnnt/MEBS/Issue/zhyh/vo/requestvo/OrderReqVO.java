/*
 * Order request: commodity, side, price and quantity are stored as text alongside user and
 * session, and the reply parses into OrderRepVO.
 */
package gnnt.MEBS.Issue.zhyh.vo.requestvo;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyh.vo.responsevo.OrderRepVO;

/**
 * 委托下单（出金申报以卖出委托提交）
 */
public class OrderReqVO extends ReqVO {
	private String U;
	private String S_I;
	private String CO_I;// 商品代码
	private String B_S;// 买卖方向
	private String PRI;// 价格
	private String QTY;// 数量

	public void setUserID(String userID) {
		this.U = userID;
	}

	public void setSessionID(long sessionID) {
		this.S_I = String.valueOf(sessionID);
	}

	public void setCommodityID(String commodityID) {
		this.CO_I = commodityID;
	}

	/**
	 * The side is sent as the short's decimal text, with the value chosen by the caller.
	 */
	public void setBuySell(short buySell) {
		this.B_S = String.valueOf(buySell);
	}

	/**
	 * String.valueOf keeps Java's double text: 12.5 becomes "12.5" and 3 becomes "3.0".
	 */
	public void setPrice(double price) {
		this.PRI = String.valueOf(price);
	}

	public void setQuantity(long quantity) {
		this.QTY = String.valueOf(quantity);
	}

	@Override
	protected void setProtocolName() {
		this.protocolName = "order";
	}

	@Override
	public OrderRepVO getRepVO() {
		return new OrderRepVO();
	}
}
